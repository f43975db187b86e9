/*
 * Part of the replacement server (see Server): hard mode's day plans (결심 모드). Tables it owns:
 *   hard     {no, user_no, hard_name, deck_no, deck_name, set_cnt, set_time, set_week (day numbers, 0 = Sunday),
 *             sdate (yyyy-MM-dd), set_alarm 0|1, set_alarm_hour (1-12), set_alarm_min, set_alarm_am_pm am|pm}
 *   hard_day {hard_no, play_date (yyyy-MM-dd), word_nos (its words in order, comma separated), state 1 to do | 2 passed}
 * A plan's words are a shared deck's words (ShareActions' tables deck and word). hard_save lays them out set_cnt a day
 * on the chosen weekdays from today (Seoul) on, so the days follow from the words and the words per day; a quiz of a
 * day all right (hard_result) passes that day. A plan is in progress until all its days are passed or its last day is
 * over. The words of passed days are the learned words: their count gives the level (hard_list1's hard_today_info,
 * the profile page's hard_info) and the hard-mode ranking (hard_rank; prev_rank is the member's place as it stood
 * before their latest passed day).
 * GET /hard_level/<level>.png draws a level's badge, /static_images/hard_level/img_levelinfo.png the levels' guide (their
 * colours); /sample/hard_mode_explanation1.mp4 is the create screen's video
 * (the lectures' small video, data/lecture.mp4).
 */
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class HardActions {
    private static final ZoneId SEOUL = ZoneId.of("Asia/Seoul");
    private static final String[] YOIL = {"일", "월", "화", "수", "목", "금", "토"};
    private static final String[] LEVELS = {"결심 새싹", "결심 돌고래", "결심 고래", "결심 왕고래"};
    private static final int[] LEVEL_WORDS = {0, 10, 50, 200};
    private static final int[] LEVEL_COLORS = {0x8BC34A, 0x29B6F6, 0x1565C0, 0x6A1B9A};
    private static final int PAGE = 10, WORD_PAGE = 30;

    private HardActions() {}

    public static void register(Server s) {
        s.on("deck_list_hard", ShareActions::deckList5);
        s.on("hard_all_play", HardActions::allPlay);
        s.on("hard_save", HardActions::save);
        s.on("hard_list1", HardActions::list);
        s.on("hard_word_list", HardActions::wordList);
        s.on("hard_result", HardActions::result);
        s.on("hard_modify", HardActions::modify);
        s.on("hard_del", HardActions::delete);
        s.on("hard_modify_alarm", HardActions::modifyAlarm);
        s.on("hard_plan1", HardActions::plan);
        s.on("hard_my_word_list", HardActions::myWordList);
        s.on("hard_rank", HardActions::rank);
        s.page("/hard_level/", HardActions::levelImage);
        s.page("/static_images/hard_level/img_levelinfo.png", req -> png(LEVEL_COLORS));
        s.page("/sample/hard_mode_explanation1.mp4", req -> new Server.Reply("video/mp4",
                Files.readAllBytes(new File(Server.dir(), "data/lecture.mp4").toPath())));
    }

    /** A deck's open words to pick from, each marked is_hard when the user has already learned it. */
    @SuppressWarnings("unchecked")
    static Object allPlay(Req req) {
        Map<String, Object> r = (Map<String, Object>) ShareActions.deckAllPlay(req);
        Store.User u = req.user();
        List<String> learned = new ArrayList<>();
        if (u != null) for (Map<String, String> w : learnedWords(req.server.store, u)) learned.add(w.get("no"));
        for (Map<String, String> w : (List<Map<String, String>>) r.get("word_list")) {
            w.put("is_hard", learned.contains(w.get("word_no")) ? "1" : "0");
        }
        return r;
    }

    static Object save(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        int perDay = num(req.p("set_cnt"));
        if (perDay < 1) throw new Server.Fail("하루에 외울 단어 수를 선택해 주세요.");
        List<Integer> week = new ArrayList<>();
        for (String d : req.need("set_week", "요일을 선택해 주세요.").split(",")) {
            if (!d.trim().matches("[0-6]")) throw new Server.Fail("요일 정보가 올바르지 않습니다.");
            week.add(Integer.parseInt(d.trim()));
        }
        Map<String, String> deck = store.find("deck", "no", req.p("set_deckcode"));
        if (deck == null) throw new Server.Fail("단어장 정보가 없습니다.");
        List<Map<String, String>> deckWords = new ArrayList<>();
        for (Map<String, String> x : store.table("word")) if (deck.get("no").equals(x.get("deck_no"))) deckWords.add(x);
        // a deck uploaded from the app's dictionary is planned by the dictionary's numbers
        String key = deckWords.stream().anyMatch(x -> x.containsKey("dic_no")) ? "dic_no" : "no";
        List<String> words = new ArrayList<>();
        for (String w : req.need("set_word", "단어를 선택해 주세요.").split(",")) {
            Map<String, String> row = null;
            for (Map<String, String> x : deckWords) if (w.trim().equals(x.get(key))) row = x;
            if (row == null) throw new Server.Fail("단어 정보가 없습니다.");
            words.add(row.get("no"));
        }
        LocalDate today = LocalDate.now(SEOUL);
        Map<String, String> hard = new LinkedHashMap<>();
        hard.put("user_no", u.no);
        hard.put("hard_name", req.p("set_decknm").isEmpty() ? f(deck, "deck_name") : req.p("set_decknm"));
        hard.put("deck_no", deck.get("no"));
        hard.put("deck_name", hard.get("hard_name"));
        hard.put("set_cnt", Integer.toString(perDay));
        hard.put("set_time", Integer.toString(num(req.p("set_time"))));
        hard.put("set_week", req.p("set_week"));
        hard.put("sdate", today.toString());
        hard.put("set_alarm", "1");
        hard.put("set_alarm_hour", "9");
        hard.put("set_alarm_min", "0");
        hard.put("set_alarm_am_pm", "pm");
        String hardNo = store.insert("hard", hard).get("no");
        LocalDate day = today;
        for (int i = 0; i < words.size(); day = day.plusDays(1)) {
            if (!week.contains(day.getDayOfWeek().getValue() % 7)) continue;
            Map<String, String> row = new LinkedHashMap<>();
            row.put("hard_no", hardNo);
            row.put("play_date", day.toString());
            row.put("word_nos", String.join(",", words.subList(i, Math.min(words.size(), i + perDay))).replace(" ", ""));
            row.put("state", "1");
            store.insert("hard_day", row);
            i += perDay;
        }
        return null;
    }

    /** Both lists, in progress and ended, a page each (newest first), with the success news and my level. */
    static Object list(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        int page = Math.max(1, num(req.p("page")));
        List<Map<String, String>> ing = new ArrayList<>(), pre = new ArrayList<>();
        List<Map<String, String>> mine = rows(store, "hard", "user_no", u.no);
        mine.sort(Comparator.comparingInt(h -> -num(h.get("no"))));
        for (Map<String, String> h : mine) (ended(store, h) ? pre : ing).add(h);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("hard_list_ing", listPage(store, ing, page));
        r.put("hard_list_pre", listPage(store, pre, page));
        r.put("nextpage_flag_ing", ing.size() > page * PAGE);
        r.put("nextpage_flag_pre", pre.size() > page * PAGE);
        List<Map<String, String>> news = new ArrayList<>();
        for (Map<String, String> h : store.table("hard")) {
            Store.User who = store.userByNo(h.get("user_no"));
            if (who == null || !passed(store, h)) continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("user_no", who.no);
            item.put("msg", who.nickname + "님이 '" + h.get("hard_name") + "' 결심에 성공했습니다!");
            news.add(0, item);
        }
        r.put("hard_success_list", news.isEmpty() ? null : news);
        Map<String, String> info = new LinkedHashMap<>(level(store, u));
        info.put("word_cnt", Integer.toString(learnedWords(store, u).size()));
        r.put("hard_today_info", info);
        return r;
    }

    /** A plan's words of one day (date_type day, the default), of all days (all) or of the days start_day..end_day (select). */
    static Object wordList(Req req) {
        Store store = req.server.store;
        Map<String, String> h = own(req);
        String type = req.p("date_type").isEmpty() ? "day" : req.p("date_type");
        List<Map<String, String>> words = new ArrayList<>();
        for (Map<String, String> d : days(store, h)) {
            String date = d.get("play_date");
            boolean in = type.equals("all")
                    || type.equals("select") && date.compareTo(req.p("start_day")) >= 0 && date.compareTo(req.p("end_day")) <= 0
                    || type.equals("day") && date.equals(req.p("play_date"));
            if (in) words.addAll(words(store, d));
        }
        if (words.isEmpty()) throw new Server.Fail("학습할 단어가 없는 날입니다.");
        Map<String, String> deck = store.find("deck", "no", h.get("deck_no"));
        String speaker = deck == null ? "" : f(deck, "speaker_no");
        List<Map<String, String>> speakers = new ArrayList<>();
        if (!speaker.isEmpty()) speakers.add(Map.of("user_no", speaker));
        List<Map<String, String>> list = new ArrayList<>();
        int order = 0;
        for (Map<String, String> w : words) {
            Map<String, String> item = word(w);
            item.put("chapter_no", f(w, "chapter_no"));
            item.put("word_image_url", "");
            item.put("word_sound_url", speaker.isEmpty() ? "" : "http://media.example/sound/" + w.get("no") + ".wav");
            item.put("is_right", QuizActions.isRight(store, req.user(), h.get("deck_no"), w.get("no")));
            item.put("bookmark", DeckActions.bookmarked(store, req.user(), h.get("deck_no"), w.get("no")));
            item.put("show_order", Integer.toString(++order));
            list.add(item);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("deck_no", h.get("deck_no"));
        info.put("group_no", "0");
        info.put("deck_language1", deck == null || f(deck, "language1").isEmpty() ? "99" : deck.get("language1"));
        info.put("deck_type", deck == null || f(deck, "deck_type").isEmpty() ? "input" : deck.get("deck_type"));
        info.put("speaker_list", speakers);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("deck_info", info);
        r.put("word_info", list);
        return r;
    }

    /** The quiz of a day came out all right: that day is passed. */
    static Object result(Req req) {
        Map<String, String> d = day(req.server.store, own(req), req.p("play_date"));
        if (d == null) throw new Server.Fail("결심에 없는 날짜입니다.");
        d.put("state", "2");
        return null;
    }

    static Object modify(Req req) {
        Map<String, String> h = own(req);
        if (!req.p("key").equals("had_name")) throw new Server.Fail("바꿀 수 없는 항목입니다.");
        h.put("hard_name", req.need("val", "결심 이름을 입력해 주세요."));
        return null;
    }

    static Object delete(Req req) {
        Store store = req.server.store;
        Map<String, String> h = own(req);
        store.table("hard_day").removeAll(days(store, h));
        store.table("hard").remove(h);
        return null;
    }

    static Object modifyAlarm(Req req) {
        Map<String, String> h = own(req);
        String on = req.p("is_alarm");
        if (!on.matches("[01]")) throw new Server.Fail("알림 설정이 올바르지 않습니다.");
        int hour = num(req.p("hour")), min = num(req.p("min"));
        if (on.equals("1") && (hour < 1 || hour > 12 || min < 0 || min > 59 || !req.p("AM_PM").matches("am|pm")))
            throw new Server.Fail("알림 시간이 올바르지 않습니다.");
        h.put("set_alarm", on);
        if (on.equals("1")) {
            h.put("set_alarm_hour", Integer.toString(hour));
            h.put("set_alarm_min", Integer.toString(min));
            h.put("set_alarm_am_pm", req.p("AM_PM"));
        }
        return null;
    }

    /** A plan by month (every date of the months it spans) and by day (the words of its days up to today, a page at a time). */
    static Object plan(Req req) {
        Store store = req.server.store;
        Map<String, String> h = own(req);
        List<Map<String, String>> days = days(store, h);
        if (days.isEmpty()) throw new Server.Fail("결심에 날짜가 없습니다.");
        LocalDate first = LocalDate.parse(days.get(0).get("play_date")), last = LocalDate.parse(days.get(days.size() - 1).get("play_date"));
        List<Map<String, String>> dates = new ArrayList<>();
        for (LocalDate d = first.withDayOfMonth(1); !d.isAfter(last.withDayOfMonth(last.lengthOfMonth())); d = d.plusDays(1)) {
            Map<String, String> row = day(store, h, d.toString());
            Map<String, String> item = new LinkedHashMap<>();
            item.put("date", Integer.toString(d.getDayOfMonth()));
            item.put("yoil", yoil(d));
            item.put("study_day", row == null ? "N" : "Y");
            item.put("state", row == null ? "1" : row.get("state"));
            item.put("play_date", d.toString());
            dates.add(item);
        }
        List<Map<String, String>> words = new ArrayList<>();
        for (Map<String, String> d : days) {
            if (d.get("play_date").compareTo(LocalDate.now(SEOUL).toString()) > 0) continue;
            for (Map<String, String> w : words(store, d)) {
                Map<String, String> item = word(w);
                item.put("play_date", d.get("play_date"));
                item.put("yoil", yoil(LocalDate.parse(d.get("play_date"))));
                item.put("state", d.get("state"));
                words.add(item);
            }
        }
        int page = Math.max(1, num(req.p("page")));
        DateTimeFormatter shortDay = DateTimeFormatter.ofPattern("MM.dd");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("real_sdate_year", first.toString());
        r.put("real_edate_year", last.toString());
        r.put("real_sdate", first.format(shortDay));
        r.put("real_edate", last.format(shortDay));
        r.put("date_list", dates);
        r.put("word_info", words.subList(Math.min(words.size(), (page - 1) * WORD_PAGE), Math.min(words.size(), page * WORD_PAGE)));
        r.put("nextpage_flag", words.size() > page * WORD_PAGE);
        return r;
    }

    /** Every word of my passed days, by date. */
    static Object myWordList(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> d : passedDays(store, u)) {
            for (Map<String, String> w : words(store, d)) {
                Map<String, String> item = word(w);
                item.put("play_date", d.get("play_date"));
                item.put("yoil", yoil(LocalDate.parse(d.get("play_date"))));
                list.add(item);
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("word_info", list);
        return r;
    }

    /** Members by their learned words, and my place among them. */
    static Object rank(Req req) {
        Store store = req.server.store;
        List<Store.User> users = ranked(store);
        List<Map<String, String>> top = new ArrayList<>();
        Map<String, String> me = null;
        Store.User u = req.user();
        for (int i = 0; i < users.size(); i++) {
            Store.User o = users.get(i);
            Map<String, String> item = new LinkedHashMap<>();
            item.put("user_name", o.nickname);
            item.put("user_image_url", o.extra.getOrDefault("user_image_url", ""));
            item.put("score", Integer.toString(learnedWords(store, o).size()));
            int place = place(store, o, false);
            item.put("rank", Integer.toString(place));
            int prev = passedDays(store, o).isEmpty() ? 0 : place(store, o, true);
            item.put("prev_rank", Integer.toString(prev));
            item.put("rank_up", prev == 0 ? "-" : Integer.toString(prev - place));
            if (i < 30) top.add(item);
            if (o == u) me = item;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("top_list", top);
        r.put("my_info", me);
        return r;
    }

    /** Members by their learned words, most first. */
    private static List<Store.User> ranked(Store store) {
        List<Store.User> users = new ArrayList<>(store.users);
        users.sort(Comparator.comparingInt((Store.User o) -> -learned(store, o, false)).thenComparingInt(o -> num(o.no)));
        return users;
    }

    /** One more than the members with more learned words than `u` (counted as before their latest passed day or as now). */
    private static int place(Store store, Store.User u, boolean beforeLatest) {
        int n = learned(store, u, beforeLatest), place = 1;
        for (Store.User o : store.users) if (o != u && learned(store, o, false) > n) place++;
        return place;
    }

    private static int learned(Store store, Store.User u, boolean beforeLatest) {
        List<Map<String, String>> days = passedDays(store, u);
        int n = learnedWords(store, u).size();
        return beforeLatest && !days.isEmpty() ? n - words(store, days.get(days.size() - 1)).size() : n;
    }

    /** A member's hard-mode level by their learned words, as the list and the profile page show it. */
    static Map<String, String> level(Store store, Store.User u) {
        int words = learnedWords(store, u).size(), level = 0;
        while (level + 1 < LEVELS.length && words >= LEVEL_WORDS[level + 1]) level++;
        Map<String, String> m = new LinkedHashMap<>();
        m.put("level_name", LEVELS[level]);
        m.put("level_img", "http://images.example/hard_level/" + (level + 1) + ".png");
        return m;
    }

    static Server.Reply levelImage(Req req) throws IOException {
        int level = num(req.path.substring("/hard_level/".length()).replace(".png", ""));
        if (level < 1 || level > LEVELS.length) return null;
        return png(new int[]{LEVEL_COLORS[level - 1]});
    }

    /** A square picture of bands, one a colour, top to bottom (the levels' guide shows every level's colour). */
    private static Server.Reply png(int[] colors) throws IOException {
        BufferedImage img = new BufferedImage(96 * colors.length, 96 * colors.length, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, new Color(colors[y / 96]).getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Server.Reply("image/png", out.toByteArray());
    }

    private static List<Map<String, String>> listPage(Store store, List<Map<String, String>> hards, int page) {
        LocalDate today = LocalDate.now(SEOUL);
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(hards.size(), page * PAGE); i++) {
            Map<String, String> h = hards.get(i);
            List<Map<String, String>> days = days(store, h);
            String last = days.isEmpty() ? h.get("sdate") : days.get(days.size() - 1).get("play_date");
            int done = 0;
            for (Map<String, String> d : days) if (d.get("state").equals("2")) done++;
            Map<String, String> now = day(store, h, today.toString());
            long left = today.until(LocalDate.parse(last)).getDays();
            Map<String, String> item = new LinkedHashMap<>();
            item.put("hard_idx", h.get("no"));
            item.put("hard_name", h.get("hard_name"));
            item.put("set_deckcode", h.get("deck_no"));
            item.put("set_decknm", h.get("deck_name"));
            item.put("set_time", h.get("set_time"));
            item.put("set_cnt", h.get("set_cnt"));
            item.put("set_week", weekNames(h.get("set_week")));
            item.put("progress", (days.isEmpty() ? 0 : done * 100 / days.size()) + "% (" + done + "/" + days.size() + "일)");
            item.put("sdate", h.get("sdate"));
            item.put("edate", last);
            item.put("real_edate", last);
            item.put("study_day", now == null ? "N" : "Y");
            item.put("today", today.toString());
            item.put("today_state", now == null ? "1" : now.get("state"));
            for (String f : new String[]{"set_alarm", "set_alarm_hour", "set_alarm_min", "set_alarm_am_pm"}) item.put(f, h.get(f));
            item.put("remind_end_day", passed(store, h) ? "결심 성공" : ended(store, h) ? "결심 종료" : left == 0 ? "D-day" : "D-" + left);
            out.add(item);
        }
        return out;
    }

    /** The user's plan of the request's hard_idx. */
    private static Map<String, String> own(Req req) {
        Store.User u = req.login();
        Map<String, String> h = req.server.store.find("hard", "no", req.p("hard_idx"));
        if (h == null || !u.no.equals(h.get("user_no"))) throw new Server.Fail("삭제되었거나 없는 결심입니다.");
        return h;
    }

    private static List<Map<String, String>> days(Store store, Map<String, String> h) {
        List<Map<String, String>> list = rows(store, "hard_day", "hard_no", h.get("no"));
        list.sort(Comparator.comparing(d -> d.get("play_date")));
        return list;
    }

    private static Map<String, String> day(Store store, Map<String, String> h, String date) {
        for (Map<String, String> d : days(store, h)) if (d.get("play_date").equals(date)) return d;
        return null;
    }

    private static boolean passed(Store store, Map<String, String> h) {
        for (Map<String, String> d : days(store, h)) if (!d.get("state").equals("2")) return false;
        return true;
    }

    private static boolean ended(Store store, Map<String, String> h) {
        List<Map<String, String>> days = days(store, h);
        return passed(store, h) || days.get(days.size() - 1).get("play_date").compareTo(LocalDate.now(SEOUL).toString()) < 0;
    }

    private static List<Map<String, String>> passedDays(Store store, Store.User u) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> h : rows(store, "hard", "user_no", u.no)) {
            for (Map<String, String> d : days(store, h)) if (d.get("state").equals("2")) list.add(d);
        }
        list.sort(Comparator.comparing(d -> d.get("play_date")));
        return list;
    }

    private static List<Map<String, String>> learnedWords(Store store, Store.User u) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> d : passedDays(store, u)) list.addAll(words(store, d));
        return list;
    }

    /** A day's words, as rows of the shared table word (a word gone since is left out). */
    private static List<Map<String, String>> words(Store store, Map<String, String> day) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String no : day.get("word_nos").split(",")) {
            Map<String, String> w = store.find("word", "no", no);
            if (w != null) list.add(w);
        }
        return list;
    }

    /** A word's fields as the hard-mode lists read them. */
    private static Map<String, String> word(Map<String, String> w) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("word_no", w.get("no"));
        item.put("word_name", f(w, "word"));
        item.put("word_solution", f(w, "mean"));
        item.put("word_pronunciation", f(w, "pronunciation"));
        item.put("word_example", f(w, "example"));
        item.put("word_example_read", f(w, "example_read"));
        item.put("word_thumbnail_image_url", "");
        return item;
    }

    private static String weekNames(String week) {
        List<String> names = new ArrayList<>();
        for (String d : week.split(",")) names.add(YOIL[num(d.trim())]);
        return String.join(",", names);
    }

    private static String yoil(LocalDate d) {
        return YOIL[d.getDayOfWeek().getValue() % 7];
    }

    private static List<Map<String, String>> rows(Store store, String table, String field, String value) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : store.table(table)) if (value.equals(r.get(field))) list.add(r);
        return list;
    }

    private static String f(Map<String, ?> row, String field) {
        Object v = row.get(field);
        return v == null ? "" : v.toString();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
