/*
 * Part of the replacement server (see Server): the voices of a deck's sounds, and the backup of my decks.
 * speaker_info_list lists the voices a deck can be read in: for my own decks the users and voices the app
 * names (user_no_list) and then every other voice, for a shared deck the asking user first and then the
 * deck's voices (its speaker_no_all, or every voice). Voices (table "speaker", seeded from
 * data/speakers.tsv) carry the app's fixed speaker numbers. sound_download (and default_sound_download,
 * the language's own voice) gives each word's sound file: the words the app names (word_no_list), or the
 * words of a shared deck (deck_no, chapter_no; table "word"). GET /speaker_sound/<speaker>/<word>.mp3 is a
 * small generated MP3 (MPEG-1 Layer III frames): a steady tone at the voice's pitch.
 * sync_upload keeps the user's backup (table "sync": user_no, deck_data as the app sends it, the deck
 * covers' zip, time); sync_download gives it back with the zip's URL (GET /sync_backup/<key>.zip);
 * lastBackup is what setting_info reports about it.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DeckSyncActions {
    static final String SOUND_BASE = "http://files.example/speaker_sound/";
    static final String BACKUP_BASE = "http://files.example/sync_backup/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private DeckSyncActions() {}

    public static void register(Server s) {
        s.seed(DeckSyncActions::seed);
        s.on("speaker_info_list", DeckSyncActions::speakerInfoList);
        s.on("sound_download", DeckSyncActions::soundDownload);
        s.on("default_sound_download", DeckSyncActions::defaultSoundDownload);
        s.on("sync_upload", DeckSyncActions::syncUpload);
        s.on("sync_download", DeckSyncActions::syncDownload);
        s.page("/speaker_sound/", DeckSyncActions::sound);
        s.page("/sync_backup/", DeckSyncActions::backupZip);
    }

    private static void seed(Store store) {
        try {
            for (String line : Files.readAllLines(new File(Server.dir(), "data/speakers.tsv").toPath(), StandardCharsets.UTF_8)) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                row.put("no", f[0]); // the app's own speaker numbers, not store numbers
                row.put("word_language1", f[1]);
                row.put("name", f[2]);
                row.put("band", f[3]);
                store.table("speaker").add(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object speakerInfoList(Req req) {
        Store store = req.server.store;
        List<Map<String, String>> list = new ArrayList<>();
        boolean myDeck = req.params.containsKey("user_no_list");
        String named = req.p("user_no_list");
        if (!myDeck) {
            Map<String, String> deck = store.find("deck", "no", req.need("deck_no", "단어장 번호가 없습니다."));
            if (deck == null) throw new Server.Fail("단어장을 찾을 수 없습니다.");
            // the asking user first: the app keeps that entry only when the user is one of the deck's voices
            Store.User u = req.user();
            list.add(u == null ? speaker("0", "", "") : speaker(u.no, u.nickname, u.extra.getOrDefault("user_image_url", "")));
            named = deck.getOrDefault("speaker_no_all", "");
        }
        for (String no : named.split(",")) add(store, list, no.trim());
        if (myDeck || named.isEmpty()) {
            for (Map<String, String> voice : store.table("speaker")) add(store, list, voice.get("no"));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("user_list", list);
        return r;
    }

    /** Adds the voice or user of that number, once. */
    private static void add(Store store, List<Map<String, String>> list, String no) {
        for (Map<String, String> s : list) if (s.get("user_no").equals(no)) return;
        Map<String, String> voice = store.find("speaker", "no", no);
        Store.User u = no.isEmpty() ? null : store.userByNo(no);
        if (voice != null) list.add(speaker(no, voice.get("name"), ""));
        else if (u != null) list.add(speaker(no, u.nickname, u.extra.getOrDefault("user_image_url", "")));
    }

    private static Map<String, String> speaker(String no, String name, String imageUrl) {
        Map<String, String> s = new LinkedHashMap<>();
        s.put("user_no", no);
        s.put("user_name", name);
        s.put("user_image_url", imageUrl);
        return s;
    }

    static Object soundDownload(Req req) {
        String no = req.p("speaker_no");
        if (no.isEmpty() || no.equals("0") || no.startsWith("-")) throw new Server.Fail("목소리를 먼저 선택해 주세요.");
        if (req.server.store.find("speaker", "no", no) == null) throw new Server.Fail("이 목소리의 음성 파일이 없습니다.");
        return soundFiles(req, no);
    }

    /** The sounds of a dictionary deck, in the voice of each word's language. */
    static Object defaultSoundDownload(Req req) {
        Store store = req.server.store;
        List<Map<String, String>> files = new ArrayList<>();
        for (String wordNo : req.need("word_no_list", "단어가 없습니다.").split(",")) {
            Map<String, String> word = store.find("default_word", "no", wordNo.trim());
            Map<String, String> voice = word == null ? null : store.find("speaker", "word_language1", word.get("word_language1"));
            if (voice != null) files.add(soundFile(voice.get("no"), wordNo.trim(), word.get("word_name")));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("sound_file_list", files);
        return r;
    }

    private static Object soundFiles(Req req, String speakerNo) {
        List<Map<String, String>> files = new ArrayList<>();
        if (req.params.containsKey("word_no_list")) {
            // my own decks: the app sends only its word numbers
            for (String wordNo : req.p("word_no_list").split(",")) {
                if (!wordNo.trim().isEmpty()) files.add(soundFile(speakerNo, wordNo.trim(), "단어 " + wordNo.trim()));
            }
        } else {
            String deckNo = req.need("deck_no", "단어장 번호가 없습니다.");
            if (req.server.store.find("deck", "no", deckNo) == null) throw new Server.Fail("단어장을 찾을 수 없습니다.");
            for (Map<String, String> w : req.server.store.table("word")) {
                if (w.get("deck_no").equals(deckNo) && (req.p("chapter_no").isEmpty() || req.p("chapter_no").equals(w.get("chapter_no")))) {
                    files.add(soundFile(speakerNo, w.get("no"), w.get("word")));
                }
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("sound_file_list", files);
        return r;
    }

    private static Map<String, String> soundFile(String speakerNo, String wordNo, String name) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("word_no", wordNo);
        f.put("word_name", name);
        f.put("word_sound_url", SOUND_BASE + speakerNo + "/" + wordNo + ".mp3");
        return f;
    }

    /** GET /speaker_sound/<speaker>/<word>.mp3 */
    static Server.Reply sound(Req req) {
        String[] p = req.path.substring("/speaker_sound/".length()).split("/");
        if (p.length != 2 || !p[1].matches("\\d+\\.mp3")) return null;
        Map<String, String> voice = req.server.store.find("speaker", "no", p[0]);
        if (voice == null) return null;
        int word = Integer.parseInt(p[1].substring(0, p[1].length() - 4));
        return new Server.Reply("audio/mpeg", tone(Integer.parseInt(voice.get("band")), 600 + 100 * (word % 4)));
    }

    /**
     * An MP3 of about `ms` milliseconds (MPEG-1 Layer III, 44.1 kHz mono, 32 kbit/s): a steady tone in
     * subband `band` (0..31, each 689 Hz wide), made of one spectral line a granule, coded with Huffman table 1.
     */
    static byte[] tone(int band, int ms) {
        int line = band * 18 + 9; // the middle of the subband, clear of the alias butterflies
        int pairs = line / 2 + 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int frame = 0; frame < ms * 441 / 11520 + 1; frame++) {
            Bits b = new Bits(104); // 144 * 32000 / 44100, no padding
            b.put(0xFFFB, 16); // sync, MPEG-1, Layer III, no CRC
            b.put(0x1, 4); // 32 kbit/s
            b.put(0, 4); // 44.1 kHz, no padding, private bit
            b.put(0xC0, 8); // mono
            b.put(0, 9 + 5 + 4); // main_data_begin, private bits, scfsi
            int bits = (pairs - 1) + (line % 2 == 0 ? 2 : 3) + 1;
            for (int gr = 0; gr < 2; gr++) {
                b.put(bits, 12); // part2_3_length (no scalefactor bits)
                b.put(pairs, 9); // big_values
                b.put(200, 8); // global_gain: 2^((200-210)/4) of full scale
                b.put(0, 4 + 1); // scalefac_compress, window_switching_flag
                b.put(1, 5); b.put(1, 5); b.put(1, 5); // table_select
                b.put(0, 4 + 3 + 1 + 1 + 1); // region counts, preflag, scalefac_scale, count1table_select
            }
            for (int gr = 0; gr < 2; gr++) {
                for (int i = 0; i < pairs - 1; i++) b.put(1, 1); // (0,0)
                if (line % 2 == 0) b.put(1, 2); else b.put(1, 3); // (1,0) or (0,1)
                b.put(gr, 1); // its sign: + then -
            }
            out.write(b.bytes, 0, b.bytes.length);
        }
        return out.toByteArray();
    }

    /** Bits written high bit first. */
    private static final class Bits {
        final byte[] bytes;
        int at;

        Bits(int size) {
            bytes = new byte[size];
        }

        void put(int value, int n) {
            for (int i = n - 1; i >= 0; i--, at++) {
                if ((value >> i & 1) != 0) bytes[at / 8] |= (byte) (0x80 >> (at % 8));
            }
        }
    }

    static Object syncUpload(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        String deckData = req.need("deck_data", "백업할 단어장이 없습니다.");
        Map<String, String> row = store.find("sync", "user_no", u.no);
        if (row == null) row = store.insert("sync", Map.of("user_no", u.no));
        row.put("deck_data", deckData);
        byte[] zip = req.files.get("zip_file");
        row.put("zip", zip == null ? "" : Base64.getEncoder().encodeToString(zip));
        row.put("key", zip == null ? "" : UUID.randomUUID().toString().replace("-", ""));
        row.put("time", LocalDateTime.now().format(TIME));
        return null;
    }

    static Object syncDownload(Req req) {
        Store.User u = req.login();
        Map<String, String> row = req.server.store.find("sync", "user_no", u.no);
        if (row == null) throw new Server.Fail("백업 데이터가 없습니다.");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("deck_data", row.get("deck_data"));
        r.put("zip_url", row.get("key").isEmpty() ? "" : BACKUP_BASE + row.get("key") + ".zip");
        return r;
    }

    /** GET /sync_backup/<key>.zip: the deck covers of a backup. */
    static Server.Reply backupZip(Req req) {
        String key = req.path.substring("/sync_backup/".length()).replace(".zip", "");
        Map<String, String> row = key.isEmpty() ? null : req.server.store.find("sync", "key", key);
        return row == null ? null : new Server.Reply("application/zip", Base64.getDecoder().decode(row.get("zip")));
    }

    /** The user's last backup as setting_info reports it ({time, available}), or null without a login. */
    static Map<String, String> lastBackup(Req req) {
        Store.User u = req.user();
        if (u == null) return null;
        Map<String, String> row = req.server.store.find("sync", "user_no", u.no);
        Map<String, String> sync = new LinkedHashMap<>();
        sync.put("time", row == null ? "" : row.get("time"));
        sync.put("available", row == null ? "0" : "1");
        return sync;
    }
}
