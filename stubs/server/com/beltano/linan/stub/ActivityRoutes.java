// Stand-in server routes: activity/ (oldest generation: goods, cars, views paid for, complaints, credit, price index, wallet, version).
package com.beltano.linan.stub;

import static com.beltano.linan.stub.StubServer.GSON;
import static com.beltano.linan.stub.StubServer.map;
import static com.beltano.linan.stub.StubServer.old;
import static com.beltano.linan.stub.StubServer.v3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tables: "goods" and "cars" (the fields the app posts, plus Id, CarTypeName, ComplaintCount; Human/UserName = publisher),
 * "view" (clickman, id, type: 1 goods, 2 cars; a paid view), "complaint" (resources_id, TypeId, Content, UserName),
 * "credit" (operation, then the row fields the credit screens read; seeded), "price" (path, then row fields; seeded),
 * "version" (verCode, verName, apkname, apkUrl, autoUpdateString, publishTime; the last row is current), "collect" (user, id, kind).
 * Accounts are AuthRoutes' table "account" (userName, balance). Old list replies: {Success, Message, Model:[page], Params:{totalItems}}.
 */
public class ActivityRoutes {

    static final double VIEW_PRICE = 0.05;
    /** Credit search params whose row field has another name. */
    static final Map<String, Object> CREDIT_FIELDS = map("companyName", "company_name", "creditLevel", "creadit_level");

