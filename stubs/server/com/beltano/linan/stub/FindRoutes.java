// Stand-in server routes: function/find (credit, blacklists, stations, yellow pages, freight prices, ID check, insurance, ETC) and function/goodsSource (all goods, subscribed routes).
package com.beltano.linan.stub;

import static com.beltano.linan.stub.StubServer.FAIL;
import static com.beltano.linan.stub.StubServer.OK;
import static com.beltano.linan.stub.StubServer.fn;
import static com.beltano.linan.stub.StubServer.map;
import static com.beltano.linan.stub.StubServer.page;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Tables: "etcConfig" (etcOpen, etcKey, etcHelp), "evaluate" (customerId, evaluateType as in EvaluateEnum, count),
 * "vehBlacklist"/"gooBlacklist" (customerId, cause, causeDetail, mainContent, blackTime), "station" (customerId, type 1 info
 * user / 2 station, inputType 1 text / 2 photos, station*, url1..3, longitude, latitude, examine 1 auditing),
 * "logisticCard" (name, address, contactMobile, mobilePhone), "distribution" (name, startAddress, endAddress, contactMobile, imgUrl),
 * "freight" (startLine, endLine, cateId, name, price, periodTime), "bargaining" (goodsName, payTotal, loadPlace, destination,
 * loadDate, cartype, cartypename, carlen, QTY), "idCheck" (customerId, name, idNumber, status 20 match / 10 no match, createTime),
 * "insurance" (the posted fields, customerId), "wxPay" (the posted order), "subscribeRoute" (customerId, names and codes),
 * "intention" (vehSourceId, vehOwnerId, gooOwnerId, gooSourceId, customerId). Goods rows come from HomeRoutes' "goodsSource"
 * (a call on one adds to its "vehicleSource");
 * wallet fields on the account: "balance" (number), "payPassword".
 */
public class FindRoutes {

    static final String F = "/front/find/";

