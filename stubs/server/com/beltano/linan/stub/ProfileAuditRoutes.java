// Stand-in server routes: driver profile review (MineAPI getVerifyIdcard / getDriverInfo / getModify).
package com.beltano.linan.stub;

import static com.beltano.linan.stub.StubServer.FAIL;
import static com.beltano.linan.stub.StubServer.OK;
import static com.beltano.linan.stub.StubServer.fn;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProfileAuditRoutes {

    public static void register(StubServer s) {
        // The identity check: a name and an 18-digit ID number whose check digit is right; it answers the photos,
        // vehicle type and lines already on the account's profile (VerifyIdcard).
        s.route("/front/b/cust/verify_idcard.act", r -> {
            Map<String, Object> p = profile(s.account(r));
            if (isEmpty(r.p("idcardName")) || !idNumberValid(r.p("idcardNumber"))) return fn(FAIL, "身份信息核验未通过", null);
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("idcardHP", p.get("headPortrait"));
            v.put("idcardPositive", p.get("idPhoto"));
            for (String k : new String[]{"vehicleLicense", "drivingLicense", "vehiclePhoto", "vehicleType", "mainLine"}) v.put(k, p.get(k));
            return fn(OK, "核验通过", v);
        });
        s.route("/front/b/cust/perfect_driverInfo.act", r -> {
            Map<String, Object> a = s.account(r);
            if (isEmpty(r.p("idcardName")) || isEmpty(r.p("idcardNuber")) || isEmpty(r.p("mainLine"))) return fn(FAIL, "请完善资料", null);
            Map<String, Object> p = profile(a);
            p.put("customerName", r.p("idcardName"));
            p.put("idNumber", r.p("idcardNuber"));
            p.put("idPhoto", r.p("idcardPositive"));
            for (String k : new String[]{"headPortrait", "vehicleLicense", "drivingLicense", "vehiclePhoto", "vehicleType", "vehicleLong", "goodsType", "mainLine"})
                p.put(k, r.p(k));
            a.put("realName", r.p("idcardName"));
            a.put("headPortrait", r.p("headPortrait"));
            a.put("examine", 4);
            return fn(OK, "提交成功", null);
        });
        s.route("/front/b/cust/modify_mainLine.act", r -> {
            profile(s.account(r)).put("mainLine", r.p("mainLine"));
            return fn(OK, "修改成功", null);
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> profile(Map<String, Object> a) {
        return (Map<String, Object>) a.computeIfAbsent("fnProfile", k -> new LinkedHashMap<String, Object>());
    }

    static boolean idNumberValid(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static boolean isEmpty(String v) {
        return v == null || v.isEmpty();
    }
}
