/*
 * Part of the replacement server (see Server): word quizzes and their ranking.
 * quiz_result2 keeps the latest answer to each quizzed word of a shared deck in table "quiz_result"
 * {user_no, deck_no (the shared deck's no), chapter_no, word_no, is_right}, in either shape the quiz sends:
 * deck_no and chapter_no with right_/wrong_word_no_list, or (a bookmark quiz) the paired
 * right_/wrong_deck_no_list, _chapter_no_list and _word_no_list. A re-quiz sends only the right ones. Each right
 * answer adds 10 to the user's score (extra "score", which the drawer and profiles rank by); before a result
 * changes scores, every user's rank is kept as extra "prev_rank", so the ranking shows who moved.
 * quiz_rank answers the ten best and the asking user's place. send_push answers a friend's quiz: the answer
 * goes back to the push token (gcmid) of the phone that sent the quiz, kept in table "push"
 * {user_no (the quiz's sender), token, type, target_type, title, ticker, msg} and printed with its fields
 * URL-encoded as pushes carry them (what the start's `push` command hands the app), as no push service is reached.
 */
package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class QuizActions {
    private QuizActions() {}

    public static void register(Server s) {
        s.on("quiz_result2", QuizActions::quizResult);
        s.on("quiz_rank", QuizActions::quizRank);
        s.on("send_push", QuizActions::sendPush);
    }

    static Object quizResult(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        List<String[]> right = answers(req, "right");
        List<String[]> wrong = answers(req, "wrong");
        for (Store.User o : store.users) o.extra.put("prev_rank", Integer.toString(rank(store, o)));
        for (String[] a : right) keep(store, u, a, "1");
        for (String[] a : wrong) keep(store, u, a, "0");
        u.extra.put("score", Integer.toString(score(u) + 10 * right.size()));
        Map<String, Object> myRank = new LinkedHashMap<>();
        myRank.put("rank", Integer.toString(rank(store, u)));
        myRank.put("score", Integer.toString(score(u)));
        Map<String, Object> rankInfo = new LinkedHashMap<>();
        rankInfo.put("my_rank", myRank);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("rank_info", rankInfo);
        return r;
    }

    /** The answered words of one kind as {deck_no, chapter_no, word_no}. */
    private static List<String[]> answers(Req req, String kind) {
        String[] words = split(req.p(kind + "_word_no_list"));
        String[] decks = req.p("deck_no").isEmpty() ? split(req.p(kind + "_deck_no_list")) : null;
        String[] chapters = decks != null ? split(req.p(kind + "_chapter_no_list")) : null;
        if (decks != null && (decks.length != words.length || chapters.length != words.length))
            throw new Server.Fail("퀴즈 결과의 단어와 단어장 수가 맞지 않습니다.");
        List<String[]> list = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            list.add(new String[]{decks != null ? decks[i] : req.p("deck_no"), chapters != null ? chapters[i] : req.p("chapter_no"), words[i]});
        }
        return list;
    }

    private static String[] split(String list) {
        return list.trim().isEmpty() ? new String[0] : list.trim().split("\\s*,\\s*");
    }

    private static void keep(Store store, Store.User u, String[] a, String isRight) {
        store.table("quiz_result").removeIf(r -> u.no.equals(r.get("user_no")) && a[0].equals(r.get("deck_no")) && a[2].equals(r.get("word_no")));
        Map<String, String> row = new LinkedHashMap<>();
        row.put("user_no", u.no);
        row.put("deck_no", a[0]);
        row.put("chapter_no", a[1]);
        row.put("word_no", a[2]);
        row.put("is_right", isRight);
        store.insert("quiz_result", row);
    }

    static Object quizRank(Req req) {
        Store store = req.server.store;
        List<Store.User> users = new ArrayList<>(store.users);
        users.sort(Comparator.comparingInt(QuizActions::score).reversed().thenComparingInt(o -> Integer.parseInt(o.no)));
        List<Map<String, String>> top = new ArrayList<>();
        for (Store.User o : users.subList(0, Math.min(10, users.size()))) top.add(ranker(store, o));
        Store.User u = req.user();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("top_list", top);
        r.put("my_info", u == null ? null : ranker(store, u));
        return r;
    }

    private static Map<String, String> ranker(Store store, Store.User u) {
        int rank = rank(store, u);
        String prev = u.extra.get("prev_rank");
        Map<String, String> item = new LinkedHashMap<>();
        item.put("user_name", u.nickname);
        item.put("user_image_url", u.extra.getOrDefault("user_image_url", ""));
        item.put("score", Integer.toString(score(u)));
        item.put("rank", Integer.toString(rank));
        item.put("prev_rank", prev == null ? "0" : prev);
        item.put("rank_up", prev == null ? "-" : Integer.toString(Integer.parseInt(prev) - rank));
        return item;
    }

    static Object sendPush(Req req) {
        Store.User sender = req.user();
        Map<String, String> push = new LinkedHashMap<>();
        push.put("user_no", sender == null ? "" : sender.no);
        push.put("token", req.need("gcmid", "퀴즈를 낸 친구에게 알릴 수 없습니다."));
        push.put("type", "solo");
        push.put("target_type", req.need("type", "알림 종류가 없습니다."));
        push.put("title", req.p("title"));
        push.put("ticker", req.p("ticker"));
        push.put("msg", req.p("msg"));
        req.server.store.insert("push", push);
        StringBuilder line = new StringBuilder("[push to " + push.get("token") + "]");
        for (String f : new String[]{"type", "target_type", "title", "ticker", "msg"}) {
            line.append(' ').append(f).append('=').append(URLEncoder.encode(push.get(f), StandardCharsets.UTF_8));
        }
        System.out.println(line);
        return null;
    }

    /** The user's latest answer to a shared deck's word: "1" right, "0" wrong or never asked. */
    static String isRight(Store store, Store.User u, String deckNo, String wordNo) {
        if (u == null) return "0";
        for (Map<String, String> r : store.table("quiz_result")) {
            if (u.no.equals(r.get("user_no")) && deckNo.equals(r.get("deck_no")) && wordNo.equals(r.get("word_no"))) return r.get("is_right");
        }
        return "0";
    }

    /** How many words of a shared deck's chapter the user last answered right. */
    static int rightCount(Store store, Store.User u, String deckNo, String chapterNo) {
        if (u == null) return 0;
        int n = 0;
        for (Map<String, String> r : store.table("quiz_result")) {
            if (u.no.equals(r.get("user_no")) && deckNo.equals(r.get("deck_no")) && chapterNo.equals(r.get("chapter_no")) && "1".equals(r.get("is_right"))) n++;
        }
        return n;
    }

    private static int rank(Store store, Store.User u) {
        int rank = 1;
        for (Store.User o : store.users) if (score(o) > score(u)) rank++;
        return rank;
    }

    private static int score(Store.User u) {
        return Integer.parseInt(u.extra.getOrDefault("score", "0"));
    }
}
