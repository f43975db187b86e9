/*
 * Part of the replacement server (see Server): members' profiles and fans, stamps for rewarded ads, and coupons.
 * profile answers a member's page: name, messages and images (the user's extra user_image_url,
 * user_large_image_url, user_background_image_url, user_status_message, user_description), fans (table fan
 * {user_no: the member, fan_no}), score and rank (extra "score", as the drawer counts them), the member's shared
 * decks (tables deck, chapter, word of the shared decks) and groups (tables group_member {user_no, group_no,
 * user_grade} and group {no, group_name, group_thumbnail_image_url, group_lock} of the group area). fan makes
 * the requesting user a fan of a member or ends it. profile_edit changes the name and the two messages, takes
 * a new profile or background image (multipart user_image, user_background_image) or puts back the default
 * (change_image_basic 1 profile, 2 background); GET /profile/<user no>/<kind>/<version>.jpg serves them.
 * ad lists the rewarded ads (seed data/ads.json; table ad {title, point, time_interval seconds between two
 * rewards, period days the stamps last, color, button}); GET /ad/<no>.png draws one. point with mode check
 * tells whether an ad gives its stamps now, with mode get gives them (table point {user_no, ad_no, point,
 * left, at, regdate, exdate}); without a mode it lists the stamps got; with mode coupon it spends
 * EXCHANGE_VALUE stamps for each 1000 of the price (the ones that expire first) for a coupon (table coupon
 * {user_no, cuname, disprice, exdate, used, seen}, which the hub's new-coupon flag reads). coupon lists the
 * user's usable coupons with the stamps left and the exchange rate, and marks them seen.
 */
