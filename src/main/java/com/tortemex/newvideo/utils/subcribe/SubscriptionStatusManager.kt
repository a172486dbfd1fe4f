/*
 * Holds observers of subscription status changes, grouped by subscribeId, with the empty-string
 * key used for observers that want every id. Observers are held through WeakReference, so
 * registering does not keep them alive. Unregister, notify and cleanUpInvalidObservers prune
 * cleared references from any list they touch, and a list left empty drops its key.
 * notifyObservers calls observers of the exact id first, then the empty-key group, and passes the
 * real id to both.
 */
package com.tortemex.newvideo.utils.subcribe

import android.util.Log
import java.lang.ref.WeakReference

object SubscriptionStatusManager {
    private val observersMap = mutableMapOf<String, MutableList<WeakReference<SubscriptionStatusObserver>>>()

    fun registerObserverForSubscribeId(subscribeId: String?, observer: SubscriptionStatusObserver) {
        if(subscribeId == null){
            return
        }
        val key = subscribeId
        val weakReferenceList = observersMap.getOrPut(key) { mutableListOf() }
        // Registering the same observer twice adds a second reference, so it is notified twice
        // until unregistered.
        weakReferenceList.add(WeakReference(observer))
    }

    fun registerObserver(observer: SubscriptionStatusObserver) {
        registerObserverForSubscribeId("", observer)
    }

    fun unregisterObserverForSubscribeId(subscribeId: String?, observer: SubscriptionStatusObserver) {
        if(subscribeId == null){
            return
        }

        Log.i("unregisterObserver", "subscribeId :$subscribeId")
        val key = subscribeId
        val weakReferenceList = observersMap[key] ?: return
        Log.i("unregisterObserver", "subscribeId :$subscribeId before size :${weakReferenceList.size}")
        // Removes every reference to this observer, duplicates included, along with any
        // already-cleared reference.
        weakReferenceList.removeAll { it.get() == observer || it.get() == null }
        Log.i("unregisterObserver", "subscribeId :$subscribeId after size :${weakReferenceList.size}")
        if (weakReferenceList.isEmpty()) {
            observersMap.remove(key)
        }
    }

    fun unregisterObserver(observer: SubscriptionStatusObserver) {
        unregisterObserverForSubscribeId("", observer)
    }

    private fun notifyObserversForKey(subscribeId: String, isSubscribed: Boolean, key: String) {
        val weakReferenceList = observersMap[key] ?: return
        // An explicit iterator lets cleared references be removed while the list is being walked.
        val iterator = weakReferenceList.iterator()
        while (iterator.hasNext()) {
            val observerRef = iterator.next()
            val observer = observerRef.get()
            if (observer != null) {
                observer.onSubscriptionStatusChanged(subscribeId, isSubscribed)
            } else {
                iterator.remove()
            }
        }
        if (weakReferenceList.isEmpty()) {
            observersMap.remove(key)
        }
    }

    fun notifyObservers(subscribeId: String, isSubscribed: Boolean) {
        // 先通知特定的 subscribeId 观察者
        notifyObserversForKey(subscribeId, isSubscribed, subscribeId)
        // 再通知没有设置具体 subscribeId 的观察者
        notifyObserversForKey(subscribeId, isSubscribed, "")
    }

    // 如果需要定期清理无效的弱引用，可以考虑以下方法
    fun cleanUpInvalidObservers() {
        // The entry iterator lets emptied keys be removed during iteration.
        val iterator = observersMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val weakReferenceList = entry.value
            weakReferenceList.removeAll { it.get() == null }
            if (weakReferenceList.isEmpty()) {
                iterator.remove()
            }
        }
    }
}
