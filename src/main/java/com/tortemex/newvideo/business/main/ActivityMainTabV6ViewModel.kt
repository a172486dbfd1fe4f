/*
 * Loads the main-tab Menu into menuLiveData in two stages. getConfig reads cached AppConfig JSON
 * on an IO thread and posts its menu, or an empty Menu, on the main thread. It then calls
 * getNewConfig, which fetches the remote config and serializes its data back to JSON. That JSON is
 * saved and the menu posted only when the text differs from the cached string. Both stages share
 * one disposable, which onCleared disposes.
 */
package com.tortemex.newvideo.business.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elnonor.core.bean.AppConfig
import com.elnonor.core.bean.Menu
import com.google.gson.Gson
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.JsonCacheUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ActivityMainTabV6ViewModel: ViewModel() {
    /**
     * 配置信息缓存的key
     */
    private val key = "main_tab_menu_v6"

    /**
     * 配置获取
     */
    private var getConfigDisposable: Disposable? = null

    /**
     * 配置信息
     */
    val menuLiveData = MutableLiveData<Menu>()

    /**
     * Set only by getConfig; if getNewConfig runs before it, this is null and every response
     * counts as changed.
     */
    private var cacheJson:String? = null

    /**
     * 请求最新配置信息
     */
    fun getNewConfig(){
        // Drops any earlier request in the shared disposable, so only the latest result reaches
        // menuLiveData.
        getConfigDisposable?.dispose()
        getConfigDisposable = ServerV2.getElnoNorConfigApi()
                .getAppConfig()
                .map {
                    val layoutLocal = (it.data as AppConfig).getLayout()
                    val menuLocal = layoutLocal?.getMenu()
                    if(menuLocal == null){
                        // A missing layout or menu fails the stream, so the error branch posts
                        // null.
                        throw Exception("menu null")
                    }
                    val layoutNetworkResponseJson = Gson().toJson(it.data)
                    // Only a changed menu is emitted; an unchanged one yields a non-Menu marker
                    if(cacheJson != layoutNetworkResponseJson){
                        //更新数据了
                        JsonCacheUtil.saveJson(IfengApplication.getInstance(), layoutNetworkResponseJson, key)
                        menuLocal
                    }else{
                        // The subscriber ignores this marker through its `is Menu` check, so the
                        // cached menu already posted stays on screen.
                        true
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if(it is Menu){
                        postMenu(it)
                    }
                },{
                    it.printStackTrace()
                    // Observers get null on any failure, including the missing-menu case.
                    postMenu(null)
                })
    }

    /**
     * 获取配置文件中存储的服务器配置或者请求远端获取
     */
    fun getConfig(){
        getConfigDisposable = Observable.create<Menu> {
            cacheJson = JsonCacheUtil.readJson(IfengApplication.getInstance(), key)
            if(cacheJson.isNullOrEmpty()){
                // An empty or missing cache still posts an empty Menu before the network fetch
                // runs.
                it.onNext(Menu())
            }else{
                val layoutLocal = Gson().fromJson(cacheJson,AppConfig::class.java).getLayout()
                it.onNext(layoutLocal?.getMenu()?:Menu())
            }
            it.onComplete()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    postMenu(it)
                    // Starts the fetch after cacheJson is set, so getNewConfig compares against
                    // the cached text.
                    getNewConfig()
                },{
                    it.printStackTrace()
                    // If the cached JSON fails to parse, cacheJson still holds that string, so any
                    // valid response differs and is saved.
                    getNewConfig()
                })
    }

    private fun postMenu(menu: Menu?){
        menuLiveData.value = menu
    }

    override fun onCleared() {
        getConfigDisposable?.dispose()
        super.onCleared()
    }
}
