/*
 * Part of the replacement server (see Server): shared decks (the 홈 and 공유 단어장 tabs, a deck's chapters, words
 * and reviews, locked decks and their coupons). Tables it owns, seeded from data/shared_decks.json with two
 * owner users:
 *   deck    {no, user_no (owner), deck_name, deck_description, language1 (0-7, 99 other), deck_type input|search|excel,
 *            series (its shelf on the home tab, "" for none), color, speaker_no (whose voice the words have, "" none),
 *            view_count, download_count, out_click_count, payment Y|N, outurl, hidden 0|1}
 *   chapter {no, deck_no, chapter_name, free ("1": open in a paid deck)}
 *   word    {no, deck_no, chapter_no, word, mean, pronunciation, example, example_read}
 *   deck_coupon {deck_no, code, user_no ("" while unused)}, deck_unlock {deck_no, user_no},
 *   deck_download {deck_no, user_no}, review {deck_no, user_no, score, title, comment, updated_at}.
 * A row another area adds needs only the key fields; the others read as empty, 0, free and visible. A deck with
 * a group_no other than 0 belongs to that group (GroupActions) and is left out of the shared-deck lists.
 * The second seed user has two devices registered elsewhere (DeviceActions' table "device"), so a paid deck's
 * chapter asks that user to free one.
 * A paid deck (payment Y) keeps every chapter but its free ones locked until the user registers one of its
 * coupons (coupon_regi); words of a locked chapter are never sent. deck_hide hides the owner's own deck;
 * deck_no 0, which the idle pages of the shared-decks tab send along, hides nothing.
 * GET /deck/<no>.png draws a deck's cover in its colour, GET /sound/<word no>.wav a short tone for a word.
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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class ShareActions {
    private static final String[] LANGUAGES = {"0", "1", "2", "3", "4", "5", "6", "7", "99"};
    private static final int PAGE = 30;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private ShareActions() {}

    public static void register(Server s) {
        s.seed(ShareActions::seed);
        s.on("deck_list5", ShareActions::deckList5);
        s.on("deck_list6", ShareActions::deckList6);
        s.on("deck_search", ShareActions::deckSearch);
        s.on("deck_hide", ShareActions::deckHide);
        s.on("deck_info2", ShareActions::deckInfo);
        s.on("word_list", ShareActions::wordList);
        s.on("deck_all_play", ShareActions::deckAllPlay);
        s.on("deck_download2", ShareActions::deckDownload);
        s.on("coupon_regi", ShareActions::couponRegi);
        s.on("deck_out_url_click", ShareActions::outUrlClick);
        s.on("write_review", ShareActions::writeReview);
        s.on("review_edit", ShareActions::reviewEdit);
        s.on("review_del", ShareActions::reviewDel);
        s.page("/deck/", ShareActions::cover);
        s.page("/sound/", ShareActions::sound);
    }

    @SuppressWarnings("unchecked")
    private static void seed(Store store) {
        Map<String, Object> data;
        try {
            String json = new String(Files.readAllBytes(new File(Server.dir(), "data/shared_decks.json").toPath()), StandardCharsets.UTF_8);
            data = Server.GSON.fromJson(json, Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        List<Store.User> users = new ArrayList<>();
        for (Map<String, Object> u : (List<Map<String, Object>>) data.get("users")) {
            Store.User user = store.addUser(f(u, "id"), f(u, "password"), f(u, "nickname"), "join");
            user.extra.put("email", user.id);
            users.add(user);
            if (u.containsKey("devices")) {
                for (String device : (List<String>) u.get("devices")) {
                    store.insert("device", Map.of("user_no", user.no, "device_id", device, "device_name", device));
                }
            }
        }
        for (Map<String, String> b : (List<Map<String, String>>) data.get("banners")) {
            Map<String, String> row = new LinkedHashMap<>(b);
            row.put("show_count", "0");
            row.put("click_count", "0");
            store.insert("banner", row);
        }
        List<String> deckNos = new ArrayList<>();
        for (Map<String, Object> d : (List<Map<String, Object>>) data.get("decks")) {
            Map<String, String> deck = new LinkedHashMap<>();
            deck.put("user_no", users.get(((Number) d.get("owner")).intValue()).no);
            for (String f : new String[]{"deck_name", "language1", "deck_type", "color", "outurl"}) deck.put(f, f(d, f));
            deck.put("deck_description", f(d, "description"));
            deck.put("series", f(d, "series"));
            deck.put("speaker_no", d.containsKey("speaker") ? users.get(((Number) d.get("speaker")).intValue()).no : "");
            deck.put("view_count", f(d, "views"));
            deck.put("download_count", f(d, "downloads"));
            deck.put("out_click_count", "0");
            deck.put("payment", d.containsKey("payment") ? f(d, "payment") : "N");
            deck.put("hidden", "0");
            String deckNo = store.insert("deck", deck).get("no");
            deckNos.add(deckNo);
            for (Map<String, Object> c : (List<Map<String, Object>>) d.get("chapters")) {
                Map<String, String> chapter = new LinkedHashMap<>();
                chapter.put("deck_no", deckNo);
                chapter.put("chapter_name", f(c, "name"));
                chapter.put("free", f(c, "free"));
                String chapterNo = store.insert("chapter", chapter).get("no");
                for (List<String> w : (List<List<String>>) c.get("words")) {
                    Map<String, String> word = new LinkedHashMap<>();
                    word.put("deck_no", deckNo);
                    word.put("chapter_no", chapterNo);
                    word.put("word", w.get(0));
                    word.put("mean", w.get(1));
                    word.put("pronunciation", w.size() > 2 ? w.get(2) : "");
                    word.put("example", w.size() > 3 ? w.get(3) : "");
                    word.put("example_read", w.size() > 4 ? w.get(4) : "");
                    store.insert("word", word);
                }
            }
            if (d.containsKey("coupons")) {
                for (String code : (List<String>) d.get("coupons")) {
                    store.insert("deck_coupon", Map.of("deck_no", deckNo, "code", code, "user_no", ""));
                }
            }
        }
        for (Map<String, Object> r : (List<Map<String, Object>>) data.get("reviews")) {
            Map<String, String> review = new LinkedHashMap<>();
            review.put("deck_no", deckNos.get(((Number) r.get("deck")).intValue()));
            review.put("user_no", users.get(((Number) r.get("user")).intValue()).no);
            for (String f : new String[]{"score", "title", "comment"}) review.put(f, f(r, f));
            review.put("updated_at", LocalDateTime.now().format(DAY));
            store.insert("review", review);
        }
    }

    /** The home tab: each language's shelves (decks with a series), the home banners and my stamp timer (ProfileActions). */
    static Object deckList5(Req req) {
        Store store = req.server.store;
        List<String> series = new ArrayList<>();
        for (Map<String, String> d : decks(store, null)) {
            if (!f(d, "series").isEmpty() && !series.contains(f(d, "series"))) series.add(f(d, "series"));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        for (int lang = 0; lang < 8; lang++) {
            Map<String, Map<String, Object>> shelves = new LinkedHashMap<>();
            for (Map<String, String> d : decks(store, Integer.toString(lang))) {
                String title = f(d, "series");
                if (title.isEmpty()) continue;
                Map<String, Object> shelf = shelves.get(title);
                if (shelf == null) {
                    shelf = new LinkedHashMap<>();
                    shelf.put("series_no", Integer.toString(series.indexOf(title) + 1));
                    shelf.put("title", title);
                    shelf.put("deck_no_top", "0");
                    shelf.put("deck_thumbnail_image_url_top", "");
                    shelf.put("sponsor_image_url", "");
                    shelf.put("deck_list", new ArrayList<Map<String, String>>());
                    shelves.put(title, shelf);
                }
                Map<String, String> item = new LinkedHashMap<>();
                item.put("deck_no", d.get("no"));
                item.put("is_top", "0");
                item.put("deck_name", f(d, "deck_name"));
                item.put("deck_thumbnail_image_url", coverUrl(d));
                item.put("series_blur_image_url", coverUrl(d));
                item.put("series_bottom_blur_image_url", coverUrl(d));
                item.put("deck_view_count", n(d, "view_count"));
                item.put("deck_backcolor", f(d, "color").isEmpty() ? "#FF8B8B8B" : d.get("color"));
                item.put("upload_user_no", f(d, "user_no"));
                item.put("deck_type", type(d));
                @SuppressWarnings("unchecked")
                List<Map<String, String>> list = (List<Map<String, String>>) shelf.get("deck_list");
                list.add(item);
            }
            r.put("deck_list_" + lang, new ArrayList<>(shelves.values()));
        }
        List<Map<String, String>> banners = new ArrayList<>();
        for (Map<String, String> b : store.table("banner")) {
            if (!"home".equals(b.get("bid"))) continue;
            Map<String, String> out = new LinkedHashMap<>();
            out.put("idx", b.get("no"));
            out.put("img_url", "http://images.example/banner/" + b.get("no") + ".png");
            out.put("mov_url", b.get("mov_url"));
            banners.add(out);
        }
        r.put("banner_home_bnr", banners);
        r.put("point", req.user() == null ? null : ProfileActions.check(store, req.user()));
        return r;
    }

    /** The shared-decks tab: language1 "all" answers the first page of every language; otherwise one page of one. */
    static Object deckList6(Req req) {
        Store store = req.server.store;
        String order = req.p("deck_order");
        Map<String, Object> r = new LinkedHashMap<>();
        if (req.p("language1").equals("all")) {
            Map<String, Object> lists = new LinkedHashMap<>();
            Map<String, String> next = new LinkedHashMap<>();
            List<Map<String, String>> all = sorted(decks(store, null), order);
            lists.put("all", page(all, 1));
            next.put("all", Boolean.toString(all.size() > PAGE));
            for (String lang : LANGUAGES) {
                List<Map<String, String>> list = sorted(decks(store, lang), order);
                lists.put(lang, page(list, 1));
                next.put(lang, Boolean.toString(list.size() > PAGE));
            }
            r.put("deck_list", lists);
            r.put("nextpage_flag", next);
            return r;
        }
        String lang = req.p("language1").equals("all_each") ? null : req.need("language1", "언어를 선택해 주세요.");
        int page = Math.max(1, Integer.parseInt(req.p("page").isEmpty() ? "1" : req.p("page")));
        List<Map<String, String>> list = sorted(decks(store, lang), order);
        r.put("deck_list", page(list, page));
        r.put("nextpage_flag", Boolean.toString(list.size() > page * PAGE));
        return r;
    }

    /** Decks whose name or description holds the keyword, newest first, after last_deck_no when it is sent. */
    static Object deckSearch(Req req) {
        String keyword = req.need("keyword", "검색어를 입력해 주세요.").toLowerCase();
        int size = Integer.parseInt(req.p("page_size").isEmpty() ? "60" : req.p("page_size"));
        String last = req.p("last_deck_no");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> d : sorted(decks(req.server.store, null), "new")) {
            if (!last.isEmpty() && num(d.get("no")) >= num(last)) continue;
            if (!(f(d, "deck_name") + "\n" + f(d, "deck_description")).toLowerCase().contains(keyword)) continue;
            if (found.size() < size) found.add(d);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("deck_list", page(found, 1, size));
        return r;
    }

    static Object deckHide(Req req) {
        Store.User u = req.login();
        if (req.p("deck_no").equals("0")) return null;
        Map<String, String> d = deck(req);
        if (!u.no.equals(d.get("user_no"))) throw new Server.Fail("내가 올린 단어장만 삭제할 수 있습니다.");
        d.put("hidden", "1");
        return null;
    }

    /** A deck's page: its facts, speakers, chapters (open or locked for this user) and reviews; counts a view. */
    static Object deckInfo(Req req) {
        Store store = req.server.store;
        Store.User u = req.user();
        Map<String, String> d = deck(req);
        d.put("view_count", Integer.toString(num(d.get("view_count")) + 1));
        boolean paid = "Y".equals(d.get("payment"));
        List<Map<String, Object>> chapters = new ArrayList<>();
        int words = 0;
        for (Map<String, String> c : chapters(store, d)) {
            int count = wordsOf(store, c).size();
            words += count;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("chapter_no", c.get("no"));
            item.put("chapter_name", f(c, "chapter_name"));
            item.put("word_count", Integer.toString(count));
            item.put("right_count", Integer.toString(QuizActions.rightCount(store, u, d.get("no"), c.get("no"))));
            item.put("open", open(store, d, c, u) ? "1" : "0");
            chapters.add(item);
        }
        Map<String, String> owner = userRow(store, d.get("user_no"));
        Map<String, String> mine = u == null ? null : myReview(store, d, u);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("deck_no", d.get("no"));
        info.put("group_no", f(d, "group_no").isEmpty() ? "0" : d.get("group_no"));
        info.put("deck_name", f(d, "deck_name"));
        info.put("deck_description", f(d, "deck_description"));
        info.put("deck_thumbnail_image_url", coverUrl(d));
        info.put("deck_image_url", coverUrl(d));
        info.put("image_support", "0");
        info.put("deck_language1", f(d, "language1").isEmpty() ? "99" : d.get("language1"));
        info.put("deck_type", type(d));
        info.put("payment", paid ? "Y" : "N");
        info.put("payment_flag", paid && unlocked(store, d, u) ? "Y" : "N");
        info.put("product_pay_flag", "N");
        info.put("outurl", f(d, "outurl"));
        info.put("pno", "0");
        info.put("deck_download_count", n(d, "download_count"));
        info.putAll(score(store, d));
        info.put("deck_chapter_count", Integer.toString(chapters.size()));
        info.put("deck_word_count", Integer.toString(words));
        info.put("upload_user_name", owner.get("user_name"));
        info.put("is_download", u != null && row(store, "deck_download", d, u) != null ? "1" : "0");
        info.put("my_review_score", mine == null ? "0" : mine.get("score"));
        info.put("speaker_list", f(d, "speaker_no").isEmpty() ? new ArrayList<>() : List.of(userRow(store, d.get("speaker_no"))));
        info.put("chapter_list", chapters);
        int size = Integer.parseInt(req.p("page_size").isEmpty() ? "102" : req.p("page_size"));
        List<Map<String, String>> reviews = reviews(store, d);
        info.put("review_list", reviews.subList(0, Math.min(size, reviews.size())));
        Map<String, String> data = null;
        if (mine != null) {
            data = new LinkedHashMap<>(mine);
            data.put("uname", data.remove("user_name"));
            data.put("img_url", data.remove("user_image_url"));
        }
        info.put("my_review_data", data);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("deck_info", info);
        return r;
    }

    /** One chapter's words, for the word list, the card players and the quiz; a locked chapter sends none. */
    static Object wordList(Req req) {
        Store store = req.server.store;
        Map<String, String> d = deck(req);
        Map<String, String> c = null;
        for (Map<String, String> x : chapters(store, d)) if (x.get("no").equals(req.p("chapter_no"))) c = x;
        if (c == null) throw new Server.Fail("챕터를 찾을 수 없습니다.");
        if (!open(store, d, c, req.user())) throw new Server.Fail("잠긴 챕터입니다. 쿠폰을 등록하면 열립니다.");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("word_list", words(store, d, List.of(c), req.p("speaker_no"), req.user()));
        return r;
    }

    /** Every word of the chapters open to the user, to play or quiz the whole deck. */
    static Object deckAllPlay(Req req) {
        Store store = req.server.store;
        Map<String, String> d = deck(req);
        List<Map<String, String>> open = new ArrayList<>();
        for (Map<String, String> c : chapters(store, d)) if (open(store, d, c, req.user())) open.add(c);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("word_list", words(store, d, open, f(d, "speaker_no"), req.user()));
        return r;
    }

    /** The whole deck into my decks: its chapters and words; counted once a user. A locked paid deck is refused. */
    static Object deckDownload(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> d = deck(req);
        if ("Y".equals(d.get("payment")) && !unlocked(store, d, u))
            throw new Server.Fail("쿠폰 등록 후 다운로드할 수 있습니다.");
        if (row(store, "deck_download", d, u) == null) {
            store.insert("deck_download", Map.of("deck_no", d.get("no"), "user_no", u.no));
            d.put("download_count", Integer.toString(num(d.get("download_count")) + 1));
        }
        List<Map<String, String>> chapters = chapters(store, d);
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < chapters.size(); i++) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("chapter_no", chapters.get(i).get("no"));
            item.put("chapter_name", f(chapters.get(i), "chapter_name"));
            item.put("open", "1");
            item.put("show_order", Integer.toString(i + 1));
            list.add(item);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("chapter_list", list);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("deck_info", info);
        r.put("word_list", words(store, d, chapters, f(d, "speaker_no"), u));
        return r;
    }

    /** A coupon of a paid deck opens all its chapters for the user; each coupon serves once. */
    static Object couponRegi(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> d = deck(req);
        String code = req.need("coupon_num", "쿠폰 번호를 입력해 주세요.");
        if (unlocked(store, d, u)) throw new Server.Fail("이미 쿠폰을 등록한 단어장입니다.");
        Map<String, String> coupon = null;
        for (Map<String, String> c : store.table("deck_coupon")) {
            if (c.get("deck_no").equals(d.get("no")) && c.get("code").equalsIgnoreCase(code)) coupon = c;
        }
        if (coupon == null) throw new Server.Fail("쿠폰 번호가 올바르지 않습니다.");
        if (!coupon.get("user_no").isEmpty()) throw new Server.Fail("이미 사용된 쿠폰입니다.");
        coupon.put("user_no", u.no);
        store.insert("deck_unlock", Map.of("deck_no", d.get("no"), "user_no", u.no));
        return null;
    }

    static Object outUrlClick(Req req) {
        Map<String, String> d = deck(req);
        d.put("out_click_count", Integer.toString(num(d.get("out_click_count")) + 1));
        return null;
    }

    static Object writeReview(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> d = deck(req);
        if (myReview(store, d, u) != null) throw new Server.Fail("이미 평가를 남겼습니다. 내 평가를 수정해 주세요.");
        Map<String, String> review = new LinkedHashMap<>();
        review.put("deck_no", d.get("no"));
        review.put("user_no", u.no);
        store.insert("review", fill(req, review));
        return reviewState(store, d, u);
    }

    static Object reviewEdit(Req req) {
        Store.User u = req.login();
        Map<String, String> d = deck(req);
        fill(req, ownReview(req, d, u));
        return reviewState(req.server.store, d, u);
    }

    static Object reviewDel(Req req) {
        Store.User u = req.login();
        Map<String, String> d = deck(req);
        req.server.store.table("review").remove(ownReview(req, d, u));
        return reviewState(req.server.store, d, u);
    }

    static Server.Reply cover(Req req) throws IOException {
        Map<String, String> d = req.server.store.find("deck", "no", req.path.substring("/deck/".length()).replace(".png", ""));
        if (d == null) return null;
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        int rgb = f(d, "color").isEmpty() ? 0x8B8B8B : Color.decode(d.get("color")).getRGB();
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Server.Reply("image/png", out.toByteArray());
    }

    /** A quarter-second tone (8 kHz, 8-bit mono WAV), its pitch set by the word's number. */
    static Server.Reply sound(Req req) {
        Map<String, String> w = req.server.store.find("word", "no", req.path.substring("/sound/".length()).replace(".wav", ""));
        if (w == null) return null;
        int rate = 8000, samples = rate / 4;
        double hz = 330 + (num(w.get("no")) % 8) * 55;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
        return new Server.Reply("audio/wav", b.array());
    }

    /** Decks shown to everyone (not hidden), of one language or all (null). */
    private static List<Map<String, String>> decks(Store store, String lang) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> d : store.table("deck")) {
            if ("1".equals(d.get("hidden")) || !f(d, "group_no").matches("0?")) continue; // a group's deck: GroupActions
            String l = f(d, "language1").isEmpty() ? "99" : d.get("language1");
            if (lang == null || lang.equals(l)) list.add(d);
        }
        return list;
    }

    /** The deck of the request's deck_no, unless it is hidden or gone. */
    private static Map<String, String> deck(Req req) {
        Map<String, String> d = req.server.store.find("deck", "no", req.p("deck_no"));
        if (d == null || "1".equals(d.get("hidden"))) throw new Server.Fail("삭제되었거나 없는 단어장입니다.");
        return d;
    }

    /** "count": most viewed first; "new": newest first. */
    private static List<Map<String, String>> sorted(List<Map<String, String>> decks, String order) {
        Comparator<Map<String, String>> newest = Comparator.comparingInt(d -> -num(d.get("no")));
        decks.sort(order.equals("new") ? newest : Comparator.<Map<String, String>>comparingInt(d -> -num(d.get("view_count"))).thenComparing(newest));
        return decks;
    }

    private static List<Map<String, String>> page(List<Map<String, String>> decks, int page) {
        return page(decks, page, PAGE);
    }

    private static List<Map<String, String>> page(List<Map<String, String>> decks, int page, int size) {
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(decks.size(), page * size); i++) {
            Map<String, String> d = decks.get(i);
            Map<String, String> item = new LinkedHashMap<>();
            item.put("deck_no", d.get("no"));
            item.put("deck_name", f(d, "deck_name"));
            item.put("deck_thumbnail_image_url", coverUrl(d));
            item.put("deck_view_count", n(d, "view_count"));
            item.put("upload_user_no", f(d, "user_no"));
            item.put("speaker_no", f(d, "speaker_no").isEmpty() ? "0" : d.get("speaker_no"));
            item.put("deck_type", type(d));
            out.add(item);
        }
        return out;
    }

    private static List<Map<String, String>> chapters(Store store, Map<String, String> d) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : store.table("chapter")) if (d.get("no").equals(c.get("deck_no"))) list.add(c);
        return list;
    }

    private static List<Map<String, String>> wordsOf(Store store, Map<String, String> c) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> w : store.table("word")) if (c.get("no").equals(w.get("chapter_no"))) list.add(w);
        return list;
    }

    /** The chapters' words as the players, the quiz, the word list and my decks read them. */
    private static List<Map<String, String>> words(Store store, Map<String, String> d, List<Map<String, String>> chapters, String speakerNo, Store.User u) {
        boolean voiced = !f(d, "speaker_no").isEmpty() && d.get("speaker_no").equals(speakerNo);
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : chapters) {
            int order = 0;
            for (Map<String, String> w : wordsOf(store, c)) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("chapter_no", c.get("no"));
                item.put("word_no", w.get("no"));
                item.put("word_name", f(w, "word"));
                item.put("word_solution", f(w, "mean"));
                item.put("word_pronunciation", f(w, "pronunciation"));
                item.put("word_example", f(w, "example"));
                item.put("word_example_read", f(w, "example_read"));
                item.put("word_premium_content", "");
                item.put("word_thumbnail_image_url", "");
                item.put("word_image_url", "");
                item.put("word_sound_url", voiced ? "http://media.example/sound/" + w.get("no") + ".wav" : "");
                item.put("is_right", QuizActions.isRight(store, u, d.get("no"), w.get("no")));
                item.put("bookmark", DeckActions.bookmarked(store, u, d.get("no"), w.get("no")));
                item.put("show_order", Integer.toString(++order));
                list.add(item);
            }
        }
        return list;
    }

    private static boolean open(Store store, Map<String, String> d, Map<String, String> c, Store.User u) {
        return !"Y".equals(d.get("payment")) || "1".equals(c.get("free")) || unlocked(store, d, u);
    }

    private static boolean unlocked(Store store, Map<String, String> d, Store.User u) {
        return u != null && row(store, "deck_unlock", d, u) != null;
    }

    /** The user's row about the deck in a table keyed by deck_no and user_no. */
    private static Map<String, String> row(Store store, String table, Map<String, String> d, Store.User u) {
        for (Map<String, String> r : store.table(table)) {
            if (d.get("no").equals(r.get("deck_no")) && u.no.equals(r.get("user_no"))) return r;
        }
        return null;
    }

    private static Map<String, String> userRow(Store store, String userNo) {
        Store.User u = store.userByNo(userNo == null ? "" : userNo);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("user_no", userNo);
        m.put("user_name", u == null ? "" : u.nickname);
        m.put("user_image_url", u == null ? "" : u.extra.getOrDefault("user_image_url", ""));
        return m;
    }

    /** The deck's reviews, newest first, as the review list reads them. */
    private static List<Map<String, String>> reviews(Store store, Map<String, String> d) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : store.table("review")) {
            if (!d.get("no").equals(r.get("deck_no"))) continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("review_no", r.get("no"));
            item.putAll(userRow(store, r.get("user_no")));
            for (String f : new String[]{"title", "comment", "score", "updated_at"}) item.put(f, r.get(f));
            list.add(0, item);
        }
        return list;
    }

    private static Map<String, String> myReview(Store store, Map<String, String> d, Store.User u) {
        for (Map<String, String> r : reviews(store, d)) if (u.no.equals(r.get("user_no"))) return r;
        return null;
    }

    private static Map<String, String> ownReview(Req req, Map<String, String> d, Store.User u) {
        Map<String, String> r = req.server.store.find("review", "no", req.p("review_no"));
        if (r == null || !d.get("no").equals(r.get("deck_no")) || !u.no.equals(r.get("user_no")))
            throw new Server.Fail("내 평가만 고칠 수 있습니다.");
        return r;
    }

    private static Map<String, String> fill(Req req, Map<String, String> review) {
        String score = req.p("score");
        if (!score.matches("[1-5]")) throw new Server.Fail("평점은 1점 이상이어야 합니다.");
        review.put("score", score);
        review.put("title", req.need("title", "제목을 입력해 주세요."));
        review.put("comment", req.need("comment", "내용을 입력해 주세요."));
        review.put("updated_at", LocalDateTime.now().format(DAY));
        return review;
    }

    /** The average score and the reviewer count. */
    private static Map<String, String> score(Store store, Map<String, String> d) {
        List<Map<String, String>> reviews = reviews(store, d);
        double sum = 0;
        for (Map<String, String> r : reviews) sum += num(r.get("score"));
        Map<String, String> m = new LinkedHashMap<>();
        m.put("deck_score", reviews.isEmpty() ? "0" : String.format("%.1f", sum / reviews.size()));
        m.put("deck_score_member_count", Integer.toString(reviews.size()));
        return m;
    }

    /** What the review screen reads after writing, editing or deleting: score, reviews and my review. */
    private static Map<String, Object> reviewState(Store store, Map<String, String> d, Store.User u) {
        Map<String, Object> r = new LinkedHashMap<>(score(store, d));
        r.put("review_list", reviews(store, d));
        r.put("my_review", myReview(store, d, u));
        return r;
    }

    private static String coverUrl(Map<String, String> d) {
        return "http://images.example/deck/" + d.get("no") + ".png";
    }

    private static String type(Map<String, String> d) {
        return f(d, "deck_type").isEmpty() ? "input" : d.get("deck_type");
    }

    private static String f(Map<String, ?> row, String field) {
        Object v = row.get(field);
        return v == null ? "" : v.toString();
    }

    private static String n(Map<String, String> row, String field) {
        return Integer.toString(num(row.get(field)));
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
