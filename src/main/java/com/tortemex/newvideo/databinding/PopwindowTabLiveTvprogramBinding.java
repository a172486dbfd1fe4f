/*
 * Wraps the views of the live TV program popup: inflate builds the tree from its layout resource,
 * and bind finds eight required children by id before passing them, with the root, to the private
 * constructor. The children are a close image, a radio group, five date radio buttons and a
 * RecyclerView. The root is stored twice, as rootView behind getRoot and as the public field main.
 * All fields are final. If any of the eight ids is missing, bind throws a NullPointerException
 * that names the first missing id, and no binding is made.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class PopwindowTabLiveTvprogramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioGroup liveDateRadioGroup;

  @NonNull
  public final RadioButton liveDateRbBeforeYesterday;

  @NonNull
  public final RadioButton liveDateRbDay1;

  @NonNull
  public final RadioButton liveDateRbDay2;

  @NonNull
  public final RadioButton liveDateRbDay3;

  @NonNull
  public final RadioButton liveDateRbYesterday;

  @NonNull
  public final RecyclerView liveTvShowList;

  @NonNull
  public final LinearLayout main;

  /**
   * Reachable only through bind; rootView and main receive the same object.
   */
  private PopwindowTabLiveTvprogramBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RadioGroup liveDateRadioGroup,
      @NonNull RadioButton liveDateRbBeforeYesterday, @NonNull RadioButton liveDateRbDay1,
      @NonNull RadioButton liveDateRbDay2, @NonNull RadioButton liveDateRbDay3,
      @NonNull RadioButton liveDateRbYesterday, @NonNull RecyclerView liveTvShowList,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.liveDateRadioGroup = liveDateRadioGroup;
    this.liveDateRbBeforeYesterday = liveDateRbBeforeYesterday;
    this.liveDateRbDay1 = liveDateRbDay1;
    this.liveDateRbDay2 = liveDateRbDay2;
    this.liveDateRbDay3 = liveDateRbDay3;
    this.liveDateRbYesterday = liveDateRbYesterday;
    this.liveTvShowList = liveTvShowList;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowTabLiveTvprogramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's own layout attributes are not
    // applied against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowTabLiveTvprogramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at this layout's top view instead of
    // the parent an attaching inflate would return; the manual addView then needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popwindow_tab_live_tvprogram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowTabLiveTvprogramBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so the radio buttons are searched
      // for only once iv_close and the radio group have been found, and the message names the
      // earliest missing id.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.live_date_radioGroup;
      RadioGroup liveDateRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveDateRadioGroup == null) {
        break missingId;
      }

      id = R.id.live_date_rb_before_yesterday;
      RadioButton liveDateRbBeforeYesterday = ViewBindings.findChildViewById(rootView, id);
      if (liveDateRbBeforeYesterday == null) {
        break missingId;
      }

      id = R.id.live_date_rb_day1;
      RadioButton liveDateRbDay1 = ViewBindings.findChildViewById(rootView, id);
      if (liveDateRbDay1 == null) {
        break missingId;
      }

      id = R.id.live_date_rb_day2;
      RadioButton liveDateRbDay2 = ViewBindings.findChildViewById(rootView, id);
      if (liveDateRbDay2 == null) {
        break missingId;
      }

      id = R.id.live_date_rb_day3;
      RadioButton liveDateRbDay3 = ViewBindings.findChildViewById(rootView, id);
      if (liveDateRbDay3 == null) {
        break missingId;
      }

      id = R.id.live_date_rb_yesterday;
      RadioButton liveDateRbYesterday = ViewBindings.findChildViewById(rootView, id);
      if (liveDateRbYesterday == null) {
        break missingId;
      }

      id = R.id.live_tvShow_list;
      RecyclerView liveTvShowList = ViewBindings.findChildViewById(rootView, id);
      if (liveTvShowList == null) {
        break missingId;
      }

      // main is not looked up as a child: it is the root itself, cast to LinearLayout, so main and
      // getRoot() return the same view. A root of any other type throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      return new PopwindowTabLiveTvprogramBinding((LinearLayout) rootView, ivClose,
          liveDateRadioGroup, liveDateRbBeforeYesterday, liveDateRbDay1, liveDateRbDay2,
          liveDateRbDay3, liveDateRbYesterday, liveTvShowList, main);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; a
    // layout that lacks a required view therefore reaches the caller as this NullPointerException,
    // never as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
