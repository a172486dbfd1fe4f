/*
 * Binds the feedback layout, with a LinearLayout as its root, to typed references for a radio
 * group with three options, two EditTexts, a count TextView and a submit Button. Either inflate
 * overload creates the view tree and delegates to bind. bind resolves all eight children by id in
 * a fixed order and throws if any is absent. Otherwise it wraps them in an instance whose fields
 * never change, through the private constructor.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The group and its three buttons are separate fields. bind finds each button by its own id, and
   * findViewById searches the whole subtree, so where the buttons sit under the root does not
   * change the lookup.
   */
  @NonNull
  public final RadioGroup feedbackAdviseGroup;

  @NonNull
  public final RadioButton feedbackAdviseOther;

  @NonNull
  public final RadioButton feedbackAdviseProduct;

  @NonNull
  public final RadioButton feedbackAdviseProgram;

  @NonNull
  public final EditText feedbackConnection;

  @NonNull
  public final TextView feedbackMaxTextNumber;

  @NonNull
  public final EditText feedbackMessage;

  @NonNull
  public final Button feedbackSubmit;

  /**
   * Three RadioButton parameters sit side by side, as do the two EditText ones. The order here and
   * in bind's final call must match exactly, because a swap would compile but bind the wrong
   * views.
   */
  private FeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup feedbackAdviseGroup, @NonNull RadioButton feedbackAdviseOther,
      @NonNull RadioButton feedbackAdviseProduct, @NonNull RadioButton feedbackAdviseProgram,
      @NonNull EditText feedbackConnection, @NonNull TextView feedbackMaxTextNumber,
      @NonNull EditText feedbackMessage, @NonNull Button feedbackSubmit) {
    this.rootView = rootView;
    this.feedbackAdviseGroup = feedbackAdviseGroup;
    this.feedbackAdviseOther = feedbackAdviseOther;
    this.feedbackAdviseProduct = feedbackAdviseProduct;
    this.feedbackAdviseProgram = feedbackAdviseProgram;
    this.feedbackConnection = feedbackConnection;
    this.feedbackMaxTextNumber = feedbackMaxTextNumber;
    this.feedbackMessage = feedbackMessage;
    this.feedbackSubmit = feedbackSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is created without a parent's layout parameters and is not
   * attached.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is done by addView below, so bind receives the
    // layout root rather than the parent, and the parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the id just looked up. For example, if feedback_message is
    // missing, the first six lookups succeed and the seventh breaks; the exception names
    // feedback_message, and feedback_submit is never checked.
    missingId: {
      id = R.id.feedback_advise_group;
      RadioGroup feedbackAdviseGroup = rootView.findViewById(id);
      if (feedbackAdviseGroup == null) {
        break missingId;
      }

      id = R.id.feedback_advise_other;
      RadioButton feedbackAdviseOther = rootView.findViewById(id);
      if (feedbackAdviseOther == null) {
        break missingId;
      }

      id = R.id.feedback_advise_product;
      RadioButton feedbackAdviseProduct = rootView.findViewById(id);
      if (feedbackAdviseProduct == null) {
        break missingId;
      }

      id = R.id.feedback_advise_program;
      RadioButton feedbackAdviseProgram = rootView.findViewById(id);
      if (feedbackAdviseProgram == null) {
        break missingId;
      }

      id = R.id.feedback_connection;
      EditText feedbackConnection = rootView.findViewById(id);
      if (feedbackConnection == null) {
        break missingId;
      }

      id = R.id.feedback_maxTextNumber;
      TextView feedbackMaxTextNumber = rootView.findViewById(id);
      if (feedbackMaxTextNumber == null) {
        break missingId;
      }

      id = R.id.feedback_message;
      EditText feedbackMessage = rootView.findViewById(id);
      if (feedbackMessage == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      Button feedbackSubmit = rootView.findViewById(id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a LinearLayout for the
      // cast to hold.
      return new FeedbackBinding((LinearLayout) rootView, feedbackAdviseGroup, feedbackAdviseOther,
          feedbackAdviseProduct, feedbackAdviseProgram, feedbackConnection, feedbackMaxTextNumber,
          feedbackMessage, feedbackSubmit);
    }
    // Converts the numeric id to its resource name, so the error message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
