/*
 * Logs the IM account in and out through ElnonorFultter's IM method helper, replacing the base
 * user manager's behaviour. login goes ahead only when ElnonorFultter reports isInitFinish, the
 * app user is logged in and the IM account is not; otherwise it logs why and returns. Both login
 * and logout finish by asking FsIM's user manager to notify a login state change.
 */
package com.tortemex.newvideo.im

import com.elnonor.core.bean.User
import com.elnonor.flutter.ElnonorFultter
import com.elnonor.flutter.im.FsIMMethodHelper
import com.elnonor.log.AppLogUtils
import com.elnonor.message.FsIM
import com.elnonor.message.NormalCallBack
import com.elnonor.message.user.FsUserManagerImpl

class FsIMMainUserManagerImpl : FsUserManagerImpl() {

    override fun login(normalCallBack: NormalCallBack?) {
        if (!ElnonorFultter.instance.isInitFinish) {
            AppLogUtils.i("FsIMUserManagerImpl", "flutter 未初始化完成")
            return
        }
        AppLogUtils.i("FsIMUserManagerImpl", "do login")
        if (!User.isLogin()) {
            //凤凰秀账号未登陆
            AppLogUtils.i("FsIMUserManagerImpl", "login 凤凰秀账号未登陆")
            return
        }

        if (isLogin()) {
            AppLogUtils.i("FsIMUserManagerImpl", "login IM账号已经登陆")
            //IM账号已经登陆成功
            return
        }
        // The app user's id serves as the IM login id, and notifyLoginStateChange runs from the
        // helper's callback.
        ElnonorFultter.instance.getFsImMethodHelper().login(
            User.getId()
        ) {
            FsIM.getInstance().userManager.notifyLoginStateChange()
        }
    }

    override fun logout(normalCallBack: NormalCallBack?) {
        ElnonorFultter.instance.getFsImMethodHelper().logout{
            FsIM.getInstance().userManager.notifyLoginStateChange()
        } }
}
