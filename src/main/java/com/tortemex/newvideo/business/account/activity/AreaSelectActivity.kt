/*
 * Shows a list of area entries in a sheet that slides up, and returns the entry the user taps to
 * the caller. The caller calls start with the current "selectArea" string and a request code.
 * onCreate reads that same extra, which must be present, and fills the adapter from
 * PhoneUtils.readAreaList. A tap puts the chosen entry back under the "selectArea" key with
 * RESULT_OK and closes the screen.
 */
package com.tortemex.newvideo.business.account.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.elnonor.utils.hasValue
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseDialogFragmentActivity
import com.tortemex.newvideo.business.account.adapter.AreaSelectAdapter
import com.tortemex.newvideo.databinding.ActivityAreaSelectBinding
import com.tortemex.newvideo.utils.PhoneUtils

class AreaSelectActivity : BaseDialogFragmentActivity() {
    override fun setActivityInAnimation() {
        overridePendingTransition(R.anim.popup_up, R.anim.activity_stay)
    }

    override fun setActivityOutAnimation() {
        overridePendingTransition(R.anim.activity_stay, R.anim.popup_down)
    }

    private lateinit var viewBinding: ActivityAreaSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityAreaSelectBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Keep the content below the status bar
        val lps = viewBinding.lyRoot.layoutParams as LinearLayout.LayoutParams
        lps.topMargin = statusBarHeight + 1
        viewBinding.lyRoot.layoutParams = lps

        // The !! throws if the activity is opened without this extra, so launch it through start.
        val selectArea = intent.getStringExtra("selectArea")!!

        val mAdapter = AreaSelectAdapter(this, selectArea)

        viewBinding.ryArea.layoutManager = LinearLayoutManager(this)
        viewBinding.ryArea.adapter = mAdapter

        val list = PhoneUtils.readAreaList(this)
        mAdapter.addAll(list)
        mAdapter.setOnItemViewClick { view, position ->
            val data = Intent()
            // The position indexes this local list, so the adapter must keep the items in the same
            // order as addAll received them.
            val s = list[position]
            // An entry that fails hasValue still returns RESULT_OK, but the Intent carries no
            // "selectArea" extra.
            if (hasValue(s)) {
                data.putExtra("selectArea", s)
            }
            this.setResult(Activity.RESULT_OK, data)
            finish()
        }

        viewBinding.ivBack.setOnClickListener {
            // This closes without calling setResult, so the caller receives RESULT_CANCELED.
            finish()
        }
    }

    companion object {
        /**
         * The caller gets the result in onActivityResult under requestCode and reads the
         * "selectArea" extra.
         */
        fun start(selectArea: String, context: Activity, requestCode: Int) {
            val intent = Intent(context, AreaSelectActivity::class.java)
            intent.putExtra("selectArea", selectArea)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
