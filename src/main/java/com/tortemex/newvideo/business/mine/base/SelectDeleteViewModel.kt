/*
 * Declares the contract that the select-and-delete screens use: a paged load method and a delete
 * method. Each posts its result to a LiveData that the screens observe.
 */
package com.tortemex.newvideo.business.mine.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elnonor.core.bean.favors.SubscribeProgramBean
import com.elnonor.network.bean.BaseListResponse
import org.json.JSONObject

/**
 * des:[SelectDeleteBaseActivity]及[SelectDeleteBaseFragment]的ViewModel基类
 */
abstract class SelectDeleteViewModel : ViewModel() {
    /**
     * Gets every list result, including the empty and failed responses that implementations build
     * themselves.
     */
    val loadDataLiveData = MutableLiveData<BaseListResponse<SubscribeProgramBean>>()
    val deleteResponseLiveData = MutableLiveData<JSONObject>()

    abstract fun loadData(page: Int)

    /**
     * Implementations only read the map's values. A null or empty map may be ignored.
     */
    abstract fun deleteItem(deleteItems: Map<String, SubscribeProgramBean>?)
}
