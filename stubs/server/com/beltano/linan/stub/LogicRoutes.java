// Stand-in server routes: logic/ (network.HttpRequest, POST jsonString) tab screen, wallet, fund records, collections, settings, invites, updates, stations; SOAP getHomeAd.
package com.beltano.linan.stub;

import static com.beltano.linan.stub.StubServer.logic;
import static com.beltano.linan.stub.StubServer.logicPage;
import static com.beltano.linan.stub.StubServer.map;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the "account" table of AuthRoutes (wallet fields: balance (BigDecimal), giveBalance, freeBalance, walletPassword (md5 hex), bindingMobile) and
 * keeps: bankCard (user_id, bankCardNumber, bankCardName, cardKind, status), consume (user_id, consumeType 1 consume / 2 withdraw,
 * consumeName, money, addDate), withdrawCard (withdrawUser_id, bankName, bankCard, cardholders), collect (user_id, resourCategory
 * 1 goods / 2 car, resourId; joined with rows of logicGoods / logicCar by id), broadcast (userId, userType, viewed), homeAd
 * (pic_path, add_date), version (verCode, verName, apkUrl, publishTime, autoUpdateString), feedback, invite, carSource, and the
 * per-user record tables chargeLog, location, idCardCheck, insurance, accountTransfer; stations: logisticsPark (distribution stations:
 * logistics_name, tel, address, main_business, latitude, longitude or the pictures logistics_name_pic, phone_pic, address_pic) and
 * market (companies: add_user, company_name, tel, address, mainroad, latitude, longitude, picStatus or company_name_pic, phone_pic,
 * address_pic), each row as sent plus user_id, checkStatus "0" (pending review) and addDate.
 */
public class LogicRoutes {

    static final String LG = AuthRoutes.LG;

