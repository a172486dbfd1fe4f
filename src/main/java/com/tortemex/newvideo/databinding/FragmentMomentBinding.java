/*
 * Binds the fragment_moment layout, whose root is a SmartRefreshLayout, to typed references for
 * its ClassicsFooter, ElreRexHeaderViewV2 and RecyclerView. Both inflate overloads end in bind,
 * and bind can also be called on a view that is already inflated. bind resolves every child before
 * it builds the holder, whose fields are final. If a child is missing, construction stops with a
 * NullPointerException that names that view's resource, so a partly filled binding is never
 * returned.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public final class FragmentMomentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ClassicsFooter recyclerFooterView;

  @NonNull
  public final ElreRexHeaderViewV2 recyclerHeaderView;

  @NonNull
  public final RecyclerView rvVideoMoment;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * found.
   */
  private FragmentMomentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ClassicsFooter recyclerFooterView,
      @NonNull ElreRexHeaderViewV2 recyclerHeaderView, @NonNull RecyclerView rvVideoMoment) {
    this.rootView = rootView;
    this.recyclerFooterView = recyclerFooterView;
    this.recyclerHeaderView = recyclerHeaderView;
    this.rvVideoMoment = rvVideoMoment;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, so the returned view is the layout's own root while
   * parent still supplies its layout parameters; attaching is then done by hand. When
   * attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.recyclerFooterView;
      ClassicsFooter recyclerFooterView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFooterView == null) {
        break missingId;
      }

      id = R.id.recyclerHeaderView;
      ElreRexHeaderViewV2 recyclerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHeaderView == null) {
        break missingId;
      }

      id = R.id.rv_video_moment;
      RecyclerView rvVideoMoment = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoMoment == null) {
        break missingId;
      }

      // The cast assumes the given root is a SmartRefreshLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentMomentBinding((SmartRefreshLayout) rootView, recyclerFooterView,
          recyclerHeaderView, rvVideoMoment);
    }
    // This is reached only through a break, and id still holds the lookup that failed; for
    // example, if the footer was found but the header was not, the message names
    // recyclerHeaderView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
