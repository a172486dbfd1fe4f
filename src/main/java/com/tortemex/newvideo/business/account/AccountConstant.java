package com.tortemex.newvideo.business.account;

/**
 * Intent extra keys and action values shared by the account pages. The sender and receiver must
 * use the same constant.
 */
public interface AccountConstant {

    String EXTRA_AREA_CODE = "area_code"; //国际区号 用户传递
    String EXTRA_PHONE = "phone"; //手机号 用户传递
    String EXTRA_REST_TIME = "restTime"; //倒计时 用户传递
    String EXTRA_AUTH_CODE = "auth_message_code"; //获取的验证码 用户传递
    String EXTRA_NEXT_PAGE_NAME = "extra_next_page_name"; //判断页面去向 用户传递
    String EXTRA_BIND_RESULT = "bind_result"; //bindCheck主页和绑定页相互传递的值
    String EXTRA_OTHER_TYPE = "login_other_type"; //第三方登录的类型
    String EXTRA_OTHER_UID = "login_other_uid"; //第三方帐号的Id
    String EXTRA_OTHER_TOKEN = "login_other_token"; //第三方帐号的token

    String EXTRA_PAGE_ACTION = "action"; //页面的行为每个页面都有

    String EXTRA_PHONE_NUMBER_VIEW_TYPE = "phone_number_view_type"; //设置现实的view类型
    /**
     * Action values are compared as plain strings, so each must stay distinct.
     */
    String ACTION_TYPE_REGISTER = "register";   //注册页面
    String ACTION_TYPE_FORGET_PW = "forget";   //忘记密码
    String ACTION_TYPE_REBIND_MODIFY = "rebind_modify";   //手机号修改页面
    /**
     * Shares its comment with ACTION_TYPE_REBIND_MODIFY but is a different value.
     */
    String ACTION_TYPE_REBIND = "rebind";   //手机号修改页面
    String ACTION_TYPE_RESET_PW = "reset_pw";   //密码修改页面
    String ACTION_TYPE_BIND_OTHER = "bind_other";   //三方登录，未绑定手机号
    String ACTION_TYPE_LOGOFF = "logoff";   //注销

}
