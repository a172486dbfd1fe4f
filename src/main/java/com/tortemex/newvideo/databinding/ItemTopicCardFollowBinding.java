/*
 * Binds a topic card item to public typed fields under a RelativeLayout root: a participate text
 * and a TextImageView title. inflate builds the tree from R.layout.item_topic_card_follow and
 * passes its root to bind. bind looks up both children by id and throws a NullPointerException
 * naming the first one that is absent.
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
import com.tortemex.newvideo.widget.TextImageView;

public final class ItemTopicCardFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvParticipate;

  @NonNull
  public final TextImageView tvTopicCardTitle;

  private ItemTopicCardFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvParticipate, @NonNull TextImageView tvTopicCardTitle) {
    this.rootView = rootView;
    this.tvParticipate = tvParticipate;
    this.tvTopicCardTitle = tvTopicCardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCardFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCardFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_topic_card_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCardFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A failed check breaks out past the return with id left at the failing view. For example, if
    // tv_participate is found but tvTopicCardTitle is not, the message names tvTopicCardTitle.
    missingId: {
      id = R.id.tv_participate;
      TextView tvParticipate = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipate == null) {
        break missingId;
      }

      id = R.id.tvTopicCardTitle;
      // This id is spelled in camel case, unlike the others, and must match the layout exactly.
      // The view must also be a TextImageView, or the assignment throws ClassCastException.
      TextImageView tvTopicCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCardTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // after both lookups succeed.
      return new ItemTopicCardFollowBinding((RelativeLayout) rootView, tvParticipate,
          tvTopicCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