    public static void register(StubServer s) {
        // ---- goods ----
        s.route("/Goods/ReleaseGoodsInfo", r -> old(true, "发布成功", map("Id", s.insert("goods", goods(r)).get("id"))));
        s.route("/Goods/EditGoodsInfo", r -> {
            Map<String, Object> g = s.find("goods", "id", r.p("Id"));
            if (g == null) return old(false, "货源不存在", null);
            g.putAll(goods(r));
            return old(true, "修改成功", map("Id", g.get("id")));
        });
        s.route("/Goods/FindGoodsByKey", r -> list(filter(s.table("goods"), r, "FromProv", "FromCity", "ToProv", "ToCity", "CarTypeNo", "CarLength"), r));
        s.route("/Goods/FindMyGoodsResource", r -> list(s.where("goods", "UserName", r.p("UserName")), r));
        s.route("/Goods/EditGoodsStatusById", r -> {
            Map<String, Object> g = s.find("goods", "id", r.p("goodsId"));
            if (g == null) return old(true, "", map("Message", "货源不存在"));
            if ("Y".equalsIgnoreCase(r.p("delStatus"))) s.table("goods").remove(g);
            else g.put("Status", r.p("delStatus"));
            return old(true, "", map("Message", "修改状态成功"));
        });
        s.route("/Goods/DelMyGoodsResource", r -> old(true, "", map("Message", s.table("goods").remove(s.find("goods", "id", r.p("GoodID"))) ? "1" : "0")));
        s.route("/Goods/DelListMyGoodsResource", r -> {
            for (String id : String.valueOf(r.p("goodsId")).split(",")) s.table("goods").remove(s.find("goods", "id", id));
            return old(true, "删除成功", null);
        });
        s.route("/Goods/UpdateComplaint_count", r -> {
            Map<String, Object> g = s.find("goods", "id", r.p("resources_id"));
            if (g == null) return old(false, "货源不存在", null);
            g.put("ComplaintCount", s.where("complaint", "resources_id", r.p("resources_id")).size());
            return old(true, "", map("Message", "ok"));
        });
        s.route("/Search/FindDetailsById", r -> {
            Map<String, Object> row = s.find("cars".equals(r.p("Type")) ? "cars" : "goods", "id", r.p("Id"));
            if (row == null) return old(false, "信息不存在", null);
            Map<String, Object> model = new java.util.LinkedHashMap<>(row);
            model.put("Id", String.valueOf(row.get("id")));
            return old(true, "", model);
        });

        // ---- cars ----
        s.route("/Cars/ReleaseCarsInfo", r -> {
            if (!s.where("cars", "CarNo", r.p("CarNo")).isEmpty()) return old(false, "车牌号码已经被使用", map("IsExist", "1"));
            return old(true, "发布成功", map("Id", s.insert("cars", cars(r)).get("id"), "IsExist", "0"));
        });
        s.route("/Cars/EditCarsInfo", r -> {
            Map<String, Object> c = s.find("cars", "id", r.p("Id"));
            if (c == null) return old(false, "车源不存在", map("IsExist", "0"));
            for (Map.Entry<String, String> e : r.params.entrySet()) if (!e.getKey().equals("Id")) c.put(e.getKey(), e.getValue());
            return old(true, "修改成功", map("IsExist", "0"));
        });
        s.route("/Cars/ExistsCarsNo", r -> old(true, "", map("IsExist", s.where("cars", "CarNo", r.p("carno")).isEmpty() ? "0" : "1")));
        s.route("/Cars/ExistsByCarNoAndUserId", r -> {
            boolean mine = false;
            for (Map<String, Object> c : s.where("cars", "CarNo", r.p("carno"))) mine |= String.valueOf(r.p("Human")).equals(c.get("Human"));
            return old(true, "", map("IsExist", mine ? "1" : "0"));
        });
        s.route("/Cars/FindGoodsByWhere", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : filter(s.table("cars"), r, "CarType", "LocationCity"))
                if (contains(c.get("MainRoad"), r.p("MainRoad")) && inRange(c.get("CarLength"), r.p("CarLengthStart"), r.p("CarLengthEnd"))) rows.add(c);
            return list(rows, r);
        });
        s.route("/Cars/FindMyCarResource", r -> list(s.where("cars", "Human", r.p("UserName")), r));
        s.route("/user/getMyResCount", r -> v3(1001, map("myCarCount", s.where("cars", "Human", r.p("userName")).size(),
                "mySendSourceCount", s.where("goods", "UserName", r.p("userName")).size())));
        s.route("/WjUser/ExistsChecked", r -> {
            Map<String, Object> a = s.find("account", "userName", r.p("userName"));
            return old(true, "", map("IsExist", a != null && "Y".equals(String.valueOf(a.get("examine"))) ? "1" : "0"));
        });

        // ---- views paid for and the wallet ----
        s.route("/Deduction/ExistsDeduction", r -> {
            boolean seen = false;
            for (Map<String, Object> v : s.where("view", "id", r.p("id"))) seen |= String.valueOf(r.p("clickman")).equals(v.get("clickman"));
            return old(true, "", map("Message", seen ? "已查看" : "未查看"));
        });
        StubServer.Route pay = r -> {
            Map<String, Object> a = s.find("account", "userName", r.p("username"));
            if (a == null) return old(false, "该用户不存在", null);
            synchronized (s) {
                double balance = balance(a);
                if (balance < VIEW_PRICE) return old(true, "", map("Message", "您的账户余额不够", "haveMoney", balance));
                a.put("balance", balance - VIEW_PRICE);
            }
            s.insert("view", map("clickman", r.p("username"), "id", r.p("cusid"), "type", r.path.contains("Car") ? 2 : 1));
            return old(true, "", map("Message", "ok", "haveMoney", a.get("balance")));
        };
        s.route("/Deduction/SendsourceDeduction", pay);
        s.route("/Deduction/UpdateCarDeduction", pay);
        s.route("/WjUser/GetHaveMoney", r -> {
            Map<String, Object> a = s.find("account", "id", r.p("userid"));
            return a == null ? GSON.toJson(map("Success", 0, "Message", "该用户不存在")) : GSON.toJson(map("Success", 1, "Message", String.valueOf(balance(a))));
        });

        // ---- complaints (GET on server_url2) ----
        s.route("/Open/Complaint/Insert.aspx", r -> {
            Map<String, Object> c = s.insert("complaint", map("resources_id", r.p("ResourcesId"), "kinds_id", r.p("KindsId"),
                    "complainant_id", r.p("ComplainantId"), "complainant_name", r.p("ComplainantName"), "respondent_id", r.p("RespondentId"),
                    "respondent_name", r.p("RespondentName"), "content", r.p("Content"), "type_id", Integer.parseInt(r.p("TypeId")),
                    "timestamp", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
            return old(true, "", map("Message", String.valueOf(c.get("id"))));
        });
        s.route("/Open/Complaint/Select.aspx", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.where("complaint", "resources_id", r.p("resourcesId")))
                if (String.valueOf(c.get("kinds_id")).equals(r.p("kindsId"))) rows.add(c);
            return counted(rows, r);
        });

        // ---- credit ratings: rows seeded per operation, searched by the fields given ----
        s.route("/Open/Credit/Credit.aspx", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.where("credit", "operation", r.p("operation"))) {
                boolean match = true;
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    String field = CREDIT_FIELDS.containsKey(e.getKey()) ? (String) CREDIT_FIELDS.get(e.getKey()) : e.getKey();
                    if (c.containsKey(field)) match &= contains(c.get(field), e.getValue());
                }
                if (match) rows.add(c);
            }
            return counted(rows, r);
        });

        // ---- price index (server_url3): seeded "price" rows, filtered and paged 10 at a time ----
        s.route("/linan/bargainingList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : s.table("price"))
                if (contains(p.get("cartypename"), r.p("cartype")) && contains(p.get("carlen"), r.p("carlen"))
                        && contains(p.get("loadPlace"), r.p("loadPlace")) && contains(p.get("destination"), r.p("destination"))) rows.add(p);
            int page = r.i("currentPage", 1);
            return GSON.toJson(map("statusCode", 1001, "totalCount", rows.size(),
                    "result", rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10))));
        });

        // ---- IM contacts (opp/im ChartManager, function/ reply form) ----
        s.route("/front/cust/getCustomerBaseByHx.mvc", r -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (String hx : String.valueOf(r.p("hxUuids")).split(","))
                for (Map<String, Object> a : s.where("account", "hxUuid", hx))
                    users.add(map("customerId", a.get("id"), "customerName", a.get("realName"), "headPortrait", a.get("headPortrait"),
                            "hxuid", hx, "starLevel", "0"));
            return StubServer.fn(StubServer.OK, "", users);
        });

        // ---- version ----
        s.route("/getVersionMessage", r -> {
            List<Map<String, Object>> versions = s.table("version");
            return versions.isEmpty() ? v3(2001, null) : v3(1001, versions.get(versions.size() - 1));
        });
    }

    private static Map<String, Object> goods(StubServer.Req r) {
        Map<String, Object> g = new java.util.LinkedHashMap<>(r.params);
        g.put("CarTypeName", r.p("CarTypeNo"));
        g.putIfAbsent("ComplaintCount", 0);
        g.putIfAbsent("Latitude", null);
        g.putIfAbsent("Longitude", null);
        return g;
    }

    private static Map<String, Object> cars(StubServer.Req r) {
        Map<String, Object> c = new java.util.LinkedHashMap<>(r.params);
        c.put("CarTypeName", r.p("CarType"));
        c.putIfAbsent("LocationCity", "");
        c.putIfAbsent("LocationAddress", r.p("StopArea"));
        c.putIfAbsent("Latitude", null);
        c.putIfAbsent("Longitude", null);
        return c;
    }

    /** Rows whose fields equal the given params; a param that is empty or "-1" matches all. */
    private static List<Map<String, Object>> filter(List<Map<String, Object>> rows, StubServer.Req r, String... fields) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : new ArrayList<>(rows)) {
            boolean match = true;
            for (String f : fields) {
                String want = r.p(f);
                if (want != null && !want.isEmpty() && !want.equals("-1")) match &= want.equals(String.valueOf(row.get(f)));
            }
            if (match) out.add(row);
        }
        return out;
    }

    private static boolean contains(Object value, String part) {
        return part == null || part.isEmpty() || String.valueOf(value).contains(part);
    }

    private static boolean inRange(Object value, String from, String to) {
        try {
            double v = Double.parseDouble(String.valueOf(value));
            return (from == null || from.isEmpty() || v >= Double.parseDouble(from)) && (to == null || to.isEmpty() || v <= Double.parseDouble(to));
        } catch (NumberFormatException e) {
            return from == null || from.isEmpty();
        }
    }

    private static double balance(Map<String, Object> account) {
        Object b = account.get("balance");
        return b == null ? 0 : Double.parseDouble(String.valueOf(b));
    }

    /** {Success, Message, Model:[rows of the page, each with "Id"], Params:{totalItems}}, newest first. */
    private static String list(List<Map<String, Object>> rows, StubServer.Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> row = new java.util.LinkedHashMap<>(rows.get(i));
            row.put("Id", String.valueOf(row.get("id")));
            all.add(row);
        }
        int page = r.i("page", 1), size = r.i("pageSize", 10);
        List<Map<String, Object>> slice = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return GSON.toJson(map("Success", "1", "Message", "", "Model", slice, "Params", map("totalItems", all.size())));
    }

    /** server_url2 lists: {Success, Message, Model:[rows of page pageIndex], Params:"total"}. */
    private static String counted(List<Map<String, Object>> rows, StubServer.Req r) {
        int page = r.i("pageIndex", 1), size = r.i("pageSize", 10);
        return GSON.toJson(map("Success", "1", "Message", "", "Model", rows.subList(Math.min(rows.size(), (page - 1) * size),
                Math.min(rows.size(), page * size)), "Params", String.valueOf(rows.size())));
    }
}
