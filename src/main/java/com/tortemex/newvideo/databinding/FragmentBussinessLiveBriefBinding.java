/*
 * Binds the fragment_bussiness_live_brief layout, whose RelativeLayout root holds a single
 * required TextView, tvLiveBrief. inflate inflates the layout and hands its root to bind. bind
 * looks up that one child and either returns the binding or throws with the child's resource name.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class FragmentBussinessLiveBriefBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLiveBrief;

  private FragmentBussinessLiveBriefBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLiveBrief) {
    this.rootView = rootView;
    this.tvLiveBrief = tvLiveBrief;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBussinessLiveBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBussinessLiveBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root manually keeps the value passed to
    // bind the layout root itself. Inflating with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_bussiness_live_brief, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBussinessLiveBriefBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_live_brief;
      TextView tvLiveBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveBrief == null) {
        break missingId;
      }

      // With only one lookup, tv_live_brief is the only id the exception below can ever report.
      return new FragmentBussinessLiveBriefBinding((RelativeLayout) rootView, tvLiveBrief);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
