/*
 * Turns touches on a view into a pressed state, a tap on a quick release and repeated long-click
 * attempts while the finger stays down. ACTION_DOWN posts a delayed message to a main-looper
 * handler; handleMessage calls performLongClick and, while that returns false and the view is
 * still pressed, posts the message again every 200 ms. Repeats end when a long-click listener
 * consumes the call, a move leaves the view, or UP or CANCEL removes the pending message. Every UP
 * and CANCEL also reports to Callback.onActionUp.
 */
package com.tortemex.newvideo.business.live.listener

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View

class ContinuousTouchListener(private val callback: Callback) : View.OnTouchListener,
    Handler.Callback {

    /**
     * Lazy and bound to the main looper, so the delayed long-click work always runs on the UI
     * thread with this listener as its callback.
     */
    private val handler: Handler by lazy {
        Handler(
            Looper.getMainLooper(),
            this
        )
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.isPressed = true
                val msg = Message.obtain()
                msg.obj = v
                msg.what = WHAT_LONG_CLICK
                handler.sendMessageDelayed(msg, INTERVAL)
            }
            MotionEvent.ACTION_UP -> {
                // Pending repeats are dropped before pressed is cleared, so no queued message
                // fires after release.
                handler.removeMessages(WHAT_LONG_CLICK)
                v.isPressed = false
                // A release counts as a tap only if it is inside the view and less than 500 ms
                // after the press (the gesture's own times, not the wall clock). For example,
                // releasing inside at 450 ms calls performClick. onActionUp runs either way.
                if (inView(event.x, event.y, v) &&
                    event.eventTime - event.downTime < LONG_CLICK_MILLIS
                ) {
                    v.performClick()
                }
                callback.onActionUp()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!inView(event.x, event.y, v)) {
                    v.isPressed = false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                handler.removeMessages(WHAT_LONG_CLICK)
                v.isPressed = false
                callback.onActionUp()
            }
            else -> v.isPressed = false
        }
        // Consuming every event, including DOWN, keeps the later MOVE, UP and CANCEL events coming
        // to this listener.
        return true
    }

    private fun inView(x: Float, y: Float, v: View): Boolean {
        // Event coordinates are relative to the view, so the check is the half-open box from 0 to
        // width and height; x equal to width is outside.
        return x >= 0f && x < v.width && y >= 0f && y < v.height
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            WHAT_LONG_CLICK -> {
                val v = msg.obj as View
                // Example: with no long-click listener, performLongClick returns false, so a hold
                // of 1 s gives attempts near 200, 400, 600 and 800 ms.
                if (!v.performLongClick() && v.isPressed) {
                    val posMsg = Message.obtain()
                    posMsg.what = WHAT_LONG_CLICK
                    posMsg.obj = v
                    handler.sendMessageDelayed(posMsg, INTERVAL)
                }
            }
        }
        return true
    }

    companion object {
        private const val WHAT_LONG_CLICK = 1
        private const val LONG_CLICK_MILLIS = 500L
        private const val INTERVAL = 200L
    }

    interface Callback {
        fun onActionUp()
    }

}
