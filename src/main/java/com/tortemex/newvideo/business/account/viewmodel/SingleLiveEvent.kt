/*
 * Delivers each set value at most once: setValue raises a shared pending flag, and the wrapped
 * observer clears it before forwarding, so re-observing or a second observer gets nothing.
 */
package com.tortemex.newvideo.business.account.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 只触发一次的 LiveData
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private var pending = false

    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { t ->
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        })
    }
}
