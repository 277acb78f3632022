// Stand-in for the network module's endpoint table (see EasyHttp): paths under the base URL.
package com.tencent.RxRetrofitHttp.api;

public class BaseNetWorkAllApi {
    // circle
    public static final String APP_CIRCLE_NOTICE = "circle/notice";
    public static final String APP_CIRCLE_ORDER = "circle/order";
    public static final String APP_GET_CIRCLE_TAB = "circle/tabs";
    public static final String APP_CIRCLE_UPDATE = "circle/update";
    public static final String APP_CIRCLE_GUARD = "circle/guard";
    public static final String APP_CIRCLE_MODIFY = "circle/modify";
    public static final String APP_CIRCLE_DYNAMIC_LIST = "circle/dynamic/list";
    public static final String APP_CIRCLE_DYNAMIC_LAUD = "circle/dynamic/laud";
    public static final String APP_CIRCLE_DYNAMIC_UNLAUD = "circle/dynamic/unlaud";
    public static final String APP_CIRCLE_DYNAMIC_ESSENCE = "circle/dynamic/essence";
    public static final String APP_CIRCLE_DYNAMIC_TOP = "circle/dynamic/top";
    public static final String APP_CIRCLE_DYNAMIC_DELETE = "circle/dynamic/delete";
    public static final String APP_CIRCLE_SIGN_INFO = "circle/sign/info";
    public static final String APP_MY_CIRCLE_LIST = "circle/mine";
    public static final String APP_JOINED_CIRCLE_LIST = "circle/joined";
    // group
    public static final String APPLY_GROUP_INFO_MODIFY = "group/modify";
    public static final String GROUP_STATISTICS = "group/statistics";
    public static final String GROUP_INFO = "group/info";
    public static final String GROUP_PREVIEW = "group/preview";
    public static final String GROUP_FREE_JOIN = "group/join/free";
    public static final String GROUP_PAY_JOIN = "group/join/pay";
    public static final String GROUP_QUIT = "group/quit";
    public static final String GROUP_NOTICE = "group/notice";
    // user
    public static final String getUserOnLine = "user/online";
    public static final String APP_getTgiftQiang = "user/gift";
    public static final String APP_USERAUTHSTATUS = "user/auth";
    public static final String APP_USER_INFO = "user/info";
    public static final String APP_WORK_LIST = "user/work/list";
    public static final String APP_USER_EDIT = "user/edit";
    public static final String APP_OTHER_USER = "user/other";
    public static final String APP_ARTICLE_LIST = "user/articles";
    public static final String APP_ARTICLE_LIKE = "user/article/like";
    public static final String APP_ARTICLE_UNLIKE = "user/article/unlike";
    public static final String APP_REPLY_CHECK = "user/reply/check";
    public static final String APP_REPLY_FEE = "user/reply/fee";
}
