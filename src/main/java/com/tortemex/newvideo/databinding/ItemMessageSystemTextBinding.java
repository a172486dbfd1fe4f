/*
 * View binding for the item_message_system_text layout: a LinearLayout root with two required
 * FengTextView children. inflate creates the tree and passes it to bind. bind returns a binding
 * only when both ids resolve, and otherwise throws naming the first missing one.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;

public final class ItemMessageSystemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FengTextView tvContent;

  @NonNull
  public final FengTextView tvTime;

  private ItemMessageSystemTextBinding(@NonNull LinearLayout rootView,
      @NonNull FengTextView tvContent, @NonNull FengTextView tvTime) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSystemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSystemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. The view is
    // added separately when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_system_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSystemTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out with id still set to the missing view. The content id is checked
    // before the time id.
    missingId: {
      id = R.id.tv_content;
      // The typed local casts the lookup result, so a view of another class under this id throws
      // ClassCastException.
      FengTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FengTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMessageSystemTextBinding((LinearLayout) rootView, tvContent, tvTime);
    }
    // Converts the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
