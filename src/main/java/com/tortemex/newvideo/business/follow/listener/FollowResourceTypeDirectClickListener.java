/*
 * Runs a caller-supplied click listener when one was given, and otherwise falls back to the
 * parent's resource-type click handling.
 */
package com.tortemex.newvideo.business.follow.listener;

import android.content.Context;
import android.view.View;

import com.elnonor.core.bean.BaseInfo;

public class FollowResourceTypeDirectClickListener extends ResourceTypeDirectClickListener {
  private View.OnClickListener clickListener;
  private String location;

  public FollowResourceTypeDirectClickListener(BaseInfo baseInfo, Context context, String location) {
    super(baseInfo, context);
    this.location = location;
  }

  public FollowResourceTypeDirectClickListener(BaseInfo baseInfo, Context context, String location,
                                               View.OnClickListener clickListener) {
    super(baseInfo, context);
    this.location = location;
    this.clickListener = clickListener;
  }


  @Override
  public void onClick(View v) {
    // A listener set through the second constructor replaces the parent's behaviour completely,
    // and the return keeps super.onClick from also running.
    if (clickListener != null) {
      clickListener.onClick(v);
      return;
    }
    super.onClick(v);
  }
}
