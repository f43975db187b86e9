/*
 * Part of the replacement server (see Server): speak mode. Topics in three categories (cate 0 situations,
 * 1 jobs, 2 talks) hold sub-topics, free (payment N) or needing the speak subscription of their language
 * (payment Y), which hold sentences with other ways to say them and their words. Seed: data/speak.json
 * (tables speak_topic, speak_sub, speak_sentence, speak_other, speak_word). The media host serves each
 * sentence's sounds (/speak/sound/*.wav, short tones made on request) and images (/speak/image/*.png).
 * A user's state: speak_bookmark, speak_memo, speak_right (the latest quiz result of a sentence),
 * speak_quiz (every quiz answer with its type: 0 writing, 1 listening, 2 speaking), speak_last (where the
 * user last studied, per language), speak_study (study time per day), and "connect" rows (live_type
 * speak) for the device that studies a paid sub-topic now.
 * Subscriptions (speak_pass: user_no, language, days, open Y|N, edate) are bought through billing, which
 * answers unpaid: nothing here makes one, so paid sub-topics stay locked; the seed puts the subscription
 * product (speaking 1) in the store's product table, where a locked sub-topic leads. speak_payment_open starts a pass
 * the user holds; a paid sub-topic's sentences are served to holders of a pass alone.
 */
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import javax.imageio.ImageIO;

/**
 * Registers a seed step that loads topics, sub-topics, sentences, other wordings and words from a
 * JSON file into the store, then a set of named request handlers and a page handler under /speak/.
 * Each handler reads request parameters, finds rows by scanning store tables, and returns a map
 * for the reply, returns null, or throws Server.Fail with a Korean message. Shared helpers map a
 * sentence or sub-topic to its topic's language, find the user's unexpired pass for that language,
 * and build the sentence map that the lists, the search and the right-answers list return. The
 * helpers follow sub_no and topic_no links and expect each one to name an existing row, so the
 * seed must run before any handler. The page handler does not read stored files: it generates a
 * WAV tone or a single-colour PNG for each request.
 */
