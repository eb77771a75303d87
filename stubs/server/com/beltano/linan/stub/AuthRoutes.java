// Stand-in server routes: register, SMS codes, login, logout, passwords and profile for the function/, logic/ and activity/ servers.
package com.beltano.linan.stub;

import static com.beltano.linan.stub.StubServer.FAIL;
import static com.beltano.linan.stub.StubServer.OK;
import static com.beltano.linan.stub.StubServer.fn;
import static com.beltano.linan.stub.StubServer.logic;
import static com.beltano.linan.stub.StubServer.map;
import static com.beltano.linan.stub.StubServer.old;
import static com.beltano.linan.stub.StubServer.v3;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Table "account", one row per user for all three generations: id, mobile, userName, password, userType (1 car owner,
 * 2 goods owner), realName, headPortrait, hxUuid, sessionId/authorization (function/), mac (activity/), examine
 * (1 new, 4 under review), fnProfile/lgProfile (profile fields as function/ and logic/ send them), and the activity/
 * member fields sex, idNumber, companyName, companyAddress, phone, email, qq, fax, memberType; wallet "balance" (number) shows as HaveMoney.
 */
public class AuthRoutes {

    static final String FN = "/front/auth/", LG = "/TradeAppServer/";
    static final String WRONG_PASSWORD = "用户名或密码错误";

