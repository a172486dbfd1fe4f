/*
 * Binds the fragment_topic_jijing layout's FrameLayout root and its single RecyclerView, which
 * bind finds by ID after either inflate overload has inflated the layout.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class FragmentTopicJijingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTopicJijing;

  private FragmentTopicJijingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTopicJijing) {
    this.rootView = rootView;
    this.rvTopicJijing = rvTopicJijing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicJijingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicJijingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next step, and only
    // when asked, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_topic_jijing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicJijingBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that, after a break, it holds the ID that was not found.
    int id;
    missingId: {
      // The one required child; findViewById checks rootView itself and its descendants.
      id = R.id.rv_topic_jijing;
      RecyclerView rvTopicJijing = rootView.findViewById(id);
      if (rvTopicJijing == null) {
        break missingId;
      }

      // The cast to FrameLayout is checked at run time and throws ClassCastException for any other
      // root class.
      return new FragmentTopicJijingBinding((FrameLayout) rootView, rvTopicJijing);
    }
    // getResourceName gives the full resource name of the missing ID, so the NullPointerException
    // below names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
