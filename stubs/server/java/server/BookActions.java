/*
 * Part of the replacement server (see Server): the story books (storybook/ screens).
 * The story-book host posts to .../do.php/?site=child&type=contents&act=… (no `action`), so these come in as
 * pages on "/do.php" and answer the app's envelope themselves:
 *   act=myclass (ActivityStoryBookMain): the genres and the six tabs' lists (book1..book4, video1, video2), each
 *     item with buy_YN, and endDate of the user's story-book pass.
 *   act=book (ActivityStoryBookPage; sno, book_level easy|normal|hard): a book's pages and sentences at that
 *     level, with the sound files' start times, tag words and the next book; a locked book is refused.
 * A book is open (buy_YN "Y") when it is a free sample or the user holds a pass: a paid order of the story-book
 * product in the store's table "orders" {user_no, pno, state "paid", paid_at yyyy-MM-dd, extend_days}, lasting
 * the days of its row in table "product" {no = pno, days} (StoreActions keeps both). Billing never completes,
 * so only a test marks an order paid.
 * The files host serves generated covers and page images (PNG) and sounds (WAV tones as long as the text
 * they stand for; a sentence's start time in a level's whole-book sound is the sum of those before it),
 * and the sample video (data/storybook/sample.mp4).
 * Seed: data/books.json (tables story_book, story_video, story_genre; a book's pages are kept as JSON text).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class BookActions {
    static final String FILES = "https://files.storybook.example/storybook/";
    private static final String[] LEVELS = {"easy", "normal", "hard"};
    private static final String[] TABS = {"book1", "book2", "book3", "book4"};

    private BookActions() {}

    public static void register(Server s) {
        s.seed(BookActions::seed);
        s.page("/do.php", BookActions::contents);
        s.page("/storybook/", BookActions::file);
    }

    private static void seed(Store store) {
        JsonObject all;
        try {
            all = JsonParser.parseString(new String(Files.readAllBytes(new File(Server.dir(), "data/books.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String pno = all.get("pno").getAsString();
        for (JsonElement g : all.getAsJsonArray("genres")) store.insert("story_genre", flat(g.getAsJsonObject(), pno));
        for (JsonElement b : all.getAsJsonArray("books")) store.insert("story_book", flat(b.getAsJsonObject(), pno));
        for (JsonElement v : all.getAsJsonArray("videos")) store.insert("story_video", flat(v.getAsJsonObject(), pno));
    }

    private static Map<String, String> flat(JsonObject o, String pno) {
        Map<String, String> row = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            row.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        row.put("pno", pno);
        return row;
    }

    /** POST /do.php?site=child&type=contents&act=… : the envelope, or null (not ours) for other pages. */
    static Server.Reply contents(Req req) {
        String act = req.p("act");
        if (!"contents".equals(req.p("type")) || !(act.equals("myclass") || act.equals("book"))) return null;
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("result", act.equals("myclass") ? myClass(req) : book(req));
            out.put("status", "1");
            out.put("action", "");
            out.put("reason", "");
            out.put("response", response);
        } catch (Server.Fail f) {
            out.put("status", "0");
            out.put("action", f.action);
            out.put("reason", f.getMessage());
            out.put("response", new LinkedHashMap<>());
        }
        return new Server.Reply("application/json; charset=utf-8", Server.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> myClass(Req req) {
        Store store = req.server.store;
        LocalDate pass = pass(req, store.table("story_genre").get(0).get("pno"));
        Map<String, Object> r = new LinkedHashMap<>();
        List<Map<String, String>> genres = new ArrayList<>();
        for (Map<String, String> g : store.table("story_genre")) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("no", g.get("no"));
            item.put("name", g.get("name"));
            genres.add(item);
        }
        r.put("genre", genres);
        for (String tab : new String[]{"video1", "video2"}) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> v : store.table("story_video")) {
                if (!v.get("tab").equals(tab)) continue;
                Map<String, String> item = new LinkedHashMap<>();
                item.put("video_no", v.get("video_no"));
                item.put("lidx", v.get("lidx"));
                item.put("title", v.get("title"));
                item.put("thumbnail_url", FILES + "video_thumb/" + v.get("video_no") + ".png");
                item.put("url", FILES + "video/" + v.get("video_no") + ".mp4");
                item.put("buy_YN", open(v, pass) ? "Y" : "N");
                list.add(item);
            }
            r.put(tab, list);
        }
        for (String tab : TABS) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> b : books(store, tab)) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("sno", b.get("sno"));
                item.put("category", b.get("category"));
                item.put("genre_no", b.get("genre_no"));
                item.put("book_no", b.get("book_no"));
                item.put("title", b.get("title"));
                item.put("thumbnail_url", FILES + "thumb/" + b.get("sno") + ".png");
                item.put("buy_YN", open(b, pass) ? "Y" : "N");
                list.add(item);
            }
            r.put(tab, list);
        }
        r.put("endDate", pass == null ? "" : pass.toString());
        return r;
    }

    static Map<String, Object> book(Req req) {
        Store store = req.server.store;
        Map<String, String> b = store.find("story_book", "sno", req.p("sno"));
        if (b == null) throw new Server.Fail("책을 찾을 수 없습니다.");
        int level = level(req.p("book_level"));
        if (level < 0) throw new Server.Fail("책의 단계가 잘못되었습니다.");
        LocalDate pass = pass(req, b.get("pno"));
        if (!open(b, pass)) throw new Server.Fail("구입 후 읽을 수 있는 책입니다.");

        Map<String, Object> r = new LinkedHashMap<>();
        String sound = FILES + "sound/" + b.get("sno") + "/" + LEVELS[level] + "/";
        r.put("book_no", b.get("book_no"));
        r.put("book_name", b.get("title"));
        r.put("level_lang1_sound_url", sound + "all_1.mp3");
        r.put("level_lang2_sound_url", sound + "all_2.mp3");
        r.put("highlight_color", "#FFFFD328");
        r.put("tag_color", "#FFE53935");
        r.put("book_character_info", b.getOrDefault("character_info", "empty"));
        List<Map<String, String>> same = books(store, b.get("tab"));
        int at = same.indexOf(b);
        Map<String, String> next = at + 1 < same.size() ? same.get(at + 1) : null;
        r.put("next_sno", next == null ? "0" : next.get("sno"));
        r.put("next_image_url", next == null ? "" : FILES + "thumb/" + next.get("sno") + ".png");
        r.put("next_buy_YN", next != null && open(next, pass) ? "Y" : "N");

        boolean titled = b.get("category").equals("1") || b.get("category").equals("4");
        List<Map<String, Object>> pages = new ArrayList<>();
        long[] start = new long[2];
        int sentenceNo = 0;
        JsonArray pageArray = JsonParser.parseString(b.get("pages")).getAsJsonArray();
        for (int p = 0; p < pageArray.size(); p++) {
            boolean title = titled && p == 0;
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("page_no", Integer.toString(p + 1));
            page.put("thumbnail_url", FILES + "page/" + b.get("sno") + "/" + (p + 1) + ".png");
            page.put("level_location", title ? "2#2#7.5#3.5" : "0.5#6.2#9#3.5");
            page.put("text_color", "#FF333333");
            page.put("align", title ? "c" : "l");
            page.put("info_location", title ? "c" : "b");
            List<Map<String, String>> sentences = new ArrayList<>();
            for (JsonElement e : pageArray.get(p).getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                sentenceNo++;
                String ko = s.get("ko").getAsString();
                String text = text(s, level);
                Map<String, String> out = new LinkedHashMap<>();
                out.put("sentence_page_no", Integer.toString(p + 1));
                out.put("sentence_no", Integer.toString(sentenceNo));
                out.put("lang1_sound_url", sound + sentenceNo + "_1.mp3");
                out.put("lang2_sound_url", sound + sentenceNo + "_2.mp3");
                out.put("lang1_content", ko);
                out.put("lang2_content", text);
                out.put("text_lang2_speak_lang1_start_time", Long.toString(start[0]));
                out.put("text_lang2_speak_lang2_start_time", Long.toString(start[1]));
                String tags = s.has("tags") ? s.get("tags").getAsString() : "";
                List<String> voices = new ArrayList<>();
                for (String tag : tags.isEmpty() ? new String[0] : tags.split(",")) {
                    voices.add(FILES + "word/" + URLEncoder.encode(tag.replace("#", ""), StandardCharsets.UTF_8) + ".mp3");
                }
                out.put("lang2_tag_voice_no", String.join(",", voices));
                out.put("lang2_tag", tags);
                sentences.add(out);
                start[0] += millis(ko);
                start[1] += millis(text);
            }
            page.put("sentences", sentences);
            pages.add(page);
        }
        r.put("pages", pages);
        return r;
    }

    /** GET the story-book host's files. */
    static Server.Reply file(Req req) throws IOException {
        String[] part = req.path.substring("/storybook/".length()).split("/");
        Store store = req.server.store;
        switch (part[0]) {
            case "thumb": {
                Map<String, String> b = store.find("story_book", "sno", name(part[1]));
                return b == null ? null : png(240, 330, b.get("color"), b.get("cover"));
            }
            case "video_thumb": {
                Map<String, String> v = store.find("story_video", "video_no", name(part[1]));
                return v == null ? null : png(320, 180, v.get("color"), v.get("cover"));
            }
            case "page": {
                Map<String, String> b = part.length == 3 ? store.find("story_book", "sno", part[1]) : null;
                return b == null ? null : png(640, 400, b.get("color"), null);
            }
            case "video":
                return store.find("story_video", "video_no", name(part[1])) == null ? null
                        : new Server.Reply("video/mp4", Files.readAllBytes(new File(Server.dir(), "data/storybook/sample.mp4").toPath()));
            case "bg_sound":
                return wav(3000, 262);
            case "word":
                return wav(millis(name(part[1])), 880);
            case "sound":
                return part.length == 4 ? sentenceSound(store, part[1], level(part[2]), name(part[3])) : null;
            default:
                return null;
        }
    }

    /** sound/<sno>/<level>/<n>_<lang>.mp3 is one sentence; all_<lang>.mp3 the whole book at that level. */
    private static Server.Reply sentenceSound(Store store, String sno, int level, String name) {
        Map<String, String> b = store.find("story_book", "sno", sno);
        String[] f = name.split("_");
        if (b == null || level < 0 || f.length != 2 || !(f[1].equals("1") || f[1].equals("2"))) return null;
        boolean korean = f[1].equals("1");
        long total = 0;
        int n = 0;
        for (JsonElement page : JsonParser.parseString(b.get("pages")).getAsJsonArray()) {
            for (JsonElement e : page.getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                long ms = millis(korean ? s.get("ko").getAsString() : text(s, level));
                if (Integer.toString(++n).equals(f[0])) return wav(ms, korean ? 440 : 660);
                total += ms;
            }
        }
        return f[0].equals("all") ? wav(total, korean ? 440 : 660) : null;
    }

    private static String text(JsonObject s, int level) {
        JsonElement en = s.get("en");
        return en.isJsonArray() ? en.getAsJsonArray().get(level).getAsString() : en.getAsString();
    }

    /** How long a text takes to read aloud: half a second and 80 ms a character. */
    static long millis(String text) {
        return 500 + 80L * text.length();
    }

    private static int level(String name) {
        for (int i = 0; i < LEVELS.length; i++) if (LEVELS[i].equals(name)) return i;
        return -1;
    }

    private static List<Map<String, String>> books(Store store, String tab) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> b : store.table("story_book")) if (b.get("tab").equals(tab)) list.add(b);
        return list;
    }

    /** The last day of the user's running pass for the story-book product, or null. */
    private static LocalDate pass(Req req, String pno) {
        Store.User u = req.user();
        Map<String, String> product = req.server.store.find("product", "no", pno);
        if (u == null || product == null) return null;
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Seoul")), last = null;
        for (Map<String, String> o : req.server.store.table("orders")) {
            if (!u.no.equals(o.get("user_no")) || !pno.equals(o.get("pno")) || !"paid".equals(o.get("state"))) continue;
            LocalDate end = LocalDate.parse(o.get("paid_at")).plusDays(Long.parseLong(product.get("days"))
                    + Long.parseLong(o.getOrDefault("extend_days", "0")));
            if (!end.isBefore(today) && (last == null || end.isAfter(last))) last = end;
        }
        return last;
    }

    private static boolean open(Map<String, String> item, LocalDate pass) {
        return "Y".equals(item.get("free")) || pass != null;
    }

    private static String name(String file) {
        int dot = file.lastIndexOf('.');
        return dot < 0 ? file : file.substring(0, dot);
    }

    /** A plain picture in the colour: a cover with its title in a band, or (no text) a page with a lighter sun. */
    private static Server.Reply png(int w, int h, String color, String text) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.decode(color).brighter());
        if (text == null) {
            g.fillOval(w * 3 / 5, h / 10, h / 3, h / 3);
            g.dispose();
            return encode(img);
        }
        g.setColor(Color.WHITE);
        g.fillRect(0, h - h / 4, w, h / 4);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(14, w / 14)));
        g.drawString(text, 10, h - h / 8 + g.getFontMetrics().getAscent() / 2);
        g.dispose();
        return encode(img);
    }

    private static Server.Reply encode(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Server.Reply("image/png", out.toByteArray());
    }

    /** A WAV tone (8 kHz, 8-bit mono) of the given length. */
    static Server.Reply wav(long ms, int hz) {
        int n = (int) (8 * ms);
        byte[] b = new byte[44 + n];
        String head = "RIFF....WAVEfmt ";
        for (int i = 0; i < head.length(); i++) b[i] = (byte) head.charAt(i);
        le(b, 4, 36 + n);
        le(b, 16, 16);
        b[20] = 1;
        b[22] = 1;
        le(b, 24, 8000);
        le(b, 28, 8000);
        b[32] = 1;
        b[34] = 8;
        b[36] = 'd'; b[37] = 'a'; b[38] = 't'; b[39] = 'a';
        le(b, 40, n);
        for (int i = 0; i < n; i++) b[44 + i] = (byte) (128 + 40 * Math.sin(2 * Math.PI * hz * i / 8000.0));
        return new Server.Reply("audio/wav", b);
    }

    private static void le(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) b[at + i] = (byte) (v >> (8 * i));
    }
}
