// Stand-in server routes: function/order (notarized deals, waybill quotes and orders, driver team, tracking, cancel, dispute) and HomeAPI.addLocation.
package com.beltano.linan.stub;

import static com.beltano.linan.stub.StubServer.FAIL;
import static com.beltano.linan.stub.StubServer.OK;
import static com.beltano.linan.stub.StubServer.fn;
import static com.beltano.linan.stub.StubServer.map;
import static com.beltano.linan.stub.StubServer.page;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables: "notaryApply" (customerId, gsId, agentId, applyId, status 0 open / 1 cancelled, FaileOrder fields),
 * "notaryOrder" (customerId = driver, agentId, orderId, orderNO, statusId 20 wait confirm / 30 wait load / 40 done / 50 cancelled,
 * status 0 open / 1 closed as HomeRoutes counts it, pay, counterFee, OrderList.Order fields),
 * "quote" (customerId = quoter, goodsSourceId, ownerId, quotedAmount, remark, expiry ms, asked = activation asked, decrementCount),
 * "waybill" (ownerId, customerId = driver, MyOrderList.OrderList fields; status 0 wait confirm, 1 wait load, 2 wait unload,
 * 3 wait receipt of goods, 4 wait receipt slip, 5 wait freight, 6 done), "team" (brokerId, driverId), "track" (orderId, trackInfo),
 * "location" (customerId, locationAddress, longitude, latitude, locationTime), "cancelApply" / "dispute" (orderId, customerId, ...).
 */
public class OrderRoutes {

    static final String N = "/front/b/ntz/", Q = "/front/quoted/", S = "/front/waybill/shipper/", D = "/front/waybill/driver/",
            B = "/front/waybill/broker/";
    static final long DAY = 24 * 3600 * 1000L;