    public static void register(StubServer s) {
        // ---- function/ (AuthAPI, MineAPI profile) ----
        s.route(FN + "checkMobile.act", r -> byName(s, r.p("mobile")) == null ? fn(OK, "手机号可用", null) : fn(FAIL, "该手机号已注册", null));
        s.route(FN + "getRegisterCode.act", r -> byName(s, r.p("mobile")) != null ? fn(FAIL, "该手机号已注册", null) : sms(s, r.p("mobile")));
        s.route(FN + "sendCode.act", r -> sms(s, r.p("mobile")));
        s.route(FN + "sendFpSms.act", r -> byName(s, r.p("mobile")) == null ? fn(FAIL, "该手机号未注册", null) : sms(s, r.p("mobile")));
        s.route(FN + "checkSmsCode.act", r -> s.checkSmsCode(r.p("mobile"), r.p("smsCode")) ? fn(OK, "验证成功", null) : fn(FAIL, "验证码错误", null));
        s.route(FN + "register.act", r -> {
            if (!s.checkSmsCode(r.p("mobile"), r.p("smsCode"))) return fn(FAIL, "验证码错误", null);
            return create(s, r.p("mobile"), r.p("mobile"), r.p("customerPwd"), r.i("userType", 1)) == null ? fn(FAIL, "该手机号已注册", null) : fn(OK, "注册成功", null);
        });
        s.route(FN + "login.act", r -> {
            Map<String, Object> a = byName(s, r.p("mobile"));
            boolean byCode = isEmpty(r.p("customerPwd")) && !isEmpty(r.p("smsCode"));
            if (a == null || !(byCode ? s.checkSmsCode(r.p("mobile"), r.p("smsCode")) : String.valueOf(r.p("customerPwd")).equals(a.get("password"))))
                return fn(FAIL, WRONG_PASSWORD, null);
            s.openSession(a);
            int type = ((Number) a.get("userType")).intValue();
            return fn(OK, "登录成功", map("customerInfo", map("customerId", a.get("id"), "sessionId", a.get("sessionId"),
                    "authorization", a.get("authorization"), "username", a.get("userName"), "mobile", a.get("mobile"),
                    "headPortrait", a.get("headPortrait"), "hxUuid", a.get("hxUuid"), "customerType", type, "customerState", 1,
                    "customerRoleId", type * 100)));
        });
        s.route(FN + "forgetPwd.act", r -> {
            Map<String, Object> a = byName(s, r.p("mobile"));
            if (a == null) return fn(FAIL, "该手机号未注册", null);
            if (!s.checkSmsCode(r.p("mobile"), r.p("smsCode"))) return fn(FAIL, "验证码错误", null);
            a.put("password", r.p("customerPwd"));
            return fn(OK, "密码已重置", null);
        });
        s.route(FN + "updatePwd.act", r -> {
            Map<String, Object> a = s.account(r);
            if (!String.valueOf(r.p("oldPwd")).equals(a.get("password"))) return fn(FAIL, "原密码错误", null);
            if (isEmpty(r.p("newPwd1")) || !r.p("newPwd1").equals(r.p("newPwd2"))) return fn(FAIL, "两次输入的新密码不一致", null);
            a.put("password", r.p("newPwd1"));
            return fn(OK, "密码修改成功", null);
        });
        s.route(FN + "logout.act", r -> {
            Map<String, Object> a = s.account(r);
            a.remove("sessionId");
            a.remove("authorization");
            return fn(OK, "已退出", null);
        });
        s.route(FN + "bindGetui.act", r -> {
            s.account(r).put("clientId", r.p("clientId"));
            return fn(OK, "", null);
        });
        StubServer.Route profile = r -> {
            s.account(r);
            Map<String, Object> a = s.find("account", "id", r.p("customerId"));
            return a == null ? fn(FAIL, "用户不存在", null) : fn(OK, "", fnProfile(a));
        };
        s.route("/front/cust/info/vveh.mvc", profile);
        s.route("/front/cust/info/vent.mvc", profile);
        StubServer.Route update = r -> {
            Map<String, Object> a = s.account(r);
            Map<String, Object> p = sub(a, "fnProfile");
            for (Map.Entry<String, String> e : r.params.entrySet())
                if (!e.getKey().equals("sessionId") && !e.getKey().equals("authorization"))
                    p.put(e.getKey().equals("idCard") ? "idNumber" : e.getKey(), e.getValue());
            if (p.get("headPortrait") != null) a.put("headPortrait", p.get("headPortrait"));
            a.put("examine", 4);
            return fn(OK, "资料已提交，等待审核", null);
        };
        s.route("/front/cust/info/mveh.mvc", update);
        s.route("/front/cust/info/ment.mvc", update);

        // ---- logic/ (network.HttpRequest, POST jsonString) ----
        s.route(LG + "user!checkRegister.jf", r -> byName(s, r.json().get("moblieAccount")) == null && byName(s, r.json().get("userName")) == null
                ? logic(1, "可以注册", null) : logic(0, "该手机号已注册", null));
        s.route(LG + "common!sendVcode.jf", r -> {
            s.sentSmsCode(r.json().get("phones"), r.json().get("content"));
            return logic(1, "验证码已发送", null);
        });
        s.route(LG + "sms.jf", r -> {
            Map<String, Object> a = byName(s, r.json().get("userNameOrMobile"));
            if (a == null) return logic(0, "该用户不存在", null);
            s.sentSmsCode(String.valueOf(a.get("mobile")), r.json().get("content"));
            return logic(1, "验证码已发送", null);
        });
        s.route(LG + "user!register.jf", r -> {
            Map<String, String> j = r.json();
            return create(s, j.get("moblieAccount"), j.get("userName"), j.get("password"), toInt(j.get("userType_id"), 1)) == null
                    ? logic(0, "该用户已注册", null) : logic(1, "注册成功", null);
        });
        s.route(LG + "login", r -> {
            Map<String, Object> a = byName(s, r.json().get("userName"));
            if (a == null || !String.valueOf(r.json().get("password")).equals(a.get("password"))) return logic(0, WRONG_PASSWORD, null);
            return logic(1, "登录成功", lgProfile(a));
        });
        s.route(LG + "searchhuanxin", r -> {
            Map<String, Object> a = s.find("account", "id", r.json().get("Id"));
            return logic(1, "", a == null ? Collections.emptyList() : Collections.singletonList(map("Username", a.get("hxUuid"))));
        });
        s.route(LG + "logout", r -> logic(1, "已退出", null));
        s.route(LG + "user/update-password.jf", r -> {
            Map<String, Object> a = byName(s, r.json().get("moblieAccount"));
            if (a == null) return logic(0, "该用户不存在", null);
            a.put("password", r.json().get("password"));
            return logic(1, "密码已重置", null);
        });
        s.route(LG + "web/revise-login-password!revisePassword.jf", r -> {
            Map<String, String> j = r.json();
            Map<String, Object> a = s.find("account", "id", j.get("userId"));
            if (a == null || !String.valueOf(j.get("oldpwd")).equals(a.get("password"))) return logic(0, "原密码错误", null);
            if (isEmpty(j.get("newpwd")) || !j.get("newpwd").equals(j.get("newpwd1"))) return logic(0, "两次输入的新密码不一致", null);
            a.put("password", j.get("newpwd"));
            return logic(1, "修改密码成功", null);
        });
        s.route(LG + "user!getUserMessage.jf", r -> {
            Map<String, Object> a = byName(s, r.json().get("userName"));
            return a == null ? logic(0, "该用户不存在", null) : logic(1, "", lgProfile(a));
        });
        s.route(LG + "user!modifyUserMessage.jf", r -> {
            Map<String, String> j = r.json();
            Map<String, Object> a = s.find("account", "id", j.remove("user_id"));
            if (a == null) return logic(0, "该用户不存在", null);
            if (j.containsKey("carTypeName")) j.put("carTypeName", LogicFindRoutes.carTypeName(j.get("carTypeName"))); // the screen sends the type's code
            sub(a, "lgProfile").putAll(j);
            return logic(1, "保存成功", null);
        });

        // ---- activity/ (http.HTTPUtil form POST to R.string.server_url*) ----
        StubServer.Route validate = r -> {
            Map<String, Object> a = byName(s, r.p("username"));
            if (a == null || !String.valueOf(r.p("password")).equals(a.get("password"))) return old(false, WRONG_PASSWORD, null);
            a.put("mac", r.p("mac"));
            return old(true, "", map("State", "1", "Message", map("Id", String.valueOf(a.get("id")), "UserName", a.get("userName"),
                    "RealName", a.get("realName"), "Mobile", a.get("mobile"), "CompanyName", a.get("companyName"), "Phone", a.get("phone"),
                    "IdentityCard", a.get("idNumber"), "HaveMoney", a.get("balance") == null ? "0" : String.valueOf(a.get("balance")), "Checked", a.get("examine"))));
        };
        s.route("/WjUser/ValidateUser", validate);
        s.route("/member/ValidateUser", validate);
        s.route("/member/HeartBeat", r -> {
            Map<String, Object> a = byName(s, r.p("username"));
            return a != null && String.valueOf(r.p("mac")).equals(String.valueOf(a.get("mac"))) ? "1" : "0\n";
        });
        s.route("/WjUser/RegisterUser", r -> {
            Map<String, Object> a = create(s, r.p("wj_Mobile"), r.p("wj_User"), r.p("wj_UserPwd"), toInt(r.p("uFlg"), 1));
            if (a != null) {
                a.putAll(map("realName", r.p("link"), "sex", r.p("wj_Sex"), "idNumber", r.p("idcard"), "phone", r.p("wj_Phone"),
                        "companyName", r.p("wj_CompanyName"), "companyAddress", r.p("wj_Address")));
            }
            return old(true, a == null ? "该用户已经被注册" : "注册成功", map("IsExist", a == null ? "1" : "0"));
        });
        s.route("/Member/UserIsExist", r -> exists(s, "userName", r.p("userName")));
        s.route("/WjUser/ExistsCompany", r -> exists(s, "companyName", r.p("company")));
        s.route("/WjUser/ExistsWj_Mobile", r -> exists(s, "mobile", r.p("wj_Mobile")));
        s.route("/WjUser/ExistsIdcard", r -> exists(s, "idNumber", r.p("idcard")));
        s.route("/Moblie/IsMoblie", r -> old(true, "", map("IsExist", s.find("account", "mobile", r.p("as_phones")) == null ? "0" : "1")));
        s.route("/Moblie/SendMsg", r -> {
            s.sentSmsCode(r.p("as_phones"), r.p("as_content"));
            return old(true, "发送成功", map("IsExist", "0"));
        });
        s.route("/sendAuthCode", r -> {
            if (s.find("account", "mobile", r.p("mobile")) != null) return v3(2004, null);
            s.sentSmsCode(r.p("mobile"), r.p("content"));
            return v3(1001, map("mobile", r.p("mobile")));
        });
        s.route("/retrievePassword", r -> {
            Map<String, Object> a = byName(s, r.p("userName"));
            if (a == null || isEmpty((String) a.get("mobile"))) return v3(2005, null);
            s.sentSmsCode(String.valueOf(a.get("mobile")), r.p("content"));
            return v3(1001, map("mobile", a.get("mobile")));
        });
        s.route("/user/updatePassword", r -> {
            Map<String, Object> a = byName(s, r.p("userName"));
            if (a == null) return v3(2005, null);
            a.put("password", r.p("password"));
            return v3(1001, map("userName", a.get("userName")));
        });
        s.route("/Member/ChangePWD", r -> {
            Map<String, Object> a = byName(s, r.p("userName"));
            if (a == null || !String.valueOf(r.p("oldPassword")).equals(a.get("password"))) return old(false, WRONG_PASSWORD, null);
            a.put("password", r.p("newPassword"));
            return old(true, "密码修改成功", null);
        });
        s.route("/Member/GetUserInfo", r -> {
            Map<String, Object> a = s.find("account", "id", r.p("Id"));
            return a == null ? old(false, "该用户不存在", null) : old(true, "", member(a));
        });
        s.route("/Member/Edit", r -> {
            Map<String, Object> a = s.find("account", "id", r.p("Id"));
            if (a == null) return old(false, "该用户不存在", null);
            a.putAll(map("realName", r.p("RealName"), "sex", r.p("Sex"), "email", r.p("Email"), "companyName", r.p("CompanyName"),
                    "phone", r.p("Phone"), "mobile", r.p("Mobile"), "fax", r.p("Fax"), "idNumber", r.p("IdentityCard"), "qq", r.p("QQ"),
                    "memberType", r.p("Type")));
            return old(true, "保存成功", member(a));
        });
    }

