/*
 * Scans QR and Code 39 barcodes continuously and accepts only URLs whose host is one of two fixed
 * domains or a subdomain of one. It then sends the scanned text to the server. If the server
 * reports a login type or none, a bottom dialog lets the user approve or refuse, and that choice
 * is sent with the parsed id before the activity closes. Each decoded result pauses the camera
 * first, so every rejection or failure shows a toast and resumes scanning.
 */
package com.tortemex.newvideo.business.scan

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent

import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.language.getLocalString
import com.elnonor.network.exception.ResponseException
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.account.api.UserApi
import com.tortemex.newvideo.utils.toRequestBody
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.URL
import java.net.URLDecoder

import org.json.JSONObject

class ScanActivity : BaseActivity() {

    /**
     * Holds the pending scanUrl request so that a newer scan or onDestroy can dispose it.
     */
    private var scanDisposable: Disposable? = null

    /**
     * Assigned in onCreate, which runs before the onResume, onPause and onKeyDown calls that use
     * it.
     */
    private lateinit var barcodeView: DecoratedBarcodeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)

        barcodeView = findViewById(R.id.barcode_scanner)
        val formats = listOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39)
        // With the decoder limited to these two formats, no other barcode type reaches the
        // callback.
        barcodeView.barcodeView.decoderFactory = DefaultDecoderFactory(formats)
        barcodeView.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                if (result != null && !result.text.isNullOrEmpty()) {
                    Log.d("barcodeView", "barcodeResult:" + result.text)
                    // Pausing stops further results while this one is handled. The paths that
                    // reject the result call resume again.
                    barcodeView.pause()
                    onScanResult(result.text)
                }
            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
            }

        })
    }

    private fun onScanResult(qrInfo: String) {
        // Drops any earlier request so that its late reply cannot show a second toast or dialog.
        scanDisposable?.dispose()

        var supportScan = false
        var sessionId = ""
        try {
            // The URL constructor throws for text that is not an absolute URL with a known
            // protocol, which leaves supportScan false.
            val qrUrl = URL(qrInfo)
            if (isSupportedHost(qrUrl.host, "elnonor.cn") || isSupportedHost(qrUrl.host, "elnonor.com")) {
                supportScan = true
                try {
                    // A URL with no query throws here, and a pair without "=" throws at sp[1];
                    // both stop the loop, and if no id was found by then the scan is unsupported.
                    // The last "id" pair wins.
                    for (q in qrUrl.query.split("&")) {
                        val sp = q.split("=")
                        val key = URLDecoder.decode(sp[0], "UTF-8")
                        val value = URLDecoder.decode(sp[1], "UTF-8")
                        if (key == "id") {
                            sessionId = value
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (sessionId.isEmpty()) {
                        supportScan = false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!supportScan) {
            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_scan_nonsupport))
            barcodeView.resume()
            return
        }

        // The whole scanned text is sent to the server, not only the parsed id.
        scanDisposable = UserApi.getInstance().scanUrl(qrInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                // A null or empty type counts as login, and any other value is refused.
                if (it.data.type != "login" && !it.data.type.isNullOrEmpty()) {
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_scan_nonsupport))
                    barcodeView.resume()
                    return@subscribe
                }

                val content = getLocalString(R.string.alert_confirmLoginTV)
                val negativeButton = getLocalString(R.string.alert_setting_closeOrNotifyCancel)
                val positiveButton = getLocalString(R.string.alert_login_confirm)
                ConfirmBottomDialog.Builder()
                    .setContent(content)
                    .setNegativeText(negativeButton)
                    .setNegativeListener {
                        // Refusing is still reported to the server with the same sessionId, not
                        // just dismissed locally.
                        confirmScanResult(sessionId, false)
                    }
                    .setPositiveText(positiveButton)
                    .setPositiveListener {
                        confirmScanResult(sessionId, true)
                    }
                    .create()
                    .show(supportFragmentManager, "ConfirmBottomDialog")

            }, {
                var message = getLocalString(R.string.toast_failed_to_scan_qrcode)
                if (it is ResponseException) {
                    // Only codes "10020" and "10021" get their own messages. Other response codes
                    // and all other errors keep the generic scan-failed text.
                    if (it.responseCode == "10020") {
                        message = getLocalString(R.string.toast_qrcode_expired)
                        Log.d("checkQRCodeState", "二維碼已過期")
                    }

                    if (it.responseCode == "10021") {
                        message = getLocalString(R.string.toast_qrcode_invalid)
                        Log.d("checkQRCodeState", "二維碼已失效")
                    }
                } else {
                    message = getLocalString(R.string.toast_failed_to_scan_qrcode)
                }
                ToastUtils.getInstance().showShortToast(message)
                barcodeView.resume()
            })
    }

    private fun isSupportedHost(host: String, domain: String): Boolean {
        // The host must equal the domain or end with a dot plus the domain, so "xfengshows.cn" is
        // rejected while "a.elnonor.cn" passes.
        return host == domain || host.endsWith(".$domain")
    }

    /**
     * Sends id and agree as a JSON body on the io scheduler. The reply is ignored and an error is
     * only printed.
     */
    private fun confirmScanResult(sessionId: String, agree: Boolean) {
        val map = JSONObject()
        map.put("id", sessionId)
        map.put("agree", agree)
        UserApi.getInstance().confirmQRLogin(map.toRequestBody())
            .subscribeOn(Schedulers.io())
            .subscribe({

            }, {
                it.printStackTrace()
            })
        // The activity closes right after subscribing, without waiting for the confirm reply, and
        // this request is never disposed.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Ties the camera to the activity lifecycle, which also resumes scanning when the user
        // returns to the screen.
        barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops the scanUrl callbacks from showing toasts or dialogs after the
        // activity is destroyed.
        scanDisposable?.dispose()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The barcode view gets each key first, and only keys it does not handle reach the default
        // handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
