/*
 * Shows a bold, centred follow/followed toggle whose checked state mirrors the subscription flags
 * of a FavorsDetailBean. The texts are set in init; ConnerCheckTextView swaps between unCheckText
 * and checkText by isChecked. setFavorsDetailBean sets the initial state from the bean.
 * updateSubscribeState writes a new state into the held bean and the view together. A click flips
 * only the visual state and does not touch the bean.
 */
package com.elnonor.commonui.follow

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.R
import com.elnonor.core.bean.favors.FavorsDetailBean
import io.reactivex.disposables.CompositeDisposable

open class SubscribeTextView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null): ConnerCheckTextView(context, attributes) {

    private var favorsDetailBean: FavorsDetailBean ?= null

    private var data: Any ?= null

    private var compositeDisposable: CompositeDisposable ?= null


    init {
        unCheckText = resources.getString(R.string.navigation_common_focus)
        checkText = resources.getString(R.string.navigation_common_focused)
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textAlignment = TEXT_ALIGNMENT_CENTER
        this.isChecked = false
    }

    open fun setStyleTheme(theme: Int) {
        SkinManager.getInstance()

        // Assigning isChecked its own value runs the inherited setter again without changing the
        // state.
        this.isChecked = this.isChecked
    }

    fun setFavorsDetailBean(favorsDetailBean: FavorsDetailBean?) {
        this.favorsDetailBean = favorsDetailBean
        // A null bean is stored but leaves the current checked state as it was.
        if (favorsDetailBean == null) {
            return
        }

        // Either flag counts: subscribe 0 with parent_subscribe 1 still gives a checked view.
        if (favorsDetailBean.subscribe == 1 || favorsDetailBean.parent_subscribe == 1) {
            isChecked = true
        } else {
            isChecked = false
        }
    }

    fun getFavorsDetailBean(): FavorsDetailBean? {
        return favorsDetailBean
    }

    fun updateSubscribeState(subscribe: Boolean) {
        // 更新是存储空间的数据
        favorsDetailBean?.let {
            // Only subscribe is written. A bean with parent_subscribe 1 that is passed to
            // setFavorsDetailBean again still shows checked after updateSubscribeState(false).
            it.subscribe = if(subscribe) 1 else 0
        }

        // 更新当前的显示样式
        if(subscribe) {
            isChecked = true
        } else {
            isChecked = false
        }
    }

    fun subscribe(operate: Int) {
    }

    fun setCompositeDisposable(compositeDisposable: CompositeDisposable) {
        this.compositeDisposable = compositeDisposable
    }

    fun setData(data: Any) {
        this.data = data
    }

    override fun onClick(v: View?) {
        isChecked = !isChecked

    }

    private fun checkSubscribe() {
    }
}