package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class ProfileActions {
    /** Stamps a coupon of 1000 costs. */
    static final int EXCHANGE_VALUE = 30;
    static final int COUPON_DAYS = 30;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final ZoneId SEOUL = ZoneId.of("Asia/Seoul");

    private ProfileActions() {}

    public static void register(Server s) {
        s.seed(ProfileActions::seed);
        s.on("profile", ProfileActions::profile);
        s.on("fan", ProfileActions::fan);
        s.on("profile_edit", ProfileActions::profileEdit);
        s.on("ad", ProfileActions::ads);
        s.on("point", ProfileActions::point);
        s.on("coupon", ProfileActions::coupons);
        s.page("/profile/", ProfileActions::profileImage);
        s.page("/ad/", ProfileActions::adImage);
    }

    @SuppressWarnings("unchecked")
    private static void seed(Store store) {
        try {
            String json = new String(Files.readAllBytes(new File(Server.dir(), "data/ads.json").toPath()), StandardCharsets.UTF_8);
            Map<String, List<Map<String, String>>> data = Server.GSON.fromJson(json, Map.class);
            for (Map<String, String> ad : data.get("ads")) store.insert("ad", ad);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object profile(Req req) {
        Store store = req.server.store;
        Store.User viewer = req.user();
        Store.User u = store.userByNo(req.p("user_no"));
        if (u == null) throw new Server.Fail("탈퇴한 회원입니다.");
        Map<String, String> info = new LinkedHashMap<>();
        info.put("user_name", u.nickname);
        info.put("login_id", u == viewer ? u.id : "");
        for (String f : new String[]{"user_status_message", "user_description", "user_image_url", "user_large_image_url", "user_background_image_url"}) {
            info.put(f, u.extra.getOrDefault(f, ""));
        }
        info.put("user_fan_count", Integer.toString(rows(store, "fan", "user_no", u.no).size()));
        info.put("is_fan", viewer != null && fanRow(store, u, viewer) != null ? "1" : "0");
        int score = score(u);
        int rank = 1;
        for (Store.User o : store.users) if (score(o) > score) rank++;
        Map<String, String> userRank = new LinkedHashMap<>();
        userRank.put("score", Integer.toString(score));
        userRank.put("rank", Integer.toString(rank));

        List<Map<String, String>> decks = new ArrayList<>();
        for (Map<String, String> d : rows(store, "deck", "user_no", u.no)) {
            if ("1".equals(d.get("hidden"))) continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("deck_no", d.get("no"));
            item.put("deck_name", d.getOrDefault("deck_name", ""));
            item.put("deck_word_count", Integer.toString(rows(store, "word", "deck_no", d.get("no")).size()));
            item.put("chapter", Integer.toString(rows(store, "chapter", "deck_no", d.get("no")).size()));
            item.put("deck_thumbnail_image_url", "http://images.example/deck/" + d.get("no") + ".png");
            item.put("sound", d.getOrDefault("speaker_no", "").isEmpty() ? "0" : "1");
            decks.add(item);
        }
        List<Map<String, String>> groups = new ArrayList<>();
        for (Map<String, String> m : rows(store, "group_member", "user_no", u.no)) {
            Map<String, String> g = store.find("group", "no", m.getOrDefault("group_no", ""));
            if (g == null) continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("group_no", g.get("no"));
            item.put("group_name", g.getOrDefault("group_name", ""));
            item.put("group_thumbnail_image_url", g.getOrDefault("group_thumbnail_image_url", ""));
            item.put("group_lock", g.getOrDefault("group_lock", "0"));
            item.put("group_member_count", Integer.toString(rows(store, "group_member", "group_no", g.get("no")).size()));
            item.put("user_grade", m.getOrDefault("user_grade", ""));
            groups.add(item);
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("group_count", Integer.toString(rows(store, "group_member", "user_no", u.no).size()));
        p.put("deck_count", Integer.toString(decks.size()));
        p.put("user_info", info);
        p.put("user_rank", userRank);
        p.put("hard_info", HardActions.level(store, u));
        p.put("deck_list", decks);
        p.put("group_list", groups);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("profile", p);
        return r;
    }

    static Object fan(Req req) {
        Store store = req.server.store;
        Store.User fan = req.login();
        Store.User u = store.userByNo(req.p("user_no"));
        if (u == null) throw new Server.Fail("탈퇴한 회원입니다.");
        if (u == fan) throw new Server.Fail("자신의 팬이 될 수 없습니다.");
        Map<String, String> row = fanRow(store, u, fan);
        if (req.p("is_fan").equals("1")) {
            if (row == null) store.insert("fan", Map.of("user_no", u.no, "fan_no", fan.no));
        } else if (row != null) {
            store.table("fan").remove(row);
        }
        return null;
    }

    static Object profileEdit(Req req) {
        Store.User u = req.login();
        String name = req.need("user_name", "이름을 입력해 주세요.");
        u.nickname = name;
        u.extra.put("user_status_message", req.p("user_status_message"));
        u.extra.put("user_description", req.p("user_description"));
        String basic = req.p("change_image_basic");
        if (basic.equals("1")) {
            u.extra.remove("user_image_url");
            u.extra.remove("user_large_image_url");
        }
        if (basic.equals("2")) u.extra.remove("user_background_image_url");
        if (req.files.containsKey("user_image")) {
            String url = saveImage(req, u, "image", req.files.get("user_image"));
            u.extra.put("user_image_url", url);
            u.extra.put("user_large_image_url", url);
        }
        if (req.files.containsKey("user_background_image")) {
            u.extra.put("user_background_image_url", saveImage(req, u, "bg", req.files.get("user_background_image")));
        }
        Map<String, String> info = new LinkedHashMap<>();
        info.put("user_name", u.nickname);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("user_info", info);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("profile", profile);
        return r;
    }

    static Object ads(Req req) {
        Store store = req.server.store;
        Store.User u = req.user();
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> ad : store.table("ad")) {
            Map<String, String> last = u == null ? null : lastReward(store, u, ad.get("no"));
            Map<String, String> item = new LinkedHashMap<>();
            item.put("idx", ad.get("no"));
            item.put("type", "video");
            for (String f : new String[]{"point", "time_interval", "period", "title", "button"}) item.put(f, ad.get(f));
            item.put("image", "http://images.example/ad/" + ad.get("no") + ".png");
            item.put("history_date", last == null ? "" : last.get("regdate"));
            list.add(item);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("ads", list);
        return r;
    }

    static Object point(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        String mode = req.p("mode");
        Map<String, Object> r = new LinkedHashMap<>();
        if (mode.isEmpty()) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> p : rows(store, "point", "user_no", u.no)) {
                Map<String, String> item = new LinkedHashMap<>();
                for (String f : new String[]{"point", "regdate", "exdate"}) item.put(f, p.get(f));
                item.put("idx", p.get("no"));
                list.add(0, item);
            }
            r.put("point", list);
            return r;
        }
        if (mode.equals("coupon")) {
            exchange(store, u, req.p("price"));
            return null;
        }
        Map<String, String> ad = store.find("ad", "no", req.p("ad"));
        if (ad == null) throw new Server.Fail("광고를 찾을 수 없습니다.");
        long left = leftTime(store, u, ad);
        Map<String, String> history = new LinkedHashMap<>();
        if (mode.equals("check")) {
            history.putAll(check(left));
        } else if (mode.equals("get")) {
            if (left > 0) throw new Server.Fail("아직 스탬프를 받을 수 없습니다.");
            LocalDate today = LocalDate.now(SEOUL);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("user_no", u.no);
            row.put("ad_no", ad.get("no"));
            row.put("point", ad.get("point"));
            row.put("left", ad.get("point"));
            row.put("at", Long.toString(Instant.now().getEpochSecond()));
            row.put("regdate", today.format(DAY));
            row.put("exdate", today.plusDays(Long.parseLong(ad.get("period"))).format(DAY));
            store.insert("point", row);
            history.put("point", ad.get("point"));
            history.put("point_total", Integer.toString(stamps(store, u)));
        } else {
            throw new Server.Fail("스탬프 요청 종류가 잘못되었습니다.");
        }
        r.put("point_history", history);
        return r;
    }

    static Object coupons(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        String today = LocalDate.now(SEOUL).format(DAY);
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : rows(store, "coupon", "user_no", u.no)) {
            if ("1".equals(c.get("used")) || c.get("exdate").compareTo(today) < 0) continue;
            c.put("seen", "1");
            Map<String, String> item = new LinkedHashMap<>();
            item.put("idx", c.get("no"));
            item.put("cuname", c.get("cuname"));
            item.put("image", "");
            item.put("exdate", c.get("exdate"));
            item.put("disprice", c.get("disprice"));
            list.add(item);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("coupons", list);
        r.put("point", Integer.toString(stamps(store, u)));
        r.put("coupon_exchange_value", Integer.toString(EXCHANGE_VALUE));
        return r;
    }

    /** Spends the stamps a coupon of that price costs, those that expire first first, and gives the coupon. */
    private static void exchange(Store store, Store.User u, String price) {
        int won;
        try {
            won = Integer.parseInt(price);
        } catch (NumberFormatException e) {
            won = 0;
        }
        if (won <= 0 || won % 1000 != 0) throw new Server.Fail("쿠폰 금액이 잘못되었습니다.");
        int cost = won / 1000 * EXCHANGE_VALUE;
        if (stamps(store, u) < cost) throw new Server.Fail("스탬프가 부족합니다.");
        List<Map<String, String>> usable = usable(store, u);
        usable.sort(Comparator.comparing(p -> p.get("exdate")));
        for (Map<String, String> p : usable) {
            int take = Math.min(cost, Integer.parseInt(p.get("left")));
            p.put("left", Integer.toString(Integer.parseInt(p.get("left")) - take));
            cost -= take;
            if (cost == 0) break;
        }
        Map<String, String> c = new LinkedHashMap<>();
        c.put("user_no", u.no);
        c.put("cuname", won + "원 쿠폰");
        c.put("disprice", Integer.toString(won));
        c.put("exdate", LocalDate.now(SEOUL).plusDays(COUPON_DAYS).format(DAY));
        c.put("used", "0");
        c.put("seen", "0");
        store.insert("coupon", c);
    }

    /** Seconds until the ad gives its stamps again to the user; 0 when it does now. */
    static long leftTime(Store store, Store.User u, Map<String, String> ad) {
        Map<String, String> last = lastReward(store, u, ad.get("no"));
        if (last == null) return 0;
        long next = Long.parseLong(last.get("at")) + Long.parseLong(ad.get("time_interval"));
        return Math.max(0, next - Instant.now().getEpochSecond());
    }

    /** Whether an ad gives the user its stamps now, or in how many seconds the first one does (the home tab's timer). */
    static Map<String, String> check(Store store, Store.User u) {
        long left = Long.MAX_VALUE;
        for (Map<String, String> ad : store.table("ad")) left = Math.min(left, leftTime(store, u, ad));
        return check(left);
    }

    private static Map<String, String> check(long left) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("result", left > 0 ? "FALSE" : "TRUE");
        m.put("left_time", Long.toString(left));
        return m;
    }

    private static Map<String, String> lastReward(Store store, Store.User u, String adNo) {
        Map<String, String> last = null;
        for (Map<String, String> p : rows(store, "point", "user_no", u.no)) if (adNo.equals(p.get("ad_no"))) last = p;
        return last;
    }

    /** The user's stamps not spent and not expired. */
    static int stamps(Store store, Store.User u) {
        int n = 0;
        for (Map<String, String> p : usable(store, u)) n += Integer.parseInt(p.get("left"));
        return n;
    }

    private static List<Map<String, String>> usable(Store store, Store.User u) {
        String today = LocalDate.now(SEOUL).format(DAY);
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> p : rows(store, "point", "user_no", u.no)) {
            if (p.get("exdate").compareTo(today) >= 0 && Integer.parseInt(p.get("left")) > 0) list.add(p);
        }
        return list;
    }

    private static String saveImage(Req req, Store.User u, String kind, byte[] data) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("user_no", u.no);
        row.put("kind", kind);
        row.put("data", Base64.getEncoder().encodeToString(data));
        String version = req.server.store.insert("profile_image", row).get("no");
        return "http://images.example/profile/" + u.no + "/" + kind + "/" + version + ".jpg";
    }

    static Server.Reply profileImage(Req req) {
        String[] part = req.path.substring("/profile/".length()).replace(".jpg", "").split("/");
        if (part.length != 3) return null;
        Map<String, String> row = req.server.store.find("profile_image", "no", part[2]);
        if (row == null || !row.get("user_no").equals(part[0]) || !row.get("kind").equals(part[1])) return null;
        return new Server.Reply("image/jpeg", Base64.getDecoder().decode(row.get("data")));
    }

    /** An ad drawn in its colour with the stamps it gives. */
    static Server.Reply adImage(Req req) throws IOException {
        Map<String, String> ad = req.server.store.find("ad", "no", req.path.substring("/ad/".length()).replace(".png", ""));
        if (ad == null) return null;
        BufferedImage img = new BufferedImage(720, 316, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(ad.get("color")));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 96));
        g.drawString("+" + ad.get("point"), 60, 190);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 40));
        g.drawString("AD " + ad.get("no") + " · stamps", 300, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Server.Reply("image/png", out.toByteArray());
    }

    private static Map<String, String> fanRow(Store store, Store.User u, Store.User fan) {
        for (Map<String, String> r : store.table("fan")) {
            if (u.no.equals(r.get("user_no")) && fan.no.equals(r.get("fan_no"))) return r;
        }
        return null;
    }

    private static List<Map<String, String>> rows(Store store, String table, String field, String value) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : store.table(table)) if (value.equals(r.get(field))) list.add(r);
        return list;
    }

    private static int score(Store.User u) {
        return Integer.parseInt(u.extra.getOrDefault("score", "0"));
    }
}
