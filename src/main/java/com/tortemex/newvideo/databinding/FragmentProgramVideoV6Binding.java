/*
 * Binds the fragment_program_video_v6 layout, a ConstraintLayout root, to two TitleListViewV6
 * lists, a FrameLayout and a TextView. Both inflate overloads delegate to bind. bind resolves the
 * four children by id and returns an immutable holder, or throws a NullPointerException naming the
 * first id it did not find.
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
import com.tortemex.newvideo.widget.TitleListViewV6;

public final class FragmentProgramVideoV6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleListViewV6 lyEpisode;

  @NonNull
  public final TitleListViewV6 lyFeature;

  @NonNull
  public final FrameLayout lyPopWindow;

  @NonNull
  public final TextView tvNodata;

  /**
   * Called only from bind once all four views are found; lyEpisode and lyFeature share a type, so
   * their argument order decides which field gets which list.
   */
  private FragmentProgramVideoV6Binding(@NonNull ConstraintLayout rootView,
      @NonNull TitleListViewV6 lyEpisode, @NonNull TitleListViewV6 lyFeature,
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
  public static FragmentProgramVideoV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramVideoV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params still come from parent; the manual addView below
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_program_video_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramVideoV6Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and each sets id first; a null result exits the labeled block,
    // leaving id on the missing view. Example: a layout lacking ly_feature and tv_nodata reports
    // ly_feature only.
    missingId: {
      id = R.id.ly_episode;
      TitleListViewV6 lyEpisode = ViewBindings.findChildViewById(rootView, R.id.ly_episode);
      if (lyEpisode == null) {
        break missingId;
      }

      id = R.id.ly_feature;
      TitleListViewV6 lyFeature = ViewBindings.findChildViewById(rootView, R.id.ly_feature);
      if (lyFeature == null) {
        break missingId;
      }

      id = R.id.lyPopWindow;
      FrameLayout lyPopWindow = ViewBindings.findChildViewById(rootView, R.id.lyPopWindow);
      if (lyPopWindow == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, R.id.tv_nodata);
      if (tvNodata == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentProgramVideoV6Binding((ConstraintLayout) rootView, lyEpisode, lyFeature,
          lyPopWindow, tvNodata);
    }
    // Converts the recorded int id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
