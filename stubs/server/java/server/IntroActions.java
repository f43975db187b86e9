/*
 * Part of the replacement server (see Server): the start jobs.
 * download_default_words2 serves a language's offline dictionary (stubs/server/data/default_words.tsv), whole or
 * in pages (start_index from 1, word_count), with every language's dictionary version
 * (data/default_word_ver.tsv, table default_word_ver, also read by start_info1).
 * The files host serves the school tablets' prebuilt myword.db and deck covers from data/files/siwonschool/
 * (the dbs are built once from data/siwonschool/*.sql; the covers are plain-colour PNGs made once).
 */
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IntroActions {
    private IntroActions() {}

    public static void register(Server s) {
        s.seed(IntroActions::seed);
        s.on("download_default_words2", IntroActions::downloadDefaultWords);
        s.page("/siwonschool/", IntroActions::siwonSchoolFile);
    }

    private static void seed(Store store) {
        for (String[] f : rows("data/default_word_ver.tsv")) {
            Map<String, String> v = new LinkedHashMap<>();
            v.put("word_language1", f[0]);
            v.put("name", f[1]);
            v.put("ver", f[2]);
            store.insert("default_word_ver", v);
        }
        for (String[] f : rows("data/default_words.tsv")) {
            Map<String, String> w = new LinkedHashMap<>();
            w.put("word_language1", f[0]);
            w.put("word_name", f[1]);
            w.put("word_solution", f[2]);
            w.put("word_pronunciation", f[3]);
            w.put("word_example", f[4]);
            w.put("word_example_read", f[5]);
            store.insert("default_word", w);
        }
    }

    private static List<String[]> rows(String file) {
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(Server.dir(), file).toPath(), StandardCharsets.UTF_8)) {
                if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\t", -1));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    static Object downloadDefaultWords(Req req) {
        String language = req.p("language1");
        if (req.server.store.find("default_word_ver", "word_language1", language) == null) {
            throw new Server.Fail("지원하지 않는 언어의 사전입니다.");
        }
        List<Map<String, String>> words = new ArrayList<>();
        for (Map<String, String> w : req.server.store.table("default_word")) {
            if (w.get("word_language1").equals(language)) words.add(w);
        }
        int from = 0, to = words.size();
        if (!req.p("start_index").isEmpty()) {
            from = Math.min(words.size(), Math.max(0, Integer.parseInt(req.p("start_index")) - 1));
            to = Math.min(words.size(), from + Integer.parseInt(req.p("word_count")));
        }
        List<Map<String, String>> page = new ArrayList<>();
        for (Map<String, String> w : words.subList(from, to)) {
            Map<String, String> out = new LinkedHashMap<>();
            out.put("word_no", w.get("no"));
            out.put("word_name", w.get("word_name"));
            out.put("word_solution", w.get("word_solution"));
            out.put("word_pronunciation", w.get("word_pronunciation"));
            out.put("word_example", w.get("word_example"));
            out.put("word_example_read", w.get("word_example_read"));
            out.put("word_thumbnail_image_url", "");
            out.put("word_image_url", "");
            out.put("word_sound_url", "");
            out.put("word_language1", w.get("word_language1"));
            page.add(out);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("word_list", page);
        for (Map<String, String> v : req.server.store.table("default_word_ver")) {
            r.put("ver_" + v.get("name"), v.get("ver"));
        }
        r.put("total_word_count", Integer.toString(words.size()));
        return r;
    }

    /** GET /siwonschool/...: a file of the files host, or 404. */
    static Server.Reply siwonSchoolFile(Req req) throws IOException {
        File root = new File(Server.dir(), "data/files").getCanonicalFile();
        File f = new File(root, req.path).getCanonicalFile();
        if (!f.toPath().startsWith(root.toPath()) || !f.isFile()) return null;
        return new Server.Reply(f.getName().endsWith(".db") ? "application/octet-stream" : "image/png", Files.readAllBytes(f.toPath()));
    }
}
