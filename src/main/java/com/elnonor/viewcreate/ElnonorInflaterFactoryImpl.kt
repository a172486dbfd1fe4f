/*
 * Chains BaseElnonorInflaterFactory instances behind one LayoutInflater.Factory. Factories run in
 * the order they were added, each receiving the previous one's view, and the last result goes back
 * to the inflater. apply is forwarded to every factory.
 */
package com.elnonor.viewcreate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

class ElnonorInflaterFactoryImpl : LayoutInflater.Factory {

    private val factoryList = ArrayList<BaseElnonorInflaterFactory>()


    fun addFactory(factory: BaseElnonorInflaterFactory) {
        factoryList.add(factory)
    }


    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // With no factories, null lets the inflater create the view itself.
        if (factoryList.isEmpty()) {
            return null
        }
        var view: View? = null
        // Each factory receives the view produced by the previous one
        factoryList.forEach {
            view = it.onCreateView(name, context, attrs, view)

        }
        return view
    }

    fun apply() {
        factoryList.forEach { it.apply() }
    }
}