    /** The account whose mobile or user name is the given name, or null. */
    static Map<String, Object> byName(StubServer s, String name) {
        Map<String, Object> a = s.find("account", "mobile", name);
        return a != null || isEmpty(name) ? a : s.find("account", "userName", name);
    }

    /** Adds an account, or returns null when the mobile or user name is taken (or the password empty). */
    static Map<String, Object> create(StubServer s, String mobile, String userName, String password, int userType) {
        synchronized (s) {
            if (isEmpty(password) || isEmpty(userName) || byName(s, mobile) != null || byName(s, userName) != null) return null;
            Map<String, Object> a = s.insert("account", map("mobile", mobile, "userName", userName, "password", password, "userType", userType,
                    "examine", 1));
            a.put("hxUuid", "hx" + a.get("id"));
            return a;
        }
    }

    /** DriverProfile / GoodsProfile as the beans hold them. */
    static Map<String, Object> fnProfile(Map<String, Object> a) {
        Map<String, Object> p = map("customerName", a.get("realName") != null ? a.get("realName") : a.get("userName"), "mobile", a.get("mobile"),
                "headPortrait", a.get("headPortrait"), "idNumber", a.get("idNumber"), "examine", a.get("examine"), "reexamine", 0,
                "userRole", 1, "startLevel", 0);
        p.putAll(sub(a, "fnProfile"));
        return p;
    }

