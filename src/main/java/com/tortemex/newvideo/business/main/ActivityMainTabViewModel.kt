/*
 * Supplies the bottom menu for the main tab screen from two sources. readCache posts the menu
 * stored under "main_tab_menu_v6". getConfig fetches the app config off the main thread and posts
 * its menu only when its Gson JSON differs from the menu already held, then saves it back to that
 * cache. Both paths go through postMenu, which turns a menu without items into a netError signal
 * instead. The pending request is held in disposables until onCleared.
 */
package com.tortemex.newvideo.business.main

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elnonor.core.bean.Menu
import com.elnonor.utils.hasValue
import com.google.gson.Gson
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.JsonCacheUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * 动态底部导航
 *
 */
class ActivityMainTabViewModel : ViewModel() {
    /**
     * Values are set with postValue, so observers receive them on a later main-thread pass.
     */
    var menuLiveData: MutableLiveData<Menu> = MutableLiveData()
    var netError: MutableLiveData<Boolean> = MutableLiveData()

    private val disposables = CompositeDisposable()

    fun getConfig() {
        disposables.add(
            ServerV2.getElnoNorConfigApi()
                .getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    var newMenuJson: String
                    // A missing layout or menu is thrown, and RxJava hands that exception to the
                    // error consumer below.
                    val layout = response.data.getLayout()
                    var menu: Menu?

                    if (layout != null) {
                        menu = layout.getMenu()
                        if (menu != null) {
                            // Serialized JSON is compared rather than the objects, so an unchanged
                            // config posts nothing and leaves the tabs as they are.
                            val lastMenuJson = menuLiveData.value
                            if (lastMenuJson != null) {
                                val gson = Gson()
                                newMenuJson = gson.toJson(lastMenuJson)
                                if (newMenuJson != gson.toJson(menu)) {
                                    postMenu(menu)
                                    newMenuJson = Gson().toJson(menu)
                                    // The JSON is saved even when postMenu rejects the menu for
                                    // having no items.
                                    JsonCacheUtil.saveJson(
                                        IfengApplication.getInstance(),
                                        newMenuJson, "main_tab_menu_v6"
                                    )
                                } else {
                                    Log.d("postMenu", "lastMenuJson == newMenuJson")
                                }
                            } else {
                                Log.d("postMenu", "lastMenuJson == null refresh")
                                postMenu(menu)
                                newMenuJson = Gson().toJson(menu)
                                JsonCacheUtil.saveJson(
                                    IfengApplication.getInstance(),
                                    newMenuJson, "main_tab_menu_v6"
                                )
                            }
                        } else {
                            throw Exception("menu null")
                        }
                    } else {
                        throw Exception("menu null")
                    }
                }, {
                    it.printStackTrace()
                    // A failure after a menu is already held is only printed, so the current tabs
                    // stay shown.
                    if (menuLiveData.value == null) {
                        netError.postValue(true)
                    }
                }))
    }


    fun readCache() {
        // Read and parse errors are printed and swallowed, leaving the screen to wait for
        // getConfig.
        try {
            val json = JsonCacheUtil.readJson(IfengApplication.getInstance(), "main_tab_menu_v6")
            if (json.hasValue()) {
                val menu = Gson().fromJson<Menu>(json, Menu::class.java)
                if (menu == null) {
                    return
                }
                postMenu(menu)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onCleared() {
        // Clearing the pending request keeps its callbacks from running after the view model is
        // gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * 投递给视图层
     */
    private fun postMenu(menu: Menu?) {
        if (menu != null && menu.getItems()?.hasValue() == true) {
            Log.d("postMenu", "postMenu")
            menuLiveData.postValue(menu)
        } else {
            netError.postValue(true)
        }
    }
}
