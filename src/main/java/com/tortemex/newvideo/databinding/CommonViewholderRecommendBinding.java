/*
 * Binds common_viewholder_recommend, whose root is itself the FengRecycleView. No child lookup is
 * needed, and bind only checks the root for null and casts it. The binding therefore exposes the
 * same object through getRoot and through rvRecommend.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;

public final class CommonViewholderRecommendBinding implements ViewBinding {
  @NonNull
  private final FengRecycleView rootView;

  /**
   * The same instance as rootView, assigned from the root in bind and not found by id.
   */
  @NonNull
  public final FengRecycleView rvRecommend;

  private CommonViewholderRecommendBinding(@NonNull FengRecycleView rootView,
      @NonNull FengRecycleView rvRecommend) {
    this.rootView = rootView;
    this.rvRecommend = rvRecommend;
  }

  @Override
  @NonNull
  public FengRecycleView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewholderRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewholderRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.common_viewholder_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewholderRecommendBinding bind(@NonNull View rootView) {
    // Stands in for the id lookups other bindings use to detect a missing view. A null root fails
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. No id is involved, so there is no
    // named-resource message.
    FengRecycleView rvRecommend = (FengRecycleView) rootView;

    return new CommonViewholderRecommendBinding((FengRecycleView) rootView, rvRecommend);
  }
}
