/*
 * Part of the replacement server (see Server): the lecture store. myclass3 answers the store tab's three
 * pages (products by group, free lectures by group, the classes with the user's access) and their next
 * pages; deal_search and free_lecture_search search them; deal_list is a product's detail with its reviews
 * and questions (product_review, content_review_write/edit/del, product_question, send_product_question);
 * GET /lecture/product/<pno>.html is the detail's info page.
 * A purchase: log_product_purchase logs the visit, order_proc records an order (state "ordered"; a coupon of
 * ProfileActions' table coupon sent along comes off its price and is used up), the pay
 * host's page /index.php/pay?oid&pay_method settles it as billing does here: a bank transfer gets a virtual
 * account and waits for a deposit that never comes (state "wait"), a card or phone payment is declined
 * (state "fail") and gives its coupon back. Every product is a lecture (stype "PD", no coupon_info: a stamp
 * coupon shows only in the price). Nothing here ever makes an order "paid": only a test sets state "paid" and "paid_at"
 * (yyyy-MM-dd). pay_list and pay_detail show the orders, lecture_extend lengthens a paid one.
 * A paid order opens the courses of its product's class (see enrolments()), which LectureActions plays.
 * Seed: data/lecture.json (tables product, product_group, free_group, class, course, video, product_review,
 * product_question). Tables written: orders,
 * purchase_log, attend (user_no, oid, date), progress (LectureActions).
 */
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StoreActions {
    static final ZoneId SEOUL = ZoneId.of("Asia/Seoul");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final String IMG = "http://images.example/lecture/img/";
    static final String PAGE = "https://edu.example/lecture/product/";
    static final int DEAL_PAGE = 3, FREE_PAGE = 2, CLASS_PAGE = 4, QUESTION_PAGE = 10;
    /** A bank transfer waits this many days for its deposit. */
    static final int DEPOSIT_DAYS = 3;
    /** Lesson extension: attendance days needed, days before the end it may be asked, days added. */
    static final int EXTEND_ATTEND = 10, EXTEND_BEFORE = 7, EXTEND_DAYS = 30;

    private StoreActions() {}

    public static void register(Server s) {
        s.seed(StoreActions::seed);
        s.on("myclass3", StoreActions::myClass);
        s.on("deal_search", StoreActions::dealSearch);
        s.on("free_lecture_search", StoreActions::freeLectureSearch);
        s.on("deal_list", StoreActions::dealList);
        s.on("product_review", req -> Map.of("review_info", reviewInfo(req, product(req).get("no"))));
        s.on("content_review_write", StoreActions::reviewWrite);
        s.on("content_review_edit", StoreActions::reviewEdit);
        s.on("content_review_del", StoreActions::reviewDelete);
        s.on("product_question", StoreActions::productQuestion);
        s.on("send_product_question", StoreActions::sendProductQuestion);
        s.on("log_product_purchase", StoreActions::purchaseLog);
        s.on("order_proc", StoreActions::order);
        s.on("pay_list", StoreActions::payList);
        s.on("pay_detail", StoreActions::payDetail);
        s.on("lecture_extend", StoreActions::extend);
        s.page("/index.php/pay", StoreActions::payPage);
        s.page("/lecture/product/", StoreActions::infoPage);
    }

    @SuppressWarnings("unchecked")
    private static void seed(Store store) {
        Map<String, Object> d;
        try {
            d = Server.GSON.fromJson(new String(Files.readAllBytes(new File(Server.dir(), "data/lecture.json").toPath()),
                    StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        rows(d, "groups").forEach(r -> put(store, "product_group", r, "gno"));
        rows(d, "free_groups").forEach(r -> put(store, "free_group", r, "gno"));
        rows(d, "products").forEach(r -> put(store, "product", r, "pno"));
        rows(d, "classes").forEach(r -> put(store, "class", r, "class_no"));
        rows(d, "courses").forEach(r -> put(store, "course", r, "course_no"));
        rows(d, "videos").forEach(r -> store.insert("video", r));
        rows(d, "reviews").forEach(r -> store.insert("product_review", r));
        for (Map<String, String> q : rows(d, "questions")) {
            Map<String, String> row = new LinkedHashMap<>(q);
            row.put("cno", q.get("pno"));
            row.put("product_name", store.find("product", "no", q.get("pno")).get("pname"));
            row.put("device_type", "안드로이드");
            Map<String, String> r = store.insert("product_question", row);
            r.put("sno", r.get("no"));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> rows(Map<String, Object> d, String key) {
        return (List<Map<String, String>>) d.get(key);
    }

    /** Inserts a seed row under the number it names. */
    private static void put(Store store, String table, Map<String, String> row, String key) {
        store.insert(table, row).put("no", row.get(key));
    }

    // ---------------------------------------------------------------- the store tab

    static Object myClass(Req req) {
        Store store = req.server.store;
        Store.User u = req.user();
        String type = req.p("class_type");
        int page = page(req);
        Map<String, Object> r = new LinkedHashMap<>();
        if (type.isEmpty() || type.equals("product")) {
            List<Object> groups = new ArrayList<>();
            for (Map<String, String> g : store.table("product_group")) {
                if (type.isEmpty() || g.get("no").equals(req.p("gno"))) groups.add(dealGroup(store, g, type.isEmpty() ? 1 : page));
            }
            r.put("group", groups);
        }
        if (type.isEmpty() || type.equals("free")) {
            List<Object> groups = new ArrayList<>();
            for (Map<String, String> g : store.table("free_group")) {
                if (!type.isEmpty() && !g.get("no").equals(req.p("gno"))) continue;
                List<Map<String, String>> all = new ArrayList<>();
                for (Map<String, String> v : store.table("video")) {
                    if ("Y".equals(v.get("free")) && g.get("no").equals(v.get("free_gno"))) all.add(freeLecture(store, v));
                }
                groups.add(freeGroup(g.get("no"), g.get("name"), all, type.isEmpty() ? 1 : page));
            }
            r.put("free_lecture_all", groups);
        }
        if (type.isEmpty() || type.equals("class")) r.put("class_list_info", classList(store, u, type.isEmpty() ? 1 : page));
        if (type.isEmpty()) {
            r.put("pay_flag", u != null && store.table("pay").stream()
                    .anyMatch(p -> u.no.equals(p.get("user_no")) && !"1".equals(p.get("seen")) && "video".equals(p.get("kind"))) ? "1" : "0");
            r.put("life_all_flag", u != null && !listedOrders(store, u).isEmpty() ? "1" : "0");
            Map<String, String> contact = new LinkedHashMap<>();
            contact.put("error", "강의 재생 문의: 설정 - 고객센터 - 1:1문의");
            contact.put("store", "(주)예시교육 · 사업자 000-00-00000");
            r.put("contact_info", contact);
        }
        return r;
    }

    private static Map<String, Object> dealGroup(Store store, Map<String, String> g, int page) {
        List<Map<String, String>> all = new ArrayList<>();
        for (Map<String, String> p : store.table("product")) if (p.get("gno").equals(g.get("no"))) all.add(deal(p));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("gno", g.get("no"));
        out.put("name", g.get("name"));
        out.put("deals", slice(all, page, DEAL_PAGE));
        out.put("nextpage_flag_product", all.size() > page * DEAL_PAGE);
        return out;
    }

    static Map<String, Object> freeGroup(String gno, String name, List<Map<String, String>> all, int page) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("gno", gno);
        out.put("name", name);
        out.put("free_lecture_list", slice(all, page, FREE_PAGE));
        out.put("nextpage_flag_free", all.size() > page * FREE_PAGE);
        return out;
    }

    private static Map<String, Object> classList(Store store, Store.User u, int page) {
        List<Map<String, Object>> all = new ArrayList<>();
        boolean mine = false;
        for (Map<String, String> c : store.table("class")) {
            boolean open = u != null && !activeOrders(store, u, c.get("pno")).isEmpty();
            mine |= open;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("class_no", c.get("no"));
            item.put("sort", c.get("sort"));
            item.put("name", c.get("name"));
            item.put("description", c.get("description"));
            item.put("list_thumb_on", IMG + "class_on_" + c.get("no") + ".png");
            item.put("list_thumb_off", IMG + "class_off_" + c.get("no") + ".png");
            item.put("useyn", "Y");
            item.put("lesson_flag", open);
            item.put("pno", c.get("pno"));
            all.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("myclass_flag", mine ? "true" : "false");
        out.put("class_list", slice(all, page, CLASS_PAGE));
        out.put("nextpage_flag_class", all.size() > page * CLASS_PAGE);
        return out;
    }

    static Map<String, String> deal(Map<String, String> p) {
        Map<String, String> d = new LinkedHashMap<>();
        d.put("pno", p.get("no"));
        d.put("pname", p.get("pname"));
        d.put("list_thumb", IMG + "deal_" + p.get("no") + ".png");
        d.put("detail_thumb", IMG + "deal_" + p.get("no") + ".png");
        d.put("detail_html", PAGE + p.get("no") + ".html");
        d.put("cost", p.get("cost"));
        d.put("price", p.get("price"));
        d.put("buy_cnt", p.get("buy_cnt"));
        d.put("today_icon", "N");
        d.put("soldFlag", p.get("soldFlag"));
        d.put("label", p.get("label"));
        d.put("label2", p.get("label2"));
        d.put("label3", p.get("label3"));
        d.put("discount_name", p.get("discount_name"));
        d.put("web_url", "");
        return d;
    }

    /** A free lecture as the lists read it; its idx is the video's number. */
    static Map<String, String> freeLecture(Store store, Map<String, String> v) {
        Map<String, String> course = store.find("course", "no", v.get("course_no"));
        Map<String, String> cls = store.find("class", "no", course.get("class_no"));
        Map<String, String> p = store.find("product", "no", cls.get("pno"));
        Map<String, String> f = new LinkedHashMap<>();
        f.put("idx", v.get("no"));
        f.put("lno", v.get("no"));
        f.put("lname", v.get("lname"));
        f.put("cname", cls.get("name"));
        f.put("rmin", v.get("rmin"));
        f.put("rsec", v.get("rsec"));
        f.put("pno", p.get("no"));
        f.put("pname", p.get("pname"));
        f.put("view", v.get("view"));
        f.put("sample_name", v.get("lname"));
        f.put("sample_video_img_url", IMG + "video_" + v.get("no") + ".png");
        f.put("sample_video_url", LectureActions.MEDIA + "sample/" + v.get("no") + ".mp4");
        return f;
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int page(Req req) {
        try {
            return Math.max(1, Integer.parseInt(req.p("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static Object dealSearch(Req req) {
        String keyword = req.need("keyword", "검색어를 입력해 주세요.").toLowerCase();
        int size = Integer.parseInt(req.p("page_size").isEmpty() ? "102" : req.p("page_size"));
        int after = req.p("last_deal_no").isEmpty() ? -1 : Integer.parseInt(req.p("last_deal_no"));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> p : req.server.store.table("product")) {
            if (p.get("pname").toLowerCase().contains(keyword) && Integer.parseInt(p.get("no")) > after && found.size() < size) found.add(deal(p));
        }
        return Map.of("deal_list", found);
    }

    static Object freeLectureSearch(Req req) {
        Store store = req.server.store;
        String keyword = req.need("keyword", "검색어를 입력해 주세요.").toLowerCase();
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> v : store.table("video")) {
            if (!"Y".equals(v.get("free"))) continue;
            Map<String, String> f = freeLecture(store, v);
            if ((f.get("lname") + " " + f.get("cname") + " " + f.get("pname")).toLowerCase().contains(keyword)) found.add(f);
        }
        return Map.of("free_lecture_all", List.of(freeGroup("0", "검색", found, page(req))));
    }

    // ---------------------------------------------------------------- a product's detail

    static Map<String, String> product(Req req) {
        Map<String, String> p = req.server.store.find("product", "no", req.p("pno"));
        if (p == null) throw new Server.Fail("상품 정보가 없습니다.");
        return p;
    }

    static Object dealList(Req req) {
        Store store = req.server.store;
        Map<String, String> p = store.find("product", "no", req.p("pno"));
        Map<String, Object> r = new LinkedHashMap<>();
        List<Object> plist = new ArrayList<>();
        if (p != null) {
            Map<String, Object> item = new LinkedHashMap<>(deal(p));
            Map<String, String> company = new LinkedHashMap<>();
            company.put("name", "(주)예시교육");
            company.put("info", "서울시 예시구 예시로 1");
            company.put("purpose", "강의 수강");
            company.put("term", "수강 기간 " + p.get("days") + "일");
            item.put("company", company);
            plist.add(item);
        }
        r.put("plist", plist);
        Map<String, Object> reviews = reviewInfo(req, p == null ? "" : p.get("no"));
        r.put("review_info", reviews);
        r.put("review_count", reviews.get("product_point_member_count"));
        List<Map<String, String>> questions = p == null ? new ArrayList<>() : questions(req, p.get("no"));
        r.put("question_list", slice(questions, 1, QUESTION_PAGE));
        r.put("question_count", Integer.toString(questions.size()));
        r.put("question_my", myQuestions(req, p == null ? "" : p.get("no")));
        return r;
    }

    /** The product's info page, with a sample lecture of its class when it has one. */
    static Server.Reply infoPage(Req req) {
        String pno = req.path.substring("/lecture/product/".length()).replace(".html", "");
        Store store = req.server.store;
        Map<String, String> p = store.find("product", "no", pno);
        if (p == null) return null;
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(p.get("pname")).append("</title></head><body><h1>").append(p.get("pname")).append("</h1><p>")
                .append(p.get("description")).append("</p>");
        for (Map<String, String> v : LectureActions.videosOfProduct(store, pno)) {
            if ("Y".equals(v.get("free"))) {
                b.append("<button onclick=\"amgigorae.videoSample('").append(LectureActions.MEDIA).append("sample/")
                        .append(v.get("no")).append(".mp4')\">샘플강의 보기</button>");
                break;
            }
        }
        return Server.Reply.html(b.append("</body></html>").toString());
    }

    private static Map<String, Object> reviewInfo(Req req, String pno) {
        Store.User u = req.user();
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> mine = null;
        int sum = 0;
        for (Map<String, String> rv : req.server.store.table("product_review")) {
            if (!rv.get("pno").equals(pno)) continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("sno", rv.get("no"));
            item.put("uno", rv.get("uno"));
            item.put("uname", rv.get("uname"));
            item.put("img_url", "");
            item.put("content", rv.get("content"));
            item.put("point", rv.get("point"));
            item.put("best", rv.get("best"));
            item.put("wdate", rv.get("wdate"));
            list.add(item);
            sum += Integer.parseInt(rv.get("point"));
            if (u != null && u.no.equals(rv.get("uno"))) mine = item;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("review_list", list);
        info.put("my_review_point", mine == null ? "0" : mine.get("point"));
        info.put("my_review_data", mine);
        info.put("product_point", list.isEmpty() ? "0" : String.format("%.1f", sum / (double) list.size()));
        info.put("product_point_member_count", Integer.toString(list.size()));
        // any member may review a product; a guest is asked to log in first
        info.put("is_review_write_authority", u == null ? "0" : "1");
        return info;
    }

    private static String[] reviewFields(Req req) {
        String point = req.p("point");
        if (!point.matches("[1-5]")) throw new Server.Fail("평점은 1점에서 5점 사이여야 합니다.");
        return new String[]{point, req.need("content", "내용을 입력해 주세요.")};
    }

    static Object reviewWrite(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        Map<String, String> p = product(req);
        String[] f = reviewFields(req);
        for (Map<String, String> rv : store.table("product_review")) {
            if (rv.get("pno").equals(p.get("no")) && u.no.equals(rv.get("uno"))) throw new Server.Fail("이미 후기를 작성했습니다.");
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("pno", p.get("no"));
        row.put("uno", u.no);
        row.put("uname", u.nickname);
        row.put("content", f[1]);
        row.put("point", f[0]);
        row.put("best", "0");
        row.put("wdate", LocalDate.now(SEOUL).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")));
        store.insert("product_review", row);
        return null;
    }

    private static Map<String, String> myReview(Req req) {
        Store.User u = req.login();
        Map<String, String> rv = req.server.store.find("product_review", "no", req.p("review_no"));
        if (rv == null || !u.no.equals(rv.get("uno"))) throw new Server.Fail("내가 쓴 후기가 아닙니다.");
        return rv;
    }

    static Object reviewEdit(Req req) {
        Map<String, String> rv = myReview(req);
        String[] f = reviewFields(req);
        rv.put("point", f[0]);
        rv.put("content", f[1]);
        rv.put("wdate", LocalDate.now(SEOUL).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")));
        return null;
    }

    static Object reviewDelete(Req req) {
        Map<String, String> rv = myReview(req);
        req.server.store.table("product_review").remove(rv);
        return null;
    }

    /** The product's questions, newest first; another member's secret question shows no text. */
    private static List<Map<String, String>> questions(Req req, String pno) {
        Store.User u = req.user();
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> q : req.server.store.table("product_question")) {
            if (!q.get("cno").equals(pno)) continue;
            Map<String, String> item = new LinkedHashMap<>();
            for (String f : new String[]{"sno", "uno", "uname", "content", "answer", "answer_uname", "wdate", "answered_at",
                    "secret", "cno", "product_name", "device_type"}) item.put(f, q.getOrDefault(f, ""));
            if (!"0".equals(q.get("secret")) && (u == null || !u.no.equals(q.get("uno")))) {
                item.put("content", "비밀글입니다.");
                item.put("answer", q.get("answer").isEmpty() ? "" : "비밀글입니다.");
            }
            list.add(0, item);
        }
        return list;
    }

    private static String myQuestions(Req req, String pno) {
        Store.User u = req.user();
        long n = u == null ? 0 : req.server.store.table("product_question").stream()
                .filter(q -> q.get("cno").equals(pno) && u.no.equals(q.get("uno"))).count();
        return Long.toString(n);
    }

    static Object productQuestion(Req req) {
        Map<String, String> p = product(req);
        List<Map<String, String>> all = questions(req, p.get("no"));
        int page = page(req);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("question_list", slice(all, page, QUESTION_PAGE));
        r.put("question_count", Integer.toString(all.size()));
        r.put("question_my", myQuestions(req, p.get("no")));
        r.put("nextpage_flag", all.size() > page * QUESTION_PAGE);
        return r;
    }

    static Object sendProductQuestion(Req req) {
        Store.User u = req.login();
        Map<String, String> p = product(req);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("uno", u.no);
        row.put("uname", u.nickname);
        row.put("content", req.need("content", "내용을 입력해 주세요."));
        row.put("answer", "");
        row.put("answer_uname", "");
        row.put("wdate", LocalDate.now(SEOUL).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")));
        row.put("answered_at", "");
        row.put("secret", req.p("secret").equals("0") ? "0" : "1");
        row.put("cno", p.get("no"));
        row.put("product_name", p.get("pname"));
        row.put("device_type", req.p("device_type").equals("0") ? "안드로이드" : "iOS");
        Map<String, String> r = req.server.store.insert("product_question", row);
        r.put("sno", r.get("no"));
        return null;
    }

    // ---------------------------------------------------------------- purchase and orders

    static Object purchaseLog(Req req) {
        Map<String, String> p = product(req);
        Store.User u = req.user();
        Map<String, String> row = new LinkedHashMap<>();
        row.put("pno", p.get("no"));
        row.put("user_no", u == null ? "" : u.no);
        row.put("at", LocalDateTime.now(SEOUL).toString());
        req.server.store.insert("purchase_log", row);
        return null;
    }

    static Object order(Req req) {
        Store.User u = req.login();
        Map<String, String> p = product(req);
        if ("Y".equals(p.get("soldFlag"))) throw new Server.Fail("판매가 끝난 상품입니다.");
        String name = req.need("name", "이름을 입력해 주세요.");
        String email = req.need("email", "이메일을 입력해 주세요.");
        String phone = req.need("phone", "휴대폰 번호를 입력해 주세요.");
        Map<String, String> o = newOrder(req.server.store, u, p, name, email, phone, req.p("coupon"), LocalDateTime.now(SEOUL));
        return Map.of("oid", o.get("oid"));
    }

    private static Map<String, String> newOrder(Store store, Store.User u, Map<String, String> p, String name, String email,
                                                String phone, String coupon, LocalDateTime at) {
        Map<String, String> c = coupon.isEmpty() ? null : store.find("coupon", "no", coupon);
        if (!coupon.isEmpty() && (c == null || !u.no.equals(c.get("user_no")) || "1".equals(c.get("used"))))
            throw new Server.Fail("사용할 수 없는 쿠폰입니다.");
        Map<String, String> o = new LinkedHashMap<>();
        o.put("user_no", u.no);
        o.put("pno", p.get("no"));
        o.put("price", c == null ? p.get("price") : Integer.toString(Integer.parseInt(p.get("price")) - Integer.parseInt(c.get("disprice"))));
        o.put("name", name);
        o.put("email", email);
        o.put("phone", phone);
        o.put("coupon", coupon);
        o.put("method", "");
        o.put("state", "ordered");
        o.put("tdate", at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        if (c != null) c.put("used", "1");
        Map<String, String> row = store.insert("orders", o);
        row.put("oid", at.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "-" + String.format("%05d", Integer.parseInt(row.get("no"))));
        return row;
    }

    /** A bank transfer: a virtual account to deposit into within DEPOSIT_DAYS. */
    private static void issueAccount(Map<String, String> o) {
        o.put("method", "무통장");
        o.put("state", "wait");
        o.put("finance", "예시은행");
        o.put("fname", "(주)예시교육");
        o.put("fnumber", "901-" + o.get("oid").replace("-", ""));
        o.put("fexpirydate", LocalDate.parse(o.get("tdate").substring(0, 10)).plusDays(DEPOSIT_DAYS).format(DAY));
    }

    /** The pay host's page: settles the order as this billing does (never paid) and tells the app through its bridge. */
    static Server.Reply payPage(Req req) {
        Map<String, String> o = req.server.store.find("orders", "oid", req.p("oid"));
        if (o == null) return null;
        String code, message;
        if (!o.get("state").equals("ordered")) {
            code = "98";
            message = "이미 처리된 주문입니다.";
        } else if (req.p("pay_method").equals("vbank")) {
            issueAccount(o);
            code = "00";
            message = "가상계좌가 발급되었습니다. " + o.get("fexpirydate") + "까지 입금해 주세요.";
        } else {
            o.put("method", req.p("pay_method").equals("mobile") ? "휴대폰" : "카드");
            o.put("state", "fail");
            Map<String, String> c = req.server.store.find("coupon", "no", o.get("coupon"));
            if (c != null) c.put("used", "0");
            code = "01";
            message = "결제가 승인되지 않았습니다. 이 결제 서버는 결제를 완료하지 않습니다.";
        }
        String msg = Server.GSON.toJson(Map.of("code", code, "message", message));
        return Server.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>결제</title></head><body><p>주문번호 "
                + o.get("oid") + "</p><p>" + message + "</p><script>amgigorae.payResult('" + msg + "');</script></body></html>");
    }

    /** The orders a user sees: waiting for a deposit, or paid. */
    static List<Map<String, String>> listedOrders(Store store, Store.User u) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> o : store.table("orders")) {
            if (u.no.equals(o.get("user_no")) && (o.get("state").equals("wait") || o.get("state").equals("paid"))) list.add(o);
        }
        list.sort((a, b) -> b.get("tdate").compareTo(a.get("tdate")));
        return list;
    }

    /** Paid orders of the product whose lesson time has not ended. */
    static List<Map<String, String>> activeOrders(Store store, Store.User u, String pno) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> o : store.table("orders")) {
            if (u.no.equals(o.get("user_no")) && o.get("pno").equals(pno) && "2".equals(lessonState(store, o))) list.add(o);
        }
        return list;
    }

    /** The last day of a paid order's lessons, or null for an unpaid one. */
    static LocalDate endDate(Store store, Map<String, String> o) {
        if (!"paid".equals(o.get("state"))) return null;
        Map<String, String> p = store.find("product", "no", o.get("pno"));
        return LocalDate.parse(o.get("paid_at")).plusDays(Long.parseLong(p.get("days"))
                + Long.parseLong(o.getOrDefault("extend_days", "0")));
    }

    /** "2" while a paid order's lessons last, "3" after; "1" for an unpaid order. */
    static String lessonState(Store store, Map<String, String> o) {
        LocalDate end = endDate(store, o);
        if (end == null) return "1";
        return end.isBefore(LocalDate.now(SEOUL)) ? "3" : "2";
    }

    private static Map<String, String> tradeInfo(Store store, Map<String, String> o) {
        Map<String, String> p = store.find("product", "no", o.get("pno"));
        Map<String, String> t = new LinkedHashMap<>();
        t.put("oid", o.get("oid"));
        t.put("pno", o.get("pno"));
        t.put("tname", p.get("pname"));
        t.put("tdate", o.get("tdate"));
        t.put("price", o.get("price"));
        t.put("method", o.get("method"));
        t.put("stype", "PD");
        t.put("speaking_mode_flag", p.get("speaking"));
        t.put("name", o.get("name"));
        t.put("email", o.get("email"));
        t.put("phone", o.get("phone"));
        t.put("description", p.get("description"));
        t.put("list_thumb", IMG + "deal_" + p.get("no") + ".png");
        boolean waiting = o.get("state").equals("wait") && !LocalDate.parse(o.get("fexpirydate")).isBefore(LocalDate.now(SEOUL));
        t.put("new_flag", o.get("state").equals("paid") ? ("1".equals(o.get("seen")) ? "0" : "1") : waiting ? "1" : "0");
        for (String f : new String[]{"finance", "fname", "fnumber", "fexpirydate"}) t.put(f, o.getOrDefault(f, ""));
        return t;
    }

    private static Map<String, String> lessonInfo(Store store, Map<String, String> o) {
        Map<String, String> l = new LinkedHashMap<>();
        LocalDate end = endDate(store, o);
        if (end != null) {
            l.put("edate", end.format(DAY));
            l.put("state", lessonState(store, o));
        }
        return l;
    }

    static Object payList(Req req) {
        Store store = req.server.store;
        List<Object> list = new ArrayList<>();
        for (Map<String, String> o : listedOrders(store, req.login())) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("trade_info", tradeInfo(store, o));
            item.put("lesson_info", lessonInfo(store, o));
            list.add(item);
        }
        return Map.of("pay_list", list);
    }

    private static Map<String, String> myOrder(Req req) {
        Store.User u = req.login();
        Map<String, String> o = req.server.store.find("orders", "oid", req.p("oid"));
        if (o == null || !u.no.equals(o.get("user_no"))) throw new Server.Fail("주문 정보가 없습니다.");
        if (o.get("state").equals("ordered") || o.get("state").equals("fail")) throw new Server.Fail("결제가 완료되지 않은 주문입니다.");
        return o;
    }

    static Object payDetail(Req req) {
        Store store = req.server.store;
        Map<String, String> o = myOrder(req);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("trade_info", tradeInfo(store, o));
        r.put("lesson_info", lessonInfo(store, o));
        r.put("coupon_info", null);
        if ("2".equals(lessonState(store, o))) r.put("life_extend_info", extendInfo(store, o));
        if (o.get("state").equals("paid")) {
            o.put("seen", "1");
            store.table("pay").stream().filter(p -> o.get("oid").equals(p.get("oid"))).forEach(p -> p.put("seen", "1"));
        }
        return r;
    }

    /** Days the user studied this order's lessons (player_progress keeps them in table attend). */
    private static Map<String, String> extendInfo(Store store, Map<String, String> o) {
        long attend = store.table("attend").stream().filter(a -> o.get("oid").equals(a.get("oid"))).count();
        long left = ChronoUnit.DAYS.between(LocalDate.now(SEOUL), endDate(store, o));
        String mission = o.containsKey("extend_days") ? "2" : left > EXTEND_BEFORE ? "3" : attend < EXTEND_ATTEND ? "0" : "1";
        Map<String, String> e = new LinkedHashMap<>();
        e.put("life_extend_day", Integer.toString(EXTEND_ATTEND));
        e.put("attend", Long.toString(attend));
        e.put("info", "수강 종료 " + EXTEND_BEFORE + "일 전부터, 출석 " + EXTEND_ATTEND + "일을 채우면 " + EXTEND_DAYS + "일 연장할 수 있습니다.");
        e.put("extend_possible_day", Integer.toString(EXTEND_BEFORE));
        e.put("mission_state", mission);
        return e;
    }

    static Object extend(Req req) {
        Store store = req.server.store;
        Map<String, String> o = myOrder(req);
        if (!"2".equals(lessonState(store, o)) || !extendInfo(store, o).get("mission_state").equals("1"))
            throw new Server.Fail("수강 연장 조건을 충족하지 못했습니다.");
        o.put("extend_days", Integer.toString(EXTEND_DAYS));
        return null;
    }
}
