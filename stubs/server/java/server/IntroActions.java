/*
 * Part of the replacement server (see Server): the start jobs. download_default_words2 serves the offline
 * dictionary (stubs/server/data/default_words.tsv), whole or in pages (start_index from 1, word_count).
 */
package server;

import java.io.File;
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
    }

    private static void seed(Store store) {
        try {
            List<String> lines = Files.readAllLines(new File(Server.dir(), "data/default_words.tsv").toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t", -1);
                Map<String, String> w = new LinkedHashMap<>();
                w.put("word_language1", f[0]);
                w.put("word_name", f[1]);
                w.put("word_solution", f[2]);
                w.put("word_pronunciation", f[3]);
                w.put("word_example", f[4]);
                w.put("word_example_read", f[5]);
                store.insert("default_word", w);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object downloadDefaultWords(Req req) {
        String language = req.p("language1");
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
        r.put("ver_eng", "1");
        r.put("total_word_count", Integer.toString(words.size()));
        return r;
    }
}
