/*
 * Loads the configuration for one home page, given by `_id`: its menu, logo and top-right shortcut
 * items. The values are published through LiveData. `initHomePage` first applies any cached
 * Module, then requests the page from the server. A server response is applied and cached only
 * when its JSON differs from `lastModule`. Both the cache read and the network result go through
 * `analysisModule`, which is the only place `lastModule` is updated.
 */
package com.tortemex.newvideo.business.home.fragment.v6

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elnonor.core.bean.Menu
import com.elnonor.core.bean.MenuItem
import com.elnonor.core.bean.Module
import com.google.gson.Gson
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.JsonCacheUtil
import com.tortemex.newvideo.utils.hasValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FragmentHomeV6ViewModel : ViewModel() {
    var lastModule: Module? = null
    var pageId: String? = null
    val topRightIconLiveData: MutableLiveData<List<MenuItem>> = MutableLiveData()
    val topLogoLiveData = MutableLiveData<String>()
    val menuLiveData = MutableLiveData<Menu>()
    private var requestDisposable: Disposable? = null

    fun initHomePage(bundle: Bundle?) {
        pageId = bundle?.getString("_id")
        readCacheData()
        requestHomePageData()
    }

    fun updateTopRightMenu() {
        // Assigning the current value again makes LiveData notify its observers without changing
        // the data.
        topRightIconLiveData.value = topRightIconLiveData.value
    }

    fun requestHomePageData() {
        // Any request still in flight is disposed first, so only the newest response updates the
        // LiveData.
        requestDisposable?.dispose()
        requestDisposable = ServerV2.getElnoNorContentApi().getPageInfo(pageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.status == "0") {
                        // Because `lastModule` may already hold the cached Module, a server
                        // response that serializes to identical JSON is skipped. This avoids
                        // re-emitting the LiveData and rewriting the cache.
                        lastModule?.let { lastModule ->
                            val lastJson = Gson().toJson(lastModule)
                            val newJson = Gson().toJson(it.data)
                            if (lastJson == newJson) {
                                Log.d("requestHomePageData", "lastJson == newJson return")
                                return@subscribe
                            }
                        }
                        Log.d("requestHomePageData", "lastJson == null || newModule != lastModule")
                        analysisModule(it.data)
                        saveCacheData(it.data)
                    } else {
                        // A status other than "0" is thrown as an exception carrying the server
                        // message.
                        throw Exception(it.message)
                    }
                },
                {
                    if (menuLiveData.value == null) {
                        menuLiveData.value = null
                    }
                    it.printStackTrace()
                }
            )
    }

    private fun analysisModule(data: Module?) {
        data ?: return
        lastModule = data
        // The menu is posted only when it is present, so a missing menu keeps the previous one.
        // The logo and shortcuts are set even when they are null.
        data.templateData?.menu?.let {
            menuLiveData.value = data.templateData?.menu
        }
        topLogoLiveData.value = data.templateData?.logo
        topRightIconLiveData.value = data.templateData?.shortcuts
    }

    private fun saveCacheData(data: Module?) {
        data ?: return
        val listJson = Gson().toJson(data)
        // The cache entry is keyed by the page id itself.
        JsonCacheUtil.saveJson(IfengApplication.getAppContext(), listJson, pageId!!)
    }

    private fun readCacheData() {
        try {
            // This read runs before the network request, so cached configuration reaches observers
            // first.
            JsonCacheUtil.readJson(IfengApplication.getAppContext(), pageId!!)?.let {
                if (hasValue(it)) {
                    analysisModule(Gson().fromJson(it, Module::class.java))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCleared() {
        super.onCleared()
        requestDisposable?.dispose()
    }
}
