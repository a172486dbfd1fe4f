/*
 * Binds activity_live, a LinearLayout root holding a TabLayout, a RadioGroup with three
 * RadioButtons, a RecyclerView and a TVLivePlayerV2. inflate creates the tree and hands it to
 * bind, which looks up the seven children in a fixed order and builds the binding only when all
 * are present. The root is stored twice, as rootView and as main, and both are the same
 * LinearLayout. Any missing child ends binding with a NullPointerException naming that id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2;

@SuppressWarnings("NullableProblems")
public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout liveChannels;

  @NonNull
  public final RadioGroup liveDateRadioGroup;

  @NonNull
  public final RadioButton liveDateRbDay1;

  @NonNull
  public final RadioButton liveDateRbDay2;

  @NonNull
  public final RadioButton liveDateRbDay3;

  @NonNull
  public final RecyclerView liveTvShowList;

  /**
   * Typed as TVLivePlayerV2, so the view with id live_videoPlayer must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TVLivePlayerV2 liveVideoPlayer;

  @NonNull
  public final LinearLayout main;

  private ActivityLiveBinding(@NonNull LinearLayout rootView, @NonNull TabLayout liveChannels,
      @NonNull RadioGroup liveDateRadioGroup, @NonNull RadioButton liveDateRbDay1,
      @NonNull RadioButton liveDateRbDay2, @NonNull RadioButton liveDateRbDay3,
      @NonNull RecyclerView liveTvShowList, @NonNull TVLivePlayerV2 liveVideoPlayer,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.liveChannels = liveChannels;
    this.liveDateRadioGroup = liveDateRadioGroup;
    this.liveDateRbDay1 = liveDateRbDay1;
    this.liveDateRbDay2 = liveDateRbDay2;
    this.liveDateRbDay3 = liveDateRbDay3;
    this.liveTvShowList = liveTvShowList;
    this.liveVideoPlayer = liveVideoPlayer;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    // parent is touched only when attachToParent is true, and then it must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.live_channels;
      TabLayout liveChannels = rootView.findViewById(id);
      if (liveChannels == null) {
        break missingId;
      }

      // The RadioGroup is found before its buttons, but each button is searched from rootView
      // rather than from the group, so a button is found wherever it sits under the root.
      id = R.id.live_date_radioGroup;
      RadioGroup liveDateRadioGroup = rootView.findViewById(id);
      if (liveDateRadioGroup == null) {
        break missingId;
      }

      id = R.id.live_date_rb_day1;
      RadioButton liveDateRbDay1 = rootView.findViewById(id);
      if (liveDateRbDay1 == null) {
        break missingId;
      }

      id = R.id.live_date_rb_day2;
      RadioButton liveDateRbDay2 = rootView.findViewById(id);
      if (liveDateRbDay2 == null) {
        break missingId;
      }

      id = R.id.live_date_rb_day3;
      RadioButton liveDateRbDay3 = rootView.findViewById(id);
      if (liveDateRbDay3 == null) {
        break missingId;
      }

      id = R.id.live_tvShow_list;
      RecyclerView liveTvShowList = rootView.findViewById(id);
      if (liveTvShowList == null) {
        break missingId;
      }

      id = R.id.live_videoPlayer;
      TVLivePlayerV2 liveVideoPlayer = rootView.findViewById(id);
      if (liveVideoPlayer == null) {
        break missingId;
      }

      // main is the root cast, not a lookup, so it adds no failure case beyond a
      // ClassCastException for a root that is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityLiveBinding((LinearLayout) rootView, liveChannels, liveDateRadioGroup,
          liveDateRbDay1, liveDateRbDay2, liveDateRbDay3, liveTvShowList, liveVideoPlayer, main);
    }
    // id still holds the value from the failed lookup, so the name resolved here is the first view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
