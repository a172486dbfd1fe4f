package com.tortemex.newvideo.business.account.fragment

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.tortemex.newvideo.business.account.activity.LoginActivity

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 用于接收和响应登录状态的 Fragment 类。
 *
 * @property subject 使用 PublishSubject 来处理登录结果的异步通信，支持观察者模式。
 */
class RxLoginFragment : Fragment() {

    // 初始化 subject 用于传递登录结果
    private var subject: PublishSubject<Boolean>? = null

    // 注册 Activity 结果处理器，启动 LoginActivity 并根据返回结果更新 subject
    private val result: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 如果结果为成功代码 (RESULT_OK)，则发布 true 表示登录成功，否则发布 false
        subject?.onNext(result.resultCode == Activity.RESULT_OK)
        // Emits one value and then completes, so each login() stream is single-shot.
        // PublishSubject replays nothing, so callers must subscribe before the result callback
        // runs.
        subject?.onComplete() // 完成订阅
    }

    /**
     * 启动登录操作，返回一个 Observable 对象以处理登录的异步结果。
     *
     * @return Observable<Boolean> 返回登录结果的 Observable。
     */
    fun login(): Observable<Boolean> {
        // 创建一个新的 PublishSubject 以追踪登录的异步状态
        subject = PublishSubject.create()
        // 启动 LoginActivity
        result.launch(Intent(requireContext(), LoginActivity::class.java))
        // 返回 subject 以供订阅者处理
        return subject!!
    }
}
