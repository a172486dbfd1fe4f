/*
 * Immutable data for one share panel cell: drawable id, label and tap action.
 */
package com.elnonor.share.ui

import android.view.View

class ShareBoardItem(val iconId: Int, val title: String, val clickListener: View.OnClickListener)
