// Stand-in server routes: function/home (home tab statistics and adverts, vehicle sources, interested agents, goods sources, cargo insurance rate).
package com.beltano.linan.stub;

import static com.beltano.linan.stub.StubServer.FAIL;
import static com.beltano.linan.stub.StubServer.OK;
import static com.beltano.linan.stub.StubServer.fn;
import static com.beltano.linan.stub.StubServer.map;
import static com.beltano.linan.stub.StubServer.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Tables: "setting" (name, value), "picture" (type 1 home carousel, 2 find, 3 pop-up ad; pictureUrl, title, detailUrl), "adClick" (customerId, pUrl),
 * "notice" (title); badges count OrderRoutes' open "notaryApply" and "notaryOrder" rows and MineRoutes' unread "pushLog" rows,
 * "vehicleSource" (one row per destination, vehOwnerId), "intention" (vehSourceId, customerId of the agent),
 * "goodsSource" (rows shaped as HomeGoodsList.HomeGood, customerId of the publisher).
 */
public class HomeRoutes {

    static final String FN = "/front/";

    public static void register(StubServer s) {
        shared(s, FN + "find/getFindPictureList.act", r -> {
            List<Map<String, Object>> rows = s.where("picture", "type", r.i("type", 1));
            return fn(OK, "", page("data", rows, 1, Math.max(1, rows.size())));
        });
        s.route(FN + "b/index/to_driverIndex.act", r -> {
            Object me = s.account(r).get("id");
            List<Map<String, Object>> notices = s.table("notice");
            Map<String, Object> data = map("indexTitle", notices.isEmpty() ? "" : notices.get(notices.size() - 1).get("title"),
                    "reqNotaryOrderCount", count(s.where("notaryApply", "customerId", me), "status", 0),
                    "notaryOrderCount", count(s.where("notaryOrder", "customerId", me), "status", 0),
                    "count", unread(s, me), "counts", 0);
            List<Map<String, Object>> ads = s.where("picture", "type", 3);
            if (!ads.isEmpty()) {
                Map<String, Object> ad = ads.get(ads.size() - 1);
                data.put("title", ad.get("title"));
                data.put("pictureUrl", ad.get("pictureUrl"));
                data.put("detailUrl", ad.get("detailUrl"));
                data.put("counts", count(s.where("adClick", "customerId", me), "pUrl", ad.get("pictureUrl")));
            }
            return fn(OK, "", data);
        });
        // The server's region-code edition: 1 the new codes (regionalism.xml), other values the old ones.
        s.table("setting").add(map("name", "areaCode", "value", 1));
        s.route(FN + "f/tpl/is_area_code.act", r -> fn(OK, "", map("result", s.find("setting", "name", "areaCode").get("value"))));
        s.route(FN + "b/index/closeSaveClickAdRecord.act", r -> {
            s.insert("adClick", map("customerId", s.account(r).get("id"), "pUrl", r.p("pUrl")));
            return fn(OK, "", null);
        });

        // ---- vehicle sources ----
        s.route(FN + "vehicleSourceManager/publishVehicleSource.act", r -> {
            Map<String, Object> me = s.account(r);
            List<JsonElement> dests = new ArrayList<>();
            try {
                JsonObject o = JsonParser.parseString(String.valueOf(r.p("destList"))).getAsJsonObject();
                if (o.has("destList")) for (JsonElement e : o.getAsJsonArray("destList")) dests.add(e);
            } catch (RuntimeException e) {
                return fn(FAIL, "目的地格式错误", null);
            }
            if (r.i("startProvince", 0) == 0 || dests.isEmpty()) return fn(FAIL, "请选择始发地和目的地", null);
            long now = System.currentTimeMillis();
            Map<String, Object> profile = AuthRoutes.fnProfile(me);
            for (JsonElement e : dests) {
                JsonObject d = e.getAsJsonObject();
                s.insert("vehicleSource", map("vehOwnerId", me.get("id"), "startProvince", r.i("startProvince", 0),
                        "startCity", r.i("startCity", 0), "startArea", r.i("startArea", 0),
                        "destinationProvince", num(d, "provinceCode"), "destinationCity", num(d, "cityCode"), "destinationArea", num(d, "areaCode"),
                        "despatchDateStr", r.p("despatchDate"), "releaseDate", now, "releaseDateStr", time(now),
                        "isSubscribe", r.i("isSubscribe", 0), "vehicleType", profile.get("vehicleType"), "vehicleLong", profile.get("vehicleLong"),
                        "vehicleTypeStr", profile.get("vehicleTypeStr"), "vehicleLongStr", profile.get("vehicleLongStr"),
                        "vehicleLoad", profile.get("vehicleLoad"), "licensePlate", profile.get("licensePlate")));
            }
            return fn(OK, "发布成功", null);
        });
        s.route(FN + "find/findReleaseVehicleList.act", r -> {
            List<Map<String, Object>> rows = newestFirst(s.where("vehicleSource", "vehOwnerId", s.account(r).get("id")));
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route(FN + "find/reAddVehicleSourceInfo.act", r -> {
            Map<String, Object> row = own(s, r, "vehicleSource", "vehOwnerId");
            if (row == null) return fn(FAIL, "车源不存在", null);
            long now = System.currentTimeMillis();
            row.put("releaseDate", now);
            row.put("releaseDateStr", time(now));
            return fn(OK, "重发成功", null);
        });
        s.route(FN + "find/delVehicleSourceInfo.act", r -> {
            Map<String, Object> row = own(s, r, "vehicleSource", "vehOwnerId");
            if (row == null) return fn(FAIL, "车源不存在", null);
            s.table("vehicleSource").remove(row);
            return fn(OK, "删除成功", null);
        });

        // ---- interested agents and their goods sources ----
        s.route(FN + "intentionUserAction/getIntentionAgentList.act", r -> {
            s.account(r);
            List<Map<String, Object>> agents = new ArrayList<>();
            for (Map<String, Object> in : s.where("intention", "vehSourceId", r.p("vehSourceId"))) {
                Map<String, Object> a = s.find("account", "id", in.get("customerId"));
                if (a == null) continue;
                Map<String, Object> p = AuthRoutes.fnProfile(a);
                agents.add(map("customerId", a.get("id"), "customerName", p.get("customerName"),
                        "mobile", a.get("mobile"), "headPortrait", a.get("headPortrait"), "companyName", p.get("companyName"),
                        "companyAddress", p.get("companyAddress"), "reexamine", a.get("examine"), "bond", 0, "guarantee", 0));
            }
            return fn(OK, "", page("data", agents, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route(FN + "goodsSourceManager/getValidGoodsSourceList.act", r -> {
            s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : newestFirst(s.where("goodsSource", "customerId", r.p("customerId"))))
                if (match(g, "startProvince", r.p("startProvinceCode")) && match(g, "startCity", r.p("startCityCode"))
                        && match(g, "destinationProvince", r.p("destinationProvinceCode")) && match(g, "destinationCity", r.p("destinationCityCode"))
                        && match(g, "vehicleType", r.p("vehicleType")) && match(g, "vehicleLong", r.p("vehicleLong"))) rows.add(g);
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route(FN + "goodsSourceManager/publishGoodsSource.act", r -> {
            Map<String, Object> me = s.account(r);
            JsonObject dest;
            try {
                dest = JsonParser.parseString(String.valueOf(r.p("destList"))).getAsJsonObject().getAsJsonArray("destList").get(0).getAsJsonObject();
            } catch (RuntimeException e) {
                return fn(FAIL, "请选择目的地", null);
            }
            if (isEmpty(r.p("goodsName")) || r.i("startProvince", 0) == 0) return fn(FAIL, "请填写货物信息和装货地", null);
            long now = System.currentTimeMillis();
            int published = s.where("goodsSource", "customerId", me.get("id")).size() + 1;
            Map<String, Object> row = s.insert("goodsSource", map("customerId", me.get("id"), "customerName", AuthRoutes.fnProfile(me).get("customerName"),
                    "mobile", me.get("mobile"), "headPortrait", me.get("headPortrait"), "hxUuid", me.get("hxUuid"), "reexamine", me.get("examine"),
                    "startProvince", r.p("startProvince"), "startCity", r.p("startCity"), "startArea", r.p("startArea"), "startDetailAddress", r.p("startDetailAddress"),
                    "destinationProvince", String.valueOf(num(dest, "provinceCode")), "destinationCity", String.valueOf(num(dest, "cityCode")),
                    "destinationArea", String.valueOf(num(dest, "areaCode")), "goodsName", r.p("goodsName"), "goodsWeight", r.i("goodsWeight", 0),
                    "goodsVolume", r.i("goodsParty", 0), "vehicleType", r.i("vehicleType", 0), "vehicleLong", r.i("vehicleLong", 0),
                    "remark", r.p("remark"), "despatchDate", r.p("despatchDate"), "packagingGoodsTime", r.p("despatchDate"),
                    "canDriver", r.p("canDriver"), "canBroker", r.p("canBroker"), "canTeam", r.p("canTeam"), "canEnterprise", r.p("canEnterprise"),
                    "payMethod", r.i("payMethod", 0), "isReceipt", r.i("isReceipt", 0), "isCall", r.p("isCall"), "sourceTotal", published,
                    "releaseDate", now, "releaseDateStr", time(now), "releaseTime", time(now)));
            row.put("gooSourceId", row.get("id"));
            return fn(OK, "发布成功", map("id", row.get("id")));
        });

        // ---- cargo insurance: rate in per mille by type (0 general, 1 from an order), cost = value x rate / 1000 ----
        shared(s, FN + "find/getGoodsRate.act", r -> {
            double value;
            try {
                value = Double.parseDouble(r.p("goodsValue"));
            } catch (RuntimeException e) {
                return fn(FAIL, "货值错误", null);
            }
            if (value < 100000 || value > 2000000) return fn(FAIL, "货值须在10万到200万之间", null);
            double rate = r.i("type", 0) == 1 ? 0.2 : 0.3;
            return fn(OK, "", map("rate", rate, "cost", String.format("%.2f", value * rate / 1000)));
        });
    }

    /** A route another part may serve too (same path from the shared FindAPI): the first registration wins. */
    private static void shared(StubServer s, String path, StubServer.Route route) {
        try {
            s.route(path, route);
        } catch (IllegalStateException alreadyServed) {
        }
    }

    private static Map<String, Object> own(StubServer s, StubServer.Req r, String table, String ownerField) {
        Map<String, Object> row = s.find(table, "id", r.p("id"));
        return row != null && String.valueOf(row.get(ownerField)).equals(String.valueOf(s.account(r).get("id"))) ? row : null;
    }

    /** Notices for the account (or for everyone) not marked isRead. */
    private static int unread(StubServer s, Object me) {
        int n = 0;
        for (Map<String, Object> row : s.table("pushLog"))
            if ((row.get("customerId") == null || String.valueOf(me).equals(String.valueOf(row.get("customerId")))) && !"1".equals(String.valueOf(row.get("isRead")))) n++;
        return n;
    }

    private static int count(List<Map<String, Object>> rows, String field, Object value) {
        int n = 0;
        for (Map<String, Object> row : rows) if (String.valueOf(value).equals(String.valueOf(row.get(field)))) n++;
        return n;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort((a, b) -> Long.compare(((Number) b.get("releaseDate")).longValue(), ((Number) a.get("releaseDate")).longValue()));
        return out;
    }

    /** An empty or "0" filter matches everything. */
    private static boolean match(Map<String, Object> row, String field, String want) {
        return isEmpty(want) || "0".equals(want) || want.equals(String.valueOf(row.get(field)));
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