    public static void register(StubServer s) {
        // ---- notarized deals (driver side) ----
        s.route(N + "apply_notary.act", r -> {
            Map<String, Object> me = s.account(r);
            Map<String, Object> g = s.find("goodsSource", "id", r.p("goodsSourceId"));
            if (g == null) return fn(FAIL, "货源不存在", null);
            if (String.valueOf(me.get("id")).equals(String.valueOf(g.get("customerId")))) return fn(FAIL, "不能申请自己的货源", null);
            for (Map<String, Object> a : s.where("notaryApply", "customerId", me.get("id")))
                if (eq(a.get("gsId"), g.get("id")) && eq(a.get("status"), 0)) return fn(FAIL, "您已申请过该货源", null);
            Map<String, Object> a = s.insert("notaryApply", goodsFields(s, g, map("customerId", me.get("id"), "status", 0)));
            a.put("applyId", a.get("id"));
            return fn(OK, "申请成功", null);
        });
        s.route(N + "apply_listD.act", r -> list(s, r, "notaryApply", "list", a -> eq(a.get("status"), 0)));
        s.route(N + "cannel_apply.act", r -> {
            Map<String, Object> a = mine(s, r, "notaryApply", "applyId");
            if (a == null || !eq(a.get("status"), 0)) return fn(FAIL, "申请不存在", null);
            a.put("status", 1);
            return fn(OK, "取消成功", null);
        });
        s.route(N + "list_pssingD.act", r -> list(s, r, "notaryOrder", "list", o -> st(o) >= 20 && st(o) < 40));
        s.route(N + "list_orderD.act", r -> {
            int want = r.i("statusId", 40);
            return list(s, r, "notaryOrder", "list", o -> want == 50 ? st(o) >= 50 : st(o) >= 40 && st(o) < 50);
        });
        s.route(N + "check_orderD.act", r -> {
            Map<String, Object> o = mine(s, r, "notaryOrder", "orderId");
            return o == null ? fn(FAIL, "运单不存在", null) : fn(OK, "", map("data", o));
        });
        s.route(N + "cancel_order.act", r -> ntzStep(s, r, 20, 50, "运单已无法取消"));
        s.route(N + "confirm_order.act", r -> {
            Map<String, Object> me = s.account(r);
            synchronized (s) {
                Map<String, Object> o = mine(s, r, "notaryOrder", "orderId");
                if (o == null || st(o) < 20 || st(o) >= 30) return fn(FAIL, "运单状态已变更", null);
                double fee = num(o.get("pay")) + num(o.get("counterFee"));
                if (fee > 0 && !pay(me, fee)) return fn(FAIL, me.containsKey("pwdChecked") ? "钱包余额不足" : "请先验证钱包密码", null);
                o.put("statusId", 30);
                return fn(OK, "确认成功", null);
            }
        });
        s.route(N + "confirm_load.act", r -> ntzStep(s, r, 30, 40, "运单状态已变更"));
        s.route(N + "pay.act", r -> wxPrepay(s, r));
        s.route(N + "recharge.act", r -> wxPrepay(s, r));

        // ---- quotes ----
        s.route(Q + "addDriverQuoted.mvc", r -> {
            Map<String, Object> me = s.account(r);
            Map<String, Object> g = s.find("goodsSource", "id", r.p("goodsSourceId"));
            if (g == null) return fn(FAIL, "货源不存在", null);
            int amount = r.i("quotedAmout", 0);
            if (amount <= 0) return fn(FAIL, "请输入报价", null);
            for (Map<String, Object> q : s.where("quote", "customerId", me.get("id")))
                if (eq(q.get("goodsSourceId"), g.get("id"))) return fn(FAIL, "您已报过价", null);
            Map<String, Object> q = s.insert("quote", map("customerId", me.get("id"), "goodsSourceId", g.get("id"), "ownerId", g.get("customerId"),
                    "quotedAmount", amount, "remark", r.p("remark"), "expiry", System.currentTimeMillis() + DAY, "asked", false,
                    "decrementCount", 3, "updateTime", now()));
            q.put("quotedId", q.get("id"));
            q.put("quotedNo", "Q" + q.get("id"));
            return fn(OK, "报价成功", null);
        });
        s.route(Q + "getDriverQuotedList.mvc", r -> {
            Map<String, Object> me = s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> q : s.where("quote", "customerId", me.get("id"))) rows.add(sourceRow(s, q, 1));
            return fn(OK, "", page("goodsSourceList", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route(Q + "updateQuoted.mvc", r -> {
            Map<String, Object> q = mine(s, r, "quote", "quotedId");
            if (q == null) return fn(FAIL, "报价不存在", null);
            if (r.i("quotedAmout", 0) <= 0) return fn(FAIL, "请输入报价", null);
            if (button(s, q) != 1 || st(q, "decrementCount") == 0) return fn(FAIL, "该报价不能修改", null);
            q.put("decrementCount", st(q, "decrementCount") - 1);
            q.put("quotedAmount", r.i("quotedAmout", 0));
            q.put("remark", r.p("remark"));
            q.put("updateTime", now());
            return fn(OK, "修改成功", null);
        });
        s.route(Q + "agreeActiveQuoted.mvc", r -> {
            Map<String, Object> q = mine(s, r, "quote", "quotedId");
            if (q == null || button(s, q) != 3) return fn(FAIL, "货主未申请激活", null);
            q.put("asked", false);
            q.put("expiry", System.currentTimeMillis() + DAY);
            return fn(OK, "已同意激活", null);
        });
        s.route(Q + "deleteQuoted.mvc", r -> {
            Map<String, Object> q = mine(s, r, "quote", "quotedId");
            if (q == null) return fn(FAIL, "报价不存在", null);
            s.table("quote").remove(q);
            return fn(OK, "删除成功", null);
        });
        s.route(Q + "getDriverQuoted.mvc", r -> {
            s.account(r);
            Map<String, Object> q = s.find("quote", "id", r.p("quotedId"));
            return q == null ? fn(FAIL, "报价不存在", null) : fn(OK, "", quoteRow(s, q, q.get("ownerId")));
        });
        s.route(Q + "getGoodsSourceQuotedList.mvc", r -> {
            Map<String, Object> me = s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : s.where("goodsSource", "customerId", me.get("id")))
                if (!s.where("quote", "goodsSourceId", g.get("id")).isEmpty()) rows.add(sourceRow(s, map("goodsSourceId", g.get("id")), 0));
            return fn(OK, "", page("goodsSourceList", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route(Q + "getAGoodsSourceQuotedList.mvc", r -> {
            s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> q : s.where("quote", "goodsSourceId", r.p("goodsSourceId"))) rows.add(quoteRow(s, q, q.get("customerId")));
            return fn(OK, "", page("quotedList", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route(Q + "applyActiveQuoted.mvc", r -> {
            Map<String, Object> q = s.find("quote", "id", r.p("quotedId"));
            if (q == null || !eq(q.get("ownerId"), s.account(r).get("id"))) return fn(FAIL, "报价不存在", null);
            if (button(s, q) != 2) return fn(FAIL, "报价未失效", null);
            q.put("asked", true);
            return fn(OK, "已申请激活", null);
        });
        // The shipper cancels the enquiry of a goods source: its quotes not yet ordered are dropped.
        s.route("/front/goods/cancelQuoted.mvc", r -> {
            Map<String, Object> g = s.find("goodsSource", "id", r.p("goodsSourceId"));
            if (g == null || !eq(g.get("customerId"), s.account(r).get("id"))) return fn(FAIL, "货源不存在", null);
            boolean removed = s.table("quote").removeIf(q -> eq(q.get("goodsSourceId"), g.get("id")) && button(s, q) != 4);
            return removed ? fn(OK, "已取消询价", null) : fn(FAIL, "该货源暂无报价", null);
        });

        s.route("/front/goods/order/getGoodsSource.mvc", r -> {
            s.account(r);
            Map<String, Object> g = s.find("goodsSource", "id", r.p("goodsSourceId"));
            if (g == null) return fn(FAIL, "货源不存在", null);
            int weight = (int) num(g.get("goodsWeight")), volume = (int) num(g.get("goodsVolume"));
            return fn(OK, "", map("goodsName", g.get("goodsName"), "goodsSourceNo", "G" + g.get("id"), "isReceipt", String.valueOf(g.get("isReceipt")),
                    "despatchDate", g.get("despatchDate"), "goodsWeight", String.valueOf(weight), "goodsVolume", String.valueOf(volume),
                    "goodsWeightVolume", weight > 0 ? weight + "吨" : volume + "方", "startProvince", String.valueOf((long) num(g.get("startProvince"))),
                    "startCity", String.valueOf((long) num(g.get("startCity"))), "startArea", String.valueOf((long) num(g.get("startArea"))),
                    "destinationProvince", String.valueOf((long) num(g.get("destinationProvince"))), "destinationCity", String.valueOf((long) num(g.get("destinationCity"))),
                    "destinationArea", String.valueOf((long) num(g.get("destinationArea"))), "startDetailAdress", g.get("startDetailAddress"),
                    "remark", g.get("remark"), "vehicleTypeCode", (int) num(g.get("vehicleType")), "vehicleLongCode", (int) num(g.get("vehicleLong")),
                    "payMethodInt", String.valueOf(g.get("payMethod")), "payMethod", num(g.get("payMethod")) == 1 ? "在线支付" : "线下支付"));
        });

        // ---- waybill: shipper ----
        s.route(S + "getImmediateOrderDetail.mvc", r -> {
            Map<String, Object> me = s.account(r);
            Map<String, Object> g = s.find("goodsSource", "id", r.p("goodsSourceId")), q = s.find("quote", "id", r.p("quotedId"));
            if (g == null || q == null) return fn(FAIL, "报价不存在", null);
            Map<String, Object> info = waybillGoods(g);
            info.putAll(map("quotedAmount", q.get("quotedAmount"), "walletBalanceAmount", (int) num(me.get("balance")),
                    "walletPwd", me.get("payPassword") != null ? "1" : "", "isVip", 0, "guaranteeAmount", 0,
                    "despatchDate", g.get("despatchDate"), "payMethod", g.get("payMethod"), "isReceipt", g.get("isReceipt"), "remark", g.get("remark")));
            return fn(OK, "", info);
        });
        s.route(S + "addOrder.mvc", r -> {
            Map<String, Object> me = s.account(r);
            Map<String, Object> g = s.find("goodsSource", "id", r.p("goodsSourceId")), q = s.find("quote", "id", r.p("quotedId"));
            if (g == null || q == null || !eq(g.get("customerId"), me.get("id"))) return fn(FAIL, "货源或报价不存在", null);
            if (button(s, q) != 1) return fn(FAIL, "报价已失效", null);
            if (!s.where("waybill", "goodsSourceId", g.get("id")).isEmpty()) return fn(FAIL, "该货源已下单", null);
            int freight = r.i("totalFreight", 0);
            if (freight <= 0) return fn(FAIL, "运费有误", null);
            if (r.i("payMethod", 0) == 1 && !pay(me, freight)) return fn(FAIL, me.containsKey("pwdChecked") ? "钱包余额不足" : "请先验证钱包密码", null);
            Map<String, Object> driver = s.find("account", "id", q.get("customerId"));
            Map<String, Object> o = waybillGoods(g);
            o.putAll(map("ownerId", me.get("id"), "customerId", q.get("customerId"), "quotedId", q.get("id"), "customerName", driver == null ? "" : driver.get("userName"),
                    "mobile", driver == null ? "" : driver.get("mobile"), "customerRole", r.i("quotedCustomerRole", 1),
                    "isBrokerOrder", r.i("quotedCustomerRole", 1) == 2 ? 1 : 0, "totalTreight", r.i("totalFreight", 0),
                    "informationCost", r.i("informationCost", 0), "payAmount", r.i("totalFreight", 0), "isReceipt", r.i("isReceipt", 0),
                    "payType", r.i("payMethod", 0), "freightHeld", r.i("payMethod", 0) == 1, "startDetailAddress", r.p("loadDetailAddress"), "destDetailAddress", r.p("unloadDetailAddress"),
                    "loadName", r.p("loadName"), "loadMobile", r.p("loadMobile"), "status", 0, "driverOrderStatus", 0, "completeStatus", 0,
                    "isCancel", 0, "isDispute", 0, "hasDriver", 0));
            s.insert("waybill", o);
            o.put("orderId", o.get("id"));
            o.put("orderNo", "W" + o.get("id"));
            track(s, o, "货主已下单");
            return fn(OK, "下单成功", null);
        });
        s.route(S + "getShipperPlaceOrderList.mvc", r -> waybills(s, r, "ownerId", o -> st(o, "status") == 0 && open(o)));
        s.route(S + "getWaitingGoodsList.mvc", r -> waybills(s, r, "ownerId", o -> st(o, "status") >= 1 && st(o, "status") <= 5 && open(o)));
        s.route(S + "getCompleteOrderList.mvc", r -> waybills(s, r, "ownerId", o -> !open(o)));
        for (String p : new String[]{"getShipperPlaceOrderDetail", "getWaitingGoodsDetial", "getCompleteOrderDetail"})
            s.route(S + p + ".mvc", r -> detail(s, r, "ownerId"));
        s.route(S + "receiveGoods.mvc", r -> shipperStep(s, r, 3, "货主已确认收货"));
        s.route(S + "receiveReceipt.mvc", r -> shipperStep(s, r, 4, "货主已确认收到回单"));
        s.route(S + "payFreightFee.mvc", r -> {
            Map<String, Object> me = s.account(r);
            synchronized (s) {
                Map<String, Object> o = own(s, r, "ownerId");
                if (o == null || st(o, "status") != 5) return fn(FAIL, "运单状态已变更", null);
                double fee = num(o.get("totalTreight"));
                boolean paid = Boolean.TRUE.equals(o.get("freightHeld")) || r.i("payType", 0) == 3 && pay(me, fee);
                if (r.i("payType", 0) == 3 && !paid) return fn(FAIL, me.containsKey("pwdChecked") ? "钱包余额不足" : "请先验证钱包密码", null);
                if (paid) credit(s, o.get("customerId"), fee);
                o.put("status", 6);
                o.put("completeStatus", 1);
                track(s, o, "货主已支付运费");
                return fn(OK, "支付成功", null);
            }
        });

        // ---- waybill: driver ----
        s.route(D + "getWaitingConfirmList.mvc", r -> waybills(s, r, "customerId", o -> st(o, "status") == 0 && open(o)));
        s.route(D + "getWaitingTransportList.mvc", r -> waybills(s, r, "customerId", o -> st(o, "status") >= 1 && open(o)));
        s.route(D + "getCompleteOrderList.mvc", r -> waybills(s, r, "customerId", o -> !open(o)));
        for (String p : new String[]{"getWaitingConfirmDetail", "getWaitingTransportDetail", "getCompleteOrderDetail"})
            s.route(D + p + ".mvc", r -> detail(s, r, "customerId"));
        s.route(D + "confirmOrder.mvc", r -> {
            Map<String, Object> me = s.account(r);
            synchronized (s) {
                Map<String, Object> o = own(s, r, "customerId");
                if (o == null || st(o, "status") != 0) return fn(FAIL, "运单状态已变更", null);
                double fee = num(o.get("informationCost"));
                if (fee > 0 && !pay(me, fee)) return fn(FAIL, me.containsKey("pwdChecked") ? "钱包余额不足" : "请先验证钱包密码", null);
                if (fee > 0) credit(s, o.get("ownerId"), fee);
                return driverStep(s, r, 0, 1, "司机已确认订单");
            }
        });
        s.route(D + "loadGoods.mvc", r -> driverStep(s, r, 1, 2, "司机已装货"));
        s.route(D + "unloadGoods.mvc", r -> driverStep(s, r, 2, 3, "司机已卸货"));
        s.route(D + "uploadReceipt.mvc", r -> {
            Map<String, Object> o = own(s, r, "customerId");
            if (o == null || st(o, "status") < 3) return fn(FAIL, "卸货后才能上传回单", null);
            if (r.p("receiptBase64") == null || r.p("receiptBase64").isEmpty()) return fn(FAIL, "请选择回单照片", null);
            o.put("receiptUrl", s.storeImage(Base64.getMimeDecoder().decode(r.p("receiptBase64"))));
            track(s, o, "司机已上传回单");
            return fn(OK, "上传成功", null);
        });
        s.route("/front/home/addLocation.act", r -> {
            Map<String, Object> me = s.account(r);
            if (r.p("longitude") == null || r.p("latitude") == null) return fn(FAIL, "定位失败", null);
            s.insert("location", map("customerId", me.get("id"), "locationAddress", r.p("address"), "longitude", num(r.p("longitude")),
                    "latitude", num(r.p("latitude")), "locationTime", r.p("locTime")));
            return fn(OK, "", null);
        });

        // ---- waybill: broker's team ----
        s.route(B + "searchVehicle.mvc", r -> {
            s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : s.where("account", "userType", 1))
                if (r.p("no") != null && (r.p("no").equals(a.get("mobile")) || r.p("no").equals(a.get("licensePlate")))) rows.add(driverRow(s, a));
            return fn(OK, "", page("vehicleList", rows, 1, 20));
        });
        s.route(B + "getVehicleTeamList.mvc", r -> {
            Map<String, Object> me = s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : s.where("team", "brokerId", me.get("id"))) rows.add(driverRow(s, s.find("account", "id", t.get("driverId"))));
            return fn(OK, "", page("vehicleList", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route(B + "addDirverToTeam.mvc", r -> {
            Map<String, Object> me = s.account(r);
            if (s.find("account", "id", r.p("driverCustomerId")) == null) return fn(FAIL, "司机不存在", null);
            for (Map<String, Object> t : s.where("team", "brokerId", me.get("id")))
                if (eq(t.get("driverId"), r.p("driverCustomerId"))) return fn(FAIL, "该司机已在车队中", null);
            s.insert("team", map("brokerId", me.get("id"), "driverId", Long.parseLong(r.p("driverCustomerId"))));
            return fn(OK, "添加成功", null);
        });
        s.route(B + "deleteDriverFromTeam.mvc", r -> {
            Map<String, Object> me = s.account(r);
            boolean gone = s.table("team").removeIf(t -> eq(t.get("brokerId"), me.get("id")) && eq(t.get("driverId"), r.p("driverCustomerId")));
            return gone ? fn(OK, "删除成功", null) : fn(FAIL, "该司机不在车队中", null);
        });
        s.route(B + "setOrderShipDriver.mvc", r -> {
            Map<String, Object> me = s.account(r);
            Map<String, Object> o = own(s, r, "customerId");
            if (o == null) return fn(FAIL, "运单不存在", null);
            boolean inTeam = false;
            for (Map<String, Object> t : s.where("team", "brokerId", me.get("id"))) inTeam |= eq(t.get("driverId"), r.p("driverCustomerId"));
            if (!inTeam) return fn(FAIL, "请先将司机加入车队", null);
            Map<String, Object> d = s.find("account", "id", r.p("driverCustomerId"));
            o.put("hasDriver", 1);
            o.put("driver", map("driverCustomerId", d.get("id"), "driverName", r.p("driverCustomerName"), "driverLicensePlate", d.get("licensePlate")));
            track(s, o, "已指派司机" + r.p("driverCustomerName"));
            return fn(OK, "指派成功", null);
        });

        // ---- tracking, cancel, dispute ----
        s.route("/front/waybill/getOrderTrackList.mvc", r -> {
            Map<String, Object> o = party(s, r);
            return o == null ? fn(FAIL, "运单不存在", null) : fn(OK, "", page("trackList", s.where("track", "orderId", o.get("id")), r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route("/front/waybill/getLocationPathList.mvc", r -> {
            Map<String, Object> o = party(s, r);
            if (o == null) return fn(FAIL, "运单不存在", null);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> l : s.where("location", "customerId", o.get("customerId"))) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(l);
                row.put("locationId", l.get("id"));
                rows.add(row);
            }
            return fn(OK, "", page("locationList", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route("/front/waybill/getWaybillDetail.mvc", r -> {
            Map<String, Object> o = party(s, r);
            return o == null ? fn(FAIL, "运单不存在", null) : fn(OK, "", o);
        });
        s.route("/front/waybill/driver/cancelOrder.mvc", r -> {
            Map<String, Object> me = s.account(r);
            Map<String, Object> o = party(s, r);
            if (o == null || !open(o)) return fn(FAIL, "运单不存在", null);
            if (r.p("applyReason") == null || r.p("applyReason").trim().isEmpty()) return fn(FAIL, "请选择取消原因", null);
            if (st(o, "status") >= 2) return fn(FAIL, "已装货的运单不能取消", null);
            Map<String, Object> a = s.insert("cancelApply", map("orderId", o.get("id"), "customerId", me.get("id"), "mobile", me.get("mobile"),
                    "isFee", r.i("isFee", 0), "applyReason", r.p("applyReason"), "isUrgent", 0, "handlerStatus", 0, "createTime", now()));
            a.put("applyCancelOrderId", a.get("id"));
            a.put("applyNo", "C" + a.get("id"));
            o.put("isCancel", 1);
            track(s, o, "申请取消订单：" + r.p("applyReason"));
            return fn(OK, "申请已提交", null);
        });
        s.route("/front/waybill/driver/getCancelOrder.mvc", r -> latest(s, r, "cancelApply"));
        s.route("/front/waybill/driver/cancelOrderSignUrgent.mvc", r -> urgent(s, r, "cancelApply", "applyCancelOrderId"));
        s.route("/front/waybill/applyDisputeOrder.mvc", r -> {
            Map<String, Object> me = s.account(r);
            Map<String, Object> o = party(s, r);
            if (o == null) return fn(FAIL, "运单不存在", null);
            if (r.p("disputeReason") == null || r.p("disputeReason").trim().isEmpty()) return fn(FAIL, "请填写纠纷原因", null);
            if (eq(o.get("isDispute"), 1)) return fn(FAIL, "该运单已申请纠纷", null);
            Map<String, Object> d = s.insert("dispute", map("orderId", o.get("id"), "customerId", me.get("id"), "mobile", me.get("mobile"),
                    "disputeReason", r.p("disputeReason"), "isUrgent", 0, "handlerStatus", 0, "createTime", now()));
            d.put("applyDisputeOrderId", d.get("id"));
            d.put("disputeNo", "D" + d.get("id"));
            o.put("isDispute", 1);
            track(s, o, "申请纠纷处理");
            return fn(OK, "申请已提交", null);
        });
        s.route("/front/waybill/getDisputeOrderDetail.mvc", r -> latest(s, r, "dispute"));
        s.route("/front/waybill/applyDisputeTagUrgent.mvc", r -> urgent(s, r, "dispute", "applyDisputeOrderId"));
    }

    // ---- notarized deals ----

    private static Object list(StubServer s, StubServer.Req r, String table, String key, Predicate<Map<String, Object>> keep) {
        Map<String, Object> me = s.account(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : s.where(table, "customerId", me.get("id"))) if (keep.test(row)) rows.add(row);
        for (Map<String, Object> row : rows) { // the agent's trade count as the store holds it now
            Map<String, Object> agent = s.find("account", "id", row.get("agentId"));
            if (agent != null) row.put("tradeTotal", FindRoutes.credit(s, agent).get("tradeTotal"));
        }
        return fn(OK, "", page(key, rows, r.i("pageNum", 1), r.i("pageSize", 20)));
    }

    private static Object ntzStep(StubServer s, StubServer.Req r, int from, int to, String refused) {
        synchronized (s) {
            Map<String, Object> o = mine(s, r, "notaryOrder", "orderId");
            if (o == null || st(o) < from || st(o) >= from + 10) return fn(FAIL, refused, null);
            o.put("statusId", to);
            if (to >= 40) o.put("status", 1);
            if (to == 40) o.put("completeTime", now());
            return fn(OK, "", null);
        }
    }

    /** WeChat prepay for the pay stand-in (which answers unpaid): the order is kept, unpaid. */
    private static Object wxPrepay(StubServer s, StubServer.Req r) {
        Map<String, Object> me = s.account(r);
        if (r.i("money", 0) <= 0) return fn(FAIL, "金额有误", null);
        Map<String, Object> o = s.insert("wxPay", map("customerId", me.get("id"), "totalFee", r.i("money", 0), "orderNo", r.p("orderNo"), "paid", false));
        // The appid, partnerid and sign sent back are fixed values, and the prepayid is built from
        // a local row id rather than issued by WeChat Pay, so, unlike a real WeChat Pay APP prepay
        // answer, which carries a registered appid and a valid signature, these values cannot
        // start a payment in the WeChat client.
        return fn(OK, "", map("appid", "stub", "partnerid", "stub", "prepayid", "wx" + o.get("id"), "noncestr", String.valueOf(o.get("id")),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", ""));
    }

    /** The fields of a goods source row as FaileOrder / OrderList.Order name them. */
    public static Map<String, Object> goodsFields(StubServer s, Map<String, Object> g, Map<String, Object> row) {
        Map<String, Object> owner = s.find("account", "id", g.get("customerId"));
        row.putAll(map("gsId", g.get("id"), "agentId", g.get("customerId"), "custName", g.get("customerName"), "mobile", g.get("mobile"),
                "hp", g.get("headPortrait"), "sProvince", num(g.get("startProvince")), "sCity", num(g.get("startCity")), "sArea", num(g.get("startArea")),
                "dProvince", num(g.get("destinationProvince")), "dCity", num(g.get("destinationCity")), "dArea", num(g.get("destinationArea")),
                "gName", g.get("goodsName"), "gWeight", g.get("goodsWeight"), "gVolume", g.get("goodsVolume"), "vtCode", g.get("vehicleType"),
                "vlCode", String.valueOf(g.get("vehicleLong")), "gRemark", g.get("remark"), "sourceTotal", g.get("sourceTotal"),
                "bond", owner == null ? 0 : (int) num(owner.get("bond")), "createTime", now()));
        return row;
    }

    // ---- quotes ----

    /** A quote with the other party's person fields (the quoter for the shipper, the shipper for the driver). */
    private static Map<String, Object> quoteRow(StubServer s, Map<String, Object> q, Object person) {
        Map<String, Object> a = s.find("account", "id", person);
        return map("customerId", person, "headPortrait", a == null ? null : a.get("headPortrait"), "mobile", a == null ? null : a.get("mobile"),
                "customerName", a == null ? null : a.get("userName"), "customerRole", a == null ? 1 : a.get("userType"), "quotedId", q.get("id"),
                "remark", q.get("remark"), "quotedNo", q.get("quotedNo"), "quotedAmount", q.get("quotedAmount"), "updateTime", q.get("updateTime"),
                "expiryTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(((Number) q.get("expiry")).longValue())),
                "bottonStatus", button(s, q), "starLevel", a == null ? 0 : FindRoutes.credit(s, a).get("startLevel"), "decrementCount", q.get("decrementCount"));
    }

    /** A QuotationList.GoodsSourceList row: the goods source of a quote (mine = 1: the driver's own quote). */
    private static Map<String, Object> sourceRow(StubServer s, Map<String, Object> q, int mine) {
        Map<String, Object> g = s.find("goodsSource", "id", q.get("goodsSourceId"));
        Map<String, Object> row = waybillGoods(g);
        row.putAll(map("goodsSourceNo", "G" + g.get("id"), "despatchDate", g.get("despatchDate"), "releaseDate", g.get("releaseDateStr"),
                "quotedCount", s.where("quote", "goodsSourceId", g.get("id")).size()));
        if (mine == 1) row.putAll(map("quotedId", q.get("id"), "quotedAmount", q.get("quotedAmount"), "bottonStatus", String.valueOf(button(s, q))));
        return row;
    }

    /** Quote button state (both sides): 1 valid, 2 expired, 3 activation asked by the shipper, 4 ordered. */
    private static int button(StubServer s, Map<String, Object> q) {
        if (!s.where("waybill", "quotedId", q.get("id")).isEmpty()) return 4;
        if (Boolean.TRUE.equals(q.get("asked"))) return 3;
        return System.currentTimeMillis() > ((Number) q.get("expiry")).longValue() ? 2 : 1;
    }

    // ---- waybill ----

    /** Goods source fields as the waybill beans name them. */
    private static Map<String, Object> waybillGoods(Map<String, Object> g) {
        return map("goodsSourceId", g.get("id"), "goodsSourceNo", "G" + g.get("id"), "startProvinceCode", num(g.get("startProvince")),
                "startCityCode", num(g.get("startCity")), "startAreaCode", num(g.get("startArea")), "startDetailAddress", g.get("startDetailAddress"),
                "destProvinceCode", num(g.get("destinationProvince")), "destCityCode", num(g.get("destinationCity")), "destAreaCode", num(g.get("destinationArea")),
                "goodsName", g.get("goodsName"), "goodsWeight", g.get("goodsWeight"), "goodsVolume", g.get("goodsVolume"),
                "vehicleType", g.get("vehicleType"), "vehicleLong", g.get("vehicleLong"));
    }

    private static Object waybills(StubServer s, StubServer.Req r, String side, Predicate<Map<String, Object>> keep) {
        Map<String, Object> me = s.account(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : s.where("waybill", side, me.get("id"))) if (keep.test(o)) rows.add(o);
        Map<String, Object> data = page("orderList", rows, r.i("pageNum", 1), r.i("pageSize", 20));
        data.putAll(map("walletPwd", me.get("payPassword") != null ? "1" : "", "walletBalanceAmount", (int) num(me.get("balance")),
                "systemReceiptTime", 7, "systemConfirmTime", 2));
        return fn(OK, "", data);
    }

    private static Object detail(StubServer s, StubServer.Req r, String side) {
        Map<String, Object> o = own(s, r, side);
        if (o == null) return fn(FAIL, "运单不存在", null);
        Map<String, Object> d = map("tradeTotal", s.where("waybill", "customerId", o.get("customerId")).size(),
                "sourceTotal", s.where("vehicleSource", "vehOwnerId", o.get("customerId")).size());
        Map<String, Object> c = s.find("account", "id", o.get("customerId"));
        d.put("driver", o.get("driver") != null ? o.get("driver") : map("driverCustomerId", o.get("customerId"),
                "driverName", c == null ? "" : c.get("userName"), "driverLicensePlate", c == null ? "" : c.get("licensePlate")));
        return fn(OK, "", d);
    }

    private static Object shipperStep(StubServer s, StubServer.Req r, int from, String event) {
        synchronized (s) {
            Map<String, Object> o = own(s, r, "ownerId");
            if (o == null || st(o, "status") != from) return fn(FAIL, "运单状态已变更", null);
            if (from == 4 && o.get("receiptUrl") == null) return fn(FAIL, "司机尚未上传回单", null);
            o.put("status", from == 3 && eq(o.get("isReceipt"), 1) ? 4 : 5);
            track(s, o, event);
            return fn(OK, "", null);
        }
    }

    /** Takes the amount from the wallet after a passed password check (used up); false when unchecked or short (check kept). */
    private static boolean pay(Map<String, Object> a, double amount) {
        if (!a.containsKey("pwdChecked") || num(a.get("balance")) < amount) return false;
        a.remove("pwdChecked");
        a.put("balance", num(a.get("balance")) - amount);
        return true;
    }

    private static void credit(StubServer s, Object customerId, double amount) {
        Map<String, Object> a = s.find("account", "id", customerId);
        if (a != null) a.put("balance", num(a.get("balance")) + amount);
    }

    private static Object driverStep(StubServer s, StubServer.Req r, int from, int to, String event) {
        synchronized (s) {
            Map<String, Object> me = s.account(r);
            Map<String, Object> o = own(s, r, "customerId");
            if (o == null || st(o, "status") != from) return fn(FAIL, "运单状态已变更", null);
            if (from >= 1 && s.where("location", "customerId", me.get("id")).isEmpty()) return fn(FAIL, "请先上报位置", null);
            o.put("status", to);
            if (from >= 1) o.put("driverOrderStatus", from);
            track(s, o, event);
            return fn(OK, "", null);
        }
    }

    /** A team row: isAuth 1 when the driver passed review (examine 2), isload 1 while the driver carries an open waybill. */
    private static Map<String, Object> driverRow(StubServer s, Map<String, Object> a) {
        int load = 0;
        for (Map<String, Object> o : s.where("waybill", "customerId", a.get("id"))) if (open(o) && st(o, "status") >= 1) load = 1;
        return map("driverCustomerId", a.get("id"), "driverMobile", a.get("mobile"), "driverCustomerName", a.get("userName"),
                "driverHeadPortrait", a.get("headPortrait"), "licensePlate", a.get("licensePlate"), "isAuth", eq(a.get("examine"), 2) ? 1 : 0, "isload", load);
    }

    private static void track(StubServer s, Map<String, Object> o, String info) {
        s.insert("track", map("orderId", o.get("id"), "trackInfo", info, "createTime", now()));
    }

    private static Object latest(StubServer s, StubServer.Req r, String table) {
        Map<String, Object> o = party(s, r);
        List<Map<String, Object>> rows = o == null ? new ArrayList<>() : s.where(table, "orderId", o.get("id"));
        return rows.isEmpty() ? fn(FAIL, "暂无申请", null) : fn(OK, "", rows.get(rows.size() - 1));
    }

    private static Object urgent(StubServer s, StubServer.Req r, String table, String idKey) {
        Map<String, Object> a = s.find(table, "id", r.p(idKey));
        if (a == null || !eq(a.get("customerId"), s.account(r).get("id"))) return fn(FAIL, "申请不存在", null);
        if (eq(a.get("isUrgent"), 1)) return fn(FAIL, "已申请加急", null);
        a.put("isUrgent", 1);
        return fn(OK, "已申请加急", null);
    }

    /** The waybill r.p("orderId") when the caller is its owner on the given side. */
    private static Map<String, Object> own(StubServer s, StubServer.Req r, String side) {
        Map<String, Object> o = s.find("waybill", "id", r.p("orderId"));
        return o != null && eq(o.get(side), s.account(r).get("id")) ? o : null;
    }

    /** The waybill when the caller is its shipper or driver. */
    private static Map<String, Object> party(StubServer s, StubServer.Req r) {
        Map<String, Object> o = own(s, r, "ownerId");
        return o != null ? o : own(s, r, "customerId");
    }

    /** The row r.p(key) of the table when the caller owns it (customerId). */
    private static Map<String, Object> mine(StubServer s, StubServer.Req r, String table, String key) {
        Map<String, Object> row = s.find(table, "id", r.p(key));
        return row != null && eq(row.get("customerId"), s.account(r).get("id")) ? row : null;
    }

    private static boolean open(Map<String, Object> o) {
        return st(o, "completeStatus") == 0;
    }

    private static int st(Map<String, Object> o) {
        return st(o, "statusId");
    }

    private static int st(Map<String, Object> o, String key) {
        return (int) num(o.get(key));
    }

    private static boolean eq(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static double num(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
