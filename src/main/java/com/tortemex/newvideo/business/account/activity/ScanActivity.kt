/*
 * Scans QR and Code 39 barcodes continuously and handles only codes that are URLs on the app's own
 * hosts, asking the server about the scanned URL and then letting the user approve or decline a
 * login. The scanner callback pauses scanning and passes the text to onScanResult, which checks
 * the host, reads the id query parameter and calls scanUrl. A "login" or empty type opens a
 * confirmation dialog whose buttons call confirmScanResult, which posts the choice and closes the
 * screen. Every rejection or error path resumes the scanner, and the pending request is kept in
 * scanDisposable so that a new scan or onDestroy disposes it.
 */
package com.tortemex.newvideo.business.account.activity

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.language.getLocalString
import com.elnonor.network.bean.BaseDataResponse
import com.elnonor.network.exception.ResponseException
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.account.api.UserApi
import com.tortemex.newvideo.business.account.bean.ScanResultInfo
import com.tortemex.newvideo.utils.toRequestBody
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.net.URL
import java.net.URLDecoder

class ScanActivity : BaseActivity() {

    private lateinit var barcodeView: DecoratedBarcodeView
    /**
     * Holds the in-flight scanUrl request; it is disposed before each new scan and in onDestroy,
     * so the result of an older request is dropped.
     */
    private var scanDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        barcodeView = findViewById(R.id.barcode_scanner)
        barcodeView.barcodeView.decoderFactory =
            DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39))
        barcodeView.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                result?.text?.let {
                    if (it.isNotEmpty()) {
                        Log.d("barcodeView", "barcodeResult:" + result.text)
                        // Pausing stops further callbacks while this result is handled; each path
                        // that rejects the code calls resume again.
                        barcodeView.pause()
                        onScanResult(result.text)
                    }
                }
            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
            }
        })
    }

    private fun onScanResult(qrInfo: String) {
        scanDisposable?.dispose()
        // id stays empty unless a query parameter named id is found, and supported becomes true as
        // soon as the host matches.
        var id = ""
        var supported = false
        try {
            val url = URL(qrInfo)
            // Only codes from the app's own hosts are handled; the "id" query parameter identifies the login request
            if (isHostOf(url.host, "streamhub.example") || isHostOf(url.host, "streamhub-intl.example")) {
                supported = true
                val parameters = url.query
                // Each pair is split on "=". A pair without "=" makes param[1] throw, and a URL
                // with no query leaves url.query null; both cases end in the catch below.
                val queryParam = parameters.split("&")
                for (query in queryParam) {
                    val param = query.split("=")
                    val key = URLDecoder.decode(param[0], "UTF-8")
                    val value = URLDecoder.decode(param[1], "UTF-8")
                    if (key == "id") {
                        id = value
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure after id was read still counts as supported. For a matching host with the
            // query "id=7&x", id becomes "7", then "x" throws, and supported is true. A malformed
            // URL, or a failure before id is set, leaves it false.
            supported = id.isNotEmpty()
        }


        if (!supported) {
            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_scan_nonsupport))
            barcodeView.resume()
        } else {
            scanDisposable =
                UserApi.getInstance()
                    .scanUrl(qrInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: BaseDataResponse<ScanResultInfo> ->
                        val type = (response.data as ScanResultInfo).type
                        // A missing or empty type is handled like "login"; any other type is
                        // reported as unsupported.
                        if (type == "login" || type.isNullOrEmpty()) {
                            // Both buttons send the parsed id to confirmScanResult, which also
                            // finishes the activity, so the scanner is not resumed on this path.
                            ConfirmBottomDialog.Builder()
                                .setContent(getLocalString(R.string.alert_confirmLoginTV))
                                .setNegativeText(getLocalString(R.string.alert_setting_closeOrNotifyCancel))
                                .setNegativeListener { confirmScanResult(id, false) }
                                .setPositiveText(getLocalString(R.string.alert_login_confirm))
                                .setPositiveListener { confirmScanResult(id, true) }
                                .create()
                                .show(supportFragmentManager, "ConfirmBottomDialog")
                        } else {
                            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_scan_nonsupport))
                            barcodeView.resume()
                        }

                    }, { throwable: Throwable ->
                        var info = getLocalString(R.string.toast_failed_to_scan_qrcode)
                        if (throwable is ResponseException) {
                            // Only codes 10020 and 10021 get their own messages; other
                            // ResponseException codes keep the general failure message.
                            if (throwable.responseCode == "10020") {
                                info = getLocalString(R.string.toast_qrcode_expired)
                                Log.d("checkQRCodeState", "二維碼已過期")
                            }
                            if (throwable.responseCode == "10021") {
                                info = getLocalString(R.string.toast_qrcode_invalid)
                                Log.d("checkQRCodeState", "二維碼已失效")
                            }
                        } else {
                            info = getLocalString(R.string.toast_failed_to_scan_qrcode)
                        }
                        ToastUtils.getInstance().showShortToast(info)
                        barcodeView.resume()
                    })
        }

    }

    /**
     * Matches the domain itself or any subdomain, ignoring case. "API.streamhub.example" matches,
     * but "otherstreamhub.example" does not, because a dot must come before the domain. A null
     * host never matches.
     */
    private fun isHostOf(host: String?, domain: String): Boolean {
        if (host == null) return false
        val h = host.lowercase()
        return h == domain || h.endsWith(".$domain")
    }

    /**
     * Posts the user's choice as a JSON body with "id" and "agree" on the io scheduler without
     * waiting for the reply; finish() runs at once, and errors are only printed.
     */
    private fun confirmScanResult(id: String, agree: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.put("id", id)
        jsonObject.put("agree", agree)
        UserApi.getInstance().confirmQRLogin(jsonObject.toRequestBody())
            .subscribeOn(Schedulers.io())
            .subscribe({

            }, {
                it.printStackTrace()
            })
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The camera follows the activity lifecycle: it is resumed here and paused in onPause.
        barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        scanDisposable?.dispose()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view gets the key first, and only keys it does not handle reach the default
        // handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }


}
