/*
 * Lets a subclass decide for each attribute set whether to step in, builds a view from its tag
 * name when none was given, then has the subclass read its attributes from that view. The
 * four-argument onCreateView is the entry point: it checks enableInflater, falls back to
 * class-name creation, then calls parseAttr.
 */
package com.elnonor.viewcreate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

abstract class BaseElnonorInflaterFactory {

    abstract fun enableInflater(attrs: AttributeSet): Boolean

    abstract fun parseAttr(context: Context, attrs: AttributeSet, view: View)

    fun onCreateView(name: String, context: Context, attrs: AttributeSet, currentView: View?): View? {
        var view = currentView
        // When this returns false, the incoming view, even null, comes back unchanged and
        // parseAttr is skipped.
        if (!enableInflater(attrs)) {
            return view
        }
        if (view == null) {
            view = onCreateView(name, context, attrs)
        }
        if (view != null) {
            parseAttr(context, attrs, view)
        }
        return view
    }

    fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        var view: View? = null
        try {
            // Names without a package are resolved against the framework view packages
            view = if (-1 == name.indexOf('.')) {
                var v: View? = if ("View" == name) LayoutInflater.from(context).createView(name,
                    "android.view.",
                    attrs) else null

                // A missing widget class yields null here, so the webkit package is tried next.
                if (null == v) v = try {
                    LayoutInflater.from(context).createView(name,
                        "android.widget.",
                        attrs)
                } catch (e: ClassNotFoundException) {
                    null
                }
                if (null == v) v = LayoutInflater.from(context).createView(name,
                    "android.webkit.",
                    attrs)
                v
            } else {
                LayoutInflater.from(context).createView(name, null, attrs)
            }
        } catch (ignored: Exception) {
        }
        // Any exception during creation leaves this null.
        return view
    }

    abstract fun apply()
}
