/*
 * Part of the replacement server (see Server): groups (the 그룹 tab, a group's home, decks and comments, joining,
 * members, alarms) and decks shared from my decks (deck_share, sound_upload1). Tables it owns, seeded from
 * data/groups.json over the shared-deck users:
 *   group        {no, group_name, group_description, group_lock "0" open | "1" locked, group_password (4 digits),
 *                 group_upload_permission admin|normal, group_thumbnail_image_url, group_image_url}
 *   group_member {no (the app's group_member_no), user_no, group_no, user_grade captain|admin|normal,
 *                 push_1 members, push_2 decks, push_3 comments ("1" on, "0" off),
 *                 seen_member, seen_deck, seen_comment (the newest numbers the member has seen)}
 *   group_comment {no, group_no, user_no, comment, at (epoch ms)}
 *   group_push   {mkey, group_no, push_key 1|2|3, user_no (who did it), message, sent}; push {user_no, type,
 *                 group_no, push_key, msg}: a push sent to a member whose alarm of that kind is on.
 *   group_image  {group_no, data (base64)}: GET /group/<group no>/<version>.jpg.
 * A deck shared to a group is a row of the shared decks (ShareActions' deck, chapter, word) with its group_no;
 * one shared to everyone has group_no "0". A member's home lists admins and captain apart from the others, and
 * marks what came since the member last looked (new_info). group_lock reads the password for members (the
 * invitation shows it) and "1" for others. Only the captain edits, deletes, sets grades and removes members.
 */
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class GroupActions {
    private static final String PARAM = "\u001f", LIST = "\u001e";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd").withZone(ZoneId.of("Asia/Seoul"));
    private static final String[] PUSH_WORD = {"", "새 멤버가 가입했습니다.", "새 단어장이 올라왔습니다.", "새 한마디가 있습니다."};

    private GroupActions() {}

    public static void register(Server s) {
        s.seed(GroupActions::seed);
        s.on("group_list2", GroupActions::groupList2);
        s.on("group_list", GroupActions::groupList);
        s.on("group_search", GroupActions::groupSearch);
        s.on("group_info2", GroupActions::groupInfo2);
        s.on("group_info_member2", GroupActions::moreMembers);
        s.on("group_info_deck", GroupActions::moreDecks);
        s.on("group_info_comment", GroupActions::moreComments);
        s.on("group_join", GroupActions::join);
        s.on("group_push", GroupActions::push);
        s.on("group_member_grade", GroupActions::memberGrade);
        s.on("group_write_comment", GroupActions::writeComment);
        s.on("group_edit_comment", GroupActions::editComment);
        s.on("group_delete_comment", GroupActions::deleteComment);
        s.on("push_setting", GroupActions::pushSetting);
        s.on("group_delete", GroupActions::delete);
        s.on("group_withdrawal", GroupActions::withdraw);
        s.on("group_create", GroupActions::create);
        s.on("group_edit", GroupActions::edit);
        s.on("deck_share", GroupActions::deckShare);
        s.on("sound_upload1", GroupActions::soundUpload);
        s.page("/group/", GroupActions::image);
    }

    @SuppressWarnings("unchecked")
    private static void seed(Store store) {
        Map<String, Object> data;
        try {
            String json = new String(Files.readAllBytes(new File(Server.dir(), "data/groups.json").toPath()), StandardCharsets.UTF_8);
            data = Server.GSON.fromJson(json, Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        long at = System.currentTimeMillis() - 86_400_000L;
        for (Map<String, Object> g : (List<Map<String, Object>>) data.get("groups")) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("group_name", (String) g.get("name"));
            row.put("group_description", (String) g.get("description"));
            String password = (String) g.get("password");
            row.put("group_lock", password.isEmpty() ? "0" : "1");
            row.put("group_password", password);
            row.put("group_upload_permission", (String) g.get("upload"));
            row.put("group_thumbnail_image_url", "");
            row.put("group_image_url", "");
            String groupNo = store.insert("group", row).get("no");
            for (List<String> m : (List<List<String>>) g.get("members")) member(store, groupNo, store.user(m.get(0), "join").no, m.get(1));
            for (Map<String, Object> d : (List<Map<String, Object>>) g.get("decks")) {
                Map<String, String> deck = newDeck(store.user((String) d.get("owner"), "join").no, (String) d.get("deck_name"),
                        (String) d.get("description"), (String) d.get("language1"), "input", groupNo);
                String deckNo = store.insert("deck", deck).get("no");
                for (Map<String, Object> c : (List<Map<String, Object>>) d.get("chapters")) {
                    String chapterNo = store.insert("chapter", Map.of("deck_no", deckNo, "chapter_name", (String) c.get("name"), "free", "")).get("no");
                    for (List<String> w : (List<List<String>>) c.get("words")) store.insert("word", word(deckNo, chapterNo, w.get(0), w.get(1), "", "", ""));
                }
            }
            for (List<String> c : (List<List<String>>) g.get("comments")) {
                at += 60_000;
                store.insert("group_comment", Map.of("group_no", groupNo, "user_no", store.user(c.get(0), "join").no, "comment", c.get(1), "at", Long.toString(at)));
            }
        }
    }

    // ---------------------------------------------------------------- lists

    /** The group tab: group_type all (both lists at once), public (every group) or my (the user's groups). */
    static Object groupList2(Req req) {
        Store store = req.server.store;
        Store.User u = req.user();
        String type = req.p("group_type");
        Map<String, Object> r = new LinkedHashMap<>();
        if (type.equals("all")) {
            String order = req.p("public_group_order").isEmpty() ? "count" : req.p("public_group_order");
            r.put("public_group_list", page(req, sorted(store, new ArrayList<>(store.table("group")), order), u, false));
            List<Map<String, Object>> mine = page(req, sorted(store, myGroups(store, u), "joined"), u, true);
            r.put("my_group_list", mine);
            r.put("public_group_order", order);
            r.put("my_group_new", anyNew(mine));
        } else if (type.equals("my")) {
            if (u == null) throw new Server.Fail("login", "로그인이 필요합니다.");
            r.put("group_list", page(req, sorted(store, myGroups(store, u), req.p("my_group_order").equals("count") ? "count" : "joined"), u, true));
        } else {
            r.put("group_list", page(req, sorted(store, new ArrayList<>(store.table("group")), req.p("public_group_order")), u, false));
        }
        return r;
    }

    /** The groups a deck can be shared to: the user's, with their upload rule. */
    static Object groupList(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> g : sorted(store, myGroups(store, u), "joined")) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("group_no", g.get("no"));
            item.put("group_name", g.get("group_name"));
            item.put("user_grade", grade(store, g, u));
            item.put("group_upload_permission", g.get("group_upload_permission"));
            list.add(item);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("group_list", list);
        return r;
    }

    /** Groups whose name or description holds the keyword, newest first. */
    static Object groupSearch(Req req) {
        Store store = req.server.store;
        String keyword = req.need("keyword", "검색어를 입력해 주세요.").toLowerCase();
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> g : store.table("group")) {
            if ((g.get("group_name") + "\n" + g.get("group_description")).toLowerCase().contains(keyword)) found.add(g);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("group_list", page(req, sorted(store, found, "new"), req.user(), false));
        return r;
    }

    private static List<Map<String, String>> myGroups(Store store, Store.User u) {
        List<Map<String, String>> list = new ArrayList<>();
        if (u == null) return list;
        for (Map<String, String> m : store.table("group_member")) {
            Map<String, String> g = u.no.equals(m.get("user_no")) ? store.find("group", "no", m.get("group_no")) : null;
            if (g != null) list.add(g);
        }
        return list;
    }

    /** "count": most members first; "new": newest first; "joined" (my groups, in the order joined): the latest joined first. */
    private static List<Map<String, String>> sorted(Store store, List<Map<String, String>> groups, String order) {
        Comparator<Map<String, String>> newest = Comparator.comparingInt(g -> -num(g.get("no")));
        if (order.equals("joined")) Collections.reverse(groups);
        else if (order.equals("count")) groups.sort(Comparator.<Map<String, String>>comparingInt(g -> -members(store, g).size()).thenComparing(newest));
        else groups.sort(newest);
        return groups;
    }

    /** One page of groups: page_size of them, after last_group_no when it is sent. */
    private static List<Map<String, Object>> page(Req req, List<Map<String, String>> groups, Store.User u, boolean mine) {
        Store store = req.server.store;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> g : after(groups, req.p("last_group_no"), req.p("page_size"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("group_no", g.get("no"));
            item.put("group_name", g.get("group_name"));
            item.put("group_thumbnail_image_url", g.get("group_thumbnail_image_url"));
            item.put("group_lock", g.get("group_lock"));
            item.put("group_member_count", Integer.toString(members(store, g).size()));
            item.put("user_grade", u == null ? "guest" : grade(store, g, u));
            if (mine) item.put("is_new", news(store, g, membership(store, g, u)).containsValue("1") ? "1" : "0");
            out.add(item);
        }
        return out;
    }

    /** The rows after the one numbered `last` (all when it is empty), at most `size` (all when it is empty). */
    private static <T extends Map<String, ?>> List<T> after(List<T> rows, String last, String size) {
        int from = 0;
        if (!last.isEmpty()) {
            for (int i = 0; i < rows.size(); i++) if (last.equals(String.valueOf(rows.get(i).get("no")))) from = i + 1;
        }
        int to = size.isEmpty() ? rows.size() : Math.min(rows.size(), from + num(size));
        return from >= to ? new ArrayList<>() : new ArrayList<>(rows.subList(from, to));
    }

    // ---------------------------------------------------------------- a group's screen

    /** A group's home, members, decks and comments; for a member also what is new and their alarms. */
    static Object groupInfo2(Req req) {
        Store store = req.server.store;
        Store.User u = req.user();
        Map<String, String> g = group(req);
        Map<String, String> me = membership(store, g, u);
        boolean member = me != null;
        Map<String, String> captain = null;
        List<Map<String, String>> admins = new ArrayList<>(), others = new ArrayList<>();
        for (Map<String, String> m : members(store, g)) {
            if (m.get("user_grade").equals("captain")) captain = m;
            (m.get("user_grade").equals("normal") ? others : admins).add(m);
        }
        admins.sort(Comparator.comparingInt(m -> m.get("user_grade").equals("captain") ? 0 : 1));
        Store.User cap = captain == null ? null : store.userByNo(captain.get("user_no"));

        Map<String, Object> home = new LinkedHashMap<>();
        home.put("group_name", g.get("group_name"));
        home.put("group_description", g.get("group_description"));
        home.put("group_lock", member && g.get("group_lock").equals("1") ? g.get("group_password") : g.get("group_lock"));
        home.put("group_image_url", g.get("group_image_url"));
        home.put("group_thumbnail_image_url", g.get("group_thumbnail_image_url"));
        home.put("captain_user_no", cap == null ? "0" : cap.no);
        home.put("captain_name", cap == null ? "" : cap.nickname);
        home.put("captain_status_message", cap == null ? "" : cap.extra.getOrDefault("user_status_message", ""));
        home.put("captain_image_url", cap == null ? "" : cap.extra.getOrDefault("user_image_url", ""));
        home.put("group_member_count", Integer.toString(members(store, g).size()));
        home.put("group_deck_count", Integer.toString(decks(store, g).size()));
        home.put("group_upload_permission", g.get("group_upload_permission"));
        home.put("user_grade", member ? me.get("user_grade") : "guest");

        Map<String, String> seen = member ? news(store, g, me) : new LinkedHashMap<>();
        List<Map<String, Object>> fresh = new ArrayList<>();
        if (member) {
            for (Map<String, String> m : members(store, g)) {
                if (num(m.get("no")) > num(me.get("seen_member")) && !m.get("user_no").equals(u.no)) fresh.add(memberItem(store, m));
            }
        }
        Map<String, Object> memberInfo = new LinkedHashMap<>();
        memberInfo.put("member_list", member ? memberItems(store, after(newestFirst(others), "", req.p("member_page_size"))) : new ArrayList<>());
        memberInfo.put("new_member_list", fresh);
        memberInfo.put("admin_member_list", memberItems(store, admins));

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("home_info", home);
        info.put("member_info", memberInfo);
        info.put("deck_list", member ? deckItems(store, after(sortedDecks(store, g, req.p("deck_order")), "", req.p("deck_page_size"))) : new ArrayList<>());
        info.put("comment_list", member ? commentItems(store, after(comments(store, g), "", req.p("comment_page_size"))) : new ArrayList<>());
        info.put("new_info", seen);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("group_info", info);
        if (member) {
            Map<String, String> push = new LinkedHashMap<>();
            for (String k : new String[]{"push_1", "push_2", "push_3"}) push.put(k, me.get(k));
            r.put("group_my_info", push);
            for (String kind : new String[]{"member", "deck", "comment"}) me.put("seen_" + kind, newest(store, g, kind));
            r.put("group_tab_new", Map.of("my_group_new", myGroupNew(store, u)));
        }
        return r;
    }

    static Object moreMembers(Req req) {
        Map<String, String> g = group(req);
        Store store = req.server.store;
        List<Map<String, String>> others = new ArrayList<>();
        if (membership(store, g, req.user()) != null) {
            for (Map<String, String> m : members(store, g)) if (m.get("user_grade").equals("normal")) others.add(m);
        }
        return info("member_info", Map.of("member_list", memberItems(store, after(newestFirst(others), req.p("last_group_member_no"), req.p("page_size")))));
    }

    static Object moreDecks(Req req) {
        Store store = req.server.store;
        Map<String, String> g = group(req);
        if (membership(store, g, req.user()) == null) return info("deck_list", new ArrayList<>());
        return info("deck_list", deckItems(store, after(sortedDecks(store, g, req.p("deck_order")), req.p("last_deck_no"), req.p("page_size"))));
    }

    static Object moreComments(Req req) {
        Store store = req.server.store;
        Map<String, String> g = group(req);
        if (membership(store, g, req.user()) == null) return info("comment_list", new ArrayList<>());
        return info("comment_list", commentItems(store, after(comments(store, g), req.p("last_comment_no"), req.p("page_size"))));
    }

    private static Map<String, Object> info(String key, Object value) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put(key, value);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("group_info", info);
        return r;
    }

    // ---------------------------------------------------------------- joining, members, alarms

    /** A user joins; a locked group needs its password. The reply names the push the app then sends. */
    static Object join(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> g = group(req);
        if (membership(store, g, u) != null) throw new Server.Fail("이미 가입한 그룹입니다.");
        if (g.get("group_lock").equals("1") && !g.get("group_password").equals(req.p("group_password")))
            throw new Server.Fail("비밀번호가 맞지 않습니다.");
        Map<String, String> m = member(store, g.get("no"), u.no, "normal");
        for (String kind : new String[]{"deck", "comment"}) m.put("seen_" + kind, newest(store, g, kind));
        return pushData(store, g, u, 1, u.nickname + "님이 '" + g.get("group_name") + "' 그룹에 가입했습니다.");
    }

    /** Sends a push the server announced (mkey) to the other members whose alarm of its kind is on; once. */
    static Object push(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> p = store.find("group_push", "mkey", req.p("mkey"));
        if (p == null || !p.get("user_no").equals(u.no) || !p.get("push_key").equals(req.p("push_key")) || !p.get("group_no").equals(req.p("group_no")))
            throw new Server.Fail("알림을 보낼 수 없습니다.");
        if (p.get("sent").equals("1")) return null;
        p.put("sent", "1");
        Map<String, String> g = store.find("group", "no", p.get("group_no"));
        if (g == null) return null;
        for (Map<String, String> m : members(store, g)) {
            if (m.get("user_no").equals(u.no) || !"1".equals(m.get("push_" + p.get("push_key")))) continue;
            Map<String, String> row = new LinkedHashMap<>();
            row.put("user_no", m.get("user_no"));
            row.put("type", "group");
            row.put("group_no", g.get("no"));
            row.put("push_key", p.get("push_key"));
            row.put("msg", p.get("message"));
            store.insert("push", row);
            System.out.println("[push to " + store.userByNo(m.get("user_no")).nickname + "] " + g.get("group_name") + ": " + p.get("message"));
        }
        return null;
    }

    /** The captain names admins (the rest of the admins become members), hands the captaincy on, or removes members (guest). */
    static Object memberGrade(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> g = group(req);
        Map<String, String> me = captainOnly(store, g, u);
        String grade = req.p("user_grade");
        List<Map<String, String>> named = new ArrayList<>();
        for (String no : req.p("user_no").split(",")) {
            if (no.isEmpty()) continue;
            Map<String, String> m = membership(store, g, store.userByNo(no));
            if (m == null) throw new Server.Fail("그룹 멤버가 아닙니다.");
            if (m == me) throw new Server.Fail("캡틴은 바꿀 수 없습니다.");
            named.add(m);
        }
        if (grade.equals("admin")) {
            for (Map<String, String> m : members(store, g)) if (m.get("user_grade").equals("admin")) m.put("user_grade", "normal");
            for (Map<String, String> m : named) m.put("user_grade", "admin");
        } else if (grade.equals("captain")) {
            if (named.size() != 1) throw new Server.Fail("캡틴을 넘겨줄 멤버 한 명을 선택해 주세요.");
            named.get(0).put("user_grade", "captain");
            me.put("user_grade", "normal");
        } else if (grade.equals("guest")) {
            if (named.isEmpty()) throw new Server.Fail("멤버를 선택해 주세요.");
            store.table("group_member").removeAll(named);
        } else {
            throw new Server.Fail("바꿀 등급을 선택해 주세요.");
        }
        return null;
    }

    /** Switches all of the member's alarms of the group: off when any is on, else on. */
    static Object pushSetting(Req req) {
        Store store = req.server.store;
        Map<String, String> m = membership(store, group(req), req.login());
        if (m == null) throw new Server.Fail("가입한 그룹만 알림을 설정할 수 있습니다.");
        boolean anyOn = "1".equals(m.get("push_1")) || "1".equals(m.get("push_2")) || "1".equals(m.get("push_3"));
        Map<String, String> r = new LinkedHashMap<>();
        for (int k = 1; k <= 3; k++) {
            m.put("push_" + k, anyOn ? "0" : "1");
            r.put("push_group_" + k, m.get("push_" + k));
        }
        return r;
    }

    /** The captain deletes the group once no one else is in it; its decks go with it. */
    static Object delete(Req req) {
        Store store = req.server.store;
        Map<String, String> g = group(req);
        captainOnly(store, g, req.login());
        if (members(store, g).size() > 1) throw new Server.Fail("그룹원이 없을 때만 그룹을 삭제할 수 있습니다.");
        for (Map<String, String> d : decks(store, g)) d.put("hidden", "1");
        store.table("group_member").removeIf(m -> g.get("no").equals(m.get("group_no")));
        store.table("group_comment").removeIf(c -> g.get("no").equals(c.get("group_no")));
        store.table("group").remove(g);
        return null;
    }

    static Object withdraw(Req req) {
        Store store = req.server.store;
        Map<String, String> g = group(req);
        Map<String, String> m = membership(store, g, req.login());
        if (m == null) throw new Server.Fail("가입한 그룹이 아닙니다.");
        if (m.get("user_grade").equals("captain")) throw new Server.Fail("캡틴은 탈퇴할 수 없습니다. 캡틴을 넘겨준 뒤 탈퇴해 주세요.");
        store.table("group_member").remove(m);
        return null;
    }

    // ---------------------------------------------------------------- comments

    static Object writeComment(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> g = group(req);
        if (membership(store, g, u) == null) throw new Server.Fail("가입을 하면 한마디를 쓸 수 있습니다.");
        String text = req.need("comment", "한마디를 입력해 주세요.");
        store.insert("group_comment", Map.of("group_no", g.get("no"), "user_no", u.no, "comment", text, "at", Long.toString(System.currentTimeMillis())));
        Map<String, Object> r = pushData(store, g, u, 3, u.nickname + ": " + text);
        r.putAll(info("comment_list", commentItems(store, after(comments(store, g), "", "102"))));
        return r;
    }

    static Object editComment(Req req) {
        Store.User u = req.login();
        Map<String, String> c = comment(req);
        if (!c.get("user_no").equals(u.no)) throw new Server.Fail("내 한마디만 고칠 수 있습니다.");
        c.put("comment", req.need("comment", "한마디를 입력해 주세요."));
        c.put("at", Long.toString(System.currentTimeMillis()));
        return null;
    }

    /** The writer, or the group's captain, deletes a comment. */
    static Object deleteComment(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> c = comment(req);
        Map<String, String> m = membership(store, group(req), u);
        if (!c.get("user_no").equals(u.no) && (m == null || !m.get("user_grade").equals("captain")))
            throw new Server.Fail("내 한마디만 삭제할 수 있습니다.");
        store.table("group_comment").remove(c);
        return null;
    }

    private static Map<String, String> comment(Req req) {
        Map<String, String> c = req.server.store.find("group_comment", "no", req.p("comment_no"));
        if (c == null || !c.get("group_no").equals(group(req).get("no"))) throw new Server.Fail("삭제되었거나 없는 한마디입니다.");
        return c;
    }

    // ---------------------------------------------------------------- making and editing a group

    static Object create(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> g = new LinkedHashMap<>();
        g.put("group_name", req.need("group_name", "그룹명을 입력해 주세요."));
        g.put("group_description", req.need("group_description", "그룹 설명을 입력해 주세요."));
        g.put("group_thumbnail_image_url", "");
        g.put("group_image_url", "");
        g = store.insert("group", g);
        settings(req, g, req.p("group_password"));
        member(store, g.get("no"), u.no, "captain");
        return Map.of("group_no", g.get("no"));
    }

    static Object edit(Req req) {
        Store store = req.server.store;
        Map<String, String> g = group(req);
        captainOnly(store, g, req.login());
        g.put("group_name", req.need("group_name", "그룹명을 입력해 주세요."));
        g.put("group_description", req.need("group_description", "그룹 설명을 입력해 주세요."));
        settings(req, g, req.p("group_password").equals("0") ? "" : req.p("group_password"));
        return null;
    }

    /** The password (none: an open group), the upload rule and a new picture, as create and edit send them. */
    private static void settings(Req req, Map<String, String> g, String password) {
        if (!password.isEmpty() && !password.matches("\\d{4}")) throw new Server.Fail("비밀번호는 숫자 4자리입니다.");
        g.put("group_lock", password.isEmpty() ? "0" : "1");
        g.put("group_password", password);
        g.put("group_upload_permission", req.p("group_upload_permission").equals("normal") ? "normal" : "admin");
        byte[] image = req.files.get("group_image");
        if (image != null) {
            String version = req.server.store.insert("group_image", Map.of("group_no", g.get("no"), "data", Base64.getEncoder().encodeToString(image))).get("no");
            String url = "http://images.example/group/" + g.get("no") + "/" + version + ".jpg";
            g.put("group_thumbnail_image_url", url);
            g.put("group_image_url", url);
        }
    }

    static Server.Reply image(Req req) {
        String[] part = req.path.substring("/group/".length()).replace(".jpg", "").split("/");
        Map<String, String> row = part.length == 2 ? req.server.store.find("group_image", "no", part[1]) : null;
        if (row == null || !row.get("group_no").equals(part[0])) return null;
        return new Server.Reply("image/jpeg", Base64.getDecoder().decode(row.get("data")));
    }

    // ---------------------------------------------------------------- sharing my deck

    /**
     * My deck as the app packs it (deck_data: name=value fields split by U+001F, lists by U+001E), made a shared
     * deck: to everyone (group_no 0) or to a group the user may upload to. A dictionary deck (deck_type search)
     * names the dictionary's words by number.
     */
    static Object deckShare(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> f = new LinkedHashMap<>();
        for (String part : req.p("deck_data").split(PARAM)) {
            int eq = part.indexOf('=');
            if (eq > 0) f.put(part.substring(0, eq), part.substring(eq + 1));
        }
        String groupNo = f.getOrDefault("group_no", "0");
        Map<String, String> g = groupNo.equals("0") ? null : store.find("group", "no", groupNo);
        if (!groupNo.equals("0")) {
            Map<String, String> m = g == null ? null : membership(store, g, u);
            if (m == null) throw new Server.Fail("가입한 그룹에만 공유할 수 있습니다.");
            if (g.get("group_upload_permission").equals("admin") && m.get("user_grade").equals("normal"))
                throw new Server.Fail("업로드 권한이 없습니다. (캡틴이나 어드민 권한만 올릴 수 있습니다.)");
        }
        String name = f.getOrDefault("deck_name", "").trim();
        if (name.isEmpty()) throw new Server.Fail("단어장 제목을 입력해 주세요.");
        String type = f.getOrDefault("deck_type", "input");
        List<String> chapters = list(f, "chapter_name_list"), counts = list(f, "chapter_word_count_list");
        List<String[]> words = new ArrayList<>();
        if (type.equals("search")) {
            for (String no : list(f, "word_no_list")) {
                Map<String, String> w = store.find("default_word", "no", no);
                if (w == null) throw new Server.Fail("사전에 없는 단어가 있습니다.");
                words.add(new String[]{w.get("word_name"), w.get("word_solution"), w.get("word_pronunciation"), w.get("word_example"), w.get("word_example_read"), no});
            }
        } else {
            List<String> n = list(f, "word_name_list"), s = list(f, "word_solution_list"), p = list(f, "word_pronunciation_list"),
                    e = list(f, "word_example_list"), er = list(f, "word_example_read_list");
            for (int i = 0; i < n.size(); i++) words.add(new String[]{n.get(i), at(s, i), at(p, i), at(e, i), at(er, i)});
        }
        int total = 0;
        for (String c : counts) total += num(c);
        if (chapters.isEmpty() || chapters.size() != counts.size() || total != words.size() || words.isEmpty())
            throw new Server.Fail("단어장의 단어가 맞지 않습니다. 다시 시도해 주세요.");
        String deckNo = store.insert("deck", newDeck(u.no, name, f.getOrDefault("deck_description", ""), f.getOrDefault("deck_language1", "99"), type, groupNo)).get("no");
        int next = 0;
        List<String> wordNos = new ArrayList<>();
        for (int c = 0; c < chapters.size(); c++) {
            String chapterNo = store.insert("chapter", Map.of("deck_no", deckNo, "chapter_name", chapters.get(c), "free", "")).get("no");
            for (int k = 0; k < num(counts.get(c)); k++, next++) {
                String[] w = words.get(next);
                Map<String, String> row = word(deckNo, chapterNo, w[0], w[1], w[2], w[3], w[4]);
                if (w.length > 5) row.put("dic_no", w[5]); // a dictionary word keeps its number in the app's dictionary
                wordNos.add(store.insert("word", row).get("no"));
            }
        }
        Map<String, Object> r = g == null ? new LinkedHashMap<>() : pushData(store, g, u, 2, u.nickname + "님이 '" + name + "' 단어장을 올렸습니다.");
        r.put("deck_no", deckNo);
        r.put("word_no_list", wordNos);
        return r;
    }

    /**
     * The voices of my shared deck: a zip of page_size words' MP3s named 1.mp3 … in the deck's word order (page
     * from 1); each word keeps its voice, and the deck is then read in the uploader's voice.
     */
    static Object soundUpload(Req req) throws IOException {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> d = store.find("deck", "no", req.p("deck_no"));
        if (d == null || !u.no.equals(d.get("user_no"))) throw new Server.Fail("내가 올린 단어장에만 음성을 올릴 수 있습니다.");
        byte[] zip = req.files.get("sound_zip_file");
        if (zip == null) throw new Server.Fail("음성 파일이 없습니다.");
        List<Map<String, String>> words = new ArrayList<>();
        for (Map<String, String> w : store.table("word")) if (d.get("no").equals(w.get("deck_no"))) words.add(w);
        int first = (Math.max(1, num(req.p("page"))) - 1) * num(req.p("page_size"));
        int saved = 0;
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                int i = first + num(e.getName().replace(".mp3", "")) - 1;
                if (i < first || i >= words.size()) continue;
                ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
                in.transferTo(mp3);
                words.get(i).put("voice", Base64.getEncoder().encodeToString(mp3.toByteArray()));
                saved++;
            }
        }
        if (saved == 0) throw new Server.Fail("올릴 음성이 없습니다.");
        d.put("speaker_no", u.no);
        return null;
    }

    // ---------------------------------------------------------------- rows

    private static Map<String, String> group(Req req) {
        Map<String, String> g = req.server.store.find("group", "no", req.p("group_no"));
        if (g == null) throw new Server.Fail("삭제되었거나 없는 그룹입니다.");
        return g;
    }

    private static Map<String, String> member(Store store, String groupNo, String userNo, String grade) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("user_no", userNo);
        m.put("group_no", groupNo);
        m.put("user_grade", grade);
        for (String k : new String[]{"push_1", "push_2", "push_3"}) m.put(k, "1");
        for (String k : new String[]{"seen_member", "seen_deck", "seen_comment"}) m.put(k, "0");
        m = store.insert("group_member", m);
        m.put("seen_member", m.get("no"));
        return m;
    }

    private static List<Map<String, String>> members(Store store, Map<String, String> g) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : store.table("group_member")) if (g.get("no").equals(m.get("group_no"))) list.add(m);
        return list;
    }

    private static Map<String, String> membership(Store store, Map<String, String> g, Store.User u) {
        if (u == null) return null;
        for (Map<String, String> m : members(store, g)) if (u.no.equals(m.get("user_no"))) return m;
        return null;
    }

    private static String grade(Store store, Map<String, String> g, Store.User u) {
        Map<String, String> m = membership(store, g, u);
        return m == null ? "guest" : m.get("user_grade");
    }

    private static Map<String, String> captainOnly(Store store, Map<String, String> g, Store.User u) {
        Map<String, String> m = membership(store, g, u);
        if (m == null || !m.get("user_grade").equals("captain")) throw new Server.Fail("캡틴만 할 수 있습니다.");
        return m;
    }

    private static List<Map<String, String>> newestFirst(List<Map<String, String>> rows) {
        rows.sort(Comparator.comparingInt(r -> -num(r.get("no"))));
        return rows;
    }

    private static List<Map<String, Object>> memberItems(Store store, List<Map<String, String>> members) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> m : members) list.add(memberItem(store, m));
        return list;
    }

    private static Map<String, Object> memberItem(Store store, Map<String, String> m) {
        Store.User u = store.userByNo(m.get("user_no"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("user_no", m.get("user_no"));
        item.put("user_name", u == null ? "" : u.nickname);
        item.put("user_status_message", u == null ? "" : u.extra.getOrDefault("user_status_message", ""));
        item.put("user_image_url", u == null ? "" : u.extra.getOrDefault("user_image_url", ""));
        item.put("user_grade", m.get("user_grade"));
        item.put("group_member_no", m.get("no"));
        return item;
    }

    private static List<Map<String, String>> decks(Store store, Map<String, String> g) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> d : store.table("deck")) {
            if (g.get("no").equals(d.get("group_no")) && !"1".equals(d.get("hidden"))) list.add(d);
        }
        return list;
    }

    /** "count": most viewed first; otherwise newest first. */
    private static List<Map<String, String>> sortedDecks(Store store, Map<String, String> g, String order) {
        List<Map<String, String>> list = newestFirst(decks(store, g));
        if (order.equals("count")) list.sort(Comparator.comparingInt(d -> -num(d.get("view_count"))));
        return list;
    }

    private static List<Map<String, String>> deckItems(Store store, List<Map<String, String>> decks) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> d : decks) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("deck_no", d.get("no"));
            item.put("deck_name", d.get("deck_name"));
            item.put("deck_thumbnail_image_url", "http://images.example/deck/" + d.get("no") + ".png");
            item.put("deck_view_count", Integer.toString(num(d.get("view_count"))));
            item.put("upload_user_no", d.get("user_no"));
            item.put("speaker_no", d.getOrDefault("speaker_no", "").isEmpty() ? "0" : d.get("speaker_no"));
            item.put("deck_type", d.getOrDefault("deck_type", "input"));
            list.add(item);
        }
        return list;
    }

    /** The group's comments, newest first. */
    private static List<Map<String, String>> comments(Store store, Map<String, String> g) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : store.table("group_comment")) if (g.get("no").equals(c.get("group_no"))) list.add(c);
        return newestFirst(list);
    }

    private static List<Map<String, Object>> commentItems(Store store, List<Map<String, String>> comments) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> c : comments) {
            Store.User u = store.userByNo(c.get("user_no"));
            Map<String, String> g = store.find("group", "no", c.get("group_no"));
            Map<String, String> m = g == null ? null : membership(store, g, u);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("comment_no", c.get("no"));
            item.put("user_no", c.get("user_no"));
            item.put("user_name", u == null ? "" : u.nickname);
            item.put("user_image_url", u == null ? "" : u.extra.getOrDefault("user_image_url", ""));
            item.put("user_grade", m == null ? "guest" : m.get("user_grade"));
            item.put("comment", c.get("comment"));
            item.put("updated_at", ago(Long.parseLong(c.get("at"))));
            list.add(item);
        }
        return list;
    }

    private static String ago(long at) {
        long s = Math.max(1, (System.currentTimeMillis() - at) / 1000);
        if (s < 60) return s + "초 전";
        if (s < 3600) return s / 60 + "분 전";
        if (s < 86400) return s / 3600 + "시간 전";
        return DAY.format(Instant.ofEpochMilli(at));
    }

    /** The newest member, deck or comment number of the group ("0" when none). */
    private static String newest(Store store, Map<String, String> g, String kind) {
        List<Map<String, String>> rows = kind.equals("member") ? members(store, g) : kind.equals("deck") ? decks(store, g) : comments(store, g);
        int max = 0;
        for (Map<String, String> r : rows) max = Math.max(max, num(r.get("no")));
        return Integer.toString(max);
    }

    /** What came since the member last looked, and the numbers last seen (new_info); empty for a guest. */
    private static Map<String, String> news(Store store, Map<String, String> g, Map<String, String> me) {
        Map<String, String> r = new LinkedHashMap<>();
        if (me == null) return r;
        for (String kind : new String[]{"member", "deck", "comment"}) {
            boolean fresh = false;
            List<Map<String, String>> rows = kind.equals("member") ? members(store, g) : kind.equals("deck") ? decks(store, g) : comments(store, g);
            for (Map<String, String> row : rows) {
                if (num(row.get("no")) > num(me.get("seen_" + kind)) && !me.get("user_no").equals(row.get("user_no"))) fresh = true;
            }
            r.put("new_" + kind, fresh ? "1" : "0");
        }
        for (String kind : new String[]{"member", "deck", "comment"}) r.put("user_recent_" + kind + "_no", me.get("seen_" + kind));
        return r;
    }

    private static String anyNew(List<Map<String, Object>> mine) {
        for (Map<String, Object> g : mine) if ("1".equals(g.get("is_new"))) return "1";
        return "0";
    }

    private static String myGroupNew(Store store, Store.User u) {
        for (Map<String, String> g : myGroups(store, u)) if (news(store, g, membership(store, g, u)).containsValue("1")) return "1";
        return "0";
    }

    /** Announces a push (a new member 1, deck 2 or comment 3) that the app then asks group_push to send. */
    private static Map<String, Object> pushData(Store store, Map<String, String> g, Store.User u, int key, String message) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("mkey", UUID.randomUUID().toString().replace("-", ""));
        p.put("group_no", g.get("no"));
        p.put("push_key", Integer.toString(key));
        p.put("user_no", u.no);
        p.put("message", message);
        p.put("sent", "0");
        store.insert("group_push", p);
        Map<String, String> data = new LinkedHashMap<>();
        for (String k : new String[]{"mkey", "push_key", "group_no"}) data.put(k, p.get(k));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("push_data", data);
        return r;
    }

    private static Map<String, String> newDeck(String userNo, String name, String description, String language, String type, String groupNo) {
        Map<String, String> d = new LinkedHashMap<>();
        d.put("user_no", userNo);
        d.put("deck_name", name);
        d.put("deck_description", description);
        d.put("language1", language);
        d.put("deck_type", type);
        d.put("group_no", groupNo);
        for (String k : new String[]{"series", "color", "speaker_no", "outurl"}) d.put(k, "");
        for (String k : new String[]{"view_count", "download_count", "out_click_count", "hidden"}) d.put(k, "0");
        d.put("payment", "N");
        return d;
    }

    private static Map<String, String> word(String deckNo, String chapterNo, String word, String mean, String pron, String example, String exampleRead) {
        Map<String, String> w = new LinkedHashMap<>();
        w.put("deck_no", deckNo);
        w.put("chapter_no", chapterNo);
        w.put("word", word);
        w.put("mean", mean);
        w.put("pronunciation", pron);
        w.put("example", example);
        w.put("example_read", exampleRead);
        return w;
    }

    private static List<String> list(Map<String, String> f, String key) {
        String v = f.getOrDefault(key, "");
        return v.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(v.split(LIST, -1)));
    }

    private static String at(List<String> list, int i) {
        return i < list.size() ? list.get(i) : "";
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
