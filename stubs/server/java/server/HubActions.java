/*
 * Part of the replacement server (see Server): the mode hub and the main shell.
 * mode_info1 (ActivityModeSelect; FCMService for a new token) keeps the device's push token
 * (notification_key; "2" is none) and answers the full-screen banner flag, the exit banners, the user's
 * new-purchase flags and the lesson reminders. start_info1 (ActivityMainTab) answers the banner flag, every
 * language's dictionary version (table default_word_ver), the popup notice and warning, and for a logged-in
 * user the drawer's counts and the new-coupon and new-purchase flags. banner_list and banner_act serve the
 * house banners and count their views and clicks; GET /banner/<no>.png draws a banner in its colour.
 * Seed: data/hub.json (tables banner, popup). Tables other areas fill and this one reads: deck,
 * group_member, fan (user_no), coupon (user_no, seen), pay (user_no, kind video|speaking, seen), lesson
 * (user_no, lesson_type, title, last_at "yyyy-MM-dd HH:mm:ss"); a user's extra "score" and "user_image_url".
 */
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class HubActions {
    private static final String[] LANGUAGES = {"eng", "china", "spain", "japan", "france", "germany", "russia", "vietnam"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private HubActions() {}

    public static void register(Server s) {
        s.seed(HubActions::seed);
        s.on("mode_info1", HubActions::modeInfo);
        s.on("start_info1", HubActions::startInfo);
        s.on("banner_list", HubActions::bannerList);
        s.on("banner_act", HubActions::bannerAct);
        s.page("/banner/", HubActions::bannerImage);
    }

    @SuppressWarnings("unchecked")
    private static void seed(Store store) {
        try {
            String json = new String(Files.readAllBytes(new File(Server.dir(), "data/hub.json").toPath()), StandardCharsets.UTF_8);
            Map<String, List<Map<String, String>>> hub = Server.GSON.fromJson(json, Map.class);
            for (Map<String, String> b : hub.get("banners")) {
                Map<String, String> row = new LinkedHashMap<>(b);
                row.put("show_count", "0");
                row.put("click_count", "0");
                store.insert("banner", row);
            }
            for (Map<String, String> p : hub.get("popups")) store.insert("popup", p);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object modeInfo(Req req) {
        Store store = req.server.store;
        Store.User u = req.user();
        String key = req.p("notification_key");
        if (!key.isEmpty() && !key.equals("2")) {
            Map<String, String> row = store.find("push_key", "device_id", req.p("device_id"));
            if (row == null) row = store.insert("push_key", Map.of("device_id", req.p("device_id")));
            row.put("notification_key", key);
            row.put("user_no", u == null ? "" : u.no);
            if (u != null) u.extra.put("notification_key", key);
        }
        List<Map<String, String>> exit = banners(store, "exit");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("info", bannerFlag(store));
        r.put("exit_bnr_list", exit.isEmpty() ? null : exit);
        r.put("google_ad", "1");
        r.put("pay_flag_video", newPay(store, u, "video") ? "1" : "0");
        r.put("pay_flag_speaking", newPay(store, u, "speaking") ? "1" : "0");
        r.put("lesson_push_info", u == null ? null : lessonPush(store, u));
        return r;
    }

    static Object startInfo(Req req) {
        Store store = req.server.store;
        Store.User u = req.user();
        Map<String, Object> info = bannerFlag(store);
        for (String lang : LANGUAGES) {
            Map<String, String> v = store.find("default_word_ver", "name", lang);
            info.put("default_db_" + lang, v == null ? "1" : v.get("ver"));
        }
        info.put("notice", popup(store, "notice", "ver", "title", "text"));
        info.put("warning", popup(store, "warning", "title", "text"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("info", info);
        r.put("profile", u == null ? null : profile(store, u));
        r.put("coupon", u != null && !unseen(store, "coupon", u, null).isEmpty() ? "TRUE" : "FALSE");
        r.put("pay_flag", newPay(store, u, null) ? "1" : "0");
        return r;
    }

    static Object bannerList(Req req) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("banner_list", banners(req.server.store, req.need("bid", "배너 종류가 없습니다.")));
        return r;
    }

    static Object bannerAct(Req req) {
        Map<String, String> b = req.server.store.find("banner", "no", req.p("bidx"));
        if (b == null) throw new Server.Fail("배너를 찾을 수 없습니다.");
        String mode = req.p("mode");
        if (!mode.equals("show") && !mode.equals("click")) throw new Server.Fail("배너 기록 종류가 잘못되었습니다.");
        b.put(mode + "_count", Integer.toString(Integer.parseInt(b.get(mode + "_count")) + 1));
        return null;
    }

    static Server.Reply bannerImage(Req req) throws IOException {
        String name = req.path.substring("/banner/".length()).replace(".png", "");
        Map<String, String> b = req.server.store.find("banner", "no", name);
        if (b == null) return null;
        BufferedImage img = new BufferedImage(720, 400, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(b.get("color")).getRGB();
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Server.Reply("image/png", out.toByteArray());
    }

    /** bnr_flag "1" with its number while there is a full-screen ("main") banner. */
    private static Map<String, Object> bannerFlag(Store store) {
        Map<String, String> main = store.find("banner", "bid", "main");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("bnr_flag", main == null ? "0" : "1");
        info.put("bnr_idx", main == null ? "" : main.get("no"));
        return info;
    }

    private static List<Map<String, String>> banners(Store store, String bid) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> b : store.table("banner")) {
            if (!b.get("bid").equals(bid)) continue;
            Map<String, String> out = new LinkedHashMap<>();
            out.put("idx", b.get("no"));
            out.put("img_url", "http://images.example/banner/" + b.get("no") + ".png");
            out.put("mov_url", b.get("mov_url"));
            out.put("mov_btn_text", b.get("mov_btn_text"));
            list.add(out);
        }
        return list;
    }

    /** The latest popup of a kind with the fields named, or {} when there is none. */
    private static Map<String, String> popup(Store store, String kind, String... fields) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map<String, String> p : store.table("popup")) {
            if (!p.get("kind").equals(kind)) continue;
            out.clear();
            for (String f : fields) out.put(f, p.get(f));
        }
        return out;
    }

    private static Map<String, Object> profile(Store store, Store.User u) {
        int score = score(u);
        int rank = 1;
        for (Store.User o : store.users) if (score(o) > score) rank++;
        Map<String, String> userInfo = new LinkedHashMap<>();
        userInfo.put("user_name", u.nickname);
        userInfo.put("user_fan_count", Integer.toString(rows(store, "fan", u).size()));
        userInfo.put("user_image_url", u.extra.getOrDefault("user_image_url", ""));
        Map<String, String> userRank = new LinkedHashMap<>();
        userRank.put("score", Integer.toString(score));
        userRank.put("rank", Integer.toString(rank));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("group_count", Integer.toString(rows(store, "group_member", u).size()));
        p.put("deck_count", Integer.toString(rows(store, "deck", u).size()));
        p.put("user_info", userInfo);
        p.put("user_rank", userRank);
        return p;
    }

    /** Reminders for the user's latest lesson: the same time the next day, and 21:00 on days 0, 1, 3 and 7 after it. */
    private static Map<String, String> lessonPush(Store store, Store.User u) {
        List<Map<String, String>> lessons = rows(store, "lesson", u);
        if (lessons.isEmpty()) return null;
        Map<String, String> l = lessons.get(lessons.size() - 1);
        LocalDateTime last = LocalDateTime.parse(l.get("last_at"), TIME);
        String title = l.get("title");
        Map<String, String> p = new LinkedHashMap<>();
        p.put("lesson_type", l.get("lesson_type"));
        p.put("date", TIME.format(last.plusDays(1)));
        p.put("msg", "'" + title + "' 수업 시간이에요.");
        for (int day : new int[]{0, 1, 3, 7}) {
            p.put("date" + day, TIME.format(last.toLocalDate().plusDays(day).atTime(21, 0)));
            p.put("msg" + day, day == 0 ? "오늘 배운 '" + title + "'을(를) 복습해 보세요."
                    : "'" + title + "' 수업을 " + day + "일째 쉬고 있어요.");
        }
        return p;
    }

    private static boolean newPay(Store store, Store.User u, String kind) {
        return u != null && !unseen(store, "pay", u, kind).isEmpty();
    }

    private static List<Map<String, String>> unseen(Store store, String table, Store.User u, String kind) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : rows(store, table, u)) {
            if (!"1".equals(r.get("seen")) && (kind == null || kind.equals(r.get("kind")))) list.add(r);
        }
        return list;
    }

    private static List<Map<String, String>> rows(Store store, String table, Store.User u) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : store.table(table)) if (u.no.equals(r.get("user_no"))) list.add(r);
        return list;
    }

    private static int score(Store.User u) {
        return Integer.parseInt(u.extra.getOrDefault("score", "0"));
    }
}
