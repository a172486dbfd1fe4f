/*
 * Binds the views of the activity_settings_options layout to typed fields so callers need no
 * repeated lookups. The inflate methods build the view tree and pass its root to bind. Bind looks
 * up the recycler view and the reminder text by id, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivitySettingsOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind casts the root itself rather than finding a
   * child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView settingsOptionsRecyclerView;

  @NonNull
  public final TextView settingsOptionsRemind;

  private ActivitySettingsOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView settingsOptionsRecyclerView,
      @NonNull TextView settingsOptionsRemind) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.settingsOptionsRecyclerView = settingsOptionsRecyclerView;
    this.settingsOptionsRemind = settingsOptionsRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root afterwards when asked, so a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_settings_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast throws ClassCastException when the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.settings_options_recyclerView;
      RecyclerView settingsOptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsOptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.settings_options_remind;
      TextView settingsOptionsRemind = ViewBindings.findChildViewById(rootView, id);
      if (settingsOptionsRemind == null) {
        break missingId;
      }

      return new ActivitySettingsOptionsBinding((LinearLayout) rootView, rootLayout,
          settingsOptionsRecyclerView, settingsOptionsRemind);
    }
    // Turns the numeric id into its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
