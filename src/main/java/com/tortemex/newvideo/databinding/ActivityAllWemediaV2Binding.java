/*
 * Gives typed access to the views of the activity_all_wemedia_v2 layout. inflate builds the view
 * tree from the layout resource and passes its root to bind, while a caller that already holds the
 * tree can call bind directly. bind looks up seven required children by id, stores them in public
 * final fields, and keeps the top LinearLayout for getRoot. If any child is missing, no instance
 * is built and an exception names the absent id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;

public final class ActivityAllWemediaV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvChannelStatus;

  @NonNull
  public final RecyclerView rvChannelType;

  @NonNull
  public final FengRecycleView rvProgramList;

  @NonNull
  public final TextView tvChannelStatus;

  @NonNull
  public final TextView tvChannelType;

  @NonNull
  public final ImageView tvSearch;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so none of
   * the fields is ever null.
   */
  private ActivityAllWemediaV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvChannelStatus, @NonNull RecyclerView rvChannelType,
      @NonNull FengRecycleView rvProgramList, @NonNull TextView tvChannelStatus,
      @NonNull TextView tvChannelType, @NonNull ImageView tvSearch) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvChannelStatus = rvChannelStatus;
    this.rvChannelType = rvChannelType;
    this.rvProgramList = rvProgramList;
    this.tvChannelStatus = tvChannelStatus;
    this.tvChannelType = tvChannelType;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllWemediaV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllWemediaV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind receives that root. parent must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_all_wemedia_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllWemediaV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the search. A break therefore leaves id holding the
    // first one not found and falls through to the error below, while a full run returns from
    // inside the block. For example, if rv_channel_type is absent, the search for rv_program_list
    // never runs.
    missingId: {
      // This id comes from the com.elnonor.video R class, not the package's own R.
      id = com.elnonor.video.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_channel_status;
      RecyclerView rvChannelStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelStatus == null) {
        break missingId;
      }

      id = R.id.rv_channel_type;
      RecyclerView rvChannelType = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelType == null) {
        break missingId;
      }

      id = R.id.rv_program_list;
      FengRecycleView rvProgramList = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramList == null) {
        break missingId;
      }

      id = R.id.tv_channel_status;
      TextView tvChannelStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelStatus == null) {
        break missingId;
      }

      id = R.id.tv_channel_type;
      TextView tvChannelType = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelType == null) {
        break missingId;
      }

      id = R.id.tv_search;
      ImageView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityAllWemediaV2Binding((LinearLayout) rootView, ivBack, rvChannelStatus,
          rvChannelType, rvProgramList, tvChannelStatus, tvChannelType, tvSearch);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
