/*
 * Loads the page menu for the ticket home fragment, first from a JSON cache keyed by the page id
 * and then from the network. Both sources pass through analysisModule into menuLiveData, and each
 * successful response is written back to the cache. A new request, or onCleared, disposes the
 * previous subscription.
 */
package com.tortemex.newvideo.business.home.fragment.v6

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elnonor.core.bean.Menu
import com.elnonor.core.bean.Module
import com.google.gson.Gson
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.JsonCacheUtil
import com.tortemex.newvideo.utils.hasValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TicketHomeFragmentViewModelV6 : ViewModel() {
    private var requestDisposable: Disposable? = null
    val menuLiveData: MutableLiveData<Menu?> = MutableLiveData()
    /**
     * Read from the "_id" argument. It is also the cache key, and the fragment sends it as page
     * and module with tab clicks.
     */
    var pageId: String? = null

    fun initData(bundle: Bundle?) {
        pageId = bundle?.getString("_id")
        if (pageId.isNullOrEmpty())
            return
        // Cached data is shown first, so tabs can appear before the network answers.
        analysisModule(readCacheData())
        requestPageData()
    }

    fun requestPageData() {
        // Disposing the previous subscription keeps a late response from an older request from
        // overwriting newer data.
        requestDisposable?.dispose()
        requestDisposable = ServerV2.getElnoNorContentApi()
            .getPageInfo(pageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any status other than "0" is thrown as an exception, which RxJava sends to the
                // error handler below, skipping both the update and the cache write.
                if (it.status != "0")
                    throw Exception(it.message)
                analysisModule(it.data)
                saveCacheData(it.data)
            }, {
                //如果页面已经展示了缓存数据，不需要展示错误提示
                if (menuLiveData.value == null)
                    // LiveData notifies observers even for null, so the fragment switches to its
                    // failure state.
                    menuLiveData.postValue(null)
                it.printStackTrace()
            })
    }

    private fun analysisModule(moduleData: Module?) {
        if (moduleData == null)
            return
        // A module without templateData or menu leaves the LiveData unchanged.
        moduleData.templateData?.menu?.let {
            menuLiveData.value = it
        }
    }

    private fun saveCacheData(module: Module) {
        // The whole module is serialized with Gson under the page id, and readCacheData parses it
        // back the same way.
        val moduleJson = Gson().toJson(module)
        JsonCacheUtil.saveJson(IfengApplication.getAppContext(), moduleJson, pageId!!)
    }

    private fun readCacheData(): Module? {
        val moduleJson = JsonCacheUtil.readJson(IfengApplication.getAppContext(), pageId!!)
        // When hasValue is false, null is returned, which analysisModule ignores.
        return if (moduleJson.hasValue()) {
            Gson().fromJson(moduleJson, Module::class.java)
        } else null
    }

    override fun onCleared() {
        super.onCleared()
        requestDisposable?.dispose()
    }
}
