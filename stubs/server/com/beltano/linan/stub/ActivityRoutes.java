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
 * "view" (clickman, resource: the goods or car id, type: 1 goods, 2 cars; a paid view), "complaint" (resources_id, kinds_id, complainant_*, respondent_*, content, type_id, timestamp),
 * "credit" (operation, then the row fields the credit screens read; seeded), "price" (path, then row fields; seeded),
 * "version" (verCode, verName, apkname, apkUrl, autoUpdateString, publishTime; the last row is current), "collect", "sourceday", "place", "posLog", "idCardQuery", "ltl*", "location" (see their routes).
 * Accounts are AuthRoutes' table "account" (userName, balance). Old list replies: {Success, Message, Model:[page], Params:{totalItems}}.
 */
public class ActivityRoutes {

    /** The regions the less-than-truckload city list is grouped by (the app reads each). */
    static final String[] LTL_AREAS = {"华南区", "华北区", "西北区", "东北区", "华东区", "华中区", "西南区"};
    /**
     * Prices in the same units as an account's balance. VIEW_PRICE is charged per paid view,
     * LOCATE_PRICE is tested by CheckUserMoney and charged by Pos_LogDeduction, and ID_CHECK_PRICE
     * is charged by idcardMoneyPay. They are subtracted as doubles, so a balance of 0.1 becomes
     * about 0.05 after one view, not an exact decimal.
     */
    static final double VIEW_PRICE = 0.05, LOCATE_PRICE = 0.2, ID_CHECK_PRICE = 4;
    /** Credit search params whose row field has another name. */
    static final Map<String, Object> CREDIT_FIELDS = map("companyName", "company_name", "creditLevel", "creadit_level", "siteNo", "site_number",
            "userName", "site_tel", "username", "driver_username", "carNo", "car_number");

