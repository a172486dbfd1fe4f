/*
 * Holds typed references to the views of the fragment_business_live layout: a FrameLayout root,
 * the rlNoData RelativeLayout, a SmartRefreshLayout and a RecyclerView. Both inflate overloads
 * inflate the layout and then delegate to bind, and bind can also be called directly on a root
 * already inflated from this layout. bind resolves the three child ids in a fixed order and builds
 * the binding only once all are found, so no public field is ever null afterwards. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentBusinessLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final SmartRefreshLayout rvLiveMixPicRefresh;

  @NonNull
  public final RecyclerView rvLiveMixPicText;

  private FragmentBusinessLiveBinding(@NonNull FrameLayout rootView,
                                      @NonNull RelativeLayout rlNoData,
                                      @NonNull SmartRefreshLayout rvLiveMixPicRefresh,
                                      @NonNull RecyclerView rvLiveMixPicText) {
    this.rootView = rootView;
    this.rlNoData = rlNoData;
    this.rvLiveMixPicRefresh = rvLiveMixPicRefresh;
    this.rvLiveMixPicText = rvLiveMixPicText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static FragmentBusinessLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // done by hand below, so the inflater itself never attaches, and the returned view is always
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_business_live, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rl_no_data;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rv_live_mix_pic_refresh;
      SmartRefreshLayout rvLiveMixPicRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveMixPicRefresh == null) {
        break missingId;
      }

      id = R.id.rv_live_mix_pic_text;
      RecyclerView rvLiveMixPicText = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveMixPicText == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a FrameLayout. Any other root type
      // throws ClassCastException here, even after every child lookup has succeeded.
      return new FragmentBusinessLiveBinding((FrameLayout) rootView, rlNoData, rvLiveMixPicRefresh,
          rvLiveMixPicText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
