/*
 * Supplies login handling for the shared-board collect view. With no token it opens the login
 * screen. With an expired token it shows a toast, clears the stored user, posts a logged-out event
 * and then opens login.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.User;
import com.elnonor.language.LanguageUtils;
import com.elnonor.share.view.SharedBoardCollectViewViewV6;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.utils.IntentUtils;

import org.greenrobot.eventbus.EventBus;

public class FengshowSharedBoardCollectionViewV6 extends SharedBoardCollectViewViewV6 {
    public FengshowSharedBoardCollectionViewV6(Context context) {
        super(context);
    }

    public FengshowSharedBoardCollectionViewV6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FengshowSharedBoardCollectionViewV6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void tokenEmpty() {
        // 无Token
        IntentUtils.startLoginActivity(getContext());
    }

    @Override
    public void tokenTimeout() {
        // token超时
        ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.login_home_toastaccountExpire));
        // Stored user info is removed and a LoginEvent(false) is posted to EventBus subscribers
        // before the login screen opens.
        new User(getContext()).removeUserInfo();
        EventBus.getDefault().post(new LoginEvent(false));
        IntentUtils.startLoginActivity(getContext());
    }
}
