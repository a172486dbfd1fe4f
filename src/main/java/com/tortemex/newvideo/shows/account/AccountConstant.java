/*
 * Holds shared string constants for the account screens. The first group names the intent extras
 * passed between pages. The second group gives the values the action extra can take to pick a flow
 * such as register, forgotten password, binding, password reset or rebinding.
 */
package com.tortemex.newvideo.shows.account;

public interface AccountConstant {
    /*-----------------------Key------------------------*/
    String EXTRA_PAGE_ACTION = "action";

    String EXTRA_AREA_CODE = "area_code";

    String EXTRA_PHONE = "phone";

    /**
     * This key is in camel case, unlike the other keys, so callers must match that spelling
     * exactly.
     */
    String EXTRA_REST_TIME = "restTime";

    String EXTRA_AUTH_CODE = "auth_message_code";

    String EXTRA_PHONE_NUMBER_VIEW_TYPE = "phone_number_view_type";

    String EXTRA_NEXT_PAGE_NAME = "extra_next_page_name";

    String EXTRA_BIND_RESULT = "bind_result";
    // 第三方 OTHER TOKEN UID
    String EXTRA_OTHER_TOKEN = "login_other_token";

    String EXTRA_OTHER_UID = "login_other_uid";

    String EXTRA_OTHER_TYPE = "login_other_type";

    /*-----------------------常量定义------------------------*/

    String ACTION_TYPE_REGISTER = "register";

    String ACTION_TYPE_FORGET_PW = "forget";

    String ACTION_TYPE_BIND_OTHER = "bind_other";

    String ACTION_TYPE_RESET_PW = "reset_pw";

    String ACTION_TYPE_REBIND_MODIFY = "rebind_modify";

    String ACTION_TYPE_REBIND = "rebind";
}
