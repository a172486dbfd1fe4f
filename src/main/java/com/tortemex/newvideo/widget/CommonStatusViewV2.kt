/*
 * 数据加载状态 overlay that starts hidden and switches which child views show for each Status passed to
 * changeStatus. LOADING shows a rotating image and a loading label, while NO_DATA shows only a
 * title. REQUEST_NET_SUCCESS hides the whole overlay. REQUEST_NET_FAIL shows a title, a
 * description and a retry button, and any other status shows a load-fail title and makes the whole
 * view clickable. Retries go to the OnRetryListener set through retryListener or setListener. The
 * overridden setOnClickListener only reacts in error states, switching to LOADING before calling
 * the listener.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.Status
import com.tortemex.newvideo.imageselector.view.AnimationImageView

/**
 * 数据加载状态View
 */
class CommonStatusViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var insteadViews: Array<out View>? = null

    private var tvTitle: FengTextView
    private var tvContent: FengTextView
    private var ivLoading: AnimationImageView
    private var tvLoading: FengTextView

    /**
     * 点击回调
     */
    var retryListener: OnRetryListener? = null
    private var tvRetry: FengTextView

    /**
     * Starts as null, so the first changeStatus call always applies; after that, a repeated status
     * is ignored.
     */
    protected var currentStatus: Status? = null

    init {
        inflate(context, R.layout.view_commonstatus_v2, this)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvRetry = findViewById(R.id.tv_retry)
        ivLoading = findViewById(R.id.iv_loading)
        tvLoading = findViewById(R.id.tv_loading)
        // Both loading views and the whole overlay stay hidden until a status is set.
        ivLoading.visibility = GONE
        tvLoading.visibility = GONE
        visibility = GONE
    }

    fun changeStatus(status: Status) {
        // Returning early on an unchanged status keeps a repeated LOADING call from restarting the
        // rotation.
        if (currentStatus != status) {
            currentStatus = status
            // Stopping first means only the LOADING branch leaves an animation running, because it
            // restarts the rotation itself.
            ivLoading.stopAnimation()
            AppLogUtils.d("in updateViewStatus {}", status.toString())
            when (status) {
                Status.LOADING -> {
                    visibility = VISIBLE
                    tvTitle.visibility = GONE
                    tvContent.visibility = GONE
                    tvRetry.visibility = GONE
                    ivLoading.visibility = VISIBLE
                    tvLoading.visibility = VISIBLE
                    ivLoading.startRotateAnimation()
                    tvTitle.text = getLocalString(R.string.common_onloading)
                }
                Status.NO_DATA -> {
                    visibility = VISIBLE
                    ivLoading.visibility = GONE
                    tvLoading.visibility = GONE
                    tvTitle.visibility = VISIBLE
                    tvContent.visibility = GONE
                    tvRetry.visibility = GONE
                    tvTitle.text = getLocalString(R.string.emptyView_empty_title)
                }
                // Only the container is hidden here; child visibility stays as the previous status
                // left it.
                Status.REQUEST_NET_SUCCESS -> {
                    visibility = GONE
                }

                Status.REQUEST_NET_FAIL -> {
                    visibility = VISIBLE
                    ivLoading.visibility = GONE
                    tvLoading.visibility = GONE
                    tvTitle.visibility = VISIBLE
                    tvContent.visibility = VISIBLE
                    tvRetry.visibility = VISIBLE
                    tvTitle.text = getLocalString(R.string.network_error_tip)
                    tvContent.text = getLocalString(R.string.emptyView_disconnet_desc)
                    tvRetry.text = getLocalString(R.string.emptyView_disconnet_refreshBtnTitle)
                    // The retry button calls retry directly, without first switching to LOADING.
                    tvRetry.setOnClickListener {
                        retryListener?.retry()
                    }
                }
                else -> {
                    visibility = VISIBLE
                    ivLoading.visibility = GONE
                    tvLoading.visibility = GONE
                    tvTitle.visibility = VISIBLE
                    tvContent.visibility = GONE
                    tvRetry.visibility = GONE
                    tvTitle.text = getLocalString(R.string.awhile_empty_loadFailTip)
                    // This goes through the override below. For DATA_ERROR, a tap sets LOADING and
                    // then calls retry; for any other status reaching this branch, a tap does
                    // nothing.
                    setOnClickListener {
                        retryListener?.retry()
                    }
                }
            }
        }

    }

    /**
     * retry is called by both the retry button and the whole-view tap.
     */
    interface OnRetryListener {
        fun login()
        fun retry()
    }

    fun setListener(listener: OnRetryListener) {
        retryListener = listener
    }

    /**
     * 点击刷新的回调可使用此设置
     */
    override fun setOnClickListener(l: OnClickListener?) {
        // The status is checked at tap time, so a listener registered earlier stays inert once the
        // overlay leaves an error state.
        super.setOnClickListener {
            if (currentStatus == Status.DATA_ERROR || currentStatus == Status.REQUEST_NET_FAIL) {
                changeStatus(Status.LOADING)
                l?.onClick(this)
            }
        }
    }

    /**
     * 替换loading占位的view列表
     */
    fun setInsteadViews(views: Array<out View>?) {
        insteadViews = views
    }
}
