/*
 * Binds the fragment_main_program layout, whose root is a FrameLayout holding six required child
 * views. Inflate creates the tree and calls bind. Bind looks up each child by ID in a fixed order
 * and constructs the binding only when all are present, so every public field is non-null. Field
 * names follow the IDs loosely: refresh_Layout becomes refreshLayout and prm_recycleView becomes
 * prmRecycleView, so renaming an ID in the layout must be matched in bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.DarkImageView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.search.widget.SearchHeaderView;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMainProgramBinding implements ViewBinding {
  /**
   * Root view cast to FrameLayout in bind and handed out by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DarkImageView ivBlurFog;

  @NonNull
  public final DarkImageView ivBlurOther;

  @NonNull
  public final FengRecycleView prmRecycleView;

  @NonNull
  public final ElreRexHeaderViewV2 refreshHeadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchHeaderView searchHeaderView;

  /**
   * Private and called only from bind once all six children are found; it merely stores them.
   */
  private FragmentMainProgramBinding(@NonNull FrameLayout rootView,
      @NonNull DarkImageView ivBlurFog, @NonNull DarkImageView ivBlurOther,
      @NonNull FengRecycleView prmRecycleView, @NonNull ElreRexHeaderViewV2 refreshHeadView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SearchHeaderView searchHeaderView) {
    this.rootView = rootView;
    this.ivBlurFog = ivBlurFog;
    this.ivBlurOther = ivBlurOther;
    this.prmRecycleView = prmRecycleView;
    this.refreshHeadView = refreshHeadView;
    this.refreshLayout = refreshLayout;
    this.searchHeaderView = searchHeaderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matching parent's
    // type; attachment, when wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_main_program, parent, false);
    // Requesting attachment with a null parent throws, because addView is called on parent without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainProgramBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and leaving id at the ID
    // that failed.
    missingId: {
      id = R.id.iv_blur_fog;
      DarkImageView ivBlurFog = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurFog == null) {
        break missingId;
      }

      id = R.id.iv_blur_other;
      DarkImageView ivBlurOther = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurOther == null) {
        break missingId;
      }

      id = R.id.prm_recycleView;
      FengRecycleView prmRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (prmRecycleView == null) {
        break missingId;
      }

      id = R.id.refreshHeadView;
      ElreRexHeaderViewV2 refreshHeadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeadView == null) {
        break missingId;
      }

      // The ID is spelled refresh_Layout even though the field is refreshLayout; the lookup uses
      // the ID, not the field name.
      id = R.id.refresh_Layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchHeaderView;
      SearchHeaderView searchHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderView == null) {
        break missingId;
      }

      // Reached only with all six views found; the cast demands a FrameLayout root and throws
      // ClassCastException otherwise.
      return new FragmentMainProgramBinding((FrameLayout) rootView, ivBlurFog, ivBlurOther,
          prmRecycleView, refreshHeadView, refreshLayout, searchHeaderView);
    }
    // Example: with iv_blur_fog present but iv_blur_other absent, id is R.id.iv_blur_other and the
    // message names a resource ending in id/iv_blur_other; later IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
