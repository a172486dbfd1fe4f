/*
 * Gives typed access to the shared_card_program layout: a ConstraintLayout root, a bottom
 * container, two TextViews and one cover ImageView. Both inflate overloads build the tree
 * detached, optionally add it to a parent, and hand it to bind. bind resolves the four children in
 * order and either constructs the holder or throws, naming the first absent id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class SharedCardProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sharedBottomContainer;

  @NonNull
  public final TextView sharedCardProgramBrief;

  @NonNull
  public final ImageView sharedCardProgramCover;

  @NonNull
  public final TextView sharedCardProgramTitle;

  private SharedCardProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sharedBottomContainer,
      @NonNull TextView sharedCardProgramBrief, @NonNull ImageView sharedCardProgramCover,
      @NonNull TextView sharedCardProgramTitle) {
    this.rootView = rootView;
    this.sharedBottomContainer = sharedBottomContainer;
    this.sharedCardProgramBrief = sharedCardProgramBrief;
    this.sharedCardProgramCover = sharedCardProgramCover;
    this.sharedCardProgramTitle = sharedCardProgramTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedCardProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving an unattached view with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind casts to
    // ConstraintLayout; with attachToRoot true it would return parent instead. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.shared_card_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardProgramBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Four checks in field order; if only the cover is absent, the first two succeed and the
    // message names shared_card_program_cover.
    missingId: {
      id = R.id.shared_bottom_container;
      ConstraintLayout sharedBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedBottomContainer == null) {
        break missingId;
      }

      id = R.id.shared_card_program_brief;
      TextView sharedCardProgramBrief = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardProgramBrief == null) {
        break missingId;
      }

      id = R.id.shared_card_program_cover;
      ImageView sharedCardProgramCover = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardProgramCover == null) {
        break missingId;
      }

      id = R.id.shared_card_program_title;
      TextView sharedCardProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardProgramTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the tree's root is not a ConstraintLayout.
      return new SharedCardProgramBinding((ConstraintLayout) rootView, sharedBottomContainer,
          sharedCardProgramBrief, sharedCardProgramCover, sharedCardProgramTitle);
    }
    // Builds a readable name from the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
