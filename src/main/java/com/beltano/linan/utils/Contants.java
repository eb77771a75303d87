/*
 * Holds shared compile-time constants: Intent and Bundle key strings, numeric type and role codes,
 * page sizes, image dimensions, password length bounds and a block of hexadecimal int codes.
 * Nothing here has behaviour. Callers match against these values, so changing one changes what the
 * senders and receivers of that key or code agree on.
 */
package com.beltano.linan.utils;

public class Contants {
    /**
     * 480 by 800 pixels, a 3:5 portrait size.
     */
    public static final int IMAGE_WIDTH = 480;
    public static final int IMAGE_HEIGHT = 800;
    /**
     * Two page sizes, 20 items and 10 items.
     */
    public static final int PAGE_SIZE = 20;
    public static final int PAGE_SIZE1 = 10;
    public static final String ID = "id";
    public static final String ADDRESS_GOODS = "address";
    public static final String ADDRESS_GOODS_CODE = "addressCode";
    public static final String GO_ADD_ROUTE = "goAddRoute";
    /**
     * Values 0 and 1 used with the address keys above to tell a start address from an end address.
     */
    public static final int ADDRESS_GOODS_START = 0;
    public static final int ADDRESS_GOODS_END = 1;
    /**
     * Each TRADINGTYPE constant is a plain int whose value matches the suffix of its name. The
     * sequence has gaps, with no 6, 7, 13 or 22 among the small values, so a code outside this set
     * has no named constant here.
     */
    public static final int TRADINGTYPE_0 = 0;
    public static final int TRADINGTYPE_1 = 1;
    public static final int TRADINGTYPE_2 = 2;
    public static final int TRADINGTYPE_3 = 3;
    public static final int TRADINGTYPE_4 = 4;
    public static final int TRADINGTYPE_5 = 5;
    public static final int TRADINGTYPE_8 = 8;
    public static final int TRADINGTYPE_9 = 9;
    public static final int TRADINGTYPE_10 = 10;
    public static final int TRADINGTYPE_11 = 11;
    public static final int TRADINGTYPE_12 = 12;
    public static final int TRADINGTYPE_14 = 14;
    public static final int TRADINGTYPE_15 = 15;
    public static final int TRADINGTYPE_16 = 16;
    public static final int TRADINGTYPE_17 = 17;
    public static final int TRADINGTYPE_18 = 18;
    public static final int TRADINGTYPE_19 = 19;
    public static final int TRADINGTYPE_20 = 20;
    public static final int TRADINGTYPE_21 = 21;
    public static final int TRADINGTYPE_23 = 23;
    public static final int TRADINGTYPE_24 = 24;
    public static final int TRADINGTYPE_25 = 25;
    public static final int TRADINGTYPE_2019 = 2019;
    public static final int TRADINGTYPE_2020 = 2020;
    public static final int TRADINGTYPE_30 = 30;
    public static final int TRADINGTYPE_30701 = 30701;
    public static final int TRADINGTYPE_30702 = 30702;
    public static final int TRADINGTYPE_30703 = 30703;
    public static final int TRADINGTYPE_30708 = 30708;
    public static final int TRADINGTYPE_31 = 31;
    public static final int TRADINGTYPE_32 = 32;
    public static final int TRADINGTYPE_40 = 40;
    public static final int TRADINGTYPE_41 = 41;
    public static final int TRADINGTYPE_601 = 601;
    public static final int TRADINGTYPE_701 = 701;
    public static final String SITE_INFORMAIONUSER = "informationUser";
    public static final String SITE_PICKINGSTATION = "pickingStation";
    public static final String ROLE_ADDRESS = "role";
    public static final String GOODS_INFO_NAME = "goodsName";
    public static final String GOODS_INFO_WEIGHT = "weight";
    public static final String GOODS_INFO_PARTY = "party";
    public static final String CAR_INFO_TYPE = "carType";
    public static final String CAR_INFO_TYPE_CODE = "carTypeCode";
    public static final String CAR_INFO_LENGHT = "lenght";
    public static final String CAR_INFO_LENGHT_CODE = "lenghtCode";
    public static final String SHOW_ADDRESS = "showAddress";
    public static final String GOODS_SOURCE_LIST_TYPE = "goods_source_list_type";
    public static final String VEHICLE_SOURCE_LIST_TYPE = "goods_source_list_type";
    /**
     * 0X314 and 0X315 are 788 and 789 in decimal, in the same 0x300 range as the later hex codes.
     */
    public static final int CHECK_TO_BIND_BANK = 0X314;
    public static final int CHECK_TO_TRANSFER = 0X315;

