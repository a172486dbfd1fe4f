/*
 * Runs a web captcha page inside a dialog and passes a successful result to a callback supplied by
 * the caller. show attaches the callback and shows the dialog. onViewCreated enables JavaScript,
 * registers AndroidJs under the name "android" and loads the captcha URL from SharePreUtils. When
 * the page finishes loading, it calls onCaptchaClick() in the page. The page answers through
 * print, which runs off the main thread, so print switches to the UI thread, dismisses the dialog
 * and calls the callback only when ret is 0.
 */
package com.tortemex.newvideo.business.account.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.elnonor.log.AppLogUtils
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.databinding.FragmentCaptchaBinding
import com.tortemex.newvideo.preferences.SharePreUtils

class CaptchaDialogFragment : DialogFragment() {
    companion object{
        fun show(fragmentManager: FragmentManager, callback: Callback){
            CaptchaDialogFragment().apply {
                // The callback lives only in this field, so a fragment recreated by the system has
                // none and closes at once (onViewCreated); the user asks for the captcha again.
                this.callback = callback
                show(fragmentManager, "CaptchaDialogFragment")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The window is sized on every resume: the full window width and a height of 400dp
        // converted to pixels.
        val width = DisplayUtils.getWindowWidth()
        val height = DisplayUtils.convertDipToPixel(requireContext(),400f)
        dialog?.window?.let {
            it.setLayout(width, height)
            // The transparent window and WebView backgrounds let the page's own drawing show
            // through.
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    private lateinit var binding : FragmentCaptchaBinding

    private var callback: Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {
        binding = FragmentCaptchaBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (callback == null) {
            dismiss()
            return
        }
        binding.web.setBackgroundColor(Color.TRANSPARENT)
        binding.web.background?.alpha = 0
        binding.web.settings.javaScriptEnabled = true

        // The captcha page reports its result through "android.print(...)"
        binding.web.addJavascriptInterface(AndroidJs(), "android")

        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This runs after every finished load, and the empty block ignores the script's
                // return value.
                binding.web.evaluateJavascript("onCaptchaClick()") {

                }
            }

            // Block any navigation away from the captcha page
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return true
            }
        }

        binding.web.loadUrl(SharePreUtils.getInstance().captchaUrl)
    }

    private inner class AndroidJs {
        /**
         * WebView calls this method on a thread other than the main thread, which is why dismiss
         * and the callback are posted to the UI thread.
         */
        @JavascriptInterface
        fun print(ret: Int, ticket: String, randomStr: String) {
            // requireActivity throws if the fragment has already been detached when the page calls
            // print.
            requireActivity().runOnUiThread {
                dismiss()
                // Any ret other than 0 closes the dialog without calling the callback, so the
                // caller is told nothing about failure.
                if (ret == 0){
                    callback?.onCaptchaSuccess(ticket, randomStr)
                }
                AppLogUtils.e("AndroidJs $ret")
            }
        }
    }

    /**
     * The callback has only a success path; failure, cancellation and dismissal produce no call.
     */
    interface Callback{
        fun onCaptchaSuccess(ticket: String, randomStr: String)
    }
}
