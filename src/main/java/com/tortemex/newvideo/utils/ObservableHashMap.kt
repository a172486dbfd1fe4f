/*
 * A HashMap that reports its size to sizeChangeListener after each put(key, value), remove(key)
 * and clear(), and calls emptyStateChangeListener only when the map flips between empty and
 * non-empty.
 */
package com.tortemex.newvideo.utils

import java.util.HashMap

/**
 * 可监听大小变化和空/非空状态变化的HashMap
 */
class ObservableHashMap<K, T> : HashMap<K, T>() {

    var sizeChangeListener: SizeChangeListener? = null
    var emptyStateChangeListener: EmptyStateChangeListener? = null

    /**
     * Starts true to match the empty map the constructor builds, so the first put reports a change
     * to non-empty.
     */
    private var lastEmptyStatue = true

    override fun put(key: K, value: T): T? {
        val t = super.put(key, value)
        checkEmptyStateChange()
        // Reported even when put only replaces a value or remove finds no key, so the size may be
        // unchanged.
        sizeChangeListener?.sizeChange(size)
        return t
    }

    override fun remove(key: K): T? {
        val t = super.remove(key)
        checkEmptyStateChange()
        sizeChangeListener?.sizeChange(size)
        return t
    }

    override fun clear() {
        super.clear()
        checkEmptyStateChange()
        sizeChangeListener?.sizeChange(size)
    }

    private fun checkEmptyStateChange() {
        val empty = isEmpty()
        if (empty != lastEmptyStatue) {
            emptyStateChangeListener?.emptyChange(empty)
            lastEmptyStatue = empty
        }
    }

    interface EmptyStateChangeListener {
        fun emptyChange(isEmpty: Boolean)
    }

    interface SizeChangeListener {
        fun sizeChange(size: Int)
    }
}