public final class SpeakActions {
    static final String MEDIA = "http://media.example/speak/";
    /** The view languages of speak mode, by number, as the app names them in its fields. */
    private static final String[] LANGUAGES = {"english", "china", "spain", "japan"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private SpeakActions() {}

    public static void register(Server s) {
        s.seed(SpeakActions::seed);
        s.on("speak_main_list", SpeakActions::mainList);
        s.on("speak_sub_list", SpeakActions::subList);
        s.on("sentence_list", SpeakActions::sentenceList);
        s.on("speak_sentence_bookmark", SpeakActions::bookmark);
        s.on("speak_sentence_memo", SpeakActions::memo);
        s.on("speak_save_last_sentence", SpeakActions::saveLast);
        s.on("sentence_search", SpeakActions::search);
        s.on("quiz_result_speak", SpeakActions::quizResult);
        s.on("speak_user_info", SpeakActions::userInfo);
        s.on("speak_my_sentence_list", SpeakActions::mySentences);
        s.on("speak_user_quiz_analysis", SpeakActions::quizAnalysis);
        s.on("speak_payment_open", SpeakActions::paymentOpen);
        s.page("/speak/", SpeakActions::file);
    }

    @SuppressWarnings("unchecked")
    private static void seed(Store store) {
        try {
            String json = new String(Files.readAllBytes(new File(Server.dir(), "data/speak.json").toPath()), StandardCharsets.UTF_8);
            Map<String, List<Map<String, Object>>> data = Server.GSON.fromJson(json, Map.class);
            // the subscription as the store sells it (table product, rows numbered by pno; gno 0: in no store tab)
            for (Map<String, Object> p : data.get("subscription_products")) store.insert("product", (Map) p).put("no", (String) p.get("pno"));
            for (Map<String, Object> t : data.get("topics")) {
                Map<String, String> topic = new LinkedHashMap<>();
                for (String f : new String[]{"cate", "language", "name", "description", "creator", "color"}) topic.put(f, (String) t.get(f));
                String topicNo = store.insert("speak_topic", topic).get("no");
                int seq = 0;
                for (Map<String, Object> s : (List<Map<String, Object>>) t.get("subs")) {
                    Map<String, String> sub = new LinkedHashMap<>();
                    sub.put("topic_no", topicNo);
                    sub.put("name", (String) s.get("name"));
                    sub.put("payment", (String) s.get("payment"));
                    sub.put("seq", Integer.toString(++seq));
                    String subNo = store.insert("speak_sub", sub).get("no");
                    for (Map<String, Object> e : (List<Map<String, Object>>) s.get("sentences")) {
                        Map<String, String> sentence = new LinkedHashMap<>();
                        sentence.put("sub_no", subNo);
                        sentence.put("korea", (String) e.get("ko"));
                        sentence.put("english", (String) e.get("en"));
                        sentence.put("description", (String) e.get("desc"));
                        String no = store.insert("speak_sentence", sentence).get("no");
                        for (String other : (List<String>) e.get("other")) store.insert("speak_other", Map.of("sentence_no", no, "text", other));
                        for (List<String> w : (List<List<String>>) e.get("words")) {
                            store.insert("speak_word", Map.of("sentence_no", no, "word_name", w.get(0), "word_solution", w.get(1), "word_pronunciation", w.get(2)));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- topics

    static Object mainList(Req req) {
        Store store = req.server.store;
        Store.User u = req.user();
        String language = req.p("language");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("subscription_info", u == null ? null : subscriptionInfo(store, u));
        Map<String, String> last = u == null ? null : store.find("speak_last", "key", u.no + "/" + language);
        Map<String, String> lastInfo = null;
        if (last != null) {
            lastInfo = new LinkedHashMap<>();
            lastInfo.put("last_cate", last.get("cate"));
            lastInfo.put("last_main_no", last.get("main_topic_no"));
            lastInfo.put("last_sub_no", last.get("sub_topic_no"));
            lastInfo.put("last_sentence_no", last.get("sentence_no"));
        }
        r.put("last_list_info", lastInfo);
        boolean paid = false;
        for (Map<String, String> p : store.table("pay")) if (u != null && u.no.equals(p.get("user_no")) && "speaking".equals(p.get("kind"))) paid = true;
        r.put("pay_flag_speaking", paid ? "1" : "0");
        for (String cate : new String[]{"0", "1", "2"}) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> t : store.table("speak_topic")) {
                if (!t.get("cate").equals(cate) || !t.get("language").equals(language)) continue;
                int subs = 0, sentences = 0;
                for (Map<String, String> s : subs(store, t.get("no"))) {
                    subs++;
                    sentences += sentences(store, s.get("no")).size();
                }
                Map<String, String> item = new LinkedHashMap<>();
                item.put("topic_no", t.get("no"));
                item.put("topic_name", t.get("name"));
                item.put("topic_description", t.get("description"));
                item.put("topic_image", MEDIA + "image/t" + t.get("no") + ".png");
                item.put("count_info", "소주제 " + subs + "개 · 문장 " + sentences + "개");
                item.put("sub_topic_cnt", Integer.toString(subs));
                item.put("sentence_cnt", Integer.toString(sentences));
                list.add(item);
            }
            r.put("main_topic_" + cate, list);
        }
        return r;
    }

    static Object subList(Req req) {
        Store store = req.server.store;
        Store.User u = req.user();
        Map<String, String> topic = store.find("speak_topic", "no", req.p("main_topic_no"));
        if (topic == null) throw new Server.Fail("주제를 찾을 수 없습니다.");
        String language = topic.get("language");
        Map<String, String> pass = pass(store, u, language);
        Map<String, String> last = u == null ? null : store.find("speak_last", "key", u.no + "/" + language);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("pno", subscriptionProduct(store));
        r.put("subscription_use", pass != null && "Y".equals(pass.get("open")) ? "Y" : "N");
        r.put("last_sub_no", last != null && last.get("main_topic_no").equals(topic.get("no")) ? last.get("sub_topic_no") : "0");
        Map<String, String> info = new LinkedHashMap<>();
        info.put("topic_name", topic.get("name"));
        info.put("sub_topic_image", MEDIA + "image/t" + topic.get("no") + ".png");
        info.put("topic_design_creator", "Design by " + topic.get("creator"));
        info.put("topic_description", topic.get("description"));
        r.put("main_topic_info", info);
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> s : subs(store, topic.get("no"))) {
            List<Map<String, String>> sentences = sentences(store, s.get("no"));
            int right = 0;
            for (Map<String, String> e : sentences) if (isRight(store, u, e.get("no"))) right++;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("sub_topic_no", s.get("no"));
            item.put("sub_topic_name", s.get("name"));
            item.put("sentence_count", Integer.toString(sentences.size()));
            item.put("right_count", Integer.toString(right));
            item.put("percent", (sentences.isEmpty() ? 0 : right * 100 / sentences.size()) + "%");
            item.put("payment", s.get("payment"));
            item.put("open", s.get("payment").equals("N") || pass != null ? "1" : "0");
            item.put("seq", s.get("seq"));
            list.add(item);
        }
        r.put("sub_topic_list", list);
        return r;
    }

    // ---------------------------------------------------------------- sentences

    /** A sub-topic's sentences, the user's bookmarked ones (bookmark_list 1), or for a push (push_flag 1) where the user last studied. */
    static Object sentenceList(Req req) {
        Store store = req.server.store;
        Store.User u = req.user();
        Map<String, Object> r = new LinkedHashMap<>();
        if (req.p("push_flag").equals("1")) {
            Map<String, String> last = u == null ? null : store.find("speak_last", "key", u.no + "/" + req.p("language"));
            Map<String, Object> push = null;
            if (last != null) {
                Map<String, String> s = store.find("speak_sentence", "no", last.get("sentence_no"));
                push = new LinkedHashMap<>();
                push.put("cate", last.get("cate"));
                push.put("main_topic_no", last.get("main_topic_no"));
                push.put("sub_topic_no", last.get("sub_topic_no"));
                push.put("sentence_no", last.get("sentence_no"));
                push.put("language", req.p("language"));
                push.put("bookmark_list", last.get("bookmark_list"));
                push.put("sentence_korea", s.get("korea"));
                push.put("sentence_english", s.get("english"));
            }
            r.put("push_content", push);
            return r;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        if (req.p("bookmark_list").equals("1")) {
            Store.User me = req.login();
            for (Map<String, String> b : store.table("speak_bookmark")) {
                if (!b.get("user_no").equals(me.no)) continue;
                Map<String, String> s = store.find("speak_sentence", "no", b.get("sentence_no"));
                if (language(store, s).equals(req.p("language"))) list.add(sentence(store, me, s));
            }
        } else {
            Map<String, String> sub = store.find("speak_sub", "no", req.p("sub_topic_no"));
            if (sub == null) throw new Server.Fail("소주제를 찾을 수 없습니다.");
            if (!open(store, u, sub)) throw new Server.Fail("구독권이 있어야 볼 수 있는 문장입니다.");
            Map<String, String> pass = pass(store, u, language(store, sub));
            if (sub.get("payment").equals("Y") && !"Y".equals(pass.get("open"))) start(pass);
            for (Map<String, String> s : sentences(store, sub.get("no"))) list.add(sentence(store, u, s));
        }
        Map<String, String> last = u == null ? null : store.find("speak_last", "key", u.no + "/" + req.p("language"));
        r.put("last_sentence_no", last != null && last.get("sub_topic_no").equals(req.p("sub_topic_no")) ? last.get("sentence_no") : "0");
        r.put("sentence_list", list);
        return r;
    }

    static Object bookmark(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        for (String no : nos(req.p("on_sentence_no_list"))) {
            if (store.find("speak_sentence", "no", no) == null) throw new Server.Fail("문장을 찾을 수 없습니다.");
            if (userRow(store, "speak_bookmark", u, no) == null) store.insert("speak_bookmark", Map.of("user_no", u.no, "sentence_no", no));
        }
        for (String no : nos(req.p("off_sentence_no_list"))) store.table("speak_bookmark").remove(userRow(store, "speak_bookmark", u, no));
        return null;
    }

    static Object memo(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        String no = req.need("sentence_no", "문장을 선택해 주세요.");
        if (store.find("speak_sentence", "no", no) == null) throw new Server.Fail("문장을 찾을 수 없습니다.");
        Map<String, String> row = userRow(store, "speak_memo", u, no);
        if (req.p("edit_type").equals("delete")) {
            store.table("speak_memo").remove(row);
            return null;
        }
        String memo = req.need("memo", "메모를 입력해 주세요.");
        if (row == null) row = store.insert("speak_memo", Map.of("user_no", u.no, "sentence_no", no));
        row.put("memo", memo);
        return null;
    }

    /**
     * Where the user studies now (not for a list opened from a search), the study time, and for a paid
     * sub-topic the device that studies it: while another device of the user studies one, connect_flag 2
     * asks whether this one takes over (delete_connect_user ends the other's connection).
     */
    static Object saveLast(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> s = store.find("speak_sentence", "no", req.p("sentence_no"));
        if (s == null) throw new Server.Fail("문장을 찾을 수 없습니다.");
        Map<String, String> sub = store.find("speak_sub", "no", s.get("sub_no"));
        Map<String, String> topic = store.find("speak_topic", "no", sub.get("topic_no"));
        if (req.p("search_sentence_no").equals("0") || req.p("search_sentence_no").isEmpty()) {
            String key = u.no + "/" + topic.get("language");
            Map<String, String> last = store.find("speak_last", "key", key);
            if (last == null) last = store.insert("speak_last", Map.of("key", key, "user_no", u.no));
            last.put("cate", topic.get("cate"));
            last.put("main_topic_no", topic.get("no"));
            last.put("sub_topic_no", sub.get("no"));
            last.put("sentence_no", s.get("no"));
            last.put("bookmark_list", req.p("bookmark_list").equals("1") ? "1" : "0");
        }
        study(store, u, req.p("study_time").isEmpty() ? 0 : Long.parseLong(req.p("study_time")));
        Map<String, Object> r = new LinkedHashMap<>();
        Map<String, String> connect = null;
        String key = req.p("device_key");
        if (sub.get("payment").equals("Y") && !key.isEmpty()) {
            List<Map<String, String>> rows = store.table("connect");
            if (req.p("save_type").equals("stop")) {
                rows.removeIf(c -> c.get("user_no").equals(u.no) && c.get("live_type").equals("speak") && c.get("device_key").equals(key));
            } else {
                Map<String, String> other = null;
                boolean mine = false;
                for (Map<String, String> c : rows) {
                    if (!c.get("user_no").equals(u.no) || !c.get("live_type").equals("speak")) continue;
                    if (c.get("device_key").equals(key)) mine = true;
                    else other = c;
                }
                connect = new LinkedHashMap<>();
                if (other != null) {
                    connect.put("connect_flag", "2");
                    connect.put("msg", "다른 기기(" + other.getOrDefault("device_name", "") + ")에서 문장을 공부하고 있습니다. 이 기기에서 공부할까요?");
                } else {
                    if (!mine) store.insert("connect", Map.of("user_no", u.no, "live_type", "speak", "device_key", key, "device_name", req.p("device_name")));
                    connect.put("connect_flag", "0");
                    connect.put("msg", "");
                }
            }
        }
        r.put("connect_user_info", connect);
        return r;
    }

    /** Sentences of the language whose Korean (korean 1) or foreign text holds the keyword, in pages after last_sentence_no. */
    static Object search(Req req) {
        Store store = req.server.store;
        Store.User u = req.user();
        String keyword = req.need("keyword", "검색어를 입력해 주세요.").toLowerCase(Locale.ROOT);
        String field = req.p("korean").equals("1") ? "korea" : "english";
        int after = req.p("last_sentence_no").isEmpty() ? 0 : Integer.parseInt(req.p("last_sentence_no"));
        int size = req.p("page_size").isEmpty() ? 20 : Integer.parseInt(req.p("page_size"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> s : store.table("speak_sentence")) {
            if (list.size() >= size) break;
            if (Integer.parseInt(s.get("no")) <= after || !s.get(field).toLowerCase(Locale.ROOT).contains(keyword)) continue;
            Map<String, String> sub = store.find("speak_sub", "no", s.get("sub_no"));
            if (language(store, sub).equals(req.p("language")) && open(store, u, sub)) list.add(sentence(store, u, s));
        }
        return Map.of("sentence_list", list);
    }

    // ---------------------------------------------------------------- quiz and stats

    static Object quizResult(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        String now = LocalDateTime.now().format(TIME);
        for (String right : new String[]{"right", "wrong"}) {
            List<String> nos = nos(req.p(right + "_sentence_no_list"));
            List<String> types = nos(req.p(right + "_quiz_type_list"));
            if (nos.size() != types.size()) throw new Server.Fail("퀴즈 결과가 잘못되었습니다.");
            for (int i = 0; i < nos.size(); i++) {
                if (store.find("speak_sentence", "no", nos.get(i)) == null) throw new Server.Fail("문장을 찾을 수 없습니다.");
                String ok = right.equals("right") ? "1" : "0";
                store.insert("speak_quiz", Map.of("user_no", u.no, "language", req.p("language"), "quiz_type", types.get(i), "is_right", ok));
                Map<String, String> row = userRow(store, "speak_right", u, nos.get(i));
                if (row == null) row = store.insert("speak_right", Map.of("user_no", u.no, "sentence_no", nos.get(i)));
                if (!ok.equals(row.get("is_right"))) row.put("create_date", now);
                row.put("is_right", ok);
            }
        }
        study(store, u, 0);
        return null;
    }

    static Object userInfo(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("pno", subscriptionProduct(store));
        r.put("subscription_info", subscriptionInfo(store, u));
        Map<String, String> info = new LinkedHashMap<>();
        int right = 0;
        for (Map<String, String> row : store.table("speak_right")) if (row.get("user_no").equals(u.no) && row.get("is_right").equals("1")) right++;
        long ms = 0;
        TreeSet<LocalDate> days = new TreeSet<>();
        for (Map<String, String> d : store.table("speak_study")) {
            if (!d.get("user_no").equals(u.no)) continue;
            ms += Long.parseLong(d.get("ms"));
            days.add(LocalDate.parse(d.get("day")));
        }
        int streak = 0;
        for (LocalDate d = LocalDate.now(); days.contains(d); d = d.minusDays(1)) streak++;
        long minutes = ms / 60000;
        info.put("sentence_right_count", Integer.toString(right));
        info.put("study_time", minutes >= 60 ? minutes / 60 + "시간 " + minutes % 60 + "분" : minutes + "분");
        info.put("attend", days.size() + "일");
        info.put("continue_attend", streak + "일");
        for (int lang = 0; lang < LANGUAGES.length; lang++) {
            String prefix = LANGUAGES[lang];
            Map<String, String> pass = pass(store, u, Integer.toString(lang));
            boolean opened = pass != null && "Y".equals(pass.get("open"));
            long dday = opened ? ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(pass.get("edate"))) : 0;
            info.put(prefix + "_content", pass != null ? "Y" : "N");
            info.put(prefix + "_edate_dday", Long.toString(dday));
            info.put(prefix + "_edate_dday_str", pass == null ? "" : opened ? "D-" + dday : "사용 전 (" + pass.get("days") + "일)");
            info.put(prefix + "_edate", opened ? pass.get("edate") + " 까지" : "");
            // a language is shown while its pass runs; the settings ask to start one first (speak_payment_open)
            info.put("payment_open_" + prefix, opened ? "Y" : "N");
        }
        r.put("speak_user_info", info);
        return r;
    }

    /** The sentences the user got right, newest first, with how many were learnt that day; pages before last_date. */
    static Object mySentences(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        int size = req.p("page_size").isEmpty() ? 20 : Integer.parseInt(req.p("page_size"));
        String before = req.p("last_date");
        List<Map<String, String>> rights = new ArrayList<>();
        for (Map<String, String> row : store.table("speak_right")) {
            if (!row.get("user_no").equals(u.no) || !row.get("is_right").equals("1")) continue;
            if (language(store, store.find("speak_sentence", "no", row.get("sentence_no"))).equals(req.p("language"))) rights.add(row);
        }
        rights.sort((a, b) -> b.get("create_date").compareTo(a.get("create_date")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> row : rights) {
            if (list.size() >= size) break;
            if (!before.isEmpty() && row.get("create_date").compareTo(before) >= 0) continue;
            LocalDateTime at = LocalDateTime.parse(row.get("create_date"), TIME);
            int sameDay = 0;
            for (Map<String, String> o : rights) if (o.get("create_date").startsWith(row.get("create_date").substring(0, 10))) sameDay++;
            Map<String, Object> item = sentence(store, u, store.find("speak_sentence", "no", row.get("sentence_no")));
            item.put("create_date", row.get("create_date"));
            item.put("create_date_day", at.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")));
            item.put("yoil", at.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.KOREAN));
            item.put("sentence_count", Integer.toString(sameDay));
            list.add(item);
        }
        return Map.of("sentence_list", list);
    }

    static Object quizAnalysis(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        int[] yes = new int[3], no = new int[3];
        for (Map<String, String> q : store.table("speak_quiz")) {
            if (!q.get("user_no").equals(u.no) || !q.get("language").equals(req.p("language"))) continue;
            int type = Integer.parseInt(q.get("quiz_type"));
            if (q.get("is_right").equals("1")) yes[type]++;
            else no[type]++;
        }
        int all = Arrays.stream(yes).sum() + Arrays.stream(no).sum();
        if (all == 0) return Map.of();
        Map<String, String> info = new LinkedHashMap<>();
        String[] names = {"writing", "listening", "speaking"};
        for (int i = 0; i < 3; i++) {
            int n = yes[i] + no[i];
            info.put(names[i] + "_y_cnt", Integer.toString(yes[i]));
            info.put(names[i] + "_n_cnt", Integer.toString(no[i]));
            info.put(names[i] + "_percent", Integer.toString(n * 100 / all));
            info.put(names[i] + "_right_percent", Integer.toString(n == 0 ? 0 : yes[i] * 100 / n));
        }
        return Map.of("speak_user_analysis_info", info);
    }

    /** Starts a subscription pass of the language that the user holds and has not started. */
    static Object paymentOpen(Req req) {
        Map<String, String> pass = pass(req.server.store, req.login(), req.p("language"));
        if (pass == null || "Y".equals(pass.get("open"))) throw new Server.Fail("사용할 수 있는 구독권이 없습니다.");
        start(pass);
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> subscriptionInfo(Store store, Store.User u) {
        Map<String, Object> info = new LinkedHashMap<>();
        boolean any = false;
        for (int lang = 0; lang < LANGUAGES.length; lang++) {
            Map<String, String> pass = pass(store, u, Integer.toString(lang));
            any |= pass != null && "Y".equals(pass.get("open"));
            // a language held, started or not: the list settings offer it, and start it first (speak_payment_open)
            info.put(LANGUAGES[lang], pass != null ? "Y" : "N");
        }
        info.put("my_speak_flag", any ? "1" : "0");
        return info;
    }

    /** The user's pass of a language that has not run out (started or not), or null. */
    private static Map<String, String> pass(Store store, Store.User u, String language) {
        if (u == null) return null;
        for (Map<String, String> p : store.table("speak_pass")) {
            if (!p.get("user_no").equals(u.no) || !p.get("language").equals(language)) continue;
            if ("Y".equals(p.get("open")) && LocalDate.parse(p.get("edate")).isBefore(LocalDate.now())) continue;
            return p;
        }
        return null;
    }

    private static void start(Map<String, String> pass) {
        pass.put("open", "Y");
        pass.put("edate", LocalDate.now().plusDays(Long.parseLong(pass.get("days"))).toString());
    }

    /** The store's product of the speak subscription (speaking 1), or "0" while there is none. */
    private static String subscriptionProduct(Store store) {
        Map<String, String> p = store.find("product", "speaking", "1");
        return p == null ? "0" : p.get("no");
    }

    private static boolean open(Store store, Store.User u, Map<String, String> sub) {
        return sub.get("payment").equals("N") || pass(store, u, language(store, sub)) != null;
    }

    private static String language(Store store, Map<String, String> subOrSentence) {
        Map<String, String> sub = subOrSentence.containsKey("payment") ? subOrSentence : store.find("speak_sub", "no", subOrSentence.get("sub_no"));
        return store.find("speak_topic", "no", sub.get("topic_no")).get("language");
    }

    private static List<Map<String, String>> subs(Store store, String topicNo) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> s : store.table("speak_sub")) if (s.get("topic_no").equals(topicNo)) list.add(s);
        return list;
    }

    private static List<Map<String, String>> sentences(Store store, String subNo) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> s : store.table("speak_sentence")) if (s.get("sub_no").equals(subNo)) list.add(s);
        return list;
    }

    private static Map<String, String> userRow(Store store, String table, Store.User u, String sentenceNo) {
        for (Map<String, String> r : store.table(table)) if (r.get("user_no").equals(u.no) && r.get("sentence_no").equals(sentenceNo)) return r;
        return null;
    }

    private static boolean isRight(Store store, Store.User u, String sentenceNo) {
        Map<String, String> row = u == null ? null : userRow(store, "speak_right", u, sentenceNo);
        return row != null && row.get("is_right").equals("1");
    }

    private static List<String> nos(String list) {
        List<String> out = new ArrayList<>();
        for (String no : list.split(",")) if (!no.trim().isEmpty()) out.add(no.trim());
        return out;
    }

    private static void study(Store store, Store.User u, long ms) {
        String day = LocalDate.now().toString();
        Map<String, String> row = null;
        for (Map<String, String> d : store.table("speak_study")) if (d.get("user_no").equals(u.no) && d.get("day").equals(day)) row = d;
        if (row == null) row = store.insert("speak_study", Map.of("user_no", u.no, "day", day, "ms", "0"));
        row.put("ms", Long.toString(Long.parseLong(row.get("ms")) + ms));
    }

    /** A sentence as the lists, the search and the quiz read it. */
    private static Map<String, Object> sentence(Store store, Store.User u, Map<String, String> s) {
        Map<String, String> sub = store.find("speak_sub", "no", s.get("sub_no"));
        Map<String, String> topic = store.find("speak_topic", "no", sub.get("topic_no"));
        String no = s.get("no");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("main_topic_no", topic.get("no"));
        out.put("main_topic_name", topic.get("name"));
        out.put("sub_topic_no", sub.get("no"));
        out.put("sub_topic_name", sub.get("name"));
        out.put("sentence_no", no);
        out.put("sentence_korea", s.get("korea"));
        out.put("sentence_english", s.get("english"));
        out.put("sentence_description", s.get("description"));
        out.put("sentence_image_url_color", MEDIA + "image/s" + no + "_color.png");
        out.put("sentence_image_url_black", MEDIA + "image/s" + no + "_black.png");
        out.put("sound_url_korea", MEDIA + "sound/s" + no + "_ko.wav");
        out.put("sound_url_english", MEDIA + "sound/s" + no + "_en.wav");
        Map<String, String> memo = u == null ? null : userRow(store, "speak_memo", u, no);
        out.put("memo", memo == null ? "" : memo.get("memo"));
        out.put("is_right", isRight(store, u, no) ? "1" : "0");
        out.put("bookmark", u != null && userRow(store, "speak_bookmark", u, no) != null ? "1" : "0");
        List<Map<String, String>> others = new ArrayList<>();
        for (Map<String, String> o : store.table("speak_other")) {
            if (!o.get("sentence_no").equals(no)) continue;
            others.add(Map.of("sentence_other", o.get("text"), "sentence_other_sound_url", MEDIA + "sound/o" + o.get("no") + ".wav"));
        }
        out.put("sentence_other_list", others);
        List<Map<String, String>> words = new ArrayList<>();
        for (Map<String, String> w : store.table("speak_word")) {
            if (!w.get("sentence_no").equals(no)) continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("word_no", w.get("no"));
            item.put("word_name", w.get("word_name"));
            item.put("word_solution", w.get("word_solution"));
            item.put("word_pronunciation", w.get("word_pronunciation"));
            item.put("word_sound_url", MEDIA + "sound/w" + w.get("no") + ".wav");
            words.add(item);
        }
        out.put("sentence_word_list", words);
        return out;
    }

    /** /speak/sound/NAME.wav: a short tone of its own pitch; /speak/image/tN.png, sN_color.png, sN_black.png: the topic's colour or grey. */
    static Server.Reply file(Req req) throws IOException {
        String path = req.path.substring("/speak/".length());
        if (path.startsWith("sound/") && path.endsWith(".wav")) {
            return new Server.Reply("audio/wav", tone(300 + Math.floorMod(path.hashCode(), 500)));
        }
        if (!path.startsWith("image/") || !path.endsWith(".png")) return null;
        String name = path.substring("image/".length(), path.length() - 4);
        Map<String, String> topic;
        if (name.startsWith("t")) {
            topic = req.server.store.find("speak_topic", "no", name.substring(1));
        } else {
            Map<String, String> s = req.server.store.find("speak_sentence", "no", name.substring(1, name.indexOf('_')));
            Map<String, String> sub = s == null ? null : req.server.store.find("speak_sub", "no", s.get("sub_no"));
            topic = sub == null ? null : req.server.store.find("speak_topic", "no", sub.get("topic_no"));
            if (topic != null && name.endsWith("_black")) topic = Map.of("color", "#9E9E9E");
        }
        if (topic == null) return null;
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(topic.get("color")).getRGB();
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Server.Reply("image/png", out.toByteArray());
    }

    /** A 0.3 s sine tone, 8 kHz 16-bit mono WAV. */
    private static byte[] tone(int hz) {
        int rate = 8000, n = rate * 3 / 10;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        return b.array();
    }
}
