/*
 * Part of the replacement server (see Server): the user's 1:1 reports (error reports and suggestions).
 * send_report keeps a report in table "report" {user_no, report_type (word | app | suggestion),
 * report_content, at, report_answer, answered_at, read}, unanswered and unread; InfoActions' customer
 * lists the user's own reports from there.
 */
package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReportActions {
    private ReportActions() {}

    public static void register(Server s) {
        s.on("send_report", ReportActions::sendReport);
    }

    static Object sendReport(Req req) {
        Store.User u = req.login();
        Map<String, String> row = new LinkedHashMap<>();
        row.put("user_no", u.no);
        row.put("report_type", req.need("report_type", "질문유형을 선택해 주세요."));
        row.put("report_content", req.need("report_content", "내용을 입력해 주세요."));
        row.put("at", LocalDateTime.now(StoreActions.SEOUL).format(DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm")));
        row.put("report_answer", "");
        row.put("answered_at", "");
        row.put("read", "0");
        req.server.store.insert("report", row);
        return null;
    }
}
