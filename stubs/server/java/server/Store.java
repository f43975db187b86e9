/*
 * Part of the replacement server (see Server): its state, in memory. Users with their login keys and
 * devices are shared by every area; each area keeps its other rows in named tables (rows are maps of text
 * fields, numbered by nextNo). The outbox holds the mails the server sends (e.g. a password reset code).
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {
    public static final class User {
        public String no;
        /** The e-mail address, or the social account id for social users. */
        public String id;
        public String password;
        public String nickname;
        /** "join" for e-mail users, and the social kinds, as the app sends them. */
        public String userType;
        public String loginKey = "";
        public final List<String> devices = new ArrayList<>();
        /** Anything else an area keeps about the user (profile image, counts, settings …). */
        public final Map<String, String> extra = new HashMap<>();
    }

    /** A mail the server sent. */
    public static final class Mail {
        public final String to, subject, body;

        Mail(String to, String subject, String body) {
            this.to = to;
            this.subject = subject;
            this.body = body;
        }
    }

    public final List<User> users = new ArrayList<>();
    public final List<Mail> outbox = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    void clear() {
        users.clear();
        outbox.clear();
        tables.clear();
        counters.clear();
    }

    public User userByKey(String key) {
        if (key == null || key.isEmpty()) return null;
        for (User u : users) if (key.equals(u.loginKey)) return u;
        return null;
    }

    public User user(String id, String userType) {
        for (User u : users) if (u.id.equalsIgnoreCase(id) && u.userType.equals(userType)) return u;
        return null;
    }

    public User userByNo(String no) {
        for (User u : users) if (u.no.equals(no)) return u;
        return null;
    }

    public User addUser(String id, String password, String nickname, String userType) {
        User u = new User();
        u.no = nextNo("user");
        u.id = id;
        u.password = password;
        u.nickname = nickname;
        u.userType = userType;
        users.add(u);
        return u;
    }

    /** A fresh login key for the user on that device. */
    public String logIn(User u, String deviceId) {
        u.loginKey = UUID.randomUUID().toString().replace("-", "");
        if (!u.devices.contains(deviceId)) u.devices.add(deviceId);
        return u.loginKey;
    }

    public void mail(String to, String subject, String body) {
        outbox.add(new Mail(to, subject, body));
        // the start shows it to the person at the keyboard, as a mail would reach them
        System.out.println("[mail to " + to + "] " + subject + ": " + body);
    }

    public List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row with a new number in the field `no`. */
    public Map<String, String> insert(String table, Map<String, String> row) {
        Map<String, String> r = new LinkedHashMap<>(row);
        r.put("no", nextNo(table));
        table(table).add(r);
        return r;
    }

    public Map<String, String> find(String table, String field, String value) {
        for (Map<String, String> r : table(table)) if (value.equals(r.get(field))) return r;
        return null;
    }

    public String nextNo(String table) {
        int n = counters.merge(table, 1, Integer::sum);
        return Integer.toString(n);
    }
}
