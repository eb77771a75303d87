// Stand-in server routes: logic/ (network.HttpRequest, POST jsonString) goods and car sources, search, calls, orders, ID checks, freight prices, insurance.
package com.beltano.linan.stub;

import static com.beltano.linan.stub.StubServer.logic;
import static com.beltano.linan.stub.StubServer.map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Keeps: logicGoods (goods sources: userId, origin, destination, provinces/cities, deliveryDate, goodsName, goodsWeight(+Unit),
 * carTypeName, carLength, remark, goodStatus), logicCar (published cars: userId, carSource_id, theDate, initiation, destination,
 * provinces/cities, remark, type "1" return trip), callLog, logicOrder (status_id 1 awaiting the car owner, 2 awaiting the shipper,
 * 3 confirmed, 4 loaded, 6 unloaded, 7 car owner done, 8 both done;
 * per party 6 = done), orderTrail (from location/index!add.jf), comment, complain,
 * bargaining / reportingPeriod (freight prices, read only), and fills idCardCheck and picc (read by LogicRoutes). Cars join the
 * owner's carSource row (LogicRoutes) for plate, type, length and load. Credit directory: driverCredit (driver_id) and siteCredit
 * (siteno_id), one row per applicant's user id. System settings are "setting" rows named systemConfig + type (4: third-party bank).
 */
public class LogicFindRoutes {

    static final String LG = AuthRoutes.LG;
    private static final String[] CAR_TYPES = {"3", "平板车", "4", "高栏车", "2", "集装车", "32", "厢式车", "8", "半封闭", "6", "单桥车", "7", "双桥车",
            "5", "冷藏车", "35", "轿车运输车", "9", "特种车", "36", "大件车", "11", "危险品车", "30", "封闭车", "15", "半挂车", "10", "商品运输车",
            "12", "挂车", "13", "爬梯车", "14", "可拼车", "16", "低栏车", "20", "半挂一拖二", "21", "半挂一拖三", "22", "半挂二拖二", "23", "半挂二拖三",
            "24", "前四后四", "25", "前四后六", "26", "前四后八", "27", "前四后十", "28", "五轮车", "29", "后八轮", "31", "罐式车", "33", "自卸车",
            "34", "棉被车", "99", "其他"};
    private static final String[] ORDER_STATUS = {"", "待车主确认", "待货主确认", "已确认", "已装货", "", "已卸货", "车主已完成", "已完成"};

    public static void register(StubServer s) {
        registerMore(s);
        // ---- goods sources ----
        s.route(LG + "pub/addGoodsInfo", r -> {
            Map<String, String> j = r.json();
            if (LogicRoutes.user(s, j.get("userId")) == null) return logic(0, "该用户不存在", null);
            Map<String, Object> g = s.insert("logicGoods", map("userId", j.get("userId"), "goodStatus", "0", "addDate", now()));
            return logic(1, "发布成功", goods(g, j).get("id"));
        });
        s.route(LG + "goods/update", r -> {
            Map<String, Object> g = s.find("logicGoods", "id", r.json().get("goodsId"));
            if (g == null) return logic(-1, "货源不存在", null);
            if (!"0".equals(String.valueOf(g.get("goodStatus")))) return logic(-1, "已下单的货源不能修改", null);
            goods(g, r.json());
            return logic(1, "修改成功", null);
        });
        s.route(LG + "goods/look", r -> {
            Map<String, Object> g = s.find("logicGoods", "id", r.json().get("goodsId"));
            return g == null ? logic(-1, "货源不存在", null) : logic(1, "", withOwner(s, g, "goodsUserId"));
        });
        s.route(LG + "pub/goodsList", r -> page(r, LogicRoutes.where(s, "logicGoods", "userId", r.json().get("userId"))));
        s.route(LG + "goods/batchDelete", r -> {
            List<String> ids = new ArrayList<>();
            for (String id : String.valueOf(r.json().get("goodsIds")).split(",")) ids.add(id.trim());
            return s.table("logicGoods").removeIf(g -> ids.contains(String.valueOf(g.get("id")))) ? logic(1, "删除成功", null) : logic(-1, "货源不存在", null);
        });
        s.route(LG + "goods/search", r -> {
            Map<String, String> j = r.json();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : new ArrayList<>(s.table("logicGoods")))
                if (matches(g, "origin", j.get("origin")) && matches(g, "destination", j.get("destination")) && starts(g, "deliveryDate", j.get("deliveryDate"))
                        && same(g, "carTypeName", j.get("carTypeName")) && same(g, "carLength", j.get("carLength")))
                    rows.add(withOwner(s, g, "goodsUserId"));
            return page(r, rows);
        });

