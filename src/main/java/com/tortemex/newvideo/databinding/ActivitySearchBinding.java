/*
 * Inflates R.layout.activity_search and binds fifteen views found under its LinearLayout root.
 * These include a NestedScrollView, a RecyclerView, an EditText and two classes from the app's
 * widget package, SearchHistoryGroupView and MarqueeView. Both inflate overloads create the tree
 * and call bind. bind looks the fifteen ids up one after another and builds the binding only when
 * every lookup returns a view. The first lookup that returns null stops the sequence, and a
 * NullPointerException reports that view's resource name. The root and each field are final and
 * set once in the private constructor, so a binding always refers to a single inflated tree.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.MarqueeView;
import com.tortemex.newvideo.widget.SearchHistoryGroupView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as SearchHistoryGroupView, so the view under this id must be that class or a
   * subclass, or bind's generic lookup fails with ClassCastException.
   */
  @NonNull
  public final SearchHistoryGroupView historyFlowLayout;

  @NonNull
  public final NestedScrollView historyRecommendLayout;

  @NonNull
  public final ImageView homeSearch;

  /**
   * Same rule as above: the view under hotword_marquee must be a MarqueeView or subclass.
   */
  @NonNull
  public final MarqueeView hotwordMarquee;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClearHistory;

  @NonNull
  public final LinearLayout llHistory;

  /**
   * Typed as LinearLayout, so bind requires a LinearLayout or subclass under rl_scroll_content.
   */
  @NonNull
  public final LinearLayout rlScrollContent;

  @NonNull
  public final RelativeLayout rlSearchResultFragment;

  @NonNull
  public final RelativeLayout rlTopSearch;

  @NonNull
  public final RecyclerView rvHotSearch;

  @NonNull
  public final EditText searchEdit;

  /**
   * Held as plain View, so any view class is accepted under search_line.
   */
  @NonNull
  public final View searchLine;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private: instances come only from bind, after all fifteen views are known to be non-null.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull SearchHistoryGroupView historyFlowLayout,
      @NonNull NestedScrollView historyRecommendLayout, @NonNull ImageView homeSearch,
      @NonNull MarqueeView hotwordMarquee, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivClearHistory, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout rlScrollContent, @NonNull RelativeLayout rlSearchResultFragment,
      @NonNull RelativeLayout rlTopSearch, @NonNull RecyclerView rvHotSearch,
      @NonNull EditText searchEdit, @NonNull View searchLine, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.historyFlowLayout = historyFlowLayout;
    this.historyRecommendLayout = historyRecommendLayout;
    this.homeSearch = homeSearch;
    this.hotwordMarquee = hotwordMarquee;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivClearHistory = ivClearHistory;
    this.llHistory = llHistory;
    this.rlScrollContent = rlScrollContent;
    this.rlSearchResultFragment = rlSearchResultFragment;
    this.rlTopSearch = rlTopSearch;
    this.rvHotSearch = rvHotSearch;
    this.searchEdit = searchEdit;
    this.searchLine = searchLine;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root rather than the parent, so bind always
    // sees the tree this binding describes. Attaching follows only on request, and it throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id and is reported below.
    int id;
    // The labelled block gives a single exit for every failed lookup, with id left on the view
    // that was not found. For example, if the first six ids resolve but iv_clear_history does not,
    // the exception names iv_clear_history and the eight lookups after it never run.
    missingId: {
      id = R.id.history_flow_layout;
      SearchHistoryGroupView historyFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyFlowLayout == null) {
        break missingId;
      }

      id = R.id.history_recommend_layout;
      NestedScrollView historyRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyRecommendLayout == null) {
        break missingId;
      }

      id = R.id.home_search;
      ImageView homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
        break missingId;
      }

      id = R.id.hotword_marquee;
      MarqueeView hotwordMarquee = ViewBindings.findChildViewById(rootView, id);
      if (hotwordMarquee == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_clear_history;
      ImageView ivClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivClearHistory == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.rl_scroll_content;
      LinearLayout rlScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (rlScrollContent == null) {
        break missingId;
      }

      id = R.id.rl_search_result_fragment;
      RelativeLayout rlSearchResultFragment = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResultFragment == null) {
        break missingId;
      }

      id = R.id.rl_top_search;
      RelativeLayout rlTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlTopSearch == null) {
        break missingId;
      }

      id = R.id.rv_hot_search;
      RecyclerView rvHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvHotSearch == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_line;
      View searchLine = ViewBindings.findChildViewById(rootView, id);
      if (searchLine == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The only successful exit. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout's root is of another type.
      return new ActivitySearchBinding((LinearLayout) rootView, historyFlowLayout,
          historyRecommendLayout, homeSearch, hotwordMarquee, ivBack, ivClear, ivClearHistory,
          llHistory, rlScrollContent, rlSearchResultFragment, rlTopSearch, rvHotSearch, searchEdit,
          searchLine, tvSearch);
    }
    // Converts the failing numeric id into its package:type/entry name, so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
