package com.elnonor.core.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson bean. Fields declared val have no setters and stay "" unless deserialization fills them.
 */
class Module(){
    private var _id: String = ""
    private val cover: String = ""
    private var duration: Int = 0
    private val resource_id: String = ""
    private var resource_type: String = ""
    /**
     * Defaults to an empty list, not null, unlike adResources which is nullable.
     */
    private var resources: List<BaseInfo> = ArrayList<BaseInfo>()
    private val subscription_id: String = ""
    private var template_id: String = ""
    private var title: String = ""
    private val brief: String = ""
    /**
     * Modules can nest: a module may hold child modules of the same type, or null.
     */
    private var modules: ArrayList<Module> ?= null
    private val uri: String = ""

    @SerializedName("template_data")
    private var templateData: TemplateInfo? = null

    //ad
    private var adResources: List<BaseInfo>? = null

    //留存用户在那个页面
    private var rootPageId: String ?= null

    fun get_id(): String{
        return _id
    }

    fun set_id(_id: String){
        this._id = _id
    }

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

    fun getTemplate_id(): String{
        return template_id
    }

    fun setTemplate_id(template_id: String){
        this.template_id = template_id
    }

    fun getTitle(): String{
        return title
    }

    fun setTitle(title: String){
        this.title = title
    }

    fun getBrief(): String{
        return brief
    }

    fun getModules(): ArrayList<Module> ?{
        return modules
    }

    /**
     * The passed list itself is stored, not a copy, so later changes to it show here.
     */
    fun setModules(modules: ArrayList<Module>?) {
        this.modules = modules
    }

    fun getUri(): String{
        return uri
    }

    fun getTemplateData(): TemplateInfo?{
        return templateData
    }

    fun getAdResources(): List<BaseInfo>? {
        return adResources
    }

    fun setAdResources(adResources: List<BaseInfo>?) {
        this.adResources = adResources
    }


    fun getRootPageId(): String? {
        return rootPageId
    }

    fun setRootPageId(rootPageId: String?) {
        this.rootPageId = rootPageId
    }
}
