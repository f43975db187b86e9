/*
 * Part of the replacement server (see Server): the customer centre and the settings hub's info.
 * customer lists the notices and FAQs (seeded from stubs/server/data/notices.tsv) with the URL of each
 * one's page, which the files host serves under /notice_faq/, and the user's own 1:1 reports (table
 * "report", rows with user_no) and product questions (table "product_question", rows with uno).
 * setting_info gives the latest app version and the user's last backup (DeckSyncActions keeps it).
 */
package server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InfoActions {
    /** The latest version of the app, as the manifest's versionName. */
    static final String NEW_VERSION = "1.0.0";
    static final String PAGE_BASE = "https://files.example/notice_faq/";

    private static final String[] REPORT_FIELDS = {"report_type", "report_content", "at", "report_answer", "answered_at", "read"};
    private static final String[] QUESTION_FIELDS = {"sno", "uno", "uname", "content", "answer", "answer_uname", "wdate",
            "answered_at", "secret", "cno", "product_name", "device_type"};

    private InfoActions() {}

    public static void register(Server s) {
        s.seed(InfoActions::seed);
        s.on("customer", InfoActions::customer);
        s.on("setting_info", InfoActions::settingInfo);
        s.page("/notice_faq/notice_", req -> page(req, "notice"));
        s.page("/notice_faq/faq_", req -> page(req, "faq"));
    }

    private static void seed(Store store) {
        try {
            List<String> lines = Files.readAllLines(new File(Server.dir(), "data/notices.tsv").toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                row.put("date", f[1]);
                row.put("title", f[2]);
                row.put("body", f[3]);
                store.insert(f[0], row);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object customer(Req req) {
        Store store = req.server.store;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("notice_list", board(store, "notice"));
        r.put("faq_list", board(store, "faq"));
        List<Map<String, String>> reports = new ArrayList<>();
        List<Map<String, String>> questions = new ArrayList<>();
        Store.User u = req.user();
        if (u != null) {
            for (Map<String, String> row : store.table("report")) {
                if (u.no.equals(row.get("user_no"))) reports.add(pick(row, REPORT_FIELDS));
            }
            for (Map<String, String> row : store.table("product_question")) {
                if (u.no.equals(row.get("uno"))) questions.add(pick(row, QUESTION_FIELDS));
            }
        }
        r.put("report_list", reports);
        r.put("question_list", questions);
        return r;
    }

    /** The notices or FAQs as the app reads them (notice_no, notice_date, …), newest first. */
    private static List<Map<String, String>> board(Store store, String kind) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : store.table(kind)) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put(kind + "_no", row.get("no"));
            item.put(kind + "_date", row.get("date"));
            item.put(kind + "_title", row.get("title"));
            item.put(kind + "_url", PAGE_BASE + kind + "_" + row.get("no") + ".html");
            out.add(item);
        }
        out.sort((a, b) -> b.get(kind + "_date").compareTo(a.get(kind + "_date")));
        return out;
    }

    private static Map<String, String> pick(Map<String, String> row, String[] fields) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String f : fields) out.put(f, row.getOrDefault(f, ""));
        return out;
    }

    /** The page of one notice or FAQ: /notice_faq/notice_3.html. */
    private static Server.Reply page(Req req, String kind) {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        if (!name.endsWith(".html")) return null;
        Map<String, String> row = req.server.store.find(kind, "no", name.substring(kind.length() + 1, name.length() - 5));
        if (row == null) return null;
        return Server.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + row.get("title")
                + "</title></head><body><p>" + row.get("date") + "</p>" + row.get("body") + "</body></html>");
    }

    static Object settingInfo(Req req) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("sync", DeckSyncActions.lastBackup(req));
        info.put("new_version", NEW_VERSION);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("setting_info", info);
        return r;
    }
}
