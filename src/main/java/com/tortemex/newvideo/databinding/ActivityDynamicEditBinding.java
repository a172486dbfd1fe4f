/*
 * View binding for the activity_dynamic_edit layout: inflate builds the view tree and hands it to
 * bind, which looks up twelve required child views by id. bind either wraps them all in one
 * immutable holder or throws naming the first id it could not find. Callers use getRoot as the
 * content view and reach the title and content editors, the image list and the location, opus and
 * topic rows through the public fields.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivityDynamicEditBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; set once in the constructor and not changed
   * afterwards.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final RecyclerView imageListView;

  @NonNull
  public final ImageView ivAddLocation;

  @NonNull
  public final ImageView ivAddOpus;

  @NonNull
  public final ImageView ivAddTopic;

  @NonNull
  public final LinearLayout lyAddLocation;

  @NonNull
  public final LinearLayout lyAddOpus;

  @NonNull
  public final LinearLayout lyAddTopic;

  @NonNull
  public final TextView tvAddLocation;

  @NonNull
  public final TextView tvAddOpus;

  @NonNull
  public final TextView tvAddTopic;

  /**
   * Private so instances come only from bind, which passes views it has already checked against
   * null.
   */
  private ActivityDynamicEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull RecyclerView imageListView,
      @NonNull ImageView ivAddLocation, @NonNull ImageView ivAddOpus, @NonNull ImageView ivAddTopic,
      @NonNull LinearLayout lyAddLocation, @NonNull LinearLayout lyAddOpus,
      @NonNull LinearLayout lyAddTopic, @NonNull TextView tvAddLocation,
      @NonNull TextView tvAddOpus, @NonNull TextView tvAddTopic) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.imageListView = imageListView;
    this.ivAddLocation = ivAddLocation;
    this.ivAddOpus = ivAddOpus;
    this.ivAddTopic = ivAddTopic;
    this.lyAddLocation = lyAddLocation;
    this.lyAddOpus = lyAddOpus;
    this.lyAddTopic = lyAddTopic;
    this.tvAddLocation = tvAddLocation;
    this.tvAddOpus = tvAddOpus;
    this.tvAddTopic = tvAddTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below; passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_dynamic_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, so when several are missing the exception names the
   * earliest; for example, a layout lacking both etTitle and tv_add_topic reports etTitle.
   */
  @NonNull
  public static ActivityDynamicEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Ids come from com.elnonor.video.R while the layout comes from com.tortemex.newvideo.R;
      // lookups only match if both hold the same values.
      id = com.elnonor.video.R.id.etContent;
      // findChildViewById searches the root's descendants rather than the root itself, and a match
      // of another view type throws ClassCastException on assignment.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.imageListView;
      RecyclerView imageListView = ViewBindings.findChildViewById(rootView, id);
      if (imageListView == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.iv_add_location;
      ImageView ivAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLocation == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.iv_add_opus;
      ImageView ivAddOpus = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOpus == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.iv_add_topic;
      ImageView ivAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTopic == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.ly_add_location;
      LinearLayout lyAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyAddLocation == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.ly_add_opus;
      LinearLayout lyAddOpus = ViewBindings.findChildViewById(rootView, id);
      if (lyAddOpus == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.ly_add_topic;
      LinearLayout lyAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (lyAddTopic == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_add_location;
      TextView tvAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLocation == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_add_opus;
      TextView tvAddOpus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOpus == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_add_topic;
      TextView tvAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTopic == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top view is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityDynamicEditBinding((LinearLayout) rootView, etContent, etTitle,
          imageListView, ivAddLocation, ivAddOpus, ivAddTopic, lyAddLocation, lyAddOpus, lyAddTopic,
          tvAddLocation, tvAddOpus, tvAddTopic);
    }
    // id still holds the failed lookup's id; getResourceName turns it into a package:type/entry
    // name for the message, and throws Resources.NotFoundException instead if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