        // ---- car sources ----
        s.route(LG + "pub/addReleaseCarInfo", r -> {
            Map<String, String> j = r.json();
            Map<String, Object> car = s.find("carSource", "id", j.get("carSource_id"));
            if (car == null) return logic(-1, "请先完善车辆信息", null);
            Map<String, Object> row = new LinkedHashMap<>(j);
            row.put("userId", String.valueOf(car.get("user_id")));
            row.put("theDate", dateTime(j.get("theDate")));
            row.put("addDate", now());
            return logic(1, "发布成功", s.insert("logicCar", row).get("id"));
        });
        s.route(LG + "pub/releaseCarList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : LogicRoutes.where(s, "logicCar", "userId", r.json().get("userId"))) rows.add(car(s, c));
            return page(r, rows);
        });
        s.route(LG + "releaseCar/delete", r -> s.table("logicCar").removeIf(c -> String.valueOf(c.get("id")).equals(r.json().get("id")))
                ? logic(1, "删除成功", null) : logic(-1, "车源不存在", null));
        s.route(LG + "car/search", r -> {
            Map<String, String> j = r.json();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : new ArrayList<>(s.table("logicCar"))) {
                Map<String, Object> car = car(s, c);
                if (matches(car, "initiation", j.get("initiation")) && matches(car, "destination", j.get("destination")) && starts(car, "theDate", j.get("theDate"))
                        && same(car, "carTypeName", j.get("carTypeName")) && same(car, "carLength", j.get("carLength"))
                        && (!"1".equals(j.get("type")) || "1".equals(String.valueOf(car.get("type")))))
                    rows.add(car);
            }
            return page(r, rows);
        });
        s.route(LG + "car/look", r -> {
            Map<String, Object> c = s.find("logicCar", "id", r.json().get("carId"));
            return c == null ? logic(-1, "车源不存在", null) : logic(1, "", car(s, c));
        });
        s.route(LG + "order!isUserCanOrder.jf", r -> {
            Map<String, Object> a = LogicRoutes.user(s, r.json().get("userId"));
            if (a == null) return logic(0, "该用户不存在", null);
            return "1".equals(String.valueOf(a.get("userType"))) && s.find("carSource", "user_id", a.get("id")) == null
                    ? logic(0, "请先完善车辆信息", null) : logic(1, "", null);
        });
        s.route(LG + "call/log", r -> {
            Map<String, String> j = r.json();
            s.insert("callLog", map("caller_id", j.get("caller_id"), "listener_id", j.get("listener_id"), "listenerType_id", j.get("listenerType_id"), "addDate", now()));
            return logic(1, "", null);
        });
        s.route(LG + "call/num", r -> { // today's calls by the caller
            String today = now().substring(0, 10);
            return logic(1, "", map("callnum", LogicRoutes.where(s, "callLog", "caller_id", r.json().get("caller_id")).stream()
                    .filter(c -> String.valueOf(c.get("addDate")).startsWith(today)).count()));
        });

        // ---- orders ----
        s.route(LG + "order!addOrder.jf", r -> {
            Map<String, String> j = r.json();
            Map<String, Object> g = s.find("logicGoods", "id", j.get("goodsId")), c = s.find("logicCar", "id", j.get("carId"));
            if (g == null || c == null) return logic(0, "货源或车源不存在", null);
            BigDecimal freight;
            try {
                freight = new BigDecimal(j.get("totalFreight"));
            } catch (RuntimeException e) {
                return logic(0, "运费不正确", null);
            }
            boolean byCarOwner = "1".equals(j.get("userType_id"));
            if (!String.valueOf(byCarOwner ? c.get("userId") : g.get("userId")).equals(j.get("userId"))) return logic(0, "只能用自己的货源或车源下单", null);
            Map<String, Object> o = s.insert("logicOrder", map("goodsId", g.get("id"), "carId", c.get("id"), "goodUser_id", g.get("userId"),
                    "carUser_id", c.get("userId"), "totalFreight", freight.toPlainString(), "paymentMethod_id", 0, "picc_id", "", "addDate", now()));
            o.put("orderNo", "LN" + o.get("id"));
            g.put("goodStatus", "1");
            setStatus(o, byCarOwner ? 2 : 1);
            return logic(1, "下单成功", map("orderId", String.valueOf(o.get("id")), "orderNo", o.get("orderNo")));
        });
        s.route(LG + "order!carOrderList.jf", r -> page(r, orders(s, "carUser_id", r.json().get("user_id"))));
        s.route(LG + "order!goodOrderList.jf", r -> page(r, orders(s, "goodUser_id", r.json().get("user_id"))));
        s.route(LG + "order!orderDetail.jf", r -> {
            Map<String, Object> o = s.find("logicOrder", "id", r.json().get("orderId"));
            return o == null ? logic(0, "订单不存在", null) : logic(1, "", orderRow(s, o));
        });
        s.route(LG + "order!confirm.jf", r -> move(s, r.json(), "1".equals(r.json().get("userType_id")) ? 1 : 2, 3, "确认订单成功"));
        s.route(LG + "order!load.jf", r -> {
            Map<String, String> j = r.json();
            if (!String.valueOf(j.get("collectGoodsMobile")).matches("1\\d{10}")) return logic(0, "收货人手机号不正确", null);
            String reply = move(s, j, 3, 4, "确认装货成功");
            Map<String, Object> o = s.find("logicOrder", "id", j.get("orderId"));
            if (o != null && Integer.valueOf(4).equals(o.get("status_id")) && o.get("verifiCode") == null) {
                o.put("collectGoodsMobile", j.get("collectGoodsMobile"));
                o.put("verifiCode", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
                s.sentSmsCode(j.get("collectGoodsMobile"), (String) o.get("verifiCode"));
            }
            return reply;
        });
        s.route(LG + "order!unload.jf", r -> move(s, r.json(), 4, 6, "确认卸货成功"));
        s.route(LG + "order!unloadComplete.jf", r -> "1".equals(r.json().get("userType_id"))
                ? move(s, r.json(), 6, 7, "已完成卸货") : move(s, r.json(), 7, 8, "订单已完成"));
        s.table("setting").add(map("name", "systemConfig4", "value", "中国银行,物流平台收款账户,6222000000000000")); // type 4: third-party bank "bank,name,card"
        s.route(LG + "common!getSystemConfig.jf", r -> {
            Map<String, Object> c = s.find("setting", "name", "systemConfig" + r.json().get("type"));
            return c == null ? logic(0, "无此配置", null) : logic(1, "", map("type", r.json().get("type"), "configValue", c.get("value")));
        });
        s.route(LG + "location/index!add.jf", r -> {
            Map<String, String> j = r.json();
            Map<String, Object> loc = s.insert("location", map("user_id", j.get("userId"), "userId", j.get("userId"), "mobile", j.get("mobile"),
                    "x", j.get("x"), "y", j.get("y"), "address", j.get("address"), "date", j.get("date")));
            for (Map<String, Object> o : LogicRoutes.where(s, "logicOrder", "carUser_id", j.get("userId")))
                if (((Integer) o.get("status_id")) >= 3 && ((Integer) o.get("status_id")) <= 7)
                    s.insert("orderTrail", map("orderId", String.valueOf(o.get("id")), "address", loc.get("address"), "date", loc.get("date")));
            return logic(1, "", null);
        });
        s.route(LG + "order!getOrderTrailList.jf", r -> logic(1, "", LogicRoutes.where(s, "orderTrail", "orderId", r.json().get("orderId"))));
        s.route(LG + "order!modifyReceiveMobile.jf", r -> {
            Map<String, Object> o = s.find("logicOrder", "id", r.json().get("orderId"));
            if (o == null) return logic(0, "订单不存在", null);
            o.put("picc_id", r.json().get("picc_id"));
            return logic(1, "投保成功", null);
        });

        // ---- ID checks, freight prices ----
        s.route(LG + "discovery!validateIdCard.jf", r -> {
            Map<String, String> j = r.json();
            if (LogicRoutes.user(s, j.get("userId")) == null) return logic(-1, "该用户不存在", null);
            Map<String, Object> holder = s.find("account", "idNumber", j.get("cardNo"));
            boolean ok = holder != null && String.valueOf(j.get("cardName")).equals(holder.get("realName"));
            s.insert("idCardCheck", map("userId", j.get("userId"), "cardName", j.get("cardName"), "cardNo", j.get("cardNo"), "idcardPicPath", "",
                    "verifyStatus", ok ? 1 : 2, "resultMes", ok ? "一致" : "不一致", "createTime", now()));
            return logic(1, ok ? "验证通过：姓名与身份证号一致" : "验证未通过：姓名与身份证号不一致", null);
        });
        s.route(LG + "discovery!getBargainingList.jf", r -> {
            Map<String, String> j = r.json();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : new ArrayList<>(s.table("bargaining")))
                if (matches(p, "loadPlace", j.get("loadPlace")) && matches(p, "destination", j.get("destination")) && same(p, "cartypename", j.get("cartype"))
                        && same(p, "carlen", j.get("carlen"))) rows.add(p);
            return pageOf(rows, j.get("currentPage"), j.get("totalRecord"));
        });
        s.route(LG + "discovery!getReportingPeriodList.jf", r -> {
            Map<String, String> j = r.json();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : new ArrayList<>(s.table("reportingPeriod")))
                if (matches(p, "cityName", j.get("cityName")) && same(p, "goodsType", j.get("goodsType"))) rows.add(p);
            return pageOf(rows, j.get("currentPage"), j.get("totalRecord"));
        });
    }

    /** Credit registry, blacklists, ratings, comments, complaints, insurance, driver location. */
    static void registerMore(StubServer s) {
        s.route(LG + "credit!commitCarCredit.jf", r -> {
            Map<String, String> j = r.json();
            if (isBlank(j.get("car_owner_username")) || isBlank(j.get("car_owner_cardno"))) return logic(0, "请完善车主信息", null);
            Map<String, Object> row = s.find("driverCredit", "driver_id", j.get("userid")); // a refresh updates the applicant's row
            if (row == null) row = s.insert("driverCredit", map("driver_id", j.get("userid"), "creadit_level", "0", "car_buy_date", "", "end_date", "", "tradeCount", "0"));
            row.putAll(map("driver_username", j.get("car_owner_username"), "driver_cardno", j.get("car_owner_cardno"), "driver_mobile",
                    j.get("car_owner_mobile"), "car_number", j.get("car_number"), "car_length", j.get("car_length"), "car_type_name", j.get("car_type_name"),
                    "hometown", j.get("nativePlace"), "add_date", now()));
            return logic(1, "提交成功，等待审核", null);
        });
        s.route(LG + "credit!commitGoodCredit.jf", r -> {
            Map<String, String> j = r.json();
            if (isBlank(j.get("add_username")) || isBlank(j.get("site_cardno"))) return logic(0, "请完善货主信息", null);
            Map<String, Object> row = s.find("siteCredit", "siteno_id", j.get("userid"));
            if (row == null) row = s.insert("siteCredit", map("siteno_id", j.get("userid"), "creadit_level", "0", "experience", "0", "tradeCount", "0"));
            row.putAll(map("site_username", j.get("site_username"), "site_cardno", j.get("site_cardno"), "site_mobile", j.get("site_mobile"),
                    "company_name", j.get("company_name"), "company_address", j.get("company_address"), "hometown", j.get("nativePlace"), "add_date", now()));
            return logic(1, "提交成功，等待审核", null);
        });
        s.route(LG + "credit!getDriverCreditList.jf", r -> search(s, r, "driverCredit", "driverUsername", "driver_username", "carNumber", "car_number"));
        s.route(LG + "credit!getSiteCreditList.jf", r -> search(s, r, "siteCredit", "siteUsername", "site_username", "siteno", "site_cardno"));
        s.route(LG + "credit!getDriverCreditBlackList.jf", r -> search(s, r, "driverBlack", "driverUsername", "driver_username", "carNumber", "car_number"));
        s.route(LG + "credit!getSiteCreditBlackList.jf", r -> search(s, r, "siteBlack", "userName", "site_username", "companyName", "company_name"));
        s.route(LG + "credit!getDriverCreditBlackById.jf", r -> byId(s, "driverBlack", r.json().get("id")));
        s.route(LG + "credit!getShipperCreditBlackById.jf", r -> byId(s, "company".equals(r.json().get("tableType")) ? "companyBlack" : "siteBlack", r.json().get("id")));
        s.route(LG + "credit!getCreditLevel.jf", r -> {
            Map<String, Object> a = LogicRoutes.user(s, r.json().get("userId"));
            if (a == null) return logic(0, "该用户不存在", null);
            int trades = 0;
            for (Map<String, Object> o : s.where("logicOrder", "status_id", 8))
                if (a.get("id").toString().equals(String.valueOf(o.get("goodUser_id"))) || a.get("id").toString().equals(String.valueOf(o.get("carUser_id")))) trades++;
            int bad = LogicRoutes.where(s, "comment", "beUser_id", a.get("id"), "level", 1).size();
            int complains = LogicRoutes.where(s, "complain", "beUser_id", a.get("id")).size();
            int trade = Math.min(40, trades * 4), card = a.get("idNumber") == null ? 0 : 20, audit = "1".equals(AuthRoutes.lgProfile(a).get("auditStatus")) ? 20 : 0;
            int total = Math.max(0, trade + card + audit - 5 * bad - 10 * complains);
            return logic(1, "", map("tradeCount", trades, "badCommentCount", bad, "complainCount", complains, "credit_tradeScore", trade,
                    "credit_cardScore", card, "credit_auditScore", audit, "credit_gps", "0", "credit_gpsScore", 0, "tootalScore", total, "creditLevel", total / 20));
        });
        s.route(LG + "order!addOrderComment.jf", r -> {
            Map<String, String> j = r.json();
            if (s.find("logicOrder", "id", j.get("orderId")) == null) return logic(0, "订单不存在", null);
            if (!LogicRoutes.where(s, "comment", "orderId", j.get("orderId"), "user_id", j.get("user_id")).isEmpty()) return logic(0, "您已评价过该订单", null);
            Map<String, Object> c = new LinkedHashMap<>(j);
            c.put("createTime", now() + ".0"); // the comment and complaint lists cut the time at its last '.'
            s.insert("comment", c);
            return logic(1, "评价成功", null);
        });
        s.route(LG + "order!getCommentList.jf", r -> {
            Map<String, String> j = r.json();
            String about = j.containsKey("beUser_id") ? j.get("beUser_id") : j.get("user_id"); // comments about that user, or of one order
            List<Map<String, Object>> all = isBlank(j.get("orderId")) ? LogicRoutes.where(s, "comment", "beUser_id", about)
                    : LogicRoutes.where(s, "comment", "orderId", j.get("orderId")), rows = new ArrayList<>();
            for (Map<String, Object> c : all) {
                Map<String, Object> row = new LinkedHashMap<>(c);
                Map<String, Object> o = s.find("logicOrder", "id", c.get("orderId")), g = o == null ? null : s.find("logicGoods", "id", o.get("goodsId"));
                List<Map<String, Object>> mine = LogicRoutes.where(s, "comment", "orderId", c.get("orderId"), "user_id", c.get("beUser_id"));
                Map<String, Object> by = LogicRoutes.user(s, c.get("user_id"));
                row.putAll(map("orderNo", o == null ? "" : o.get("orderNo"), "originProvince", g == null ? "" : g.get("originProvince"),
                        "destinationProvince", g == null ? "" : g.get("destinationProvince"), "becontent", mine.isEmpty() ? "" : mine.get(0).get("content"),
                        "belevel", mine.isEmpty() ? "" : mine.get(0).get("level"), "becreateTime", mine.isEmpty() ? "" : mine.get(0).get("createTime"),
                        "head", by == null || AuthRoutes.lgProfile(by).get("head") == null ? "" : AuthRoutes.lgProfile(by).get("head"),
                        "shipperStatus", o == null ? "" : o.get("shipperStatus"), "carOwnerStatus", o == null ? "" : o.get("carOwnerStatus")));
                rows.add(row);
            }
            if (!"1".equals(j.get("isStatistics"))) return page(r, rows);
            JsonObject reply = JsonParser.parseString(page(r, rows)).getAsJsonObject(); // MyAccessActivity reads the counts beside page
            int good = LogicRoutes.where(s, "comment", "beUser_id", about, "level", 3).size(), orders = 0;
            for (Map<String, Object> o : new ArrayList<>(s.table("logicOrder")))
                if (String.valueOf(about).equals(String.valueOf(o.get("goodUser_id"))) || String.valueOf(about).equals(String.valueOf(o.get("carUser_id")))) orders++;
            reply.addProperty("goodCommentCount", good);
            reply.addProperty("middleCommentCount", LogicRoutes.where(s, "comment", "beUser_id", about, "level", 2).size());
            reply.addProperty("badCommentCount", LogicRoutes.where(s, "comment", "beUser_id", about, "level", 1).size());
            reply.addProperty("goodCommentRate", percent(good, all.size()));
            reply.addProperty("complainRate", percent(LogicRoutes.where(s, "complain", "beUser_id", about).size(), orders));
            return reply.toString();
        });
        s.route(LG + "order!addComplain.jf", r -> {
            Map<String, String> j = r.json();
            if (isBlank(j.get("typeId")) || isBlank(j.get("content"))) return logic(0, "请选择投诉类型并填写内容", null);
            Map<String, Object> c = new LinkedHashMap<>(j);
            c.put("createTime", now() + ".0"); // the comment and complaint lists cut the time at its last '.'
            s.insert("complain", c);
            return logic(1, "投诉已提交", null);
        });
        s.route(LG + "order!getComplainList.jf", r -> page(r, LogicRoutes.where(s, "complain", "beUser_id", r.json().get("beUser_id"))));

        s.route(LG + "trade!getPiccRate.jf", r -> {
            BigDecimal value;
            try {
                value = new BigDecimal(r.json().get("InsuredAmount"));
            } catch (RuntimeException e) {
                return logic(-1, "请填写货物价值", null);
            }
            BigDecimal rate = new BigDecimal("0.3"), amount = value.multiply(rate).divide(new BigDecimal(1000), 2, java.math.RoundingMode.HALF_UP).max(new BigDecimal(5));
            return logic(1, "", map("rateValue", rate.toPlainString(), "amount", amount.toPlainString(), "auditFlag", value.compareTo(new BigDecimal(1000000)) > 0 ? "1" : "0"));
        });
        s.route(LG + "trade!addPicc.jf", r -> {
            Map<String, String> j = r.json();
            Map<String, Object> a = LogicRoutes.user(s, j.get("userId"));
            if (a == null || a.get("walletPassword") == null || !a.get("walletPassword").equals(LogicRoutes.md5(j.get("pwd")))) return logic(-1, "支付密码错误", null);
            BigDecimal amount = new BigDecimal(j.get("amount"));
            synchronized (s) {
                if (LogicRoutes.balance(a).compareTo(amount) < 0) return logic(-1, "账户余额不足", null);
                a.put("balance", LogicRoutes.balance(a).subtract(amount));
            }
            Map<String, Object> picc = new LinkedHashMap<>(j);
            for (String k : j.keySet()) picc.put(Character.toLowerCase(k.charAt(0)) + k.substring(1), j.get(k)); // the list and detail read camelCase
            picc.remove("pwd");
            picc.putAll(map("user_id", j.get("userId"), "piccStatus", 1, "addDate", now()));
            s.insert("picc", picc).put("policyNoLong", "PICC" + picc.get("id"));
            s.insert("consume", map("user_id", a.get("id"), "consumeType", "1", "consumeName", "货运险保费", "money", "-" + amount.toPlainString(), "addDate", now()));
            return logic(1, "投保成功", map("piccId", picc.get("id"), "policyNoLong", picc.get("policyNoLong")));
        });
        s.route(LG + "discovery!getLocation.jf", r -> {
            String mobile = r.json().get("mobile");
            List<Map<String, Object>> fixes = LogicRoutes.where(s, "location", "mobile", mobile);
            if (fixes.isEmpty()) return logic(1, "", map("result", 1, "address", "", "mobile", mobile));
            Map<String, Object> f = fixes.get(fixes.size() - 1);
            return logic(1, "", map("result", 1, "X", f.get("x"), "Y", f.get("y"), "address", f.get("address"), "mobile", mobile));
        });
        s.route(LG + "discovery!addLocation.jf", r -> {
            s.insert("locateRequest", map("mobile", r.json().get("mobile"), "userName", r.json().get("userName"), "addDate", now()));
            return logic(1, "已发送定位请求", null);
        });
    }

    /** Rows of the table where any given keyword (param, field pairs; the app sends one keyword as several) is contained. */
    private static String search(StubServer s, StubServer.Req r, String table, String... pf) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : new ArrayList<>(s.table(table))) {
            boolean any = false, ok = false;
            for (int i = 0; i < pf.length; i += 2)
                if (!none(r.json().get(pf[i]))) {
                    any = true;
                    ok |= matches(row, pf[i + 1], r.json().get(pf[i]));
                }
            if (!any || ok) rows.add(withBlacklistId(row));
        }
        return page(r, rows);
    }

    private static String byId(StubServer s, String table, String id) {
        Map<String, Object> row = s.find(table, "id", id);
        return row == null ? logic(0, "记录不存在", null) : logic(1, "", withBlacklistId(row));
    }

    private static Map<String, Object> withBlacklistId(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        out.put("blacklist_id", String.valueOf(row.get("id")));
        return out;
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0%" : Math.round(part * 100.0 / whole) + "%";
    }

    private static boolean isBlank(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** Copies the publish form onto the goods row, naming the car type code. */
    private static Map<String, Object> goods(Map<String, Object> g, Map<String, String> j) {
        for (String k : new String[] {"deliveryDate", "origin", "destination", "goodsName", "goodsWeight", "goodsWeightUnit", "carLength", "remark",
                "originProvince", "originCity", "destinationProvince", "destinationCity"})
            if (j.containsKey(k)) g.put(k, k.equals("deliveryDate") ? dateTime(j.get(k)) : j.get(k));
        if (j.containsKey("carSourceType")) {
            g.put("carTypeCode", j.get("carSourceType"));
            g.put("carSource_code", j.get("carSourceType"));
            g.put("carTypeName", carTypeName(j.get("carSourceType")));
            for (int i = 0; i < CAR_TYPES.length; i += 2)
                if (CAR_TYPES[i + 1].equals(j.get("carSourceType"))) g.put("carTypeCode", CAR_TYPES[i]);
        }
        return g;
    }

    /** The car type's name for its code (or the name itself); "" when unknown. */
    static String carTypeName(String code) {
        for (int i = 0; i < CAR_TYPES.length; i += 2)
            if (CAR_TYPES[i].equals(code) || CAR_TYPES[i + 1].equals(code)) return CAR_TYPES[i + 1];
        return "";
    }

    /** The row with its owner's profile (realName, mobile, credit, ...) and the owner id under idKey. */
    static Map<String, Object> withOwner(StubServer s, Map<String, Object> row, String idKey) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> a = LogicRoutes.user(s, row.get("userId"));
        if (a != null) out.putAll(AuthRoutes.lgProfile(a));
        out.put("UserId", a == null ? "" : a.get("hxUuid"));
        out.put("Username", a == null ? "" : a.get("hxUuid"));
        out.put("userTypeName", a != null && "1".equals(String.valueOf(a.get("userType"))) ? "车主" : "货主");
        out.put("isbao", "0");
        int trades = 0;
        for (Map<String, Object> o : s.where("logicOrder", "status_id", 8))
            if (String.valueOf(row.get("userId")).equals(String.valueOf(o.get("goodUser_id"))) || String.valueOf(row.get("userId")).equals(String.valueOf(o.get("carUser_id")))) trades++;
        out.put("tradeNum", String.valueOf(trades));
        out.put(idKey, String.valueOf(row.get("userId")));
        out.putAll(row);
        out.put("id", String.valueOf(row.get("id")));
        return out;
    }

    static Map<String, Object> car(StubServer s, Map<String, Object> c) {
        Map<String, Object> out = withOwner(s, c, "carUserId");
        Map<String, Object> car = s.find("carSource", "id", c.get("carSource_id"));
        for (String k : new String[] {"carLicenseNumber", "carTypeName", "carLength", "carLoad"})
            out.put(k, car == null || car.get(k) == null ? "" : car.get(k));
        out.put("callnum", String.valueOf(s.where("callLog", "listener_id", c.get("userId")).size()));
        out.put("location", "");
        out.put("locationTime", "");
        return out;
    }

    private static List<Map<String, Object>> orders(StubServer s, String field, Object userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : s.where("logicOrder", field, userId)) rows.add(orderRow(s, o));
        return rows;
    }

    private static Map<String, Object> orderRow(StubServer s, Map<String, Object> o) {
        Map<String, Object> g = s.find("logicGoods", "id", o.get("goodsId")), c = s.find("logicCar", "id", o.get("carId"));
        Map<String, Object> row = new LinkedHashMap<>();
        if (g != null) row.putAll(g);
        row.putAll(c == null ? map() : car(s, c));
        Map<String, Object> ga = LogicRoutes.user(s, o.get("goodUser_id")), ca = LogicRoutes.user(s, o.get("carUser_id"));
        row.putAll(map("goodRealName", name(ga), "goodIdCardNo", ga == null ? "" : ga.get("idNumber"), "carRealName", name(ca),
                "carIdCardNo", ca == null ? "" : ca.get("idNumber"), "carMobile", ca == null ? "" : ca.get("mobile")));
        row.putAll(o);
        row.put("orderId", String.valueOf(o.get("id")));
        for (String k : new String[] {"origin", "destination"}) row.put(k, g == null ? "" : g.get(k)); // the order's route is the goods'
        return row;
    }

    private static Object name(Map<String, Object> a) {
        return a == null ? "" : a.get("realName") != null ? a.get("realName") : a.get("userName");
    }

    private static void setStatus(Map<String, Object> o, int status) {
        o.put("status_id", status);
        o.put("statusName", ORDER_STATUS[status]);
        o.put("carOwnerStatus", status >= 7 ? 6 : status);
        o.put("shipperStatus", status == 8 ? 6 : status);
    }

    /** Moves the order from one status to the next, or answers why it can't. */
    private static String move(StubServer s, Map<String, String> j, int from, int to, String done) {
        synchronized (s) {
            Map<String, Object> o = s.find("logicOrder", "id", j.get("orderId"));
            if (o == null) return logic(0, "订单不存在", null);
            if (!Integer.valueOf(from).equals(o.get("status_id"))) return logic(0, "订单当前状态为" + o.get("statusName") + "，不能执行此操作", null);
            setStatus(o, to);
            return logic(1, done, null);
        }
    }

    /** No filter: absent, blank, or "null" (the app sends String.valueOf of unset fields). */
    private static boolean none(String filter) {
        return filter == null || filter.trim().isEmpty() || filter.trim().equals("null");
    }

    private static boolean matches(Map<String, Object> row, String field, String filter) {
        return none(filter) || String.valueOf(row.get(field)).contains(filter.trim());
    }

    /** Same day: the filter's date part starts the row's date. */
    private static boolean starts(Map<String, Object> row, String field, String filter) {
        return none(filter) || String.valueOf(row.get(field)).startsWith(filter.trim().split(" ")[0]);
    }

    private static boolean same(Map<String, Object> row, String field, String filter) {
        return none(filter) || filter.trim().equals(String.valueOf(row.get(field)));
    }

    /** logic/ paged reply for currentPage / pageSize, newest rows first. */
    private static String page(StubServer.Req r, List<Map<String, Object>> rows) {
        return pageOf(rows, r.json().get("currentPage"), r.json().get("pageSize"));
    }

    private static String pageOf(List<Map<String, Object>> rows, String page, String size) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        return StubServer.logicPage(sorted, toInt(page, 1), toInt(size, 10));
    }

    /** Dates are kept with a time part, as the lists cut it off ("2026-12-20" → "2026-12-20 00:00:00"). */
    private static String dateTime(String date) {
        return date == null || date.trim().contains(" ") ? date : date.trim() + " 00:00:00";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
