// Stand-in server routes: function/mine (wallet, bank cards, top-up orders, withdraw, transfers, wallet passwords and phone, fund flow, deposit thaw, insurance policies, notices, message settings, feedback, invitations).
package com.beltano.linan.stub;

import static com.beltano.linan.stub.StubServer.FAIL;
import static com.beltano.linan.stub.StubServer.OK;
import static com.beltano.linan.stub.StubServer.fn;
import static com.beltano.linan.stub.StubServer.map;
import static com.beltano.linan.stub.StubServer.page;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wallet fields on the account (shared with FindRoutes): "balance", "payPassword"; also "bond", "giftAmount", "walletMobile",
 * "pwdChecked" (a checkWalletPwd passed, used up by the next transfer or card binding), "smsVerified" ("sourceType:mobile" of
 * the last checkSmscode passed), "pushInfo". Tables: "bankCard" (customerId, bankName, bankCard digits, cardType,
 * verificationState 2), "fundFlow" (customerId, tradingType 0 account transfer / 1 scan transfer / 2 top-up / 3 withdraw,
 * tradingState 0 underway / 1 done, tradingTo 0 in / 1 out, tradingAmount, name, customerName, account, bankName, bankCard,
 * remark, createDate ms), "rechargeOrder" (customerId, amount, paid), "thawApply" (customerId, amount, state 0 pending),
 * "insurance" (as FindRoutes stores it), "pdfSent" (customerId, insuranceNo, mobile), "pushLog" (customerId or none for
 * all, title, url, pictureUrl, isHot, createDate), "feedback" (customerId, content), "invitation" (customerId, mobile), "attention" (customerId, attentionSource, sourceId), "appVersion" (version, isForce, url, msg; the last row is the newest).
 */
public class MineRoutes {

    static final String W = "/front/myWallet/", C = "/front/cardVerification/";
    /** Fund-flow filter categories of MineWalletFundFlowNewActivity (index → row tradingTypes). */
    static final int[][] CATEGORY = {{0, 1}, {2, 9, 10, 11}, {3}, {4}, {5, 601, 701}, {14, 15}};