    public static void register(StubServer s) {
        // ---- tab screen ----
        s.route(LG + "user!getUserAccountMsg.jf", r -> {
            Map<String, Object> a = user(s, r.json().get("user_id"));
            if (a == null) return logic(0, "该用户不存在", null);
            Map<String, Object> p = AuthRoutes.lgProfile(a); // UserManage.upDateUserInfo keeps the profile fields from this reply
            p.putAll(map("accountBalance", money(a), "password", pwd(a), "baseInfoAuditStatus", p.get("auditStatus"), "creditLevel", p.get("userCreditLevel"),
                    "isBrandLicense", p.get("brandStatus"), "giveBalance", a.getOrDefault("giveBalance", "0"), "freeMoney", a.getOrDefault("freeBalance", "0"),
                    "bindingMobile", a.get("bindingMobile") == null ? "" : a.get("bindingMobile")));
            return logic(1, "", p);
        });
        s.route(LG + "versions!getAndroidVersionUpdating.jf", r -> logic(1, "", s.table("version")));
        s.route(LG + "broadcast/broadcast-list-view!receviceBroadcastTotal.jf", r -> {
            int total = unviewed(s, r.json().get("userId")).size();
            return logic(1, "", map("total", total));
        });
        StubServer.Route broadcasts = r -> {
            Map<String, String> j = r.json();
            List<Map<String, Object>> rows = unviewed(s, j.get("userId"));
            for (Map<String, Object> row : rows) row.put("viewed", true);
            return logicPage(rows, toInt(j.get("currentPage"), 1), toInt(j.get("pageSize"), 10));
        };
        s.route(LG + "broadcast/broadcast-list-view!receviceGoodsList.jf", broadcasts);
        s.route(LG + "broadcast/broadcast-list-view!receviceCarList.jf", broadcasts);
        s.route("/services/advertise", r -> {
            List<Map<String, Object>> ads = new ArrayList<>(s.table("homeAd"));
            return StubServer.soapReply("http://impl.axis2.webservice.action.obdeno.co", r.soap().get("_method"),
                    StubServer.GSON.toJson(map("status", 1, "contents", map("records", ads))));
        });

        // ---- wallet ----
        s.route(LG + "user!getMyWallet.jf", r -> {
            Map<String, Object> a = user(s, r.json().get("user_id"));
            return a == null ? logic(0, "该用户不存在", null) : logic(1, "", map("id", a.get("id"), "accountBalance", money(a),
                    "giveBalance", a.getOrDefault("giveBalance", "0"), "tootalAmount", money(a),
                    "tootalFreeAmount", a.getOrDefault("freeBalance", "0"), "password", pwd(a),
                    "bindingMobile", a.get("bindingMobile") == null ? "" : a.get("bindingMobile")));
        });
        s.route(LG + "user!updateMyWallet.jf", r -> {
            Map<String, String> j = r.json();
            Map<String, Object> a = user(s, j.get("user_id"));
            if (a == null) return logic(0, "该用户不存在", null);
            if (j.containsKey("password")) {
                if (!String.valueOf(j.get("password")).matches("(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]{8,18}")) return logic(0, "钱包密码须为8-18位字母和数字", null);
                a.put("walletPassword", md5(j.get("password")));
            }
            if (j.containsKey("bindingMobile")) a.put("bindingMobile", j.get("bindingMobile"));
            return logic(1, "修改成功", null);
        });
        s.route(LG + "common!getMd5.jf", r -> logic(1, "", md5(r.json().get("data"))));
        s.route(LG + "walletprotect/identifyBankAndIdCard", r -> {
            Map<String, String> j = r.json();
            Map<String, Object> a = user(s, j.get("wallet_id"));
            boolean card = a != null && !where(s, "bankCard", "user_id", a.get("id"), "bankCardNumber", j.get("bankCardNumber")).isEmpty();
            return card && String.valueOf(j.get("idCardNo")).equals(String.valueOf(AuthRoutes.lgProfile(a).get("idCardNo")))
                    ? logic(1, "验证通过", null) : logic(0, "银行卡号或身份证号不正确", null);
        });
        s.route(LG + "walletprotect/resetWalletPassword", r -> {
            Map<String, Object> a = user(s, r.json().get("user_id"));
            if (a == null || isEmpty(r.json().get("password"))) return logic(0, "重置失败", null);
            a.put("walletPassword", md5(r.json().get("password")));
            return logic(1, "钱包密码已重置", null);
        });
        s.route(LG + "user!bandCardList.jf", r -> page(r, where(s, "bankCard", "user_id", r.json().get("user_id"))));
        s.route(LG + "user!addBandCard.jf", r -> {
            Map<String, String> j = r.json();
            if (user(s, j.get("user_id")) == null || !String.valueOf(j.get("bankCardNumber")).matches("\\d{16,19}")) return logic(0, "银行卡号不正确", null);
            if (!where(s, "bankCard", "user_id", j.get("user_id"), "bankCardNumber", j.get("bankCardNumber")).isEmpty()) return logic(0, "该银行卡已绑定", null);
            s.insert("bankCard", map("user_id", j.get("user_id"), "bankCardNumber", j.get("bankCardNumber"), "bankCardName", j.get("bankCardName"),
                    "cardKind", j.get("cardKind"), "status", "1"));
            return logic(1, "绑定成功", null);
        });
        s.route(LG + "cardverify!bankCardTransfer.jf", r -> {
            Map<String, String> j = r.json();
            return !isEmpty(j.get("cardholders")) && String.valueOf(j.get("bankCard")).matches("\\d{16,19}") && !isEmpty(j.get("bankName"))
                    ? logic(1, "验证通过", null) : logic(0, "银行卡信息不正确", null);
        });
        s.route(LG + "user/withdraw!add.jf", r -> {
            Map<String, String> j = r.json();
            Map<String, Object> a = user(s, j.get("userId"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(j.get("money"));
            } catch (RuntimeException e) {
                return logic(0, "金额不正确", null);
            }
            synchronized (s) {
                if (a == null || amount.signum() <= 0 || balance(a).compareTo(amount) < 0) return logic(0, "余额不足", null);
                a.put("balance", balance(a).subtract(amount));
            }
            s.insert("consume", map("user_id", a.get("id"), "consumeType", "2", "consumeName", "提现到" + j.get("bankName"),
                    "money", "-" + amount.toPlainString(), "addDate", now()));
            if (where(s, "withdrawCard", "withdrawUser_id", a.get("id"), "bankCard", j.get("bankCard")).isEmpty())
                s.insert("withdrawCard", map("withdrawUser_id", a.get("id"), "bankName", j.get("bankName"), "bankCard", j.get("bankCard"),
                        "cardholders", j.get("cardholders")));
            return logic(1, "提现申请已提交", null);
        });
        s.route(LG + "searchhistorycard", r -> page(r, where(s, "withdrawCard", "withdrawUser_id", r.json().get("withdrawUser_id"))));

        // ---- account-to-account transfers (mall.act2act1: payee by mobile, 2: wallet password, 3: move the money) ----
        s.route(LG + "mall.act2act1", r -> {
            Map<String, Object> a = AuthRoutes.byName(s, r.json().get("mobile"));
            return a == null ? logic(0, "该账号不存在", null) : logic(1, "", map("id", String.valueOf(a.get("id")),
                    "realName", a.get("realName"), "head", a.get("headPortrait"), "moblieAccount", a.get("mobile")));
        });
        s.route(LG + "mall.act2act2", r -> {
            Map<String, Object> a = user(s, r.json().get("userId"));
            return a != null && md5(r.json().get("myWalletPw")).equals(a.get("walletPassword")) ? logic(1, "", null) : logic(0, "钱包密码错误", null);
        });
        s.route(LG + "mall.act2act3", r -> {
            Map<String, String> j = r.json();
            Map<String, Object> from = user(s, j.get("userId")), to = user(s, j.get("toUserId"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(j.get("money"));
            } catch (RuntimeException e) {
                return logic(0, "金额不正确", null);
            }
            synchronized (s) {
                if (from == null || to == null || from == to || amount.signum() <= 0) return logic(0, "转账失败", null);
                if (balance(from).compareTo(amount) < 0) return logic(0, "余额不足", null);
                from.put("balance", balance(from).subtract(amount));
                to.put("balance", balance(to).add(amount));
            }
            s.insert("accountTransfer", map("userId", from.get("id"), "other_user_id", to.get("id"), "realName", to.get("realName"),
                    "money", "-" + amount.toPlainString(), "remark", j.get("Remark"), "type", j.get("type"), "addDate", now()));
            s.insert("accountTransfer", map("userId", to.get("id"), "other_user_id", from.get("id"), "realName", from.get("realName"),
                    "money", amount.toPlainString(), "remark", j.get("Remark"), "type", j.get("type"), "addDate", now()));
            return logic(1, "转账成功", null);
        });

        // ---- fund records ----
        s.route(LG + "user!consumeList.jf", r -> {
            Map<String, String> j = r.json();
            List<Map<String, Object>> rows = where(s, "consume", "user_id", j.get("user_id"));
            if (!isEmpty(j.get("consumeType"))) rows = filter(rows, "consumeType", j.get("consumeType"));
            return page(r, rows);
        });
        s.route(LG + "credit!chargeLogList.jf", r -> page(r, where(s, "chargeLog", "user_id", r.json().get("userId"))));
        s.route(LG + "discovery!getLocationList.jf", r -> page(r, where(s, "location", "user_id", r.json().get("user_id"))));
        s.route(LG + "discovery!getIdCardList.jf", r -> page(r, where(s, "idCardCheck", "userId", r.json().get("userId"))));
        s.route(LG + "trade/insurancelist", r -> page(r, where(s, "insurance", "userId", r.json().get("userId"))));
        s.route(LG + "account!getAccountList.jf", r -> page(r, where(s, "accountTransfer", "userId", r.json().get("userId"))));

        // ---- collections ----
        s.route(LG + "user!addCollect.jf", r -> {
            Map<String, String> j = r.json();
            if (!where(s, "collect", "user_id", j.get("user_id"), "resourCategory", j.get("resourCategory"), "resourId", j.get("resourId")).isEmpty())
                return logic(0, "已收藏", null);
            s.insert("collect", map("user_id", j.get("user_id"), "resourCategory", j.get("resourCategory"), "resourId", j.get("resourId")));
            return logic(1, "收藏成功", null);
        });
        s.route(LG + "user!getCollect.jf", r -> {
            Map<String, String> j = r.json();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : where(s, "collect", "user_id", j.get("user_id"), "resourCategory", j.get("resourCategory"))) {
                boolean goods = "1".equals(j.get("resourCategory"));
                Map<String, Object> res = s.find(goods ? "logicGoods" : "logicCar", "id", c.get("resourId"));
                Map<String, Object> row = res == null ? new LinkedHashMap<>() : goods ? LogicFindRoutes.withOwner(s, res, "goodsUserId") : LogicFindRoutes.car(s, res);
                row.putAll(map("id", c.get("id"), "goodId", c.get("resourId"), "carId", c.get("resourId"), "carReaseId", c.get("resourId"),
                        "sourceUserId", res == null ? "" : res.get("userId")));
                rows.add(row);
            }
            return page(r, rows);
        });
        s.route(LG + "user!removeCollect.jf", r -> s.table("collect").removeIf(c -> String.valueOf(c.get("id")).equals(r.json().get("id")))
                ? logic(1, "已取消收藏", null) : logic(0, "收藏不存在", null));

        // ---- profile: car source ----
        s.route(LG + "user!getCarSource.jf", r -> {
            Map<String, Object> car = s.find("carSource", "user_id", r.json().get("user_id"));
            return logic(1, "", car == null ? Collections.emptyMap() : car);
        });
        s.route(LG + "user!moidfyCarSource.jf", r -> {
            Map<String, String> j = r.json();
            if (user(s, j.get("user_id")) == null) return logic(0, "该用户不存在", null);
            Map<String, Object> car = s.find("carSource", "user_id", j.get("user_id"));
            if (car == null) car = s.insert("carSource", map("user_id", j.get("user_id")));
            car.putAll(j);
            if (j.containsKey("carSourceType_id")) car.put("carTypeName", LogicFindRoutes.carTypeName(j.get("carSourceType_id")));
            return logic(1, "保存成功", null);
        });

        // ---- credit details (DriverCreditActivity / GoodsCreditActivity) ----
        StubServer.Route credit = r -> {
            Map<String, Object> a = user(s, r.json().get("userId"));
            if (a == null) return logic(0, "该用户不存在", null);
            Map<String, Object> body = AuthRoutes.lgProfile(a);
            Map<String, Object> car = s.find("carSource", "user_id", a.get("id"));
            if (car != null) body.putAll(car);
            body.put("idcardNo", body.get("idCardNo"));
            body.put("creditLevel", body.get("userCreditLevel"));
            body.put("tradeCount", String.valueOf(where(s, "consume", "user_id", a.get("id"), "consumeType", "1").size()));
            return logic(1, "", body);
        };
        s.route(LG + "credit!getCarCreditDetail.jf", credit);
        s.route(LG + "credit!getGoodCreditDetail.jf", credit);

        // ---- my insurance (policies bought through trade!addPicc.jf, table "picc") ----
        s.route(LG + "trade!getPiccList.jf", r -> {
            Map<String, String> j = r.json();
            List<Map<String, Object>> rows = where(s, "picc", "user_id", j.get("user_id"));
            int page = toInt(j.get("currentPage"), 1), size = toInt(j.get("pageSize"), 10);
            return StubServer.GSON.toJson(map("status", 1, "description", "", "page", page, "count", rows.size(),
                    "effectCount", filter(rows, "piccStatus", 1).size(),
                    "body", rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
        });
        s.route(LG + "trade!getPiccDetail.jf", r -> {
            Map<String, Object> picc = s.find("picc", "id", r.json().get("piccId"));
            return picc == null ? logic(0, "保单不存在", null) : logic(1, "", picc);
        });

        // ---- settings, feedback, invitations ----
        s.route(LG + "my/feedBack", r -> {
            Map<String, String> j = r.json();
            if (isEmpty(j.get("content"))) return logic(0, "请输入反馈内容", null);
            s.insert("feedback", map("userId", j.get("userId"), "content", j.get("content"), "addDate", now()));
            return logic(1, "感谢您的反馈", null);
        });
        s.route(LG + "set/receiptAdr", r -> {
            Map<String, Object> a = user(s, r.json().get("userId"));
            if (a == null || isEmpty(r.json().get("receiptAdr"))) return logic(0, "请输入收货地址", null);
            a.put("receiptAdr", r.json().get("receiptAdr"));
            return logic(1, "保存成功", null);
        });
        s.route(LG + "my/invite", r -> logic(1, "", where(s, "invite", "userId", r.json().get("userId"))));
        s.route(LG + "invite/add", r -> {
            Map<String, String> j = r.json();
            if (isEmpty(j.get("coverInvitationMobile"))) return logic(0, "请选择联系人", null);
            if (!where(s, "invite", "userId", j.get("userId"), "coverInvitationMobile", j.get("coverInvitationMobile")).isEmpty())
                return logic(0, "已邀请过该联系人", null);
            s.insert("invite", map("userId", j.get("userId"), "coverInvitationName", j.get("coverInvitationName"),
                    "coverInvitationMobile", j.get("coverInvitationMobile"), "content", j.get("content")));
            return logic(1, "邀请成功", null);
        });

        // ---- stations (AssemblyStandActivity, assemblyStand/*: form rows and picture rows, checkStatus 0 until reviewed) ----
        s.route(LG + "logistics-park!add.jf", r -> addStation(s, "logisticsPark", r.json(), "userId"));
        s.route(LG + "logistics-park!addPicture.jf", r -> addStation(s, "logisticsPark", r.json(), "userId"));
        s.route(LG + "market!addMarket.jf", r -> addStation(s, "market", r.json(), "user_id"));
        s.route(LG + "mydistributionstation", r -> page(r, where(s, "logisticsPark", "user_id", r.json().get("user_id"))));
        s.route(LG + "mycompanylist", r -> page(r, where(s, "market", "user_id", r.json().get("user_id"))));
        s.route(LG + "logistics-park!getLogisticsParkList.jf", r -> {
            Map<String, String> j = r.json();
            boolean keyword = "2".equals(j.get("search"));
            String key = j.get("location") == null ? "" : j.get("location").trim();
            if (!keyword) key = key.replaceFirst(".*(省|自治区)", "").replaceFirst("市$", ""); // the current city, "浙江省杭州市" → "杭州"
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : new ArrayList<>(s.table("logisticsPark"))) {
                String name = String.valueOf(p.get("logistics_name")), addr = String.valueOf(p.get("address"));
                if (p.get("logistics_name") == null || !(addr.contains(key) || keyword && name.contains(key))) continue;
                Map<String, Object> row = new LinkedHashMap<>(p);
                double km = km(p, j.get("latitude"), j.get("longitude"));
                row.put("distance", km == Double.MAX_VALUE ? "" : String.format(java.util.Locale.ROOT, "%.1fkm", km));
                rows.add(row);
            }
            rows.sort(Comparator.comparingDouble(row -> km(row, j.get("latitude"), j.get("longitude")))); // nearest first
            return logicPage(rows, toInt(j.get("currentPage"), 1), toInt(j.get("pageSize"), 10));
        });
    }

    /** Stores a station form or picture row as sent, under the sender's user_id. */
    private static String addStation(StubServer s, String table, Map<String, String> j, String userKey) {
        if (user(s, j.get(userKey)) == null) return logic(-1, "该用户不存在", null);
        Map<String, Object> row = new LinkedHashMap<>(j);
        row.putAll(map("user_id", j.get(userKey), "checkStatus", "0", "addDate", now()));
        s.insert(table, row);
        return logic(1, "提交成功", null);
    }

    /** Great-circle distance in km from the point to the row's latitude/longitude; MAX_VALUE when either is unknown. */
    private static double km(Map<String, Object> row, String lat, String lon) {
        try {
            double rowLat = Double.parseDouble(String.valueOf(row.get("latitude")));
            if (rowLat == 0) return Double.MAX_VALUE;
            return FindRoutes.distance(Double.parseDouble(lat), Double.parseDouble(lon), rowLat, Double.parseDouble(String.valueOf(row.get("longitude"))));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    /** The account by id (as text), or null. */
    static Map<String, Object> user(StubServer s, Object id) {
        return id == null ? null : s.find("account", "id", String.valueOf(id));
    }

    static BigDecimal balance(Map<String, Object> a) {
        Object b = a.get("balance");
        return b == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(b));
    }

    private static String money(Map<String, Object> a) {
        return balance(a).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String pwd(Map<String, Object> a) {
        return a.get("walletPassword") == null ? "" : String.valueOf(a.get("walletPassword"));
    }

    private static List<Map<String, Object>> unviewed(StubServer s, String userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : where(s, "broadcast", "userId", userId))
            if (!Boolean.TRUE.equals(b.get("viewed"))) rows.add(b);
        return rows;
    }

    /** Rows of the table matching every field, value pair (compared as text). */
    static List<Map<String, Object>> where(StubServer s, String table, Object... fv) {
        List<Map<String, Object>> rows = s.where(table, String.valueOf(fv[0]), fv[1]);
        for (int i = 2; i < fv.length; i += 2) rows = filter(rows, String.valueOf(fv[i]), fv[i + 1]);
        return rows;
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> rows, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows)
            if (String.valueOf(value).equals(String.valueOf(row.get(field)))) out.add(row);
        return out;
    }

    /** logic/ paged reply for the request's currentPage / pageSize, newest rows first. */
    private static String page(StubServer.Req r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        return logicPage(sorted, toInt(r.json().get("currentPage"), 1), toInt(r.json().get("pageSize"), 10));
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(new Date());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
