/*
 * Part of the replacement server (see Server): the lectures. A paid order (StoreActions) opens the courses of
 * its product's class; each is a lesson whose lidx is "<order no>_<course no>". myclass_list lists a class's
 * lessons of the user, myclass_view1 a lesson's videos (lecture_type pay, lidx) or a product's free lectures
 * (lecture_type free, pno, lno, page); player_progress keeps where the user stopped (table progress), the
 * days studied (table attend) and which device plays (table "connect", live_type lecture: another device
 * gets connect_flag 2 until delete_connect_user frees it). free_lecture_click counts a free lecture's views.
 * Files, made here: GET /lecture/img/<name>.png a solid picture, /lecture/sample/<lno>.mp4 and
 * /lecture/video/<lno>.ncg the small video data/lecture/lecture.mp4 (the DRM stand-in never opens a .ncg),
 * /lecture/note/<lno>.pdf a one-page PDF note written from the video's note.
 */
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class LectureActions {
    static final String MEDIA = "https://media.example/lecture/";
    static final String NOTES = "https://files.example/lecture/note/";
    static final int FREE_VIEW_PAGE = 10;

    private LectureActions() {}

    public static void register(Server s) {
        s.on("myclass_list", LectureActions::myClassList);
        s.on("myclass_view1", LectureActions::myClassView);
        s.on("player_progress", LectureActions::progress);
        s.on("free_lecture_click", LectureActions::freeLectureClick);
        s.page("/lecture/img/", LectureActions::image);
        s.page("/lecture/sample/", LectureActions::video);
        s.page("/lecture/video/", LectureActions::video);
        s.page("/lecture/note/", LectureActions::note);
    }

    /** The videos of the courses of a product's class. */
    static List<Map<String, String>> videosOfProduct(Store store, String pno) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : store.table("class")) {
            if (!c.get("pno").equals(pno)) continue;
            for (Map<String, String> course : store.table("course")) {
                if (course.get("class_no").equals(c.get("no"))) list.addAll(videos(store, course.get("no")));
            }
        }
        return list;
    }

    private static List<Map<String, String>> videos(Store store, String courseNo) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> v : store.table("video")) if (v.get("course_no").equals(courseNo)) list.add(v);
        return list;
    }

    /** A lesson of the user: {order, course}, or a failure when the lidx is not one of theirs. */
    private static List<Map<String, String>> lesson(Req req, Store.User u) {
        Store store = req.server.store;
        String[] ids = req.p("lidx").split("_");
        Map<String, String> o = ids.length == 2 ? store.find("orders", "no", ids[0]) : null;
        Map<String, String> course = ids.length == 2 ? store.find("course", "no", ids[1]) : null;
        if (o == null || course == null || !u.no.equals(o.get("user_no"))
                || !store.find("class", "no", course.get("class_no")).get("pno").equals(o.get("pno")))
            throw new Server.Fail("수강 권한이 없는 강의입니다.");
        if (!"2".equals(StoreActions.lessonState(store, o))) throw new Server.Fail("수강 기간이 아닌 강의입니다. 수강 내역을 확인해 주세요.");
        return List.of(o, course);
    }

    private static Map<String, String> progressRow(Store store, Store.User u, String lidx, String lno) {
        for (Map<String, String> p : store.table("progress")) {
            if (u.no.equals(p.get("user_no")) && lidx.equals(p.get("lidx")) && lno.equals(p.get("lno"))) return p;
        }
        return null;
    }

    static Object myClassList(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> cls = store.find("class", "no", req.p("class_no"));
        if (cls == null) throw new Server.Fail("강의실 정보가 없습니다.");
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> o : store.table("orders")) {
            LocalDate end = StoreActions.endDate(store, o);
            if (!u.no.equals(o.get("user_no")) || !o.get("pno").equals(cls.get("pno")) || end == null) continue;
            for (Map<String, String> course : store.table("course")) {
                if (!course.get("class_no").equals(cls.get("no"))) continue;
                String lidx = o.get("no") + "_" + course.get("no");
                List<Map<String, String>> vs = videos(store, course.get("no"));
                int done = 0, sum = 0;
                for (Map<String, String> v : vs) {
                    Map<String, String> p = progressRow(store, u, lidx, v.get("no"));
                    int percent = p == null ? 0 : Integer.parseInt(p.get("percent"));
                    sum += percent;
                    if (percent >= 90) done++;
                }
                Map<String, String> item = new LinkedHashMap<>();
                item.put("lidx", lidx);
                item.put("cno", cls.get("no"));
                item.put("lname", course.get("lname"));
                item.put("sdate", o.get("paid_at"));
                item.put("edate", end.format(StoreActions.DAY));
                item.put("vcnt", Integer.toString(vs.size()));
                item.put("tcnt", Integer.toString(done));
                item.put("percent", Integer.toString(vs.isEmpty() ? 0 : sum / vs.size()));
                item.put("class_thumb", StoreActions.IMG + "class_on_" + cls.get("no") + ".png");
                list.add(item);
            }
        }
        return Map.of("lesson_list", list);
    }

    static Object myClassView(Req req) {
        Store store = req.server.store;
        Map<String, Object> r = new LinkedHashMap<>();
        Map<String, String> data = new LinkedHashMap<>();
        List<Map<String, String>> items = new ArrayList<>();
        if (req.p("lecture_type").equals("pay")) {
            Store.User u = req.login();
            List<Map<String, String>> l = lesson(req, u);
            String lidx = req.p("lidx"), last = "0", lastAt = "";
            for (Map<String, String> v : videos(store, l.get(1).get("no"))) {
                Map<String, String> p = progressRow(store, u, lidx, v.get("no"));
                Map<String, String> item = video(v, p);
                item.put("mlink3", MEDIA + "video/" + v.get("no") + ".ncg");
                item.put("sample_video_url", "");
                items.add(item);
                if (p != null && p.get("at").compareTo(lastAt) > 0) {
                    lastAt = p.get("at");
                    last = v.get("no");
                }
            }
            data.put("lname", l.get(1).get("lname"));
            data.put("last_lec", last);
            r.put("next_free_lecture", null);
        } else {
            Map<String, String> product = StoreActions.product(req);
            List<Map<String, String>> all = new ArrayList<>();
            for (Map<String, String> v : videosOfProduct(store, product.get("no"))) {
                if (!"Y".equals(v.get("free"))) continue;
                Map<String, String> item = video(v, null);
                item.put("seqno", v.get("no"));
                item.put("cate", "1");
                item.put("cate_text", product.get("pname"));
                item.put("notecontent", StoreActions.freeLecture(store, v).get("cname"));
                item.put("notecontent_flag", "N");
                item.put("notefile_flag", "N");
                item.put("lastplay_date", v.get("view"));
                item.put("mlink3", MEDIA + "sample/" + v.get("no") + ".mp4");
                all.add(item);
            }
            int page = StoreActions.page(req);
            items = StoreActions.slice(all, page, FREE_VIEW_PAGE);
            data.put("lname", product.get("pname"));
            data.put("last_lec", req.p("lno"));
            r.put("next_free_lecture", Map.of("nextpage_flag", all.size() > page * FREE_VIEW_PAGE));
        }
        r.put("lesson_data", data);
        r.put("lecture_list", items);
        return r;
    }

    /** A video as the lecture list reads it, with the user's progress when there is one. */
    private static Map<String, String> video(Map<String, String> v, Map<String, String> p) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("seqno", v.get("no"));
        item.put("cate", v.get("cate"));
        item.put("cate_text", v.get("cate_text"));
        item.put("lno", v.get("no"));
        item.put("lname", v.get("lname"));
        item.put("curriculum", v.get("curriculum"));
        item.put("thumbnail", StoreActions.IMG + "video_" + v.get("no") + ".png");
        item.put("sample_video_url", MEDIA + "sample/" + v.get("no") + ".mp4");
        item.put("notecontent", v.get("notecontent"));
        item.put("notecontent_flag", v.get("notecontent").isEmpty() ? "N" : "Y");
        item.put("notefile_flag", v.get("notefile"));
        item.put("note_url", "Y".equals(v.get("notefile")) ? NOTES + v.get("no") + ".pdf" : "");
        item.put("note_name", "Y".equals(v.get("notefile")) ? "note_" + v.get("no") + ".pdf" : "");
        item.put("sample", "Y".equals(v.get("free")) ? "Y" : "N");
        item.put("rmin", v.get("rmin"));
        item.put("rsec", v.get("rsec"));
        item.put("position", p == null ? "0" : p.get("position"));
        item.put("percent", p == null ? "0" : p.get("percent"));
        item.put("lastplay_date", p == null ? "" : p.get("lastplay_date"));
        return item;
    }

    static Object progress(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        List<Map<String, String>> l = lesson(req, u);
        Map<String, String> v = store.find("video", "no", req.p("lno"));
        if (v == null || !v.get("course_no").equals(l.get(1).get("no"))) throw new Server.Fail("강의 정보가 없습니다.");
        Map<String, Object> r = new LinkedHashMap<>();
        if (req.p("play_type").equals("ing")) {
            Map<String, String> c = null;
            for (Map<String, String> row : store.table("connect")) {
                if (u.no.equals(row.get("user_no")) && "lecture".equals(row.get("live_type"))) c = row;
            }
            Map<String, String> info = new LinkedHashMap<>();
            if (c == null) {
                c = new LinkedHashMap<>();
                c.put("user_no", u.no);
                c.put("live_type", "lecture");
                c.put("device_key", req.p("device_key"));
                store.insert("connect", c);
            }
            boolean other = !c.get("device_key").equals(req.p("device_key"));
            info.put("connect_flag", other ? "2" : "0");
            info.put("msg", other ? "다른 기기에서 이 계정으로 강의를 재생하고 있습니다. 이 기기에서 재생할까요?" : "");
            r.put("connect_user_info", info);
            if (other) return r;
        }
        String today = LocalDate.now(StoreActions.SEOUL).format(StoreActions.DAY);
        Map<String, String> p = progressRow(store, u, req.p("lidx"), v.get("no"));
        if (p == null) {
            p = new LinkedHashMap<>();
            p.put("user_no", u.no);
            p.put("lidx", req.p("lidx"));
            p.put("lno", v.get("no"));
            p.put("runtime", "0");
            p = store.insert("progress", p);
        }
        long position = Long.parseLong(req.p("position").isEmpty() ? "0" : req.p("position"));
        int length = Integer.parseInt(v.get("rmin")) * 60 + Integer.parseInt(v.get("rsec"));
        p.put("position", Long.toString(position));
        p.put("runtime", Long.toString(Long.parseLong(p.get("runtime")) + Long.parseLong(req.p("runtime").isEmpty() ? "0" : req.p("runtime"))));
        p.put("percent", Long.toString(Math.min(100, position / 10 / Math.max(1, length))));
        p.put("lastplay_date", today);
        p.put("at", java.time.LocalDateTime.now(StoreActions.SEOUL).toString());
        String oid = l.get(0).get("oid");
        if (store.table("attend").stream().noneMatch(a -> oid.equals(a.get("oid")) && today.equals(a.get("date")))) {
            store.insert("attend", Map.of("user_no", u.no, "oid", oid, "date", today));
        }
        Map<String, String> last = new LinkedHashMap<>();
        last.put("lastplay_date", today);
        last.put("percent", p.get("percent"));
        r.put("last_l_info", last);
        return r;
    }

    static Object freeLectureClick(Req req) {
        Map<String, String> v = req.server.store.find("video", "no", req.p("idx"));
        if (v == null || !"Y".equals(v.get("free"))) throw new Server.Fail("무료 강의 정보가 없습니다.");
        v.put("view", Integer.toString(Integer.parseInt(v.get("view")) + 1));
        return null;
    }

    // ---------------------------------------------------------------- files

    private static String name(Req req, String prefix, String ext) {
        String n = req.path.substring(prefix.length());
        return n.endsWith(ext) ? n.substring(0, n.length() - ext.length()) : null;
    }

    static Server.Reply image(Req req) throws IOException {
        String n = name(req, "/lecture/img/", ".png");
        if (n == null) return null;
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((n.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Server.Reply("image/png", out.toByteArray());
    }

    static Server.Reply video(Req req) throws IOException {
        String lno = req.path.startsWith("/lecture/video/") ? name(req, "/lecture/video/", ".ncg") : name(req, "/lecture/sample/", ".mp4");
        if (lno == null || req.server.store.find("video", "no", lno) == null) return null;
        return new Server.Reply("video/mp4", Files.readAllBytes(new File(Server.dir(), "data/lecture.mp4").toPath()));
    }

    /** A one-page PDF holding the video's note as text. */
    static Server.Reply note(Req req) {
        String lno = name(req, "/lecture/note/", ".pdf");
        Map<String, String> v = lno == null ? null : req.server.store.find("video", "no", lno);
        if (v == null || !"Y".equals(v.get("notefile"))) return null;
        String text = ("Lecture note " + lno + ": " + v.get("notecontent").replaceAll("<[^>]*>", " "))
                .replaceAll("[^\\x20-\\x7e]", "").replace("\\", "").replace("(", "").replace(")", "");
        String stream = "BT /F1 14 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new Server.Reply("application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
