/*
 * Shared SDK constants: log and key names, action names, numeric event codes, millisecond
 * durations, and integer codes for interaction types, image modes and native express layouts. Each
 * group uses its own small integer range, so codes from different groups can coincide. For
 * example, 2 is both a download interaction and a video image mode. Compare codes only within
 * their own group.
 */
package com.getui.bxsdk.core;

public class BXConsts {
    public final static String LOG_TAG = "BXSDK-";
    public final static String FILE_LOG_NAME = "bxsdk";
    public final static String BX_APPID_KEY = "GETUI_APPID";
    public final static String BX_CHANNEL = "GT_INSTALL_CHANNEL";

    public final static String ACTION_BUTTON_AD = "buttonAd";
    public final static String ACTION_FLOAT_AD = "floatAd";
    public final static String ACTION_FEED_AD = "feedAd";

    /**
     * Event codes sit in bands: 1001 alone, 1101 to 1103, and 1201. BX_CAT is outside these bands.
     */
    public final static int START_REQUEST = 1001;
    public final static int SHOW_SUCCESS = 1101;
    public final static int SHOW_FAIL = 1102;
    public final static int LOAD_SUCCESS = 1103;
    public final static int AD_CLICKED = 1201;
    public static final int BX_CAT = 0;

    /**
     * All durations here are milliseconds. DAY is 24 × 60 × 60 × 1000 = 86400000, and HALF_DAY
     * below is exactly half of it.
     */
    public final static long DAY = 86400000;
    public final static int BI_TYPE_DEIVCE = 90;
    public final static int BI_TYPE_STAT = 93;

    /**
     * The products are computed as int before widening to long. This is exact here, because the
     * largest product, 12 hours = 43200000, fits in an int.
     */
    public final static long ONE_SECON = 1000;
    public final static long TEN_SECON = 10 * 1000;
    public final static long TWENTY_SECON = 20 * 1000;

    public final static long ONE_MIN = 60 * 1000;
    public final static long SIX_MIN = 60 * 6 * 1000;

    public final static long ONE_HOUR = 60 * 60 * 1000;
    public final static long TWO_HOUR = 60 * 60 * 2 * 1000;
    public final static long FOUR_HOUR = 60 * 60 * 4 * 1000;
    public final static long HALF_DAY = 60 * 60 * 12 * 1000;

    /**
     * Interaction codes are not consecutive (6, 2, 9), and 0 is kept for an unrecognised type.
     */
    public static final int INTERACTION_TYPE_LANDING_PAGE = 6;//跳转网页
    public static final int INTERACTION_TYPE_DOWNLOAD = 2;//下载
    public static final int INTERACTION_TYPE_DEEP_LINK = 9;//普通deep_link
    public static final int INTERACTION_TYPE_UNKNOWN = 0;//未识别

    /**
     * Image mode codes run 1 to 7, with 0 as the unrecognised value. Only some entries carry a
     * label.
     */
    public static final int IMAGE_MODE_LARGE_1IMG_2TEXT = 1; // 大图
    public static final int IMAGE_MODE_VIDEO = 2; // 视频
    public static final int IMAGE_MODE_SMALL_1IMG_2TEXT = 3; // 1小图
    public static final int IMAGE_MODE_FLOAT_1IMG_2TEXT = 4; // 悬浮图文
    public static final int IMAGE_MODE_FLOAT_1IMG_1TEXT = 5;
    public static final int IMAGE_MODE_2IMG_2TEXT = 6; // 2小图
    public static final int IMAGE_MODE_GROUP_IMG = 7; // 组图
    public static final int IMAGE_MODE_UNKNOWN = 0; // 未识别

    /**
     * Layout codes run 1 to 9, and this group defines no zero value.
     */
    public static final int NATIVE_EXPRESS_TYPE_TOP_IMAGE = 1; //上图下文
    public static final int NATIVE_EXPRESS_TYPE_BOTTOM_IMAGE = 2;
    public static final int NATIVE_EXPRESS_TYPE_LEFT_IMAGE = 3; //左图右文
    public static final int NATIVE_EXPRESS_TYPE_RIGHT_IMAGE = 4;  //右图左文
    public static final int NATIVE_EXPRESS_TYPE_TWO_IMAGE = 5;
    public static final int NATIVE_EXPRESS_TYPE_GROUP_IMAGE = 6;  //组图
    public static final int NATIVE_EXPRESS_TYPE_FLOAT_TOP_IMAGE = 7;
    public static final int NATIVE_EXPRESS_TYPE_FLOAT_BOTTOM_IMAGE = 8;
    public static final int NATIVE_EXPRESS_TYPE_FLOAT_ONLY_IMAGE = 9;


}
