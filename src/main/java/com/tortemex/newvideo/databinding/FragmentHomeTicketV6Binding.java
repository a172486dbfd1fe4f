/*
 * Holds typed references to the fragment_home_ticket_v6 layout's views: a FrameLayout for child
 * content, a tag row, and a HorizontalScrollView. bind finds the three by id, in that order, and
 * passes them to the private constructor; both inflate overloads end in bind. The first one
 * missing ends binding with a NullPointerException naming its id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class FragmentHomeTicketV6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout lyChildFragment;

  @NonNull
  public final LinearLayout lyTag;

  @NonNull
  public final HorizontalScrollView lyTagScrollview;

  private FragmentHomeTicketV6Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout lyChildFragment, @NonNull LinearLayout lyTag,
      @NonNull HorizontalScrollView lyTagScrollview) {
    this.rootView = rootView;
    this.lyChildFragment = lyChildFragment;
    this.lyTag = lyTag;
    this.lyTagScrollview = lyTagScrollview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTicketV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTicketV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_home_ticket_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTicketV6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ly_child_fragment;
      FrameLayout lyChildFragment = ViewBindings.findChildViewById(rootView, id);
      if (lyChildFragment == null) {
        break missingId;
      }

      id = R.id.ly_tag;
      LinearLayout lyTag = ViewBindings.findChildViewById(rootView, id);
      if (lyTag == null) {
        break missingId;
      }

      id = R.id.ly_tag_scrollview;
      HorizontalScrollView lyTagScrollview = ViewBindings.findChildViewById(rootView, id);
      if (lyTagScrollview == null) {
        break missingId;
      }

      // The cast happens only after all three lookups, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentHomeTicketV6Binding((RelativeLayout) rootView, lyChildFragment, lyTag,
          lyTagScrollview);
    }
    // Example: if ly_child_fragment is present and ly_tag absent, the message ends in id/ly_tag
    // even when ly_tag_scrollview is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
