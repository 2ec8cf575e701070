package com.quatatec.zuilaidian.common.scheme.constants;

/**
 * Scheme解析
 */
public class SchemeConfig {
    // 参数key
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String SHARE_URL = "share_url";
    public static final String IS_SEND_VOUCHER = "is_send_voucher";
    public static final String VOUCHER_NUMBER = "voucher_number";
    public static final String SHARE_DIALOG_TITLE = "share_dialog_title";
    public static final String IS_SHARE_IMAGE = "is_share_image";
    public static final String URL = "url";
    public static final String DIALOG_STYLE = "dialog_style";
    public static final String STATUS_BAR_BLACK = "status_bar_black";
    /**
     * Value looked up in PageRouter.routes for /native links.
     */
    public static final String NAME = "name";
    /**
     * Value turned into a class name under the application package plus ".ui." for
     * /native_no_params links.
     */
    public static final String A_NAME = "a_name";
    /**
     * Counted as set only when its first value is exactly "1".
     */
    public static final String NEED_LOGIN = "need_login";
    public static final String NEED_TOKEN = "need_token";
    public static final String WX_DEVELOP_ID = "wx_develop_id";
    public static final String WX_ACCOUNT_ID = "wx_account_id";
    public static final String CUSTOMER_ID = "customerId";
    public static final String UID = "uid";
    public static final String HEAD_PORTRAIT_URL = "headPortraitUrl";
    public static final String NICK_NAME = "nickName";
    public static final String ROOM_ID = "roomId";
    public static final String LOGIN_MANAGE_LEVEL = "login_manage_level";
    public static final String NO_TITLE = "no_title";
    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_NAME = "category_name";
	/**
	 * Intent extra that SchemeLauncher uses as the deep link path. It is left out of the forwarded
	 * query parameters.
	 */
	public static final String JUMP_TYPE = "jumpType";
	

    // 页面名
    public static final String LOGIN_NAME = "login";
    /**
     * Registered to MainActivity by SchemeLauncher's static block.
     */
    public static final String HOME_NAME = "home";

    // 主机
    public static String SCHEME = "zuilaidian";
    public static String HOST = "com.quatatec.zuilaidian";

    // 路径
    public static final String PATH_JUMP = "/jump";
    /**
     * Default path when an intent URI carries no jumpType.
     */
    public static final String PATH_NATIVE = "/native";
    public static final String PATH_NATIVE_NO_PARAMS = "/native_no_params";
    public static final String PATH_KEFU = "/kefu";
    public static final String PATH_SHARE = "/share";
    public static final String PATH_CLOSE = "/close";
    public static final String PATH_IS_INSTALL = "/isInstall";
    public static final String PATH_AUTH = "/auth";
    public static final String PATH_OPEN_GIFT = "/openGift";
    public static final String PATH_OPEN_METAL = "/openMetal";
    public static final String PATH_OPEN_USER_CARD = "/openUserCard";

    // 中转/第三方跳转参数
    public static final String TARGET = "target";
    public static final String TYPE = "type";
    public static final String QQ = "qq";
    public static final String PHONE = "phone";
    public static final String CALLBACK = "callback";

    // 扩展参数
    public static final String SPECIAL_TITLE = "special_title";
    /**
     * Web back navigation is allowed only for the value "1"; any other value closes the browser.
     */
    public static final String CAN_GO_BACK = "can_go_back";
    /**
     * Text for the browser's right action, which calls the page's openNative script.
     */
    public static final String RIGHT_BTN_TITLE = "right_btn_title";
    public static final String NEED_RESUME_REFRESH = "need_resume_refresh";
    public static final String KEEP_ALIVE = "keep_alive";
    public static final String IS_SHARE = "is_share";
    public static final String IS_SHOW_KEFU = "is_show_kefu";
    public static final String IMG = "img";
}