    /**
     * Binds each path to a lambda that returns the whole reply body as a string. The reply shapes
     * differ by route family: old(...) for the first generation, v3(code, ...) for server_url3
     * routes, and hand-built GSON maps where the app expects something else.
     */
    public static void register(StubServer s) {
        // ---- goods ----
        s.route("/Goods/ReleaseGoodsInfo", r -> old(true, "发布成功", map("Id", s.insert("goods", goods(r)).get("id"))));
        // The merge keeps the stored lower-case "id", because goods(r) copies only the posted
        // params, whose key is "Id".
        s.route("/Goods/EditGoodsInfo", r -> {
            Map<String, Object> g = s.find("goods", "id", r.p("Id"));
            if (g == null) return old(false, "货源不存在", null);
            g.putAll(goods(r));
            return old(true, "修改成功", map("Id", g.get("id")));
        });
        // Narrows in three steps: exact field filters first, then the radius check in near, then
        // newest-first paging in list.
        s.route("/Goods/FindGoodsByKey", r -> list(near(filter(s.table("goods"), r, "FromProv", "FromCity", "ToProv", "ToCity", "CarTypeNo", "CarLength"), r), r));
        s.route("/Goods/FindMyGoodsResource", r -> list(s.where("goods", "UserName", r.p("UserName")), r));
        s.route("/Goods/EditGoodsStatusById", r -> {
            Map<String, Object> g = s.find("goods", "id", r.p("goodsId"));
            // A missing row still answers Success true; the app reads the outcome from
            // Model.Message, not from Success.
            if (g == null) return old(true, "", map("Message", "货源不存在"));
            // A delStatus of "Y" in any letter case deletes the row outright. Any other value,
            // including a missing one, is stored as the Status field.
            if ("Y".equalsIgnoreCase(r.p("delStatus"))) s.table("goods").remove(g);
            else g.put("Status", r.p("delStatus"));
            return old(true, "", map("Message", "修改状态成功"));
        });
        // When find returns null, remove(null) finds nothing to drop and returns false, so the
        // Message becomes "0". A deleted row gives "1".
        s.route("/Goods/DelMyGoodsResource", r -> old(true, "", map("Message", s.table("goods").remove(s.find("goods", "id", r.p("GoodID"))) ? "1" : "0")));
        s.route("/Goods/DelListMyGoodsResource", r -> {
            // Each comma-separated id is removed on its own; an id with no row falls through
            // remove(null) and is skipped without error.
            for (String id : String.valueOf(r.p("goodsId")).split(",")) s.table("goods").remove(s.find("goods", "id", id));
            return old(true, "删除成功", null);
        });
        s.route("/Goods/UpdateComplaint_count", r -> {
            Map<String, Object> g = s.find("goods", "id", r.p("resources_id"));
            if (g == null) return old(false, "货源不存在", null);
            // The count is recomputed from the complaint table rather than incremented, so it is
            // only current when this route runs after Insert.aspx.
            g.put("ComplaintCount", s.where("complaint", "resources_id", r.p("resources_id")).size());
            return old(true, "", map("Message", "ok"));
        });
        s.route("/Search/FindDetailsById", r -> {
            // Only a Type of exactly "cars" reads the cars table; any other Type, or none, reads
            // goods.
            Map<String, Object> row = s.find("cars".equals(r.p("Type")) ? "cars" : "goods", "id", r.p("Id"));
            if (row == null) return old(false, "信息不存在", null);
            // The row is copied first, so the added Id and NotarizedCount never change the stored
            // row.
            Map<String, Object> model = new java.util.LinkedHashMap<>(row);
            model.put("Id", String.valueOf(row.get("id")));
            if ("cars".equals(r.p("Type"))) model.put("NotarizedCount", notarized(s, row.get("Human")));
            return old(true, "", model);
        });

        // ---- cars ----
        s.route("/Cars/ReleaseCarsInfo", r -> {
            // A plate may appear in only one car row across all users; a clash is reported with
            // IsExist "1" and nothing is stored.
            if (!s.where("cars", "CarNo", r.p("CarNo")).isEmpty()) return old(false, "车牌号码已经被使用", map("IsExist", "1"));
            return old(true, "发布成功", map("Id", s.insert("cars", cars(r)).get("id"), "IsExist", "0"));
        });
        s.route("/Cars/EditCarsInfo", r -> {
            Map<String, Object> c = s.find("cars", "id", r.p("Id"));
            if (c == null) return old(false, "车源不存在", map("IsExist", "0"));
            // Every posted param except Id overwrites the row as text. Unlike ReleaseCarsInfo,
            // there is no plate clash check and CarTypeName is not recomputed from CarType.
            for (Map.Entry<String, String> e : r.params.entrySet()) if (!e.getKey().equals("Id")) c.put(e.getKey(), e.getValue());
            return old(true, "修改成功", map("IsExist", "0"));
        });
        s.route("/Cars/ExistsCarsNo", r -> old(true, "", map("IsExist", s.where("cars", "CarNo", r.p("carno")).isEmpty() ? "0" : "1")));
        s.route("/Cars/ExistsByCarNoAndUserId", r -> {
            boolean mine = false;
            // Any one car with that plate whose Human equals the posted Human makes the answer
            // "1".
            for (Map<String, Object> c : s.where("cars", "CarNo", r.p("carno"))) mine |= String.valueOf(r.p("Human")).equals(c.get("Human"));
            return old(true, "", map("IsExist", mine ? "1" : "0"));
        });
        s.route("/Cars/FindGoodsByWhere", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            // CarType and LocationCity must match exactly and the radius must hold. After that,
            // MainRoad must contain the requested road and CarLength must fall inside the optional
            // range.
            for (Map<String, Object> c : near(filter(s.table("cars"), r, "CarType", "LocationCity"), r))
                if (contains(c.get("MainRoad"), r.p("MainRoad")) && inRange(c.get("CarLength"), r.p("CarLengthStart"), r.p("CarLengthEnd"))) rows.add(c);
            return list(rows, r);
        });
        s.route("/Cars/FindMyCarResource", r -> list(s.where("cars", "Human", r.p("UserName")), r));
        // Counts all of the user's cars (matched on Human) and goods (matched on UserName), with
        // no paging.
        s.route("/user/getMyResCount", r -> v3(1001, map("myCarCount", s.where("cars", "Human", r.p("userName")).size(),
                "mySendSourceCount", s.where("goods", "UserName", r.p("userName")).size())));
        // publish gate: IsExist 1 once the account passed review (examine 2)
        s.route("/WjUser/ExistsChecked", r -> {
            // examine is compared as text, so a stored 2 and "2" both pass. IsExist here is the
            // number 1 or 0, not the string the other routes use.
            Map<String, Object> a = s.find("account", "id", r.p("userid"));
            return GSON.toJson(map("IsExist", a != null && "2".equals(String.valueOf(a.get("examine"))) ? 1 : 0));
        });

