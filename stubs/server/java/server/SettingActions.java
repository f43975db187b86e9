/*
 * Part of the replacement server (see Server): the settings hub's account and history actions, and the
 * documents the settings open. quiz_off_all forgets the user's word-quiz results (table "quiz_result",
 * rows user_no, deck_no, chapter_no, word_no, is_right, which the quiz's result action keeps).
 * withdrawal deletes the user who sent it, with their login key, devices, connections and Kakao link,
 * so the account can no longer log in. The terms, privacy and open-source pages (GET
 * /notice_faq/utilization_view.html, individual_view.html, oss.html) and the lecture store's purchase terms
 * (purchase_agree.html, purchase_agree_no_company_info.html) come from stubs/server/data/agreement.
 */
package server;

import java.io.File;
import java.nio.file.Files;

public final class SettingActions {
    private static final String[] PAGES = {"utilization_view.html", "individual_view.html", "oss.html",
            "purchase_agree.html", "purchase_agree_no_company_info.html"};

    private SettingActions() {}

    public static void register(Server s) {
        s.on("quiz_off_all", SettingActions::quizOffAll);
        s.on("withdrawal", SettingActions::withdrawal);
        for (String name : PAGES) s.page("/notice_faq/" + name, req -> page(name));
    }

    static Object quizOffAll(Req req) {
        Store.User u = req.login();
        req.server.store.table("quiz_result").removeIf(r -> u.no.equals(r.get("user_no")));
        return null;
    }

    static Object withdrawal(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        store.users.remove(u);
        store.table("device").removeIf(r -> u.no.equals(r.get("user_no")));
        store.table("connect").removeIf(r -> u.no.equals(r.get("user_no")));
        if (u.userType.equals("kakao")) store.table("kakao_link").removeIf(r -> u.id.equals(r.get("login_id")));
        return null;
    }

    private static Server.Reply page(String name) throws java.io.IOException {
        File f = new File(Server.dir(), "data/agreement/" + name);
        return new Server.Reply("text/html; charset=utf-8", Files.readAllBytes(f.toPath()));
    }
}
