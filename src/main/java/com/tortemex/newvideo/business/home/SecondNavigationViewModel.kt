/*
 * Builds the second-level tab list for one parent id and publishes it to observers. initData reads
 * the arguments, posts LOADING, shows any cached tabs from the local database, then requests the
 * tabs from the server. A successful reply is put into the saved local order, posted through
 * categoryInfoLiveData and written back to the cache. A failed reply falls back to the cache.
 * setCategoryList is the shared last step for all of these paths, and loadStateLiveData carries
 * the loading result.
 */
package com.tortemex.newvideo.business.home

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elnonor.core.bean.category.CategoryInfo
import com.tortemex.newvideo.base.Status
import com.tortemex.newvideo.db.CategoryInfoDBBeanHelper
import com.tortemex.newvideo.serverapi.FengShowContentAPIV3
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.hasValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SecondNavigationViewModel : ViewModel() {

    /**
     * -1 means the "style" argument was absent, and initData only starts loading when this and
     * parentId are both set.
     */
    var navigationType: Int = -1
    var parentId: String? = null
    /**
     * Index of the first tab flagged isIs_default_select in the last list given to
     * setCategoryList; it keeps its previous value when no tab is flagged.
     */
    var defaultSelectIndex: Int = 0
    val categoryInfoLiveData: MutableLiveData<List<CategoryInfo>> = MutableLiveData<List<CategoryInfo>>()
    val loadStateLiveData: MutableLiveData<Status> = MutableLiveData<Status>()

    fun initData(intent: Bundle?) {
        if (intent == null) {
            return
        }
        navigationType = intent.getInt("style", -1)
        parentId = intent.getString("_id")
        if (navigationType != -1 && !parentId.isNullOrEmpty()) {
            loadStateLiveData.postValue(Status.LOADING)
            // isFirst = true: an empty cache posts no failure here, so LOADING stays until the
            // network answers.
            loadCacheCategoryList(true)
            requestCategoryList()
        }
    }

    @SuppressLint("CheckResult")
    fun requestCategoryList() {
        val service = ServerV2.getServiceAPi(FengShowContentAPIV3::class.java)
        // parentId must already be set, because the !! throws when it is null.
        service.getSecondNav(parentId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.status != "0" || response.data == null || !hasValue(
                                    response.data!!.tabs
                            )
                    ) {
                        throw Exception(response.message)
                    }
                    val remoteCategoryList = mutableListOf<CategoryInfo>()
                    response.data!!.tabs?.apply {
                        forEach {
                            val itemData = CategoryInfo()
                            itemData._id = it._id
                            itemData.title = it.title
                            itemData.uri = it.uri
                            itemData.icon_on_pop_win = it.icon
                            itemData.parent_id = parentId
                            remoteCategoryList.add(itemData)
                        }
                    }
                    // The server's selectIndex is flagged before sorting, so the flag moves with
                    // its tab.
                    remoteCategoryList[response.data!!.selectIndex].isIs_default_select = true
                    // Sorting happens before publishing and saving, so the cache keeps the user's
                    // order.
                    sortCategory(remoteCategoryList)
                    setCategoryList(remoteCategoryList)
                    loadStateLiveData.postValue(Status.REQUEST_NET_SUCCESS)
                }, {
                    // isFirst = false: an empty cache now ends in REQUEST_NET_FAIL.
                    loadCacheCategoryList(false)
                })
    }

    // Orders remote tabs by their saved local position; tabs missing locally are marked new.
    private fun sortCategory(remoteCategoryList: MutableList<CategoryInfo>) {
        if (remoteCategoryList.isEmpty()) {
            return
        }
        val localCategoryList = CategoryInfoDBBeanHelper().findCategoryDBBeanList(parentId)
        // With no local list, the server order is kept and no tab is marked new.
        if (localCategoryList.isNullOrEmpty()) {
            return
        }

        // Example: remote [A,B,C] and local [C,A] give A=1 old, B=1 new and C=0 old, which sorts
        // to C, A, B.
        remoteCategoryList.forEachIndexed { index, itemData ->
            itemData.sortIndex = index
            itemData.isNew = true
            for (i in localCategoryList.indices) {
                if (itemData._id == localCategoryList[i]._id) {
                    itemData.sortIndex = i
                    itemData.isNew = false
                    break
                }
            }
        }
        // Equal indexes sort old tabs before new ones, because false compares below true.
        remoteCategoryList.sortWith(Comparator { o1: CategoryInfo, o2: CategoryInfo ->
            if (o1.sortIndex == o2.sortIndex) {
                o1.isNew.compareTo(o2.isNew)
            } else {
                o1.sortIndex.compareTo(o2.sortIndex)
            }
        })
    }

    private fun loadCacheCategoryList(isFirst: Boolean) {
        val localCategoryList = CategoryInfoDBBeanHelper().findCategoryDBBeanList(parentId)
        if (hasValue(localCategoryList)) {
            // Cached tabs are posted without saving them again.
            setCategoryList(localCategoryList!!, false)
            loadStateLiveData.postValue(Status.REQUEST_NET_SUCCESS)
        } else if (!isFirst) {
            loadStateLiveData.postValue(Status.REQUEST_NET_FAIL)
        }
    }

    private fun saveCategoryList(categoryInfoList: List<CategoryInfo>?) {
        CategoryInfoDBBeanHelper().saveCategoryDBBeanList(parentId, categoryInfoList)
    }

    /**
     * A null or empty list changes nothing. The fragment also calls this after the user reorders
     * tabs, so the new order is saved and posted again.
     */
    fun setCategoryList(categoryInfoList: List<CategoryInfo>?, saveCache: Boolean = true) {
        if (categoryInfoList.isNullOrEmpty()) {
            return
        }

        for (i in categoryInfoList.indices) {
            if (categoryInfoList[i].isIs_default_select) {
                defaultSelectIndex = i
                break
            }
        }

        categoryInfoLiveData.postValue(categoryInfoList)
        if (saveCache) {
            saveCategoryList(categoryInfoList)
        }
    }
}