        // ---- views paid for and the wallet ----
        s.route("/Deduction/ExistsDeduction", r -> {
            boolean seen = false;
            // A view counts only when its clickman equals the caller. Goods and car views are not
            // told apart here; only the resource id is compared.
            for (Map<String, Object> v : s.where("view", "resource", r.p("id"))) seen |= String.valueOf(r.p("clickman")).equals(v.get("clickman"));
            return old(true, "", map("Message", seen ? "已查看" : "未查看"));
        });
        // The balance check and the deduction run inside one synchronized block on s, so
        // concurrent handlers that also lock s cannot both pass the check. Example: a balance of
        // 0.12 pays twice (about 0.07, then about 0.02), and the third call is refused because
        // 0.02 < 0.05. A refusal still answers Success true, with the balance in haveMoney.
        StubServer.Route pay = r -> {
            Map<String, Object> a = s.find("account", "userName", r.p("username"));
            if (a == null) return old(false, "该用户不存在", null);
            synchronized (s) {
                double balance = balance(a);
                if (balance < VIEW_PRICE) return old(true, "", map("Message", "您的账户余额不够", "haveMoney", balance));
                a.put("balance", balance - VIEW_PRICE);
            }
            // The path decides the view type: UpdateCarDeduction contains "Car" and records type
            // 2; SendsourceDeduction records type 1.
            s.insert("view", map("clickman", r.p("username"), "resource", r.p("cusid"), "type", r.path.contains("Car") ? 2 : 1));
            return old(true, "", map("Message", "ok", "haveMoney", a.get("balance")));
        };
        s.route("/Deduction/SendsourceDeduction", pay);
        s.route("/Deduction/UpdateCarDeduction", pay);
        // 林安通二维码: a fresh code each time the user's code is asked for; the screen drops the line end
        s.route("/QRCode/getQRCode", r -> s.find("account", "id", r.p("wj_id")) == null ? "\r\n"
                : s.insert("qrcode", map("user", r.p("wj_id"), "code", java.util.UUID.randomUUID().toString())).get("code") + "\r\n");
        // Success is numeric here, and the balance travels as text in Message.
        s.route("/WjUser/GetHaveMoney", r -> {
            Map<String, Object> a = s.find("account", "id", r.p("userid"));
            return a == null ? GSON.toJson(map("Success", 0, "Message", "该用户不存在")) : GSON.toJson(map("Success", 1, "Message", String.valueOf(balance(a))));
        });

        // ---- complaints (GET on server_url2) ----
        s.route("/Open/Complaint/Insert.aspx", r -> {
            // TypeId goes through Integer.parseInt, so a missing or non-numeric TypeId throws
            // NumberFormatException and nothing is stored. The timestamp uses the server's local
            // time.
            Map<String, Object> c = s.insert("complaint", map("resources_id", r.p("ResourcesId"), "kinds_id", r.p("KindsId"),
                    "complainant_id", r.p("ComplainantId"), "complainant_name", r.p("ComplainantName"), "respondent_id", r.p("RespondentId"),
                    "respondent_name", r.p("RespondentName"), "content", r.p("Content"), "type_id", Integer.parseInt(r.p("TypeId")),
                    "timestamp", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
            // The new complaint's id is returned as text in Message.
            return old(true, "", map("Message", String.valueOf(c.get("id"))));
        });
        s.route("/Open/Complaint/Select.aspx", r -> {
            // Every method other than ComplaintOrderByTimestamp lists complaints on one resource,
            // optionally of one kind. That method lists complaints against a respondent in the
            // reverse of the order where returns them.
            if (!"ComplaintOrderByTimestamp".equals(r.p("method"))) return counted(complaints(s, "resources_id", r.p("resourcesId"), r.p("kindsId")), r);
            List<Map<String, Object>> rows = s.where("complaint", "respondent_id", r.p("respondentId"));
            java.util.Collections.reverse(rows);
            return counted(rows, r);
        });
        s.route("/Open/Complaint/Delete.aspx", r -> s.table("complaint").remove(s.find("complaint", "id", r.p("id")))
                ? old(true, "", map("Message", "ok")) : old(false, "投诉不存在", map("Message", "投诉不存在")));
        // server_url: the same lists posted with underscore names; complaints against a publisher grouped by goods
        s.route("/Complaint/ComplaintListByKindAndResources_id", r -> counted(complaints(s, "resources_id", r.p("resources_id"), r.p("kinds_id")), r));
        // Groups complaints against one respondent by resources_id, keeping first-seen order.
        // Example: complaints on goods 5, 5 and 7 give two rows, 5 with ResourcesCount 2 and 7
        // with 1. GoodName is null when the goods row no longer exists.
        s.route("/Complaint/ComplaintAndGoodNameList", r -> {
            Map<Object, Map<String, Object>> byGoods = new java.util.LinkedHashMap<>();
            for (Map<String, Object> c : complaints(s, "respondent_id", r.p("respondent_id"), r.p("kinds_id"))) {
                Map<String, Object> g = s.find("goods", "id", c.get("resources_id"));
                byGoods.computeIfAbsent(c.get("resources_id"), id -> map("resources_id", id, "GoodName", g == null ? null : g.get("GoodsName"),
                        "ResourcesCount", 0)).merge("ResourcesCount", 1, (a, b) -> (Integer) a + (Integer) b);
            }
            return counted(new ArrayList<>(byGoods.values()), r);
        });

        // ---- credit ratings: rows seeded per operation, searched by the fields given ----
        // A *Details operation returns the seeded record whose id param (companyID, siteId, driverId, newsId, blacklistId) equals
        // the one sent, at the top level: {Success, Message, <object>, items}.
        s.route("/Open/Credit/Credit.aspx", r -> {
            // The operation name alone decides the mode: a name ending in "Details" asks for exact
            // matching and a single record.
            boolean details = String.valueOf(r.p("operation")).endsWith("Details");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.where("credit", "operation", r.p("operation"))) {
                boolean match = true;
                // Every request param whose mapped field exists in the row must match, including
                // operation itself. Params that name no row field (paging, for example) are
                // ignored. Details mode compares exact text; list mode accepts a substring, so
                // companyName "ab" matches a company_name of "xaby".
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    String field = CREDIT_FIELDS.containsKey(e.getKey()) ? (String) CREDIT_FIELDS.get(e.getKey()) : e.getKey();
                    if (c.containsKey(field)) match &= details ? e.getValue().equals(String.valueOf(c.get(field))) : contains(c.get(field), e.getValue());
                }
                if (match) rows.add(c);
            }
            if (details) {
                if (rows.isEmpty()) return old(false, "记录不存在", null);
                // Only the first match is returned, flattened to the top level. Success "1" and
                // Message "" are written over any row fields of the same names.
                Map<String, Object> reply = new java.util.LinkedHashMap<>(rows.get(0));
                reply.put("Success", "1");
                reply.put("Message", "");
                return GSON.toJson(reply);
            }
            return counted(rows, r);
        });

