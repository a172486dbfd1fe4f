/*
 * Gives typed access to the views of the fragment_program_video layout: two TitleListView
 * sections, a FrameLayout for a pop window and a no-data TextView. Callers get an instance from
 * either inflate overload, which inflates the layout and passes the result to bind, or by calling
 * bind directly on a view already inflated from that layout. bind looks up every child once and
 * stores it in a final field, so the binding stays tied to that one view tree for its whole life.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.TitleListView;

public final class FragmentProgramVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleListView lyEpisode;

  @NonNull
  public final TitleListView lyFeature;

  @NonNull
  public final FrameLayout lyPopWindow;

  @NonNull
  public final TextView tvNodata;

  private FragmentProgramVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleListView lyEpisode, @NonNull TitleListView lyFeature,
      @NonNull FrameLayout lyPopWindow, @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.lyEpisode = lyEpisode;
    this.lyFeature = lyFeature;
    this.lyPopWindow = lyPopWindow;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params for, so the
    // root's layout_* attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; adding it by hand afterwards keeps root
    // pointing at the layout's own root view. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_program_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramVideoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ly_episode;
      TitleListView lyEpisode = ViewBindings.findChildViewById(rootView, id);
      if (lyEpisode == null) {
        break missingId;
      }

      id = R.id.ly_feature;
      TitleListView lyFeature = ViewBindings.findChildViewById(rootView, id);
      if (lyFeature == null) {
        break missingId;
      }

      id = R.id.lyPopWindow;
      FrameLayout lyPopWindow = ViewBindings.findChildViewById(rootView, id);
      if (lyPopWindow == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a view of another type would throw
      // ClassCastException here.
      return new FragmentProgramVideoBinding((ConstraintLayout) rootView, lyEpisode, lyFeature,
          lyPopWindow, tvNodata);
    }
    // This is reached only through a break, so id still holds the lookup that returned null. For
    // example, if ly_feature is absent, the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
