/*
 * Part of the replacement server (see Server): accounts. Email users (user_type "join", the id is the
 * e-mail address) and social users (user_type kakao | naver | fb, the id is the provider's user id, which
 * the app also sends as the password) live in Store.users; a login or join gives the device a new
 * login key. A social login of an unknown account answers `join`, so the app signs it up. A Kakao
 * account that reached the server stays linked (table kakao_link) until unlink_kakao. find_password
 * mails a reset code (Store.outbox); change_password takes it, or the current password of the user
 * the login key names.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public final class AccountActions {
    private static final Random RANDOM = new Random();

    private AccountActions() {}

    public static void register(Server s) {
        s.on("check_id", AccountActions::checkId);
        s.on("join", AccountActions::join);
        s.on("login", AccountActions::login);
        s.on("unlink_kakao", AccountActions::unlinkKakao);
        s.on("find_password", AccountActions::findPassword);
        s.on("change_password", AccountActions::changePassword);
    }

    static Object checkId(Req req) {
        String id = req.need("login_id", "이메일을 입력해 주세요.");
        if (req.server.store.user(id, "join") != null) throw new Server.Fail("이미 사용 중인 이메일입니다.");
        return null;
    }

    static Object join(Req req) {
        Store store = req.server.store;
        String id = req.need("login_id", "아이디를 입력해 주세요.");
        String password = req.need("login_password", "비밀번호를 입력해 주세요.");
        String name = req.need("user_name", "이름을 입력해 주세요.");
        String email = req.need("user_email", "이메일을 입력해 주세요.");
        String type = req.need("user_type", "유저 타입이 필요합니다. 1:1문의에 내용을 남겨주세요.");
        if (store.user(id, type) != null) throw new Server.Fail("이미 가입된 계정입니다.");
        if (type.equals("kakao")) link(store, id);
        Store.User u = store.addUser(id, password, name, type);
        u.extra.put("email", email);
        return userInfo(req, u);
    }

    static Object login(Req req) {
        Store store = req.server.store;
        String id = req.need("login_id", "이메일을 입력해 주세요.");
        String password = req.need("login_password", "비밀번호를 입력해 주세요.");
        String type = req.p("user_type");
        if (type.equals("kakao")) link(store, id);
        Store.User u = store.user(id, type);
        if (u == null) {
            if (type.equals("join")) throw new Server.Fail("가입되지 않은 이메일입니다.");
            throw new Server.Fail("join", "회원가입이 필요합니다.");
        }
        if (!u.password.equals(password)) throw new Server.Fail("비밀번호가 일치하지 않습니다.");
        return userInfo(req, u);
    }

    static Object unlinkKakao(Req req) {
        Store store = req.server.store;
        Map<String, String> link = store.find("kakao_link", "login_id", req.p("login_id"));
        if (link == null) throw new Server.Fail("연결된 카카오 계정이 없습니다.");
        store.table("kakao_link").remove(link);
        return null;
    }

    static Object findPassword(Req req) {
        Store store = req.server.store;
        String email = req.need("user_email", "이메일을 입력해 주세요.");
        Store.User u = store.user(email, "join");
        if (u == null) throw new Server.Fail("가입되지 않은 이메일입니다.");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        u.extra.put("reset_code", code);
        store.mail(u.id, "비밀번호 찾기 인증번호", "인증번호: " + code);
        return null;
    }

    static Object changePassword(Req req) {
        String newPassword = req.need("new_password", "새 비밀번호를 입력해 주세요.");
        Store.User u;
        if (req.params.containsKey("reset_code")) {
            u = req.server.store.user(req.need("user_email", "이메일을 입력해 주세요."), "join");
            if (u == null || !req.p("reset_code").equals(u.extra.get("reset_code")))
                throw new Server.Fail("인증번호가 일치하지 않습니다.");
            u.extra.remove("reset_code");
        } else {
            u = req.login();
            if (!u.password.equals(req.p("password"))) throw new Server.Fail("현재 비밀번호가 일치하지 않습니다.");
        }
        u.password = newPassword;
        return null;
    }

    private static void link(Store store, String kakaoId) {
        if (store.find("kakao_link", "login_id", kakaoId) != null) return;
        Map<String, String> row = new LinkedHashMap<>();
        row.put("login_id", kakaoId);
        store.insert("kakao_link", row);
    }

    /** A new login key for the requesting device, and the user as the app stores it. */
    private static Map<String, Object> userInfo(Req req, Store.User u) {
        String key = req.server.store.logIn(u, req.p("device_id"));
        if (!req.p("notification_key").isEmpty()) u.extra.put("notification_key", req.p("notification_key"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user_no", u.no);
        info.put("login_id", u.id);
        info.put("login_key", key);
        info.put("user_name", u.nickname);
        info.put("user_email", u.extra.get("email"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("user_info", info);
        return r;
    }
}
