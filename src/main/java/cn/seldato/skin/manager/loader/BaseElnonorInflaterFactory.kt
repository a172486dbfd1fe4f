/*
 * Lets a subclass hook into view inflation. The four-argument onCreateView either reuses a view
 * that an earlier factory already built or builds one from the tag name. It then passes that view
 * to parseAttr so the attributes to replace can be collected, and apply later acts on them. When
 * enableInflater rejects the attributes, the incoming view is returned untouched.
 */
package cn.seldato.skin.manager.loader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

abstract class BaseElnonorInflaterFactory {

    /**
     * 是否允许执行，如果有其他条件判断，可在此自定义
     */
    abstract fun enableInflater(attrs: AttributeSet): Boolean

    /**
     * 从 View 中解析所需要替换的属性
     */
    abstract fun parseAttr(context: Context, attrs: AttributeSet, view: View)

    /**
     * 对已解析出来的属性集合进行替换操作
     */
    abstract fun apply()

    fun onCreateView(name: String, context: Context, attrs: AttributeSet, view: View?): View? {
        if (enableInflater(attrs)) {
            // An incoming view is reused, so in a chain only the first accepting factory creates
            // it; if creation yields null, parseAttr is skipped.
            val targetView = view ?: onCreateView(name, context, attrs)
            targetView?.let {
                parseAttr(context, attrs, targetView)
            }
            return targetView
        }
        return view
    }

    fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        var view: View? = null
        // 自定义控件 name 含 “.”
        try {
            // Matching -1 against indexOf selects names without a dot: "View" is tried with the
            // android.view. prefix, and other names with android.widget. and then android.webkit.
            // Dotted names are passed whole. Any exception leaves the result null.
            view = when (-1) {
                // 系统控件
                name.indexOf('.') -> {
                    when {
                        "View" == name -> {
                            LayoutInflater.from(context).createView(name, "android.view.", attrs)
                        }
                        else -> {
                            null
                        }
                    }?: runCatching { LayoutInflater.from(context).createView(name, "android.widget.", attrs) }.getOrNull()
                    ?: LayoutInflater.from(context).createView(name, "android.webkit.", attrs)
                }
                else -> {
                    LayoutInflater.from(context).createView(name, null, attrs)
                }
            }
        } catch (e: Exception) {
        }
        return view
    }
}
