/*
 * Wraps the head_world_flow_view layout. inflate builds the view tree and hands it to bind, which
 * looks up five required children by id and stores them as public final fields next to the
 * FrameLayout root. Both inflate overloads end in bind, so every instance holds non-null views. A
 * missing child makes bind throw instead of returning a partial binding, and callers read the
 * fields directly and use getRoot to place the tree.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.HeaderFlowViewPager;
import com.tortemex.newvideo.widget.MainProgramBannerPoint;

public final class HeadWorldFlowViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout headBottomLayout;

  @NonNull
  public final HeaderFlowViewPager headerFlowViewPager;

  @NonNull
  public final TextView headerTag;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final MainProgramBannerPoint ivPoints;

  private HeadWorldFlowViewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout headBottomLayout, @NonNull HeaderFlowViewPager headerFlowViewPager,
      @NonNull TextView headerTag, @NonNull TextView headerTitle,
      @NonNull MainProgramBannerPoint ivPoints) {
    this.rootView = rootView;
    this.headBottomLayout = headBottomLayout;
    this.headerFlowViewPager = headerFlowViewPager;
    this.headerTag = headerTag;
    this.headerTitle = headerTitle;
    this.ivPoints = ivPoints;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadWorldFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadWorldFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent, while attaching is left to the explicit addView below. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.head_world_flow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadWorldFlowViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out of this labeled block, so only the
    // first missing view is reported. Reaching the return below means all five were found.
    missingId: {
      id = R.id.head_bottom_layout;
      RelativeLayout headBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (headBottomLayout == null) {
        break missingId;
      }

      id = R.id.headerFlowViewPager;
      HeaderFlowViewPager headerFlowViewPager = ViewBindings.findChildViewById(rootView, id);
      if (headerFlowViewPager == null) {
        break missingId;
      }

      id = R.id.header_tag;
      TextView headerTag = ViewBindings.findChildViewById(rootView, id);
      if (headerTag == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.iv_points;
      MainProgramBannerPoint ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, otherwise this cast throws ClassCastException even
      // though every lookup succeeded.
      return new HeadWorldFlowViewBinding((FrameLayout) rootView, headBottomLayout,
          headerFlowViewPager, headerTag, headerTitle, ivPoints);
    }
    // Turns the numeric id into its resource name, so the message names a view such as iv_points
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
