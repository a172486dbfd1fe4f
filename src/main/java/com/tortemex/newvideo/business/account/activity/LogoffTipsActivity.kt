/*
 * Entry step of account logoff, where the user must tick an agreement toggle before continuing.
 * Next opens LogoffAgreementActivity only while the toggle is on; otherwise a toast asks for
 * agreement. The toggle state is kept only in ivAgree's selected flag, which the icon and its
 * label both flip.
 */
package com.tortemex.newvideo.business.account.activity

import android.os.Bundle
import android.view.ViewGroup
import com.elnonor.commonui.ToastUtils
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseDialogFragmentActivity
import com.tortemex.newvideo.databinding.ActivityLogoffTipsBinding
import com.tortemex.newvideo.utils.IntentUtils

class LogoffTipsActivity : BaseDialogFragmentActivity() {
    private lateinit var viewBinding: ActivityLogoffTipsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLogoffTipsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val params = viewBinding.lyRoot.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusBarHeight + 1
        viewBinding.lyRoot.layoutParams = params
        initView()
    }

    fun initView() {
        viewBinding.ivBack.setOnClickListener {
            // Back goes to the user info screen and closes this one, rather than just popping the
            // back stack.
            IntentUtils.startUserInfomationActivity(this)
            finish()
        }
        viewBinding.ivAgree.setOnClickListener { switchAgree() }
        viewBinding.tvAgree.setOnClickListener { switchAgree() }
        viewBinding.btNext.setOnClickListener {
            if (!viewBinding.ivAgree.isSelected) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.logoff_tips_agree_toast))
            } else {
                LogoffAgreementActivity.start(this)
            }
        }
    }

    /**
     * Each tap inverts the flag, so tapping the icon and then the label turns it on and back off.
     */
    private fun switchAgree() {
        viewBinding.ivAgree.isSelected = !viewBinding.ivAgree.isSelected
    }
}
