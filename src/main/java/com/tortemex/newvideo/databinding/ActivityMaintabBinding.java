/*
 * Gives typed access to the views of the activity_maintab layout. inflate builds the view tree and
 * hands its root to bind. bind looks up four required child views by id and builds the binding
 * only when every one is found. Callers that inflated the tree themselves can call bind directly
 * on its root.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommonStatusViewV2;
import com.tortemex.newvideo.widget.ElnonorFragmentTabHost;

/**
 * Every public field is final and non-null, so code holding a binding can use any view without a
 * null check.
 */
public final class ActivityMaintabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final View split;

  @NonNull
  public final CommonStatusViewV2 statusView;

  @NonNull
  public final ElnonorFragmentTabHost tabhost;

  /**
   * Private, so the only way in is bind, which calls this only after each lookup has returned a
   * view.
   */
  private ActivityMaintabBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mainContainer, @NonNull View split,
      @NonNull CommonStatusViewV2 statusView, @NonNull ElnonorFragmentTabHost tabhost) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.split = split;
    this.statusView = statusView;
    this.tabhost = tabhost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params resolve against it; attaching is done
    // by hand below. With attachToParent true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_maintab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintabBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to that view's id.
    int id;
    missingId: {
      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.status_view;
      CommonStatusViewV2 statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Looked up under the platform's tabhost id, not under one from the app's R.
      id = android.R.id.tabhost;
      ElnonorFragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMaintabBinding((RelativeLayout) rootView, mainContainer, split,
          statusView, tabhost);
    }
    // Reached only through a break, so id holds the lookup that failed; its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