    /** logic/ user fields as LoginFragment and the information screens read them. */
    static Map<String, Object> lgProfile(Map<String, Object> a) {
        Map<String, Object> p = map("userId", String.valueOf(a.get("id")), "id", String.valueOf(a.get("id")), "userName", a.get("userName"),
                "realName", a.get("realName"), "userType_id", String.valueOf(a.get("userType")), "idCardNo", a.get("idNumber"),
                "mobile", a.get("mobile"), "moblieAccount", a.get("mobile"), "head", a.get("headPortrait"), "companyName", a.get("companyName"),
                "companyAddress", a.get("companyAddress"), "userCreditLevel", "0", "auditStatus", "0", "rentStatus", "0", "brandStatus", "0", "carAuditStatus", "0", "comAuditStatus", "0");
        p.putAll(sub(a, "lgProfile"));
        return p;
    }

    /** activity/ member fields as ModifyInfo reads them. */
    static Map<String, Object> member(Map<String, Object> a) {
        return map("UserName", a.get("userName"), "RealName", a.get("realName"), "Sex", a.get("sex"), "Type", a.get("memberType"),
                "MemberType", String.valueOf(a.get("userType")), "IdentityCard", a.get("idNumber"), "CompanyName", a.get("companyName"),
                "Mobile", a.get("mobile"), "Phone", a.get("phone"), "QQ", a.get("qq"), "Email", a.get("email"), "Fax", a.get("fax"));
    }

    private static String exists(StubServer s, String field, String value) {
        return StubServer.GSON.toJson(map("IsExist", s.find("account", field, value) == null ? "0" : "1"));
    }

    private static String sms(StubServer s, String phone) {
        if (isEmpty(phone)) return fn(FAIL, "请输入手机号", null);
        s.issueSmsCode(phone);
        return fn(OK, "验证码已发送", null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> sub(Map<String, Object> a, String key) {
        return (Map<String, Object>) a.computeIfAbsent(key, k -> new LinkedHashMap<String, Object>());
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
