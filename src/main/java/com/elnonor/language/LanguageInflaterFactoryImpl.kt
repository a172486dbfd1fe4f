/*
 * Applies translated text to views as they are inflated. Only TextViews are touched, and only
 * their text and hint attributes that hold a numeric resource reference. The id parsed from that
 * reference is looked up through LanguageUtils, which supplies the string. apply does nothing.
 */
package com.elnonor.language

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.elnonor.viewcreate.BaseElnonorInflaterFactory

class LanguageInflaterFactoryImpl : BaseElnonorInflaterFactory() {

    override fun enableInflater(attributeSet: AttributeSet): Boolean {
        return attributeSet?.let {
            // A view opts out with translateEnable="false" in the app namespace. If the attribute
            // is absent, the default true keeps translation on.
            return it.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "translateEnable", true)
        } ?: false
    }

    override fun parseAttr(context: Context, attrs: AttributeSet, view: View) {
        view?.let {
            if (it !is TextView || attrs == null) {
                return
            }
            val total = attrs.attributeCount
            for (i in 0 until total) {
                val attrName = attrs.getAttributeName(i)
                val attrValue = attrs.getAttributeValue(i)
                // A value like "@123" is a resource id reference
                if (attrValue.startsWith("@")) {
                    try {
                        val attrReference = attrValue.substring(1)
                        // The part after "@" must be a plain integer, for example "@2131820600"
                        // gives id 2131820600. A non-numeric reference throws, the catch below
                        // logs it, and the view keeps its inflated text.
                        val id = attrReference.toInt()
                        if ("text" == attrName) {
                            it.setText(LanguageUtils.getInstance().getString(id))
                        } else if ("hint" == attrName) {
                            it.setHint(LanguageUtils.getInstance().getString(id))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun apply() {}
}
