/*
 * Part of the replacement server (see Server): the devices a user registers for paid content, shared by
 * paid decks, lectures and speak mode. device_check registers the requesting device (table "device",
 * rows user_no, device_id, device_name; its `no` is the didx) while the user has fewer than MAX_DEVICES;
 * past that it answers regi_flag "2" with the registered devices, and device_delete frees one.
 * delete_connect_user ends the user's connection of that live_type (table "connect", rows user_no,
 * live_type, device_key), which the lecture and speak areas keep.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceActions {
    static final int MAX_DEVICES = 2;

    private DeviceActions() {}

    public static void register(Server s) {
        s.on("device_check", DeviceActions::deviceCheck);
        s.on("device_delete", DeviceActions::deviceDelete);
        s.on("delete_connect_user", DeviceActions::deleteConnectUser);
    }

    static Object deviceCheck(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        List<Map<String, String>> mine = devices(store, u);
        Map<String, Object> r = new LinkedHashMap<>();
        for (Map<String, String> d : mine) {
            if (d.get("device_id").equals(req.p("device_id"))) {
                r.put("regi_flag", "1");
                r.put("didx", d.get("no"));
                return r;
            }
        }
        if (mine.size() < MAX_DEVICES) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("user_no", u.no);
            row.put("device_id", req.p("device_id"));
            row.put("device_name", req.p("device_name"));
            r.put("regi_flag", "1");
            r.put("didx", store.insert("device", row).get("no"));
            return r;
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> d : mine) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("idx", d.get("no"));
            item.put("device_name", d.get("device_name"));
            list.add(item);
        }
        r.put("regi_flag", "2");
        r.put("device_list", list);
        return r;
    }

    static Object deviceDelete(Req req) {
        Store store = req.server.store;
        Store.User u = req.login();
        String didx = req.need("didx", "삭제할 기기를 선택해 주세요.");
        if (!store.table("device").removeIf(d -> d.get("no").equals(didx) && d.get("user_no").equals(u.no)))
            throw new Server.Fail("등록된 기기가 아닙니다.");
        return null;
    }

    static Object deleteConnectUser(Req req) {
        Store.User u = req.login();
        String liveType = req.p("live_type");
        req.server.store.table("connect").removeIf(c -> c.get("user_no").equals(u.no) && c.get("live_type").equals(liveType));
        return null;
    }

    private static List<Map<String, String>> devices(Store store, Store.User u) {
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> d : store.table("device")) if (d.get("user_no").equals(u.no)) mine.add(d);
        return mine;
    }
}
