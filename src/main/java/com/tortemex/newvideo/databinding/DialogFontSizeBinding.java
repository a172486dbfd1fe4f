/*
 * Gives typed access to the dialog_font_size layout: a cancel text view and a FontSliderBar.
 * inflate builds the layout and passes its root to bind. bind resolves both children by id and
 * returns the binding, or throws naming the first one absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FontSliderBar;

public final class DialogFontSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final FontSliderBar sliderbar;

  private DialogFontSizeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull FontSliderBar sliderbar) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.sliderbar = sliderbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from returning the parent, so bind always gets this layout's root.
    // Any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_font_size, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // cancel_Btn is checked before sliderbar, so if both are missing the message names cancel_Btn.
    missingId: {
      id = R.id.cancel_Btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.sliderbar;
      FontSliderBar sliderbar = ViewBindings.findChildViewById(rootView, id);
      if (sliderbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogFontSizeBinding((LinearLayout) rootView, cancelBtn, sliderbar);
    }
    // The id becomes a name such as com.tortemex.newvideo:id/sliderbar for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