    public static void register(StubServer s) {
        s.route(F + "getCreditExamine.act", r -> isEmpty(str(AuthRoutes.fnProfile(s.account(r)).get("idNumber")))
                ? fn(FAIL, "请先完善资料后再进行征信查询", null) : fn(OK, "", null));
        s.route(F + "getEtcAppkey.act", r -> {
            s.account(r);
            List<Map<String, Object>> c = s.table("etcConfig");
            Map<String, Object> cfg = c.isEmpty() ? map("etcOpen", 0) : c.get(c.size() - 1);
            return fn(OK, "", map("etcOpen", cfg.get("etcOpen"), "etcKey", cfg.get("etcKey"), "etcHelp", cfg.get("etcHelp"),
                    "authFlag", s.account(r).get("etcAuth") == null ? 0 : s.account(r).get("etcAuth")));
        });

        // ---- credit ratings: one row per account of the user type, scored from its profile and evaluations ----
        s.route(F + "getVehCreditstandardList.act", r -> creditList(s, r, 1, ""));
        s.route(F + "searchVehCreditstandard.act", r -> creditList(s, r, 1, r.p("content")));
        s.route(F + "getGooCreditstandardList.act", r -> creditList(s, r, 2, ""));
        s.route(F + "searchGooCreditstandardList.act", r -> creditList(s, r, 2, r.p("content")));
        s.route(F + "getVehCreditstandardDetail.act", r -> {
            s.account(r);
            Map<String, Object> a = s.find("account", "id", r.p("customerId"));
            return a == null ? fn(FAIL, "用户不存在", null) : fn(OK, "", credit(s, a));
        });
        s.route(F + "getGoodsCreditstandardDetail.act", r -> {
            s.account(r);
            Map<String, Object> a = s.find("account", "id", r.p("customerId"));
            return a == null ? fn(FAIL, "用户不存在", null) : fn(OK, "", credit(s, a));
        });
        s.route(F + "getMyVehCreditstandardDetail.act", r -> fn(OK, "", credit(s, s.account(r))));
        s.route(F + "getMyGooCreditstandardDetail.act", r -> fn(OK, "", credit(s, s.account(r))));

        // ---- blacklists ----
        for (String kind : new String[]{"Veh", "Goo"}) {
            String table = kind.toLowerCase() + "Blacklist";
            s.route(F + "get" + kind + "BlacklistList.act", r -> blackList(s, r, table, ""));
            s.route(F + "search" + kind + "Blacklist.act", r -> blackList(s, r, table, r.p("content")));
            s.route(F + "get" + kind + "BlackDetail.act", r -> {
                s.account(r);
                Map<String, Object> row = s.find(table, "id", r.p("id"));
                return row == null ? fn(FAIL, "记录不存在", null) : fn(OK, "", black(s, row));
            });
        }

        // ---- stations and information users ----
        s.route(F + "addStationOrInformation.act", r -> {
            Map<String, Object> me = s.account(r);
            boolean photos = r.i("inputType", 1) == 2;
            if (photos ? isEmpty(r.p("url1")) && isEmpty(r.p("url2")) && isEmpty(r.p("url3"))
                    : isEmpty(r.p("stationName")) || isEmpty(r.p("stationTel")) || isEmpty(r.p("stationAddress")))
                return fn(FAIL, photos ? "请上传照片" : "请填写名称、电话和地址", null);
            Map<String, Object> row = map("customerId", me.get("id"), "examine", 1);
            for (String k : new String[]{"type", "inputType", "stationName", "stationTel", "stationBusiness", "stationAddress",
                    "classification", "url1", "url2", "url3"}) row.put(k, r.p(k));
            row.put("longitude", dbl(r.p("longitude")));
            row.put("latitude", dbl(r.p("latitude")));
            s.insert("station", row);
            return fn(OK, "提交成功，等待审核", null);
        });
        s.route(F + "getListStationOrInformation.act", r -> {
            s.account(r);
            double lat = dbl(r.p("latitude")), lng = dbl(r.p("longitude"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> st : s.where("station", "type", r.p("type")))
                if ("1".equals(str(st.get("inputType"))) && contains(r.p("content"), st.get("stationName"), st.get("stationAddress"), st.get("stationTel"))) {
                    Map<String, Object> row = new java.util.LinkedHashMap<>(st);
                    double km = distance(lat, lng, dbl(str(st.get("latitude"))), dbl(str(st.get("longitude"))));
                    row.put("distance", km);
                    row.put("distanceStr", String.format("%.1fkm", km));
                    rows.add(row);
                }
            rows.sort((a, b) -> Double.compare((Double) a.get("distance"), (Double) b.get("distance")));
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route(F + "getMyStationOrInformation.act", r -> {
            Object me = s.account(r).get("id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> st : s.where("station", "customerId", me))
                if (str(st.get("type")).equals(r.p("type"))) rows.add(0, st);
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });

        // ---- yellow pages ----
        s.route(F + "getLogisticCards.act", r -> {
            s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.table("logisticCard"))
                if (contains(r.p("address"), c.get("address"), c.get("name"))) rows.add(c);
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route(F + "getDistributionStation.act", r -> {
            s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : s.table("distribution"))
                if (contains(r.p("startAddress"), d.get("startAddress")) && contains(r.p("endAddress"), d.get("endAddress"))) rows.add(d);
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });

        // ---- freight prices ----
        s.route(F + "getFreightList.act", r -> {
            s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : s.table("freight"))
                if (code(f, "cateId", r.p("cateId")) && contains(r.p("startLine"), f.get("startLine")) && contains(r.p("endLine"), f.get("endLine"))) rows.add(f);
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route(F + "getBargainingList.act", r -> {
            s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : s.table("bargaining"))
                if (contains(r.p("loadPlace"), b.get("loadPlace")) && contains(r.p("destination"), b.get("destination"))
                        && (isEmpty(r.p("carType")) || r.p("carType").equals(str(b.get("cartypename"))))
                        && (dbl(r.p("carLength")) == 0 || dbl(r.p("carLength")) == dbl(str(b.get("carlen"))))) rows.add(b);
            Map<String, Object> paged = page("records", rows, r.i("pageNum", 1), r.i("pageSize", 20));
            return encrypt(StubServer.GSON.toJson(map("status", 1, "description", "",
                    "body", map("page", paged.get("totalPage"), "count", rows.size(), "records", paged.get("records")))));
        });

        // ---- ID check: a name and ID number match when an account holds both ----
        s.route(F + "submitIdCardAuthentication.act", r -> {
            Map<String, Object> me = s.account(r);
            String name = r.p("realName"), id = r.p("idCardNumber");
            if (isEmpty(name) || isEmpty(id)) return fn(FAIL, "请输入姓名和身份证号", null);
            boolean match = false;
            for (Map<String, Object> a : s.where("account", "idNumber", id)) match |= name.equals(a.get("realName"));
            s.insert("idCheck", map("customerId", me.get("id"), "name", name, "idNumber", id, "status", match ? 20 : 10,
                    "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
            return fn(OK, "核验完成", null);
        });
        s.route(F + "getIdCardList.act", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.where("idCheck", "customerId", s.account(r).get("id"))) rows.add(0, c);
            return fn(OK, "", page("list", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route(F + "getPrecision.act", r -> {
            s.account(r);
            Map<String, Object> a = s.find("account", "mobile", r.p("mobile"));
            return a == null || a.get("latitude") == null ? fn(FAIL, "未找到该手机号的位置", null)
                    : fn(OK, "", map("latitude", a.get("latitude"), "longitude", a.get("longitude")));
        });

        // ---- insurance paid from the wallet; WeChat top-up orders ----
        s.route(F + "addInsurance.act", r -> {
            Map<String, Object> me = s.account(r);
            synchronized (s) {
                if (me.get("payPassword") == null || !me.get("payPassword").equals(r.p("password")))
                    return fn("5003000", "支付密码错误", null);
                double cost = dbl(r.p("insuranceCost")), balance = dbl(str(me.get("balance")));
                if (cost <= 0) return fn(FAIL, "保费错误", null);
                if (cost > balance) return fn(FAIL, "余额不足", null);
                me.put("balance", balance - cost);
                Map<String, Object> row = new java.util.LinkedHashMap<>(r.params);
                row.remove("password");
                row.remove("sessionId");
                row.remove("authorization");
                row.put("customerId", me.get("id"));
                s.insert("insurance", row);
            }
            return fn(OK, "投保成功", null);
        });
        s.route(F + "getWxRechargePay.act", r -> {
            Map<String, Object> me = s.account(r);
            if (r.i("totalFee", 0) <= 0) return fn(FAIL, "金额错误", null);
            Map<String, Object> order = s.insert("wxPay", map("customerId", me.get("id"), "totalFee", r.i("totalFee", 0),
                    "worker", r.p("worker"), "moduleId", r.p("moduleId"), "body", r.p("body"), "paid", false));
            // The pay fields in this stub come from the local order's id or are fixed strings
            // ("stub", "unsigned"), and no request goes to WeChat Pay, whereas a WeChat app
            // payment needs a prepay id issued by WeChat Pay and a sign computed over the fields,
            // so the client cannot complete a WeChat payment with this reply.
            return fn(OK, "", map("prepayid", "wx" + order.get("id"), "partnerid", "stub", "noncestr", String.valueOf(order.get("id")),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned", "isStart", s.find("setting", "name", "weiXinPay").get("value")));
        });

        // ---- goods tab (function/goodsSource) ----
        s.route("/front/goodsSourceManager/getGoodsSourceList.act", r -> {
            s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : newestFirst(s.table("goodsSource")))
                if ((isEmpty(r.p("customerId")) || r.p("customerId").equals(str(g.get("customerId"))))
                        && code(g, "startProvince", r.p("startProvinceCode")) && code(g, "startCity", r.p("startCityCode"))
                        && code(g, "startArea", r.p("startAreaCode")) && destination(g, r)
                        && code(g, "vehicleType", r.p("vehicleType")) && code(g, "vehicleLong", r.p("vehicleLong"))) rows.add(goods(g));
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        shared(s, "/front/intentionUserAction/addIntentionDriver.act", r -> {
            Map<String, Object> me = s.account(r);
            Map<String, Object> row = map("customerId", me.get("id"), "vehSourceId", r.p("vehSourceId"), "vehOwnerId", r.p("vehOwnerId"),
                    "gooOwnerId", r.p("gooOwnerId"), "gooSourceId", r.p("gooSourceId"), "type", r.p("type"));
            s.insert("intention", row);
            return fn(OK, "", null);
        });
        // Calling a goods owner publishes the caller's vehicle on the goods' route, with the vehicle of the caller's profile.
        shared(s, "/front/vehicleSourceManager/publishVehForDial.act", r -> {
            Map<String, Object> me = s.account(r), p = AuthRoutes.fnProfile(me);
            if (num(r.p("startProvince")) == 0 || num(r.p("destinationProvince")) == 0) return fn(FAIL, "请选择始发地和目的地", null);
            long now = System.currentTimeMillis();
            s.insert("vehicleSource", map("vehOwnerId", me.get("id"), "startProvince", num(r.p("startProvince")), "startCity", num(r.p("startCity")),
                    "startArea", 0L, "destinationProvince", num(r.p("destinationProvince")), "destinationCity", num(r.p("destinationCity")),
                    "destinationArea", 0L, "despatchDateStr", r.p("despatchDate"), "releaseDate", now,
                    "releaseDateStr", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now)), "isSubscribe", 0,
                    "vehicleType", p.get("vehicleType"), "vehicleLong", p.get("vehicleLong"), "vehicleTypeStr", p.get("vehicleTypeStr"),
                    "vehicleLongStr", p.get("vehicleLongStr"), "vehicleLoad", p.get("vehicleLoad"), "licensePlate", p.get("licensePlate"),
                    "inputSource", r.p("inputSource")));
            return fn(OK, "发布成功", null);
        });
        shared(s, "/front/vehicle/addSubscribeRoute.mvc", r -> {
            Map<String, Object> me = s.account(r);
            if (isEmpty(r.p("startProvince")) || isEmpty(r.p("destProvince"))) return fn(FAIL, "请选择起始地或目的地", null);
            for (Map<String, Object> old : s.where("subscribeRoute", "customerId", me.get("id")))
                if (sameRoute(old, r)) return fn(FAIL, "该线路已订阅", null);
            Map<String, Object> row = map("customerId", me.get("id"));
            for (String k : new String[]{"startProvince", "startCity", "startArea", "destProvince", "destCity", "destArea"}) row.put(k, r.p(k));
            for (String k : ROUTE_CODES) row.put(k, num(r.p(k)));
            row.put("destPovince", row.get("destProvinceCode"));
            s.insert("subscribeRoute", row);
            return fn(OK, "订阅成功", null);
        });
        shared(s, "/front/subscRouteAction/getSubscribeAllRoutes.act", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> route : s.where("subscribeRoute", "customerId", s.account(r).get("id"))) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(route);
                row.put("sourceNum", routeGoods(s, route).size());
                rows.add(row);
            }
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        shared(s, "/front/vehicle/deleteSubscribeRoute.mvc", r -> {
            Map<String, Object> route = s.find("subscribeRoute", "id", r.p("id"));
            if (route == null || !str(route.get("customerId")).equals(str(s.account(r).get("id")))) return fn(FAIL, "线路不存在", null);
            s.table("subscribeRoute").remove(route);
            return fn(OK, "删除成功", null);
        });
        shared(s, "/front/goodsSourceManager/getSubGoodsSourceList.act", r -> {
            Map<String, Object> route = s.find("subscribeRoute", "id", r.p("routeId"));
            if (route == null || !str(route.get("customerId")).equals(str(s.account(r).get("id")))) return fn(FAIL, "线路不存在", null);
            return fn(OK, "", page("data", routeGoods(s, route), r.i("pageNum", 1), r.i("pageSize", 20)));
        });
    }

    static final String[] ROUTE_CODES = {"startProvinceCode", "startCityCode", "startAreaCode", "destProvinceCode", "destCityCode", "destAreaCode"};

    /** A route path another part may serve too: the first registration wins. */
    private static void shared(StubServer s, String path, StubServer.Route route) {
        try {
            s.route(path, route);
        } catch (IllegalStateException alreadyServed) {
        }
    }

    private static String creditList(StubServer s, StubServer.Req r, int userType, String content) {
        s.account(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : s.where("account", "userType", userType)) {
            Map<String, Object> c = credit(s, a);
            if ("2".equals(str(a.get("examine"))) && contains(content, c.get("licensePlate"), c.get("customerName"), c.get("companyName"), a.get("mobile"))) rows.add(c);
        }
        rows.sort((a, b) -> Integer.compare((Integer) b.get("sumScore"), (Integer) a.get("sumScore")));
        return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
    }

    /** Credit of an account (listed once audited, examine 2): 20 for a full profile, 40 when audited, +10 per praise and -10 per bad evaluation; 20 points a star. */
    static Map<String, Object> credit(StubServer s, Map<String, Object> a) {
        Map<String, Object> p = AuthRoutes.fnProfile(a);
        List<Map<String, Object>> evalutes = s.where("evaluate", "customerId", a.get("id"));
        int praise = 0, bad = 0, sourcePraise = 0, sourceBad = 0, tradePraise = 0, tradeBad = 0;
        for (Map<String, Object> e : evalutes) {
            int type = Integer.parseInt(str(e.get("evaluateType"))), n = Integer.parseInt(str(e.get("count")));
            boolean good = String.valueOf(type).charAt(1) == '1', trade = (String.valueOf(type).charAt(0) - '0') % 2 == 0;
            if (good) praise += n; else bad += n;
            if (trade) { if (good) tradePraise += n; else tradeBad += n; } else { if (good) sourcePraise += n; else sourceBad += n; }
        }
        int infoFull = isEmpty(str(p.get("idNumber"))) ? 0 : 1, base = infoFull * 20 + ("2".equals(str(a.get("examine"))) ? 40 : 0);
        int sum = Math.max(0, base + 10 * (praise - bad));
        Map<String, Object> c = new java.util.LinkedHashMap<>(p);
        c.putAll(map("customerId", a.get("id"), "customerName", p.get("customerName"), "idNumber", p.get("idNumber"),
                "licensePlate", p.get("licensePlate"), "placeOrigin", p.get("placeOrigin"), "companyName", p.get("companyName"),
                "companyAddress", p.get("companyAddress"), "startLevel", Math.min(5, sum / 20), "sumScore", sum, "custBaseScore", base,
                "infoFull", infoFull, "praiseCount", praise, "badCount", bad, "sourcePraiseCount", sourcePraise, "sourceBadCount", sourceBad,
                "tradePraiseCount", tradePraise, "tradeBadCount", tradeBad, "tradeTotal", tradePraise + tradeBad,
                "evaluationScore", 10 * (praise - bad), "examine", a.get("examine"), "evalutes", evalutes));
        return c;
    }

    private static String blackList(StubServer s, StubServer.Req r, String table, String content) {
        s.account(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : s.table(table)) {
            Map<String, Object> row = black(s, b);
            if (contains(content, row.get("customerName"), row.get("licensePlate"), row.get("mobile"), row.get("companyName"))) rows.add(0, row);
        }
        return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
    }

    /** A blacklist record joined with its account's profile. */
    private static Map<String, Object> black(StubServer s, Map<String, Object> b) {
        Map<String, Object> a = s.find("account", "id", b.get("customerId"));
        Map<String, Object> row = a == null ? new java.util.LinkedHashMap<>() : AuthRoutes.fnProfile(a);
        if (a != null) row.put("mobile", a.get("mobile"));
        row.putAll(b);
        row.put("ownedCompany", row.get("companyName"));
        return row;
    }

    /** Goods of a subscribed route: start and destination match at the levels the route names. */
    private static List<Map<String, Object>> routeGoods(StubServer s, Map<String, Object> route) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : newestFirst(s.table("goodsSource")))
            if (code(g, "startProvince", str(route.get("startProvinceCode"))) && code(g, "startCity", str(route.get("startCityCode")))
                    && code(g, "startArea", str(route.get("startAreaCode"))) && code(g, "destinationProvince", str(route.get("destProvinceCode")))
                    && code(g, "destinationCity", str(route.get("destCityCode"))) && code(g, "destinationArea", str(route.get("destAreaCode"))))
                rows.add(goods(g));
        return rows;
    }

    /** A goods row as the lists show it: its publisher's audit state in words. */
    private static Map<String, Object> goods(Map<String, Object> g) {
        Map<String, Object> row = new java.util.LinkedHashMap<>(g);
        row.put("reexamineStr", "2".equals(str(g.get("reexamine"))) ? "已认证" : "未认证");
        return row;
    }

    private static boolean sameRoute(Map<String, Object> route, StubServer.Req r) {
        for (String k : ROUTE_CODES) if (num(r.p(k)) != ((Number) route.get(k)).longValue()) return false;
        return true;
    }

    /** Up to five destinations as parallel comma lists; a goods source matches any one of them (an area equal to its city: the whole city). */
    private static boolean destination(Map<String, Object> g, StubServer.Req r) {
        String[] p = split(r.p("destinationProvinceCode")), c = split(r.p("destinationCityCode")), a = split(r.p("destinationAreaCode"));
        if (p.length == 0) return true;
        for (int i = 0; i < p.length; i++)
            if (code(g, "destinationProvince", p[i]) && code(g, "destinationCity", i < c.length ? c[i] : "")
                    && code(g, "destinationArea", i < a.length && !(i < c.length && a[i].equals(c[i])) ? a[i] : "")) return true;
        return false;
    }

    private static String[] split(String s) {
        return isEmpty(s) ? new String[0] : s.split(",");
    }

    /** An empty or "0" code matches everything. */
    private static boolean code(Map<String, Object> row, String field, String want) {
        return isEmpty(want) || "0".equals(want) || "null".equals(want) || want.equals(str(row.get(field)));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort((a, b) -> Long.compare(((Number) b.get("id")).longValue(), ((Number) a.get("id")).longValue()));
        return out;
    }

    /** True when the search text is empty or found in one of the fields. */
    private static boolean contains(String text, Object... fields) {
        if (isEmpty(text)) return true;
        for (Object f : fields) if (f != null && f.toString().contains(text.trim())) return true;
        return false;
    }

    /** Great-circle distance in km (the one formula every route file uses). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** The freight-price reply cipher: AES-256/CBC/PKCS5Padding, IV = first 16 key bytes, Base64 text (key shared with the app). */
    static String encrypt(String json) throws Exception {
        byte[] key = com.beltano.linan.encrypt.AES256Cipher.key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