    public static void register(StubServer s) {
        // ---- wallet ----
        shared(s, W + "getMyWallet.mvc", r -> {
            Map<String, Object> a = s.account(r);
            List<Map<String, Object>> cards = s.where("bankCard", "customerId", a.get("id"));
            Map<String, Object> card = cards.isEmpty() ? map() : cards.get(0);
            double balance = num(a, "balance"), bond = num(a, "bond"), gift = num(a, "giftAmount");
            return fn(OK, "", map("id", a.get("id"), "customerId", a.get("id"), "mobile", a.get("walletMobile"),
                    "bank", card.get("bankName"), "bankNo", card.get("bankCard"), "cardType", card.get("cardType"),
                    "accountHolder", name(a), "balance", balance, "bond", bond, "giftAmount", gift,
                    "amount", balance + bond + gift, "hasSetPwd", a.get("payPassword") != null));
        });
        shared(s, W + "checkWalletPwd.mvc", r -> {
            Map<String, Object> a = s.account(r);
            if (a.get("payPassword") == null) return fn(FAIL, "请先设置钱包密码", null);
            if (!a.get("payPassword").equals(r.p("password"))) return fn(FAIL, "钱包密码错误", null);
            a.put("pwdChecked", true);
            return fn(OK, "密码正确", null);
        });
        s.route(W + "setWalletPwd.mvc", r -> {
            Map<String, Object> a = s.account(r);
            if (r.p("oldPwd") != null) {
                if (!r.p("oldPwd").equals(a.get("payPassword"))) return fn(FAIL, "原钱包密码错误", null);
            } else if (a.get("payPassword") != null) return fn(FAIL, "钱包密码已设置", null);
            if (!String.valueOf(r.p("password")).matches("\\d{6}")) return fn(FAIL, "钱包密码须为6位数字", null);
            a.put("payPassword", r.p("password"));
            return fn(OK, "钱包密码设置成功", null);
        });
        s.route(W + "forgetWalletPwd.mvc", r -> {
            Map<String, Object> a = s.account(r);
            if (a.get("payPassword") == null) return fn(FAIL, "请先设置钱包密码", null);
            s.issueSmsCode(walletPhone(a));
            return fn(OK, "验证码已发送", null);
        });
        s.route(W + "resetWalletPwd.mvc", r -> {
            Map<String, Object> a = s.account(r);
            if (!("3:" + walletPhone(a)).equals(a.get("smsVerified"))) return fn(FAIL, "请先验证短信验证码", null);
            if (!String.valueOf(r.p("password")).matches("\\d{6}")) return fn(FAIL, "钱包密码须为6位数字", null);
            a.remove("smsVerified");
            a.put("payPassword", r.p("password"));
            return fn(OK, "钱包密码已重置", null);
        });
        s.route(W + "getSmsCode.mvc", r -> {
            Map<String, Object> a = s.account(r);
            if (!String.valueOf(r.p("mobile")).matches("1\\d{10}")) return fn(FAIL, "手机号格式不正确", null);
            if ("5".equals(r.p("type")) && !r.p("mobile").equals(a.get("walletMobile"))) return fn(FAIL, "该手机号不是钱包绑定手机号", null);
            s.issueSmsCode(r.p("mobile"));
            return fn(OK, "验证码已发送", null);
        });
        s.route(W + "checkSmscode.mvc", r -> {
            Map<String, Object> a = s.account(r);
            if (!s.checkSmsCode(r.p("mobile"), r.p("smsCode"))) return fn(FAIL, "验证码错误", null);
            a.put("smsVerified", r.p("sourceType") + ":" + r.p("mobile"));
            return fn(OK, "验证成功", null);
        });
        s.route(W + "modifyMobile.mvc", r -> {
            Map<String, Object> a = s.account(r);
            if (!("1:" + r.p("mobile")).equals(a.get("smsVerified"))) return fn(FAIL, "请先验证该手机号", null);
            a.remove("smsVerified");
            a.put("walletMobile", r.p("mobile"));
            return fn(OK, "手机号绑定成功", null);
        });
        s.route(W + "unbindMobile.mvc", r -> {
            Map<String, Object> a = s.account(r);
            if (a.get("walletMobile") == null || !a.get("walletMobile").equals(r.p("mobile"))) return fn(FAIL, "该手机号不是钱包绑定手机号", null);
            if (!s.checkSmsCode(r.p("mobile"), r.p("smsCode"))) return fn(FAIL, "验证码错误", null);
            a.remove("walletMobile");
            return fn(OK, "解绑成功", null);
        });
        s.route(W + "checkCustomerAccount.mvc", r -> {
            s.account(r);
            Map<String, Object> p = s.find("account", "mobile", r.p("mobile"));
            return p == null ? fn(FAIL, "该账号不存在", null) : fn(OK, "", map("customerName", name(p), "mobile", p.get("mobile")));
        });
        s.route("/front/b/cust/getCollectCode.act", r -> {
            s.account(r);
            Map<String, Object> p = s.find("account", "id", r.p("customerId"));
            return p == null ? fn(FAIL, "收款码无效", null) : fn(OK, "", map("headPortrait", p.get("headPortrait"), "name", name(p), "mobile", p.get("mobile")));
        });
        s.route(W + "transferAccount.mvc", r -> {
            Map<String, Object> a = s.account(r);
            synchronized (s) {
                if (a.remove("pwdChecked") == null) return fn(FAIL, "请先验证钱包密码", null);
                Map<String, Object> p = s.find("account", "mobile", r.p("mobile"));
                if (p == null) return fn(FAIL, "该账号不存在", null);
                if (p == a) return fn(FAIL, "不能给自己转账", null);
                double amount = dbl(r.p("tradingAmount"));
                if (amount <= 0) return fn(FAIL, "转账金额有误", null);
                if (amount > num(a, "balance")) return fn(FAIL, "余额不足", null);
                a.put("balance", num(a, "balance") - amount);
                p.put("balance", num(p, "balance") + amount);
                int type = r.i("transferType", 0);
                flow(s, a, type, 1, 1, amount, "转账", map("customerName", name(p), "account", p.get("mobile"), "remark", r.p("remark")));
                flow(s, p, type, 1, 0, amount, "转账", map("customerName", name(a), "account", a.get("mobile"), "remark", r.p("remark")));
            }
            return fn(OK, "转账成功", null);
        });
        shared(s, "/front/merchant/rechargeMyWallet.mvc", r -> {
            Map<String, Object> a = s.account(r);
            double amount = dbl(r.p("transferValue"));
            if (amount <= 0 || amount > 20000) return fn(FAIL, "充值金额有误", null);
            Map<String, Object> o = s.insert("rechargeOrder", map("customerId", a.get("id"), "amount", amount, "paid", false));
            String no = "R" + o.get("id");
            return fn(OK, "", map("lineNo", no, "ORDERID", no, "ORDERAMOUNT", String.valueOf(Math.round(amount * 100)),
                    "ORDERDATE", new SimpleDateFormat("yyyyMMdd").format(new Date()), "MERCHANTID", "stub", "PRODCODE", "wallet",
                    "BIZTYPE", "recharge", "PRDNAME", "钱包充值", "PRDDESC", "钱包充值", "PRDORDTYPE", "0", "SIGNTYPE", "MD5",
                    "SIGNATURE", "", "RETURL", s.baseUrl(), "RETURNURL", s.baseUrl(), "URL", s.baseUrl()));
        });
        s.route("/front/merchant/withdrawMyWallet.mvc", r -> {
            Map<String, Object> a = s.account(r);
            synchronized (s) {
                Map<String, Object> card = null;
                for (Map<String, Object> c : s.where("bankCard", "customerId", a.get("id")))
                    if (c.get("bankCard").equals(digits(r.p("bankNo")))) card = c;
                if (card == null) return fn(FAIL, "请选择已绑定的银行卡", null);
                double amount = dbl(r.p("transferValue"));
                if (amount <= 0) return fn(FAIL, "提现金额有误", null);
                if (amount > num(a, "balance")) return fn(FAIL, "余额不足", null);
                a.put("balance", num(a, "balance") - amount);
                flow(s, a, 3, 0, 1, amount, "提现", map("bankName", card.get("bankName"), "bankCard", card.get("bankCard"), "account", a.get("mobile")));
            }
            return fn(OK, "提现申请已提交", null);
        });
        // Whether WeChat pay is switched on (1) for top-ups: a server setting.
        s.table("setting").add(map("name", "weiXinPay", "value", 1));
        shared(s, "/front/b/tpl/order/getWeiXinSet.act", r -> {
            s.account(r);
            return fn(OK, "", map("isStart", s.find("setting", "name", "weiXinPay").get("value")));
        });
        s.route("/front/b/tpl/tplApplyThaw/applyThaw.act", r -> {
            Map<String, Object> a = s.account(r);
            if (num(a, "bond") <= 0) return fn(FAIL, "质保金为0，不能解冻", null);
            for (Map<String, Object> t : s.where("thawApply", "customerId", a.get("id")))
                if (Integer.valueOf(0).equals(t.get("state"))) return fn(FAIL, "已提交解冻申请，请耐心等待", null);
            s.insert("thawApply", map("customerId", a.get("id"), "amount", Math.min(dbl(r.p("amount")), num(a, "bond")), "state", 0));
            return fn(OK, "提交申请成功", null);
        });

        // ---- bank cards ----
        s.route(C + "bindBankCard.mvc", r -> {
            Map<String, Object> a = s.account(r);
            if (a.remove("pwdChecked") == null) return fn(FAIL, "请先验证钱包密码", null);
            String no = digits(r.p("bankCard"));
            if (isEmpty(r.p("bankName")) || !no.matches("\\d{12,19}")) return fn(FAIL, "银行卡信息有误", null);
            for (Map<String, Object> c : s.where("bankCard", "customerId", a.get("id")))
                if (no.equals(c.get("bankCard"))) return fn(FAIL, "该银行卡已绑定", null);
            s.insert("bankCard", map("customerId", a.get("id"), "bankName", r.p("bankName"), "bankCard", no, "cardType", r.p("cardType"),
                    "customerName", name(a), "verificationState", 2, "verificationTime", System.currentTimeMillis()));
            return fn(OK, "绑定成功", null);
        });
        s.route(C + "cardList.mvc", r -> {
            Map<String, Object> a = s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.where("bankCard", "customerId", a.get("id")))
                if (r.i("verificationState", -1) == -1 || String.valueOf(c.get("verificationState")).equals(r.p("verificationState"))) rows.add(c);
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route(C + "deleteCard.android", r -> {
            Map<String, Object> a = s.account(r);
            Map<String, Object> c = s.find("bankCard", "id", r.p("id"));
            if (c == null || !String.valueOf(a.get("id")).equals(String.valueOf(c.get("customerId")))) return fn(FAIL, "银行卡不存在", null);
            s.table("bankCard").remove(c);
            return fn(OK, "删除成功", null);
        });

        // ---- fund flow ----
        s.route("/front/capitalDynamics/capitalDynamicList.mvc", r -> {
            Map<String, Object> a = s.account(r);
            int category = r.i("tradingType", -1);
            Calendar now = Calendar.getInstance();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : s.where("fundFlow", "customerId", a.get("id"))) {
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis((Long) f.get("createDate"));
                if (category >= 0 && (category >= CATEGORY.length || Arrays.stream(CATEGORY[category]).noneMatch(t -> t == (Integer) f.get("tradingType"))))
                    continue;
                if (r.i("trading", 0) == 1 && !Integer.valueOf(0).equals(f.get("tradingState"))) continue;
                if (r.i("thisMonth", 0) == 1 && (at.get(Calendar.YEAR) != now.get(Calendar.YEAR) || at.get(Calendar.MONTH) != now.get(Calendar.MONTH)))
                    continue;
                rows.add(0, shown(f));
            }
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route("/front/capitalDynamics/capitalDynamicDetail.mvc", r -> {
            Map<String, Object> f = own(s, r, "fundFlow", r.p("id"));
            return f == null ? fn(FAIL, "记录不存在", null) : fn(OK, "", shown(f));
        });

        // ---- insurance policies (rows stored by FindRoutes' addInsurance) ----
        s.route("/front/insurancesNew/findInsuranceList.mvc", r -> {
            Map<String, Object> a = s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> i : s.where("insurance", "customerId", a.get("id"))) rows.add(0, policy(i));
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route("/front/insurancesNew/findInsurance.mvc", r -> {
            Map<String, Object> i = own(s, r, "insurance", r.p("id"));
            return i == null ? fn(FAIL, "保单不存在", null) : fn(OK, "", policy(i));
        });
        s.route("/truck-api/v001/custInsuranceNew/downInsurancePdf", r -> {
            Map<String, Object> a = s.account(r);
            for (Map<String, Object> i : s.where("insurance", "customerId", a.get("id")))
                if (policy(i).get("insuranceNo").equals(r.p("insuranceNo"))) {
                    s.insert("pdfSent", map("customerId", a.get("id"), "insuranceNo", r.p("insuranceNo"), "mobile", a.get("mobile")));
                    return fn(OK, "保单已发送", null);
                }
            return fn(FAIL, "保单不存在", null);
        });

        // ---- notices, message settings, feedback ----
        s.route("/front/b/cust/getPushLogsList.act", r -> {
            Map<String, Object> a = s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : s.table("pushLog"))
                if (n.get("customerId") == null || String.valueOf(a.get("id")).equals(String.valueOf(n.get("customerId")))) {
                    Map<String, Object> m = new LinkedHashMap<>(n);
                    m.put("pushLogId", n.get("id"));
                    rows.add(0, m);
                }
            return fn(OK, "", page("list", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.route("/front/pushinfo/getPushInfo.mvc", r -> fn(OK, "", map("pushInfo", pushInfo(s.account(r)))));
        s.route("/front/pushinfo/updatePushInfoSetting.mvc", r -> {
            Map<String, Object> p = pushInfo(s.account(r));
            for (String k : new String[]{"isMsg", "isDisturb", "isRing", "isVibrate"}) {
                if (!"Y".equals(r.p(k)) && !"N".equals(r.p(k))) return fn(FAIL, "参数错误", null);
                p.put(k, r.p(k));
            }
            return fn(OK, "设置成功", null);
        });
        shared(s, "/front/version/getLastest.mvc", r -> {
            List<Map<String, Object>> v = s.table("appVersion");
            Map<String, Object> last = v.isEmpty() ? null : v.get(v.size() - 1);
            if (last == null || compare(String.valueOf(last.get("version")), String.valueOf(r.p("current"))) <= 0)
                return fn(OK, "", map("status", 0, "isForce", 0, "msg", "已是最新版本"));
            return fn(OK, "", map("status", 1, "isForce", last.get("isForce"), "url", last.get("url"), "msg", last.get("msg")));
        });
        s.route("/front/feedback/addFeedBack.mvc", r -> {
            Map<String, Object> a = s.account(r);
            if (isEmpty(r.p("content"))) return fn(FAIL, "反馈内容不能为空", null);
            s.insert("feedback", map("customerId", a.get("id"), "content", r.p("content")));
            return fn(OK, "感谢您的反馈", null);
        });

        // ---- follows (CommonAPI; attentionSource 0 goods owners, 1 car owners; sourceId = the followed customer) ----
        s.route("/front/attention/addAttention.mvc", r -> {
            Map<String, Object> a = s.account(r);
            if (s.find("account", "id", r.p("sourceId")) == null) return fn(FAIL, "用户不存在", null);
            if (follow(s, a, r.p("sourceId")) != null) return fn(FAIL, "已关注", null);
            s.insert("attention", map("customerId", a.get("id"), "attentionSource", r.i("attentionSource", 0), "sourceId", r.p("sourceId")));
            return fn(OK, "关注成功", null);
        });
        s.route("/front/attention/cancelAttention.mvc", r -> {
            Map<String, Object> f = follow(s, s.account(r), r.p("sourceId"));
            if (f == null) return fn(FAIL, "未关注", null);
            s.table("attention").remove(f);
            return fn(OK, "已取消关注", null);
        });
        s.route("/front/attention/getMyAttentions.mvc", r -> {
            Map<String, Object> a = s.account(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : s.where("attention", "customerId", a.get("id"))) {
                Map<String, Object> p = s.find("account", "id", f.get("sourceId"));
                if (p == null || !String.valueOf(f.get("attentionSource")).equals(r.p("attentionSource"))) continue;
                int sources = "1".equals(r.p("attentionSource")) ? s.where("vehicleSource", "vehOwnerId", p.get("id")).size()
                        : s.where("goodsSource", "customerId", p.get("id")).size();
                Map<String, Object> c = FindRoutes.credit(s, p);
                rows.add(map("customerId", p.get("id"), "customerName", name(p), "sourceTotal", sources, "tradeTotal", c.get("tradeTotal"),
                        "attentionSource", r.p("attentionSource"), "startLevel", c.get("startLevel"), "guaranteeFlag", 0, "locationAddress", p.get("locationAddress")));
            }
            return fn(OK, "", page("data", rows, r.i("pageNum", 1), r.i("pageSize", 20)));
        });

        // ---- invitations (OrderAPI) ----
        s.route("/front/invitation/add.mvc", r -> {
            Map<String, Object> a = s.account(r);
            String mobile = r.p("invitationMobile");
            if (!String.valueOf(mobile).matches("1\\d{10}")) return fn(FAIL, "手机号格式不正确", null);
            if (s.find("account", "mobile", mobile) != null) return fn(FAIL, "该用户已注册", null);
            for (Map<String, Object> i : s.where("invitation", "customerId", a.get("id")))
                if (mobile.equals(i.get("mobile"))) return fn(FAIL, "已邀请过该用户", null);
            s.insert("invitation", map("customerId", a.get("id"), "mobile", mobile));
            return fn(OK, "邀请已发送", null);
        });
        s.route("/front/invitation/calculateCount.mvc", r -> fn(OK, "", s.where("invitation", "customerId", s.account(r).get("id")).size()));
        s.route("/front/invitation/getDisableMobiles.mvc", r -> {
            s.account(r);
            List<String> out = new ArrayList<>();
            for (String m : String.valueOf(r.p("mobiles")).split(","))
                if (s.find("account", "mobile", m.trim()) != null) out.add(m.trim());
            return fn(OK, "", out);
        });
    }

    /** Records a fund-flow row for the account. */
    static Map<String, Object> flow(StubServer s, Map<String, Object> a, int type, int state, int to, double amount, String name, Map<String, Object> more) {
        Map<String, Object> row = map("customerId", a.get("id"), "tradingType", type, "tradingState", state, "tradingTo", to,
                "tradingAmount", amount, "name", name, "createDate", System.currentTimeMillis());
        row.putAll(more);
        return s.insert("fundFlow", row);
    }

    private static Map<String, Object> shown(Map<String, Object> f) {
        Map<String, Object> m = new LinkedHashMap<>(f);
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((Long) f.get("createDate")));
        m.put("createDateStr", date);
        m.put("formateCreateDateStr", date);
        m.put("targetName", f.get("customerName"));
        return m;
    }

    private static Map<String, Object> policy(Map<String, Object> i) {
        Map<String, Object> m = new LinkedHashMap<>(i);
        m.putIfAbsent("insuranceNo", "PICC" + i.get("id"));
        m.put("customerName", i.get("insuranceName"));
        m.put("insuranceCost", dbl(String.valueOf(i.get("insuranceCost"))));
        m.put("insuranceRate", dbl(String.valueOf(i.get("insuranceRate"))));
        m.put("goodsValue", (int) dbl(String.valueOf(i.get("goodsValue"))));
        m.put("startTime", map("time", (long) dbl(String.valueOf(i.get("startTime")))));
        m.putIfAbsent("createTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return m;
    }

    private static Map<String, Object> pushInfo(Map<String, Object> a) {
        @SuppressWarnings("unchecked")
        Map<String, Object> p = (Map<String, Object>) a.get("pushInfo");
        if (p == null) a.put("pushInfo", p = map("isMsg", "Y", "isDisturb", "N", "isRing", "Y", "isVibrate", "Y"));
        return p;
    }

    private static Map<String, Object> own(StubServer s, StubServer.Req r, String table, String id) {
        Map<String, Object> row = s.find(table, "id", id);
        return row != null && String.valueOf(row.get("customerId")).equals(String.valueOf(s.account(r).get("id"))) ? row : null;
    }

    private static Map<String, Object> follow(StubServer s, Map<String, Object> a, String sourceId) {
        for (Map<String, Object> f : s.where("attention", "customerId", a.get("id")))
            if (String.valueOf(f.get("sourceId")).equals(sourceId)) return f;
        return null;
    }

    /** Compares dotted version numbers ("2.1.10" > "2.1.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? (int) dbl(x[i]) : 0, i < y.length ? (int) dbl(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static void shared(StubServer s, String path, StubServer.Route route) {
        try {
            s.route(path, route);
        } catch (IllegalStateException alreadyServed) {
        }
    }

    private static String walletPhone(Map<String, Object> a) {
        return String.valueOf(a.get(a.get("walletMobile") != null ? "walletMobile" : "mobile"));
    }

    private static String name(Map<String, Object> a) {
        return a.get("realName") != null ? String.valueOf(a.get("realName")) : String.valueOf(a.get("userName"));
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\s", "");
    }

    public static double num(Map<String, Object> a, String key) {
        return dbl(a.get(key) == null ? null : String.valueOf(a.get(key)));
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
