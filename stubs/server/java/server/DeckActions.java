/*
 * Part of the replacement server (see Server): my decks and words.
 * word_add_req keeps a word the offline dictionary lacks (table word_request: user_no, deck_language1,
 * req_word). get_excel answers where the Excel form lies (GET /excel/wordlist.xlsx, data/files/excel, a
 * small form made once with POI); send_excel mails that address. bookmark switches bookmarks of shared
 * decks' words on and off, in either shape the screens send (deck_no with on_/off_word_no_list, or the
 * paired on_/off_deck_no_list and on_/off_word_no_list); bookmark_off_all drops all of the user's.
 * Table bookmark: user_no, deck_no (the shared deck's no), word_no.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeckActions {
    static final String EXCEL_URL = "http://files.example/excel/wordlist.xlsx";

    private DeckActions() {}

    public static void register(Server s) {
        s.on("word_add_req", DeckActions::wordAddReq);
        s.on("get_excel", DeckActions::getExcel);
        s.on("send_excel", DeckActions::sendExcel);
        s.on("bookmark", DeckActions::bookmark);
        s.on("bookmark_off_all", DeckActions::bookmarkOffAll);
        s.page("/excel/", DeckActions::excelFile);
    }

    static Object wordAddReq(Req req) {
        Map<String, String> row = new LinkedHashMap<>();
        Store.User u = req.user();
        row.put("user_no", u == null ? "" : u.no);
        row.put("deck_language1", req.need("deck_language1", "언어를 선택해 주세요."));
        row.put("req_word", req.need("req_word", "요청할 단어를 입력해 주세요."));
        req.server.store.insert("word_request", row);
        return null;
    }

    static Object getExcel(Req req) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("excel_url", EXCEL_URL);
        return r;
    }

    static Object sendExcel(Req req) {
        String email = req.need("user_email", "이메일을 입력해 주세요.");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Server.Fail("이메일 형식이 아닙니다.");
        req.server.store.mail(email, "단어장 엑셀 양식", "엑셀 양식을 내려받아 단어를 채운 뒤 앱에서 불러오세요: " + EXCEL_URL);
        return null;
    }

    static Object bookmark(Req req) {
        Store.User u = req.login();
        String deckNo = req.p("deck_no");
        set(req, u, deckNo.isEmpty() ? req.p("on_deck_no_list") : "", req.p("on_word_no_list"), deckNo, true);
        set(req, u, deckNo.isEmpty() ? req.p("off_deck_no_list") : "", req.p("off_word_no_list"), deckNo, false);
        return null;
    }

    /** Each word of the list, paired with the deck at the same place in decks (or in deckNo), on or off. */
    private static void set(Req req, Store.User u, String decks, String words, String deckNo, boolean on) {
        if (words.isEmpty()) return;
        String[] w = words.split(",");
        String[] d = decks.isEmpty() ? null : decks.split(",");
        if (d != null && d.length != w.length) throw new Server.Fail("북마크 단어와 단어장의 수가 맞지 않습니다.");
        for (int i = 0; i < w.length; i++) {
            String deck = d == null ? deckNo : d[i].trim();
            String word = w[i].trim();
            req.server.store.table("bookmark").removeIf(b -> b.get("user_no").equals(u.no) && b.get("deck_no").equals(deck) && b.get("word_no").equals(word));
            if (on) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("user_no", u.no);
                row.put("deck_no", deck);
                row.put("word_no", word);
                req.server.store.insert("bookmark", row);
            }
        }
    }

    static Object bookmarkOffAll(Req req) {
        Store.User u = req.login();
        req.server.store.table("bookmark").removeIf(b -> b.get("user_no").equals(u.no));
        return null;
    }

    /** "1" when the user bookmarked the shared deck's word, else "0". */
    static String bookmarked(Store store, Store.User u, String deckNo, String wordNo) {
        if (u == null) return "0";
        for (Map<String, String> b : store.table("bookmark")) {
            if (u.no.equals(b.get("user_no")) && deckNo.equals(b.get("deck_no")) && wordNo.equals(b.get("word_no"))) return "1";
        }
        return "0";
    }

    /** GET /excel/<name>: the Excel form. */
    static Server.Reply excelFile(Req req) throws IOException {
        File f = new File(Server.dir(), "data/files/excel/" + new File(req.path).getName());
        if (!f.isFile()) return null;
        return new Server.Reply("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", Files.readAllBytes(f.toPath()));
    }
}