    /**
     * Values 0 to 3 pair personal and enterprise audits; each COURSE variant is two above its
     * plain counterpart.
     */
    public static final int AUDIT_PERSONAGE = 0;
    public static final int AUDIT_ENTERPRISE = 1;
    public static final int AUDIT_COURSE_PERSONAGE = 2;
    public static final int AUDIT_COURSE_ENTERPRISE = 3;

    public static final String GOODS_REMMARK_DATA = "remark";

    public static final int GO_CARSOURCEDETAIL_ROLE = 1;
    public static final String GO_ROLE = "goRole";

    /**
     * Small ints 3, 4 and 5, outside the hex range, for goods info, car info and goods remark.
     */
    public static final int CAR_INFO = 4;
    public static final int GOODS_REMARK = 5;
    public static final int GOODS_INFO = 3;

    /**
     * 车辆详情
     */
    public static final String CAR_CREDIT_DETAILS = "car_credit_details";
    /**
     * 货源详情
     */
    public static final String GOODS_CREDIT_DETAILS = "goods_credit_details";
    public static final String MINE_MODIFY_BUNDLE_KEY = "mine_modify_bundle_key";

    /**
     * Hexadecimal ints from 0x300 up to 0x340; for example, 0x300 is 768 and 0x340 is 832. The
     * blocks below are not in numeric order, so scan the whole class before choosing a new value.
     */
    public static final int MINE_MODIFY_PASSWORD = 0x300;
    public static final int MINE_WALLET_MODIFY_PASSWORD = 0x301;

    public static final int IMPROVE_PROFILE_AVATAR = 0x302;
    public static final int IMPROVE_PROFILE_AVATAR3 = 0x304;
    public static final int IMPROVE_PROFILE_AVATAR4 = 0x305;
    public static final int IMPROVE_PROFILE_ID_CARD_REVESE = 0x306;
    public static final int IMPROVE_PROFILE_ID_CARD = 0x303;

    public static final int MATCH = 0x319;
    public static final int MY_CREDIT = 0x316;
    public static final int OTHER_CREDIT = 0x317;
    public static final int SEARCH = 0x318;

    public static final int TRANSFER_BY_PHONE = 0x327;
    public static final int TRANSFER_BY_SCAN_CODE = 0x328;
    public static final int MINE_WALLET_BANK_WITHDRAW = 0x325;//提现页面
    public static final int SCAN_CODE = 0x326;//扫码支付
    public static final int PHOTO_1 = 0x322;//选择照片1
    public static final int PHOTO_2 = 0x323;//选择照片2
    public static final int PHOTO_3 = 0x324;//选择照片3
    public static final String WALLET_TRANSFER_BUNDLE_KEY = "wallet_transfer";
    public static final int INSURANCE_ORDER = 0x321;
    public static final int INSURANCE_HOME = 0x320;
    public static final int HOME_INPUT = 0x329;
    public static final int PHOTO_RECEIPT = 0x340;

    public static final int SEARCH_VEHICLE = 0x310;
    public static final int MATCH_GOODS = 0x309;
    public static final int SEARCH_GOODS = 0x308;
    public static final int GOODS_SOURCE_INPUT = 0x330;

    public static final int IMPROVE_PROFILE_CAR_PHOTO = 0x307;


    public static final String NAVIGATION_START_PLACE = "navigation_start_place";
    public static final String NAVIGATION_END_PLACE = "navigation_end_place";
    public static final String NAVIGATION_TYPE = "navigation_type";
    public static final int MATCH_VEHICLE = 0x311;
    public static final String QUICK_SEARCH_BUNDLE_KEY = "quick_search_bundle_key";
    public static final int QUICK_SEARCH_GOODS = 0x306;
    public static final int QUICK_SEARCH_CAR = 0x307;

    public static final int SELECT_GOODS_SOURCE = 0x313;
    public static final int SELECT_VEHICLE_SOURCE = 0x312;
    public static final int ORDER_DETAILS = 0x331;
    /**
     * Key for passing an order id; it is the same "orderId" string that PushMessageInfo puts in
     * its notification extras.
     */
    public static final String ORDER_ID = "orderId";
    /**
     * Password length bounds of 6 and 18 characters.
     */
    public static final int PASSWWORD_MAX_LENGTH = 18;
    public static final int PASSWWORD_MIN_LENGTH = 6;
    public static final String UNFINISH_ORDER = "unfinish_order";
    public static final String FINISHED_ORDER = "finished_order";
    /**
     * 微信APPID
     */
    public static final String WXAPI_APPID = "YOUR_WECHAT_APP_ID";

    public static final String MINE_WALLET_CHECK_PWD = "mine_wallet_check_pwd";
    public static final String MINE_WALLET_BANK = "mine_wallet_bank";

    public static final String ADD_ORDER_TYPE = "add_order_type";
    public static final String ADD_INSURANCE_TYPE = "add_insurance_type";

    public static final String GOODS_RESEND_FLAG = "resend";

}
