/*
 * Pairs the user center screen's view and presenter. The IView side renders profile data, counters
 * and a block notice. The IPresenter side loads the user from an Intent, runs the share and edit
 * actions, and receives activity results.
 */
package com.tortemex.newvideo.business.user.contract

import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.elnonor.core.bean.UserInfo
import com.elnonor.core.bean.counter.CounterInfo

import io.reactivex.disposables.CompositeDisposable

interface UserCenterActivityContract {
    interface IView {
        fun displayUserInfo(userInfo: UserInfo, isMe: Boolean)
        fun showBlockTips()
        fun updateNickName(name: String)
        fun updateUserAvatar(url: String)
        fun updateUserHeadPicture(url: String)
        fun updateIntroduction(introduction: String)
        fun updateCountInfo(counterInfo: CounterInfo)
        fun getActivity(): FragmentActivity
    }

    interface IPresenter {
        fun requestUseInfo(data: Intent)
        val userId: String?
        val userInfo: UserInfo?
        fun onDestroy()
        fun share(activity: FragmentActivity, view: View)
        fun editNickName()
        fun editUserAvatar()
        fun editUserHeadPicture()
        fun editIntroduction()
        /**
         * Container the presenter exposes for its subscriptions.
         */
        fun getDisposableList(): CompositeDisposable
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun createEdit()
    }
}
