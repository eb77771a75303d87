// Stand-in server routes: function/role (goods lists with filters, nearby and subscribed goods; vehicle sources; car subscriptions; chat lookup by IM id).
package com.beltano.linan.stub;

import static com.beltano.linan.stub.StubServer.FAIL;
import static com.beltano.linan.stub.StubServer.OK;
import static com.beltano.linan.stub.StubServer.fn;
import static com.beltano.linan.stub.StubServer.map;
import static com.beltano.linan.stub.StubServer.page;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: "carSubscribe" (customerId of the goods owner, start/dest names and codes as ROUTE_CODES, vehicleType, vehicleLong).
 * Read: HomeRoutes' "goodsSource" (codes under startProvince..destinationArea, names under startProvinceStr..destinationAreaStr)
 * and "vehicleSource", FindRoutes' "subscribeRoute", OrderRoutes' "location" (where a publisher was last, for "nearby").
 */
public class RoleRoutes {

    static final String G = "/front/goods/", I = "/front/indexGoods/";
    /** "Nearby" reaches this far (km). */
    static final double NEAR_KM = 100;
    static final String[] PLACE = {"startProvince", "startCity", "startArea", "destinationProvince", "destinationCity", "destinationArea"};

    public static void register(StubServer s) {
        // ---- goods (driver side) ----
        s.route(G + "getAllGoodsSourceList.mvc", r -> listPage(r, goods(s, r, null)));
        s.route(G + "getNearbyGoodsSourceList.mvc", r -> {
            List<Map<String, Object>> rows = near(s, goods(s, r, null), "customerId", r.p("lat"), r.p("lon"));
            for (Map<String, Object> g : rows) g.put("distance", Math.round((double) g.get("distance") * 10) / 10.0);
            return listPage(r, rows);
        });
        s.route(G + "getSubscriptionGoodsSourceList.mvc", r -> {
            List<Map<String, Object>> routes = s.where("subscribeRoute", "customerId", s.account(r).get("id"));
            if (any(r.p("startProvinceCode")) || any(r.p("destinationProvinceCode"))) {
                Map<String, Object> one = new LinkedHashMap<>();
                for (String k : FindRoutes.ROUTE_CODES) one.put(k, r.p(k.replace("dest", "destination")));
                routes = java.util.Collections.singletonList(one);
            }
            return listPage(r, goods(s, r, routes));
        });

        // ---- goods owner's car subscriptions ----
        s.route(I + "addSubscribeCarSource.mvc", r -> {
            Map<String, Object> me = s.account(r);
            if (!any(r.p("startProvinceCode")) || !any(r.p("destProvinceCode"))) return fn(FAIL, "请选择起始地或目的地", null);
            Map<String, Object> row = map("customerId", me.get("id"), "vehicleType", r.p("vehicleType"), "vehicleLong", r.p("vehicleLong"));
            for (String k : new String[]{"startProvince", "startCity", "startArea", "destProvince", "destCity", "destArea"}) row.put(k, r.p(k));
            for (String k : FindRoutes.ROUTE_CODES) row.put(k, num(r.p(k)));
            for (Map<String, Object> old : s.where("carSubscribe", "customerId", me.get("id")))
                if (same(old, row)) return fn(FAIL, "该线路已订阅", null);
            s.insert("carSubscribe", row);
            return fn(OK, "订阅成功", null);
        });
        s.route(I + "findGooSubscribeRouteByPages.mvc", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> sub : s.where("carSubscribe", "customerId", s.account(r).get("id"))) {
                Map<String, Object> row = new LinkedHashMap<>(sub);
                row.put("sourceNum", cars(s, r, sub).size());
                rows.add(row);
            }
            return fn(OK, "", page("data", rows, 1, Math.max(1, rows.size())));
        });
        s.route(I + "delSubscribeCarSource.mvc", r -> {
            Map<String, Object> sub = s.find("carSubscribe", "id", r.p("id"));
            if (sub == null || !String.valueOf(sub.get("customerId")).equals(String.valueOf(s.account(r).get("id")))) return fn(FAIL, "路线不存在", null);
            s.table("carSubscribe").remove(sub);
            return fn(OK, "删除成功", null);
        });

        // ---- vehicle sources ----
        s.route(I + "getAllCarSourceListRecord.mvc", r -> listPage(r, cars(s, r, null)));
        s.route(I + "findNearCarSourceRecord.mvc", r -> {
            List<Map<String, Object>> rows = near(s, cars(s, r, null), "customerId", r.p("lat"), r.p("lnt"));
            for (Map<String, Object> c : rows) c.put("distance", String.format("%.1f公里", (double) c.get("distance")));
            return listPage(r, rows);
        });
        s.route(I + "findSubscribeCarSourceRecord.mvc", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> sub : s.where("carSubscribe", "customerId", s.account(r).get("id")))
                if (r.p("id") == null || r.p("id").equals(String.valueOf(sub.get("id"))))
                    for (Map<String, Object> c : cars(s, r, sub)) if (!rows.contains(c)) rows.add(c);
            return listPage(r, rows);
        });

        // ---- subscribed goods routes, as CarSourceAPI lists them ----
        s.route("/front/vehicle/getSubscribeAllRoutes.mvc", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> route : s.where("subscribeRoute", "customerId", s.account(r).get("id"))) {
                Map<String, Object> row = new LinkedHashMap<>(route);
                row.put("sourceNum", goods(s, r, java.util.Collections.singletonList(route)).size());
                rows.add(row);
            }
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });

        // ---- chat lookup (HomeAPI.getInfoByHid): the accounts of the comma-separated IM ids ----
        s.route("/front/home/getInfoByHid.act", r -> {
            s.account(r);
            List<Map<String, Object>> users = new ArrayList<>();
            for (String hx : String.valueOf(r.p("hxUuids")).split(","))
                for (Map<String, Object> a : s.where("account", "hxUuid", hx)) {
                    Map<String, Object> p = AuthRoutes.fnProfile(a);
                    users.add(map("customerId", a.get("id"), "customerName", p.get("customerName"), "headPortrait", a.get("headPortrait"),
                            "hxuid", hx, "starLevel", p.get("startLevel")));
                }
            return users.isEmpty() ? fn(FAIL, "无该用户", null) : fn(OK, "", users);
        });
    }

    /**
     * Goods sources newest first, filtered by the request's vehicleType/vehicleLong and either its place codes (routes null)
     * or any of the routes (codes under ROUTE_CODES); an empty or "0" code matches everything. Rows as the lists read them.
     */
    static List<Map<String, Object>> goods(StubServer s, StubServer.Req r, List<Map<String, Object>> routes) {
        s.account(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : s.table("goodsSource")) {
            boolean ok = is(g, "vehicleType", r.p("vehicleType")) && is(g, "vehicleLong", r.p("vehicleLong"));
            if (routes == null) ok &= is(g, "startProvince", r.p("startProvinceCode")) && is(g, "startCity", r.p("startCityCode"))
                    && is(g, "destinationProvince", r.p("destinationProvinceCode")) && is(g, "destinationCity", r.p("destinationCityCode"));
            else ok &= routes.stream().anyMatch(route -> {
                for (int i = 0; i < PLACE.length; i++) if (!is(g, PLACE[i], String.valueOf(route.get(FindRoutes.ROUTE_CODES[i])))) return false;
                return true;
            });
            if (!ok) continue;
            Map<String, Object> row = new LinkedHashMap<>(g);
            for (String k : PLACE) row.putIfAbsent(k + "Str", "");
            row.putIfAbsent("gooSourceId", g.get("id"));
            row.putIfAbsent("customerPhoto", g.get("headPortrait"));
            rows.add(0, row);
        }
        return rows;
    }

    /** Vehicle sources newest first, filtered by the request's (or the car subscription's) places and vehicle; rows as CarSource. */
    static List<Map<String, Object>> cars(StubServer s, StubServer.Req r, Map<String, Object> sub) {
        s.account(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : s.table("vehicleSource")) {
            boolean ok = true;
            for (int i = 0; i < PLACE.length; i++)
                ok &= is(v, PLACE[i], sub == null ? r.p(PLACE[i]) : String.valueOf(sub.get(FindRoutes.ROUTE_CODES[i])));
            ok &= is(v, "vehicleType", sub == null ? r.p("vehicleType") : (String) sub.get("vehicleType"))
                    && is(v, "vehicleLong", sub == null ? r.p("vehicleLong") : (String) sub.get("vehicleLong"));
            if (!ok) continue;
            Map<String, Object> owner = s.find("account", "id", v.get("vehOwnerId"));
            Map<String, Object> row = new LinkedHashMap<>(v);
            if (owner != null) {
                Map<String, Object> p = AuthRoutes.fnProfile(owner);
                row.putAll(map("customerName", p.get("customerName"), "mobile", owner.get("mobile"), "head", owner.get("headPortrait"),
                        "hx", owner.get("hxUuid"), "sourceTotal", String.valueOf(s.where("vehicleSource", "vehOwnerId", owner.get("id")).size())));
            }
            row.putAll(map("customerId", v.get("vehOwnerId"), "dateStr", v.get("releaseDateStr"), "squareNumber", v.get("vehicleLoad"),
                    "userRole", String.valueOf(row.getOrDefault("userRole", "0"))));
            rows.add(0, row);
        }
        return rows;
    }

    /** The rows whose publisher (field) last reported a place within NEAR_KM of (lat, lng), nearest first, each with "distance" (km). */
    static List<Map<String, Object>> near(StubServer s, List<Map<String, Object>> rows, String field, String lat, String lng) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            List<Map<String, Object>> at = s.where("location", "customerId", row.get(field));
            if (at.isEmpty()) continue;
            Map<String, Object> last = at.get(at.size() - 1);
            double d = FindRoutes.distance(dbl(lat), dbl(lng), dbl(last.get("latitude")), dbl(last.get("longitude")));
            if (d > NEAR_KM) continue;
            row.put("distance", d);
            out.add(row);
        }
        out.sort((a, b) -> Double.compare((double) a.get("distance"), (double) b.get("distance")));
        return out;
    }

    private static String listPage(StubServer.Req r, List<Map<String, Object>> rows) {
        return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
    }

    private static boolean same(Map<String, Object> a, Map<String, Object> b) {
        for (String k : FindRoutes.ROUTE_CODES) if (!a.get(k).equals(b.get(k))) return false;
        return String.valueOf(a.get("vehicleType")).equals(String.valueOf(b.get("vehicleType")))
                && String.valueOf(a.get("vehicleLong")).equals(String.valueOf(b.get("vehicleLong")));
    }

    /** An empty or "0" wanted value matches every row. */
    private static boolean is(Map<String, Object> row, String field, String want) {
        return !any(want) || want.equals(String.valueOf(row.get(field)));
    }

    /** True for a value that filters (not empty, "0" or "null"). */
    private static boolean any(String v) {
        return !(v == null || v.trim().isEmpty() || "0".equals(v.trim()) || "null".equals(v));
    }

    private static long num(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double dbl(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

}
