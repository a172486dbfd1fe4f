/*
 * Pairs a user center screen with its presenter: the presenter loads a user from an Intent along
 * with favors detail, then pushes counts, avatar, header picture, nickname, introduction and
 * follow state to the view. Edits start from the presenter's edit methods and finish through
 * onActivityResult.
 */
package com.tortemex.newvideo.contract

import android.app.Activity
import android.content.Intent
import android.view.View

import com.tortemex.newvideo.bean.counter.CounterInfo
import com.tortemex.newvideo.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.login.entity.FengUserInfo

import io.reactivex.disposables.CompositeDisposable

import java.text.ParseException

import org.json.JSONException

interface UserCenterActivityContract {

    interface IView {
        /**
         * Nullable, so the presenter must check it before using it as a Context.
         */
        fun getActivity(): Activity?

        fun updateCountInfo(countInfo: CounterInfo)

        fun updateUserAvatar(head: String)

        fun updateUserHeadPicture(url: String)

        fun updateNickName(name: String)

        fun updateIntroduction(introduction: String)

        /**
         * Declared to throw ParseException, which Java callers must catch or rethrow.
         */
        @Throws(ParseException::class)
        fun displayUserInfo(userInfo: FengUserInfo, isMe: Boolean)

        fun updateFollowStatus(data: FavorsDetailBean)
    }


    interface IPresenter {
        fun editUserAvatar()

        fun editUserHeadPicture()

        fun editNickName()

        fun editIntroduction()

        fun getDisposableList(): CompositeDisposable

        fun onDestroy()

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        fun requestUseInfo(intent: Intent)

        /**
         * Declared to throw ParseException and JSONException, both checked exceptions for Java
         * callers.
         */
        @Throws(ParseException::class, JSONException::class)
        fun requestFavorsDetail()

        fun share(activity: Activity, imageView: View)

        fun getUserInfo(): FengUserInfo?

        fun createEdit()
    }

}