        // ---- price index (server_url3): seeded "price" rows, filtered and paged 10 at a time ----
        s.route("/linan/bargainingList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : s.table("price"))
                if (contains(p.get("cartypename"), r.p("cartype")) && contains(p.get("carlen"), r.p("carlen"))
                        && contains(p.get("loadPlace"), r.p("loadPlace")) && contains(p.get("destination"), r.p("destination"))) rows.add(p);
            // Pages hold 10 rows. With 25 matches, page 3 gives rows 20 to 24 and page 4 an empty
            // list. A currentPage below 1 makes a negative start, and subList throws.
            int page = r.i("currentPage", 1);
            return GSON.toJson(map("statusCode", 1001, "totalCount", rows.size(),
                    "result", rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10))));
        });

        // ---- less-than-truckload prices (server_url3): "ltlCity" (kind whole/zero, area, name), "ltlCarType" (cityCode, name),
        // "ltlPrice" (type 1 whole / 2 LTL, goodsType 12 heavy / 13 light, cityCode, carType, dTime, pcname, fprice); seeded ----
        s.route("/linan/cityList", r -> {
            // Each of whole and zero holds every area in LTL_AREAS order, with an empty list where
            // no city matches. Cities whose area is not in LTL_AREAS are left out.
            Map<String, Object> result = map();
            for (String kind : new String[] {"whole", "zero"}) {
                Map<String, Object> areas = map();
                for (String area : LTL_AREAS) {
                    List<Map<String, Object>> cities = new ArrayList<>();
                    for (Map<String, Object> c : s.where("ltlCity", "kind", kind))
                        if (area.equals(c.get("area"))) cities.add(map("id", String.valueOf(c.get("id")), "name", c.get("name")));
                    areas.put(area, cities);
                }
                result.put(kind, areas);
            }
            return v3(1001, result);
        });
        s.route("/linan/carTypeList", r -> {
            List<Map<String, Object>> types = new ArrayList<>();
            // Car types are looked up by exact cityCode, and their ids are sent as strings.
            for (Map<String, Object> t : s.where("ltlCarType", "cityCode", r.p("cityCode"))) types.add(map("id", String.valueOf(t.get("id")), "name", t.get("name")));
            return v3(1001, types);
        });
        s.route("/linan/reportingPeriodList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            // Dates are compared as strings, which orders them correctly only when every dTime
            // uses the same zero-padded format as the bounds. The end bound is inclusive. The
            // startsWith test also keeps a dTime that carries a time after the end day's text,
            // even though it sorts after it.
            String from = r.p("beginTime"), to = r.p("endTime");
            for (Map<String, Object> p : filter(s.table("ltlPrice"), r, "type", "goodsType", "cityCode", "carType")) {
                String day = String.valueOf(p.get("dTime"));
                if ((from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0 || day.startsWith(to))) {
                    // The city name comes from ltlCity by cityCode; an unknown code leaves c_cname
                    // null.
                    Map<String, Object> city = s.find("ltlCity", "id", p.get("cityCode"));
                    rows.add(map("dTime", day, "c_cname", city == null ? null : city.get("name"), "pcname", p.get("pcname"), "fprice", p.get("fprice")));
                }
            }
            // Page size comes from totalRecord (default 8), unlike the fixed 10 of bargainingList;
            // paging otherwise works the same way.
            int page = r.i("currentPage", 1), size = r.i("totalRecord", 8);
            return GSON.toJson(map("statusCode", 1001, "totalCount", rows.size(),
                    "result", rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
        });

        // ---- IM contacts (opp/im ChartManager, function/ reply form) ----
        s.route("/front/cust/getCustomerBaseByHx.mvc", r -> {
            // Each comma-separated hx id may match several accounts, and each match becomes one
            // entry. starLevel is always "0".
            List<Map<String, Object>> users = new ArrayList<>();
            for (String hx : String.valueOf(r.p("hxUuids")).split(","))
                for (Map<String, Object> a : s.where("account", "hxUuid", hx))
                    users.add(map("customerId", a.get("id"), "customerName", a.get("realName"), "headPortrait", a.get("headPortrait"),
                            "hxuid", hx, "starLevel", "0"));
            return StubServer.fn(StubServer.OK, "", users);
        });

        // ---- publish goods: the validity choices file (rows of "sourceday": days) ----
        s.route("/download/sourceday.txt", r -> {
            // The days are joined with commas in table order, e.g. rows 3, 7 and 15 give "3,7,15".
            List<String> days = new ArrayList<>();
            for (Map<String, Object> d : s.table("sourceday")) days.add(String.valueOf(d.get("days")));
            return GSON.toJson(map("sourceTotal", String.join(",", days)));
        });

        // ---- favourites: ids uploaded from the phone ("collect": user, resId, kind 1 goods, 2 cars), listed back ----
        s.route("/collect/add", r -> {
            // An id is skipped when the user already collected it and the goods or car row still
            // exists. The check is redone for each id, so an id repeated in one request is stored
            // once as long as its row exists.
            for (String id : String.valueOf(r.p("resourId")).split(","))
                if (collected(s, r.p("userId"), r.p("resourCategory")).stream().noneMatch(c -> id.equals(String.valueOf(c.get("id")))))
                    s.insert("collect", map("user", r.p("userId"), "resId", id, "kind", r.p("resourCategory")));
            return v3(1001, null);
        });
        // The lower-case userid param is used here. Kind "2" is cars and "1" is goods, and list
        // shows the rows in reverse of the collect-row order.
        s.route("/Cars/FindMyCollectCars", r -> list(collected(s, r.p("userid"), "2"), r));
        s.route("/Goods/FindMyCollectGoods", r -> list(collected(s, r.p("userid"), "1"), r));
        // collect from the details screens (server_url3): 1001 stored, 2006 already collected
        StubServer.Route collect = r -> {
            // The path suffix picks the kind, and the kind picks the id param: carId for cars,
            // sourceId for goods.
            String kind = r.path.endsWith("/car/collect") ? "2" : "1", id = r.p("2".equals(kind) ? "carId" : "sourceId");
            if (collected(s, r.p("userId"), kind).stream().anyMatch(c -> String.valueOf(c.get("id")).equals(id))) return v3(2006, null);
            s.insert("collect", map("user", r.p("userId"), "resId", id, "kind", kind));
            return v3(1001, null);
        };
        s.route("/sendsource/collect", collect);
        s.route("/car/collect", collect);

        // ---- toolbox: places for the map lookups ("place": name, lat, lon), driver location (logic's "location" table) ----
        s.route("/geocoding", r -> {
            // Only an exact place name matches; an unknown name answers empty coordinates with
            // level -1.
            Map<String, Object> p = s.find("place", "name", r.p("a"));
            return p == null ? GSON.toJson(map("lat", "", "lon", "", "level", -1)) : GSON.toJson(map("lat", p.get("lat"), "lon", p.get("lon"), "level", 1));
        });
        // Scans every place for the one nearest latlng; on a tie the earlier place stays, since
        // only a strictly smaller distance replaces it. The first result echoes the raw latlng and
        // the second carries the place name. A malformed latlng makes point throw.
        s.route("/maps/api/geocode/json", r -> {
            Map<String, Object> near = null;
            double[] at = point(r.p("latlng"));
            for (Map<String, Object> p : s.table("place"))
                if (near == null || km(at, point(p.get("lat") + "," + p.get("lon"))) < km(at, point(near.get("lat") + "," + near.get("lon")))) near = p;
            return near == null ? GSON.toJson(map("status", "ZERO_RESULTS", "results", new ArrayList<>()))
                    : GSON.toJson(map("status", "OK", "results", java.util.Arrays.asList(map("formatted_address", r.p("latlng")), map("formatted_address", near.get("name")))));
        });
        // One route with one leg, whose distance is the straight great-circle line. Example: 12.34
        // km gives the text "12 km" and the value 12340 metres.
        s.route("/maps/api/directions/json", r -> {
            double[] o = point(r.p("origin")), d = point(r.p("destination"));
            return GSON.toJson(map("status", "OK", "routes", java.util.Collections.singletonList(map("legs", java.util.Collections.singletonList(
                    map("distance", map("text", Math.round(km(o, d)) + " km", "value", Math.round(km(o, d) * 1000))))))));
        });
        s.route("/maps/api/directions/xml", r -> "<DirectionsResponse><status>OK</status><route><overview_polyline><points>"
                + polyline(point(r.p("origin")), point(r.p("destination"))) + "</points></overview_polyline></route></DirectionsResponse>");
        s.route("/Deduction/CheckUserMoney", r -> {
            Map<String, Object> a = s.find("account", "id", r.p("wj_id"));
            // Message 2 means no account, 1 means the balance covers LOCATE_PRICE, and 0 means it
            // does not.
            return old(true, "", map("Message", a == null ? 2 : balance(a) >= LOCATE_PRICE ? 1 : 0));
        });
        s.route("/location/sinosafe/index!sendLocation.jf", r -> {
            Map<String, Object> a = s.find("account", "userName", r.p("userName"));
            // The password is compared as text; a stored null becomes "null". Wrong credentials
            // give 2002, and a mobile with no fix gives 2001.
            if (a == null || !String.valueOf(a.get("password")).equals(r.p("password"))) return v3(2002, map());
            List<Map<String, Object>> fixes = s.where("location", "mobile", r.p("mobile"));
            if (fixes.isEmpty()) return v3(2001, map());
            // The last location row for the mobile is taken as the latest fix.
            Map<String, Object> f = fixes.get(fixes.size() - 1);
            return v3(1001, map("X", f.get("x"), "Y", f.get("y"), "address", f.get("address"), "timestamp", f.get("date"), "mobile", r.p("mobile")));
        });
        // a phone's fix after login (LocationReportService2): kept for the locate lookups and put on the cars it drives (LbsFrom 2 phone client)
        s.route("/Location/UploadLocationInfo", r -> {
            // The fix is stored even when no account holds the mobile; user_id is then null.
            Map<String, Object> a = s.find("account", "mobile", r.p("Mobile"));
            s.insert("location", map("user_id", a == null ? null : a.get("id"), "mobile", r.p("Mobile"), "x", r.p("Longitude"), "y", r.p("Latitude"),
                    "address", r.p("LocationAddress"), "date", r.p("LocationTime")));
            // Every car whose DriverPhone equals the mobile takes the new position, and its
            // LbsFrom becomes "2".
            for (Map<String, Object> c : s.where("cars", "DriverPhone", r.p("Mobile")))
                c.putAll(map("Latitude", r.p("Latitude"), "Longitude", r.p("Longitude"), "LocationCity", r.p("LocationCity"),
                        "LocationAddress", r.p("LocationAddress"), "LocationDate", r.p("LocationTime"), "LbsFrom", "2"));
            return old(true, "上传成功", null);
        });
        // The reply carries the stored row itself.
        s.route("/location/sinosafe/index!mobileRegister.jf", r -> v3(1001, s.insert("locationAuth", map("mobile", r.p("mobile")))));
        // Unlike the view payment, nothing checks the balance before this deduction, so the
        // balance can fall below zero. CheckUserMoney is the route that tests for enough money.
        s.route("/Deduction/Pos_LogDeduction", r -> {
            Map<String, Object> a = s.find("account", "id", r.p("wj_id"));
            if (a == null) return old(false, "该用户不存在", null);
            synchronized (s) {
                a.put("balance", balance(a) - LOCATE_PRICE);
            }
            // Every posted param is kept as-is in the log row.
            s.insert("posLog", new java.util.LinkedHashMap<String, Object>(r.params));
            return old(true, "", map("haveMoney", a.get("balance")));
        });

        // ---- ID check (server_url3): 4 元 from the caller; a match is an account holding the name and ID number ----
        s.route("/finance/idcardMoneyPay", r -> {
            // Every outcome answers statusCode 1001; SUCC carries the result. 11001 means the
            // caller's user name or password did not match.
            Map<String, Object> me = s.find("account", "userName", r.p("userName"));
            if (me == null || !String.valueOf(me.get("password")).equals(r.p("userPwd"))) return v3(1001, map("SUCC", 11001));
            Map<String, Object> match = null;
            // A match needs both the ID number and the real name; when several accounts match, the
            // last one wins.
            for (Map<String, Object> a : s.where("account", "idNumber", r.p("memCode")))
                if (String.valueOf(r.p("targetName")).equals(a.get("realName"))) match = a;
            // A balance too low gives 11002 with no charge. Otherwise the price is taken whether
            // or not a match is found.
            synchronized (s) {
                if (balance(me) < ID_CHECK_PRICE) return v3(1001, map("SUCC", 11002, "havemoney", balance(me)));
                me.put("balance", balance(me) - ID_CHECK_PRICE);
            }
            s.insert("idCardQuery", map("user", r.p("userName"), "name", r.p("targetName"), "idNumber", r.p("memCode"), "match", match != null));
            // 11010 is a match, and Content is its address followed by "|". 11003 is no match,
            // with Content just "|".
            return v3(1001, map("SUCC", match == null ? 11003 : 11010, "Content", match == null ? "|" : match.get("address") + "|",
                    "havemoney", balance(me)));
        });

        // ---- version ----
        s.route("/getVersionMessage", r -> {
            // The last version row is the current one; an empty table answers 2001.
            List<Map<String, Object>> versions = s.table("version");
            return versions.isEmpty() ? v3(2001, null) : v3(1001, versions.get(versions.size() - 1));
        });
    }

    /** Complaints whose field equals the value, of the kind given (none: every kind). */
    private static List<Map<String, Object>> complaints(StubServer s, String field, String value, String kind) {
        // kinds_id is compared as text, so a stored number matches the kind string the app sends.
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : s.where("complaint", field, value))
            if (kind == null || kind.isEmpty() || kind.equals(String.valueOf(c.get("kinds_id")))) rows.add(c);
        return rows;
    }

    /** Notarized deals (OrderRoutes' "notaryOrder", done: statusId 40) of the account with this user name. */
    private static int notarized(StubServer s, Object userName) {
        // A user name with no account counts 0. Orders are matched by the account id, and only
        // statusId 40 (as number or text) counts.
        Map<String, Object> a = s.find("account", "userName", userName);
        int n = 0;
        for (Map<String, Object> o : a == null ? new ArrayList<Map<String, Object>>() : s.where("notaryOrder", "customerId", a.get("id")))
            if ("40".equals(String.valueOf(o.get("statusId")))) n++;
        return n;
    }

    /**
     * Resolves a user's favourites of one kind into the stored goods or car rows, in collect-row
     * order. Kind "2" reads cars and any other kind reads goods. A null kind becomes "null" and
     * matches nothing. Favourites whose row was deleted are skipped.
     */
    private static List<Map<String, Object>> collected(StubServer s, String user, String kind) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : s.where("collect", "user", user))
            if (String.valueOf(kind).equals(c.get("kind"))) {
                Map<String, Object> row = s.find("2".equals(kind) ? "cars" : "goods", "id", c.get("resId"));
                if (row != null) rows.add(row);
            }
        return rows;
    }

    /** "lat,lon" → {lat, lon}. */
    private static double[] point(String latLon) {
        // A null input becomes "null" and fails parseDouble; a value with no comma fails on p[1].
        // Both throw RuntimeExceptions, which near relies on catching.
        String[] p = String.valueOf(latLon).split(",");
        return new double[] {Double.parseDouble(p[0]), Double.parseDouble(p[1])};
    }

    /** Great-circle distance in km. */
    private static double km(double[] a, double[] b) {
        return FindRoutes.distance(a[0], a[1], b[0], b[1]);
    }

    /** The straight line between two points in the encoded-polyline format. */
    private static String polyline(double[]... points) {
        // Uses the encoded-polyline scheme. Each coordinate is scaled by 1e5 and rounded, then
        // written as the difference from the previous point, so the first point is written in
        // full.
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLon = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lon = Math.round(p[1] * 1e5);
            for (long v : new long[] {lat - lastLat, lon - lastLon}) {
                // A left shift moves the sign into bit 0 and negatives are inverted, so small
                // deltas of either sign stay small. Example: -1 → -2 → 1, and +1 → 2.
                v = v < 0 ? ~(v << 1) : v << 1;
                // Writes 5-bit chunks, low bits first, with 0x20 marking that more chunks follow;
                // 63 is added to each to keep it printable. Example: a delta of 16 gives 32,
                // written as '_' (0x20|0 + 63 = 95) followed by '@' (1 + 63).
                for (; v >= 0x20; v >>= 5) out.append((char) ((0x20 | (v & 0x1f)) + 63));
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLon = lon;
        }
        return out.toString();
    }

    /**
     * Posted params come first, so putIfAbsent only fills fields the app did not send. CarTypeName
     * is always overwritten with the CarTypeNo text.
     */
    private static Map<String, Object> goods(StubServer.Req r) {
        Map<String, Object> g = new java.util.LinkedHashMap<>(r.params);
        g.put("CarTypeName", r.p("CarTypeNo"));
        g.putIfAbsent("ComplaintCount", 0);
        g.putIfAbsent("Latitude", null);
        g.putIfAbsent("Longitude", null);
        return g;
    }

    /**
     * LocationAddress and FromAddr fall back to StopArea until a phone fix sets them. LbsFrom
     * stays "" until UploadLocationInfo writes "2".
     */
    private static Map<String, Object> cars(StubServer.Req r) {
        Map<String, Object> c = new java.util.LinkedHashMap<>(r.params);
        c.put("CarTypeName", r.p("CarType"));
        c.putIfAbsent("LocationCity", "");
        c.putIfAbsent("LocationAddress", r.p("StopArea"));
        c.putIfAbsent("FromAddr", r.p("StopArea"));
        c.putIfAbsent("LbsFrom", "");
        c.putIfAbsent("Latitude", null);
        c.putIfAbsent("Longitude", null);
        return c;
    }

    /** Rows within Radius km (the app sends whole 公里) of Lat/Lon; no Radius: all rows; a row without a position is out. */
    private static List<Map<String, Object>> near(List<Map<String, Object>> rows, StubServer.Req r) {
        // The radius bound is inclusive. A request without Lat or Lon, or with a non-numeric
        // Radius, throws inside the try for every row, so every row is dropped.
        if (r.p("Radius") == null || r.p("Radius").isEmpty()) return rows;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows)
            try {
                if (km(point(r.p("Lat") + "," + r.p("Lon")), point(row.get("Latitude") + "," + row.get("Longitude"))) <= Double.parseDouble(r.p("Radius"))) out.add(row);
            } catch (RuntimeException noPosition) {
            }
        return out;
    }

    /** Rows whose fields equal the given params; a param that is empty or "-1" matches all. */
    private static List<Map<String, Object>> filter(List<Map<String, Object>> rows, StubServer.Req r, String... fields) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Iterates over a copy, so the caller's list is never changed.
        for (Map<String, Object> row : new ArrayList<>(rows)) {
            boolean match = true;
            for (String f : fields) {
                String want = r.p(f);
                // A missing param matches every row as well. Row values are compared as text, so a
                // stored 3 matches "3", and a missing field becomes "null".
                if (want != null && !want.isEmpty() && !want.equals("-1")) match &= want.equals(String.valueOf(row.get(f)));
            }
            if (match) out.add(row);
        }
        return out;
    }

    private static boolean contains(Object value, String part) {
        // A null value becomes "null" and is searched as that text.
        return part == null || part.isEmpty() || String.valueOf(value).contains(part);
    }

    private static boolean inRange(Object value, String from, String to) {
        try {
            // Both bounds are inclusive. When the value or a bound cannot be parsed, the row
            // passes only if there is no lower bound. Example: CarLength "" fails a from of "4.2"
            // but passes when only an upper bound is given.
            double v = Double.parseDouble(String.valueOf(value));
            return (from == null || from.isEmpty() || v >= Double.parseDouble(from)) && (to == null || to.isEmpty() || v <= Double.parseDouble(to));
        } catch (NumberFormatException e) {
            return from == null || from.isEmpty();
        }
    }

    private static double balance(Map<String, Object> account) {
        Object b = account.get("balance");
        // A missing balance counts as 0. Stored balances are parsed from text each time, since a
        // deduction writes back a Double.
        return b == null ? 0 : Double.parseDouble(String.valueOf(b));
    }

    /** {Success, Message, Model:[rows of the page, each with "Id"], Params:{totalItems}}, newest first. */
    private static String list(List<Map<String, Object>> rows, StubServer.Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        // Copies rows in reverse, so the newest inserted row is first, and adds "Id" as text
        // without touching stored rows.
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> row = new java.util.LinkedHashMap<>(rows.get(i));
            row.put("Id", String.valueOf(row.get("id")));
            all.add(row);
        }
        // Paging is 1-based. Example: 23 rows, page 3 and size 10 give the last three of the
        // reversed list, which are the three oldest rows, while totalItems stays 23.
        int page = r.i("page", 1), size = r.i("pageSize", 10);
        List<Map<String, Object>> slice = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return GSON.toJson(map("Success", "1", "Message", "", "Model", slice, "Params", map("totalItems", all.size())));
    }

    /** server_url2 lists (and server_url complaint lists): {Success, Message, Model:[rows of page pageIndex or page], Params:"total"}. */
    private static String counted(List<Map<String, Object>> rows, StubServer.Req r) {
        // pageIndex wins over page. Unlike list, rows keep their given order, no "Id" is added,
        // and the total is sent as text.
        int page = r.i("pageIndex", r.i("page", 1)), size = r.i("pageSize", 10);
        return GSON.toJson(map("Success", "1", "Message", "", "Model", rows.subList(Math.min(rows.size(), (page - 1) * size),
                Math.min(rows.size(), page * size)), "Params", String.valueOf(rows.size())));
    }
}
