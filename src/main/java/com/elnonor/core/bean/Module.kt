/*
 * Describes a content module: ids, title, brief, cover, duration, resource type, a BaseInfo
 * resource list, optional child modules, a TemplateInfo, ad resources and a root page id. Most
 * fields default to non-null values (empty strings, 0, an empty list), so getters return those
 * when nothing is set. Only modules, templateData, adResources and rootPageId start as null.
 */
package com.elnonor.core.bean

import com.google.gson.annotations.SerializedName

class Module(){
    var _id: String = ""
    private val cover: String = ""
    private var duration: Int = 0
    private val resource_id: String = ""
    private var resource_type: String = ""
    /**
     * setResources replaces the list reference; it does not copy or merge into the old list.
     */
    private var resources: List<BaseInfo> = ArrayList<BaseInfo>()
    private val subscription_id: String = ""
    var template_id: String = ""
    var title: String = ""
    val brief: String = ""
    /**
     * Each child is itself a Module, so modules can nest to any depth.
     */
    var modules: ArrayList<Module> ?= null
    private val uri: String = ""

    @SerializedName("template_data")
    var templateData: TemplateInfo? = null

    //ad
    var adResources: List<BaseInfo>? = null

    //留存用户在那个页面
    var rootPageId: String ?= null

    fun getCover(): String{
        return cover
    }

    fun getDuration(): Int{
        return duration
    }

    fun getResource_id(): String{
        return resource_id
    }

    fun getResource_type(): String{
        return resource_type
    }

    fun setResource_type(resource_type: String){
        this.resource_type = resource_type
    }

    fun getResources(): List<BaseInfo> {
        return resources
    }

    fun setResources(resources: List<BaseInfo>) {
        this.resources = resources
    }

    fun getSubscription_id(): String{
        return subscription_id
    }

    fun getUri(): String{
        return uri
    }
}
