/*
 * Acts as a LayoutInflater.Factory that runs the registered factories in the order they were
 * added, giving each the view returned by the one before it, and later tells each one to apply its
 * collected changes.
 */
package cn.seldato.skin.manager.loader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

class ElnonorInflaterFactoryImpl : LayoutInflater.Factory{

    private val factoryList: ArrayList<BaseElnonorInflaterFactory> = arrayListOf()

    fun addFactory(factory: BaseElnonorInflaterFactory) {
        factoryList.add(factory)
    }


    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // With no factories it returns null, so the inflater falls back to its own view creation.
        if (factoryList.isEmpty()) return null
        //空判断特殊处理
        var view: View? = null
        for (factory in factoryList) {
            //嵌套调用
            view = factory.onCreateView(name, context, attrs, view)}
        return view
    }

    /**
     * 调用应用方法
     */
    fun apply() {
        for (factory in factoryList) {
            factory.apply()
        }
    }


}
