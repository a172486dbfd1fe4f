/*
 * Runs the search screen: an input box with a clear button, saved search history shown as tags
 * with an expand/collapse toggle, a two-column hot-word grid, and banner ads inserted into the
 * scrolling content. Every way to search (the search button, the keyboard search action, tapping a
 * history tag or hot word, or an AROUTE_ID extra at launch) ends in rightTextClickLogic, which
 * reads the keyword, records it and swaps in a SearchResultFragment. Focus on the input box drives
 * the rest: gaining it hides results, rebuilds the history and shows the keyboard, while a search
 * moves focus away and so hides the keyboard. onCreate must run initView, initAdapter, then
 * requestData, because each uses views or the adapter set up by the step before.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.HotWordInfo;
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean;
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.serverapi.ads.flow.SearchBannerBiFunction;
import com.tortemex.newvideo.serverapi.ads.flow.SearchBannerPutting;
import com.tortemex.newvideo.serverapi.ads.flow.WorldFocusBannerResourceMapping;
import com.tortemex.newvideo.shows.common.viewholder.AdBigImageViewHolder;
import com.tortemex.newvideo.ui.adapter.SearchHotWordsAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.ui.dialog.ConfirmBottomDialog;
import com.tortemex.newvideo.ui.fragment.SearchResultFragment;
import com.tortemex.newvideo.umeng.SearchStatisticsEvent;
import com.tortemex.newvideo.utils.KeyWordUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.FlowGroupView;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SearchActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static final Logger logger = LoggerFactory.getLogger(SearchActivity.class);
    /**
     * Number of history tags shown before the toggle tag; it is also the toggle position used when
     * the history is collapsed.
     */
    private final static int MAX_SIZE = 7;
    /**
     * Passed to the hot-word adapter when it is created.
     */
    private final static int HOT_SIZE = 10;

    /**
     * Channel id that the ad source is queried with, so this screen gets its own ad stream.
     */
    public static final String SEARCH_CHANNEL_ID = "search";
    public static final String SELECT_SEARCH_ID = "selectSearchId";
    private EditText searchEdit;
    private View searchLine;
    private TextView rightText;
    private ListView associateListView;
    private RelativeLayout searchResultLayout;
    private OnSearchButtonClick mOnSearchButtonClick;
    private SearchResultFragment searchResultFragment;
    private FlowGroupView mHistoryFlowLayout;
    private LinearLayout mHistoryLayout;
    private LinearLayout mScrollContent;
    private RecyclerView mHotSearchRv;
    private ImageView mClearHistoryIv;
    private SearchHotWordsAdapter mSearchHotWordsAdapter;
    private ScrollView mScrollView;
    /**
     * Holds the ad subscription so onDestroy can dispose it, keeping the callback from touching
     * views after the activity is gone.
     */
    private Disposable mAdsDisposable;
    // 加载状态
    private View loading;
    // 访问失败
    private View error;
    // 没有网络
    private View noNet;
    /**
     * Status codes for setStatusLayout; a value outside these four leaves every status view as it
     * was.
     */
    public static final int LOADING = 1;
    public static final int ERROR = 3;
    public static final int NO_NET = 4;
    public static final int ASSOCIATE = 5;
    ImageView iv_clear;
    /**
     * Cleared after the first onStart, so returning from another activity does not replay the
     * bottom-in animation.
     */
    private boolean isFirstOnStart = true; //是否是第一次执行onStart，防止运行其他activity回来执行onStart动画效果重复

    //间距
    private int pixel_12dp;
    /**
     * The pixel_* spacing values are converted from dp once in initView and reused for every
     * history tag built later.
     */
    private int pixel_16dp;
    private int pixel_6dp;
    private int pixel_8dp;
    private int pixel_4dp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs initView, initAdapter and requestData in this order: the adapter needs mHotSearchRv
        // from initView, and requestData fills that adapter.
        setContentView(R.layout.activity_search);
        setStatusBarLight();
        enableExitWithSlip(false);
        initView();
        initAdapter();
        requestData();

        // When launched with an AROUTE_ID extra, the screen fills the box with it and searches at
        // once instead of waiting for input.
        String aRouteId = getIntent().getStringExtra("AROUTE_ID");
        if (!TextUtils.isEmpty(aRouteId)) {
            searchEdit.setText(aRouteId);
            rightTextClickLogic();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        logger.debug("onStart");
        if (isFirstOnStart) {
            overridePendingTransition(R.anim.common_push_bottom_in, R.anim.common_no_animation);
            isFirstOnStart = false;
        }
    }

    private void initView() {
        // Spacing is converted from dp to pixels here so that history tags keep the same size at
        // any screen density.
        pixel_12dp = DisplayUtils.convertDipToPixel(this, 12f);
        pixel_16dp = DisplayUtils.convertDipToPixel(this, 16f);
        pixel_6dp = DisplayUtils.convertDipToPixel(this, 6f);
        pixel_8dp = DisplayUtils.convertDipToPixel(this, 8f);
        pixel_4dp = DisplayUtils.convertDipToPixel(this, 4f);
        searchLine = findViewById(R.id.search_line);
        loading = findViewById(R.id.loading_layout);
        error = findViewById(R.id.load_fail_layout);
        // The error and no-network views both call requestData through onClick, so tapping either
        // retries the whole load.
        error.setOnClickListener(this);
        noNet = findViewById(com.elnonor.video.R.id.view_network_error);
        noNet.setOnClickListener(this);
        rightText = (TextView) findViewById(R.id.tv_search);
        rightText.setOnClickListener(this);
        associateListView = (ListView) findViewById(R.id.list_associate);
        searchResultLayout = (RelativeLayout) findViewById(R.id.rl_search_result_fragment);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });

        searchEdit = (EditText) findViewById(R.id.search_edit);
        // Three listeners go on the search box: focus changes switch results and keyboard, the
        // editor action handles the keyboard search key, and the last watcher below shows the
        // clear button only while there is text.
        searchEdit.setOnFocusChangeListener(new FocusChangeListener());
        searchEdit.addTextChangedListener(new MyTextWatcher());
        searchEdit.setOnEditorActionListener(new EditorActionListener());
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the input box does
                // not change width as text comes and goes.
                if (TextUtils.isEmpty(editable)) {
                    iv_clear.setVisibility(View.INVISIBLE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        mHistoryFlowLayout = (FlowGroupView) findViewById(R.id.history_flow_layout);
        mHistoryLayout = (LinearLayout) findViewById(R.id.ll_history);
        mClearHistoryIv = (ImageView) findViewById(R.id.iv_clear_history);
        mClearHistoryIv.setOnClickListener(this);
        mHotSearchRv = (RecyclerView) findViewById(R.id.rv_hot_search);
        mScrollContent = (LinearLayout) findViewById(R.id.rl_scroll_content);
        mScrollView = (ScrollView) findViewById(R.id.history_recommend_layout);
        // The caller may pass the current suggested keyword; it becomes the hint unless it is the
        // plain "search" label, and getKeyword later uses a real hint as the search term when the
        // box is empty.
        String searchKeyWord = getIntent().getStringExtra("search_keyword");
        if (!getString(R.string.search).equals(searchKeyWord) && !TextUtils.isEmpty(searchKeyWord)) {
            searchEdit.setHint(searchKeyWord);
        }
        // Requests focus on the input box at startup; the focus listener is already attached
        // above, so gaining focus goes through FocusChangeListener.
        getFocusable(searchEdit);
    }

    private void initAdapter() {
        // Two-column grid, so the hot words are laid out two per row.
        mHotSearchRv.setLayoutManager(new GridLayoutManager(this, 2));
        mSearchHotWordsAdapter = new SearchHotWordsAdapter(getApplicationContext(), HOT_SIZE);
        mHotSearchRv.setAdapter(mSearchHotWordsAdapter);
        mSearchHotWordsAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Reads the title straight from the adapter's item at the clicked position, logs
                // it as a hot-word search, then runs the same path as the search button.
                String hotWord = ((HotWordInfo) mSearchHotWordsAdapter.getItems().get(position)).title;
                new SearchStatisticsEvent(hotWord, "search_hotword").statisticsEvent(getBaseContext());
                searchEdit.setText(hotWord);
                rightTextClickLogic();
            }
        });
    }

    /**
     * 请求数据，显示加载状态
     */
    public void requestData() {
        // LOADING is shown first, but on the network path getHistoryWords switches to ASSOCIATE
        // straight away, which hides the loading view again.
        setStatusLayout(SearchActivity.LOADING);
        // With no network only the no-network view is shown and history, hot words and ads are not
        // loaded; tapping that view calls this method again.
        if (!NetUtils.isNetAvailable(this)) {
            setStatusLayout(SearchActivity.NO_NET);
            return;
        }
        // 获取搜索历史
        getHistoryWords(MAX_SIZE, "更多");
        // 获取热搜语句
        getHotWords();
        // 拉取广告
        getAds();
    }

    private void getAds() {
        // An empty map is what the ad stream emits in place of an error, so a failed ad request
        // still lets the zip below complete instead of ending the chain with an error.
        HashMap resultMap = new HashMap<>();
        Observable s = Observable.create(new InfoStreamSourceObservable(SearchActivity.SEARCH_CHANNEL_ID, new WorldFocusBannerResourceMapping()))
                .onErrorReturnItem(resultMap);

        // Pairs a fresh SparseArray with the ad result through SearchBannerBiFunction; the work
        // runs on the io scheduler and the result arrives on the main thread, where views may be
        // changed.
        mAdsDisposable = Observable.just(new SparseArray())
                .zipWith(s, new SearchBannerBiFunction(new SearchBannerPutting()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SparseArray<AdsStreamBean>>() {
                    @Override
                    public void accept(SparseArray<AdsStreamBean> sparseArray) throws Exception {
                        // Each key of the SparseArray is the child position in mScrollContent
                        // where its ad is placed, and keys are visited in ascending order.
                        for (int index = 0; index < sparseArray.size(); index++) {
                            int indexKey = sparseArray.keyAt(index);
                            AdsStreamBean ads = sparseArray.get(indexKey);

                            insertBannerAds(ads, indexKey);
                            ZLog.d("indexKey " + indexKey + " ads info " + ads);
                        }
                    }
                });
    }

    private void insertBannerAds(AdsStreamBean info, int index) {
        // Inflated with mScrollContent as parent but not attached, so the layout params match the
        // container before addView places it.
        AdBigImageViewHolder adBigImageViewHolder = new AdBigImageViewHolder(LayoutInflater.from(this).inflate(R.layout.item_view_ad_image, mScrollContent, false));
        adBigImageViewHolder.bindData(info);

        // A position inside the current children inserts the ad there; any larger position appends
        // it at the end. Example: with 3 children, key 1 goes in at position 1 and key 5 is
        // appended at position 3.
        if ((mScrollContent.getChildCount() - 1) >= index) {
            mScrollContent.addView(adBigImageViewHolder.itemView, index);
        } else if (mScrollContent.getChildCount() <= index) {
            mScrollContent.addView(adBigImageViewHolder.itemView, mScrollContent.getChildCount());
        }
    }

    /**
     * 获取历史搜索
     *
     * @param toggleIndex 从第几个开始要切换成收起
     * @param toggle      操作符
     */
    private void getHistoryWords(int toggleIndex, String toggle) {
        // Hides the loading, error and no-network views; this is how a successful requestData
        // leaves the loading state.
        setStatusLayout(ASSOCIATE);
        java.util.List<String> list = KeyWordUtils.getKeyWords();
        // When there are more saved words than MAX_SIZE, the toggle text is added as an extra last
        // item so it can be read back by position below.
        if (list.size() > MAX_SIZE) {
            list.add(toggle);
        }
        if (!ListUtils.isEmpty(list)) {
            mHistoryLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(pixel_12dp, 0, 0, pixel_12dp);
            if (mHistoryFlowLayout != null) {
                // Clears the old tags so each call rebuilds the whole flow layout, for expanding,
                // collapsing, clearing or refreshing alike.
                mHistoryFlowLayout.removeAllViews();
            }
            //初始化换肤
            final List<DynamicAttr> dynamicAttrs = new ArrayList<>();
            dynamicAttrs.add(new DynamicAttr("background", R.drawable.shape_history_more_search));
            dynamicAttrs.add(new DynamicAttr("textColor", R.color.search_page_tag_title));
            // Tags with an index below toggleIndex show keywords, the tag at toggleIndex shows the
            // last item (the toggle text), and the rest are skipped. Example: 10 saved words make
            // an 11-item list; with toggleIndex 7, words 0 to 6 and then "更多" are shown; tapping
            // it passes 10, so all 10 words and then "收起" are shown.
            for (int i = 0; i < list.size(); i++) {
                // If the list holds no more than MAX_SIZE words, no toggle was added and
                // toggleIndex is past the end, so every word is shown and no toggle appears.
                if (i == toggleIndex) {
                    final TextView textView = new TextView(getApplicationContext());
                    textView.setPadding(pixel_16dp, pixel_6dp, pixel_16dp, pixel_6dp);
                    textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    textView.setText(list.get(list.size() - 1));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    textView.setSingleLine();
                    textView.getPaint().setFakeBoldText(true);
                    textView.setMaxEms(8);
                    textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                    textView.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_history_more_search));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action is chosen by comparing the tag text with "更多", so the
                            // toggle argument must be "更多" or "收起"; any other text behaves like
                            // "收起" and collapses the list.
                            if (((TextView) v).getText().toString().equals("更多")) {
                                // list.size() - 1 is the index of the toggle item, so the expanded
                                // view shows every saved word before it.
                                getHistoryWords(list.size() - 1, "收起");
                            } else {
                                getHistoryWords(MAX_SIZE, "更多");
                            }
                        }
                    });
                    dynamicAddView(textView, dynamicAttrs);
                    mHistoryFlowLayout.addView(textView, layoutParams);
                } else if (i < toggleIndex) {
                    TextView textView = new TextView(getApplicationContext());
                    textView.setPadding(pixel_16dp, pixel_6dp, pixel_16dp, pixel_6dp);
                    textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    textView.setText(list.get(i));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    textView.setSingleLine();
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setMaxEms(8);
                    textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                    textView.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_history_more_search));
                    // Copies the loop index into a final local so each tag's click handler
                    // searches its own word.
                    final int itemIndex = i;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchEdit.setText(list.get(itemIndex));
                            rightTextClickLogic();
                        }
                    });
                    dynamicAddView(textView, dynamicAttrs);
                    mHistoryFlowLayout.addView(textView, layoutParams);
                }
            }
        } else {
            mHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取热搜语句
     */
    private void getHotWords() {
        // Uses the hot-word list already held by the application object; when it is null or empty
        // nothing is added and the grid stays empty.
        java.util.List<HotWordInfo> hotWordInfoList = IfengApplication.getHotWordInfoList();
        if (hotWordInfoList != null && hotWordInfoList.size() > 0) {
            mSearchHotWordsAdapter.addAll(hotWordInfoList);
        }
    }

    /**
     * 设置状态布局
     */
    private void setStatusLayout(int status) {
        // Each case sets all four views, so only the one matching the status is visible; the
        // associate list is hidden in every case.
        switch (status) {
            case LOADING:
                loading.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
                noNet.setVisibility(View.GONE);
                associateListView.setVisibility(View.GONE);
                break;
            case ERROR:
                loading.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
                noNet.setVisibility(View.GONE);
                associateListView.setVisibility(View.GONE);
                break;
            case NO_NET:
                loading.setVisibility(View.GONE);
                error.setVisibility(View.GONE);
                noNet.setVisibility(View.VISIBLE);
                associateListView.setVisibility(View.GONE);
                break;
            case ASSOCIATE:
                loading.setVisibility(View.GONE);
                error.setVisibility(View.GONE);
                noNet.setVisibility(View.GONE);
                associateListView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 打开或关闭系统键盘
     *
     * @param view 获取键盘焦点的控件
     */
    private void toggleSystemKeyBoard(View view, boolean showKeyBord) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (showKeyBord) {
            // SHOW_FORCED asks for the keyboard even when the focus change did not come from a
            // touch on the box.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            // Hiding uses the window token of the view that lost focus, which closes the keyboard
            // for this window.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.elnonor.video.R.id.iv_back:
                // Moving focus to the result container takes it from the input box, so the focus
                // listener hides the keyboard before the activity finishes.
                getFocusable(searchResultLayout);
                finish();
                // Exits with a slide-down animation and no enter animation, matching the bottom-in
                // animation played on the first onStart.
                overridePendingTransition(0, R.anim.common_below_out);
                break;
            case R.id.tv_search:
                rightTextClickLogic();
                break;
            case R.id.iv_clear_history:
                ConfirmBottomDialog confirmBottomDialog = new ConfirmBottomDialog.Builder()
                        .setTitle("是否清除歷史紀錄")
                        .setNegativeText("取消")
                        .setPositiveText("清除")
                        .setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the positive button clears the stored words; rebuilding the
                                // history afterwards finds an empty list and hides the history
                                // section.
                                KeyWordUtils.clearKeyWords();
                                getHistoryWords(MAX_SIZE, "更多");
                            }
                        })
                        .create();
                confirmBottomDialog.show(getSupportFragmentManager(), "exitDialog");
                break;
            case R.id.load_fail_layout:
            case com.elnonor.video.R.id.view_network_error:
                requestData();
                break;
        }
    }

    /**
     * 右侧按钮点击逻辑
     */
    private void rightTextClickLogic() {
        // All search entry points come through here, so the keyword is always read by getKeyword,
        // including its hint fallback.
        getSearchResult(getKeyword());
    }

    /**
     * 获取搜索结果
     *
     * @param keyword 搜索关键词
     */
    private void getSearchResult(String keyword) {
        // An empty keyword only shows a prompt; nothing is saved and no result page is opened.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.getInstance().showShortToast("請輸入搜索關鍵詞");
        } else {
            // The keyword is saved to history before the result page opens, so
            // hideSearchResultFragment shows it when it rebuilds the history.
            KeyWordUtils.saveKeyWord(keyword);
            SharePreUtils.getInstance().setKeyWord(keyword);
            // Taking focus away from the input box hides the keyboard through its focus listener
            // and lets a later tap on the box regain focus, which closes the result page.
            getFocusable(searchResultLayout);
            SearchStatisticsEvent searchStatisticsEvent = new SearchStatisticsEvent(keyword, "search_keyword");
            searchStatisticsEvent.statisticsEvent(getBaseContext());
            openSearchResultFragment(keyword);
        }
    }

    /**
     * 打开结果页
     */
    private void openSearchResultFragment(String keyword) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The previous result fragment is removed in the same transaction that adds the new one,
        // so the container holds one result page at a time.
        if (searchResultFragment != null) {
            transaction.remove(searchResultFragment);
        }
        // A non-empty SELECT_SEARCH_ID extra from the launching intent is passed to every result
        // page this activity opens.
        String mSearchId = getIntent().getStringExtra(SELECT_SEARCH_ID);
        if (null != mSearchId && !mSearchId.isEmpty()) {
            searchResultFragment = SearchResultFragment.newInstance(keyword, mSearchId);
        } else {
            searchResultFragment = SearchResultFragment.newInstance(keyword);
        }
        transaction.setCustomAnimations(R.anim.zoom_in, R.anim.zoom_out);
        transaction.add(R.id.rl_search_result_fragment, searchResultFragment).commit();
        // The divider under the search bar is hidden while results are shown and restored by
        // hideSearchResultFragment.
        searchLine.setVisibility(View.GONE);
    }

    /**
     * 隐藏结果页面
     */
    private void hideSearchResultFragment() {
        if (searchResultFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.zoom_in, R.anim.zoom_out);
            transaction.remove(searchResultFragment).commit();
            searchLine.setVisibility(View.VISIBLE);
        }
        //关闭结果页时候重新请求一下历史搜索语句
        getHistoryWords(MAX_SIZE, "更多");
    }

    private String getKeyword() {
        String keyword = searchEdit.getText().toString().trim();
        String searchInfo = searchEdit.getHint().toString().trim();
        if (searchEdit == null) {
            return "";
        } else if (!TextUtils.isEmpty(keyword)) {
            // Text typed in the box takes priority over the hint.
            return keyword;
        } else if (!TextUtils.isEmpty(searchInfo) && !"請輸入關鍵字".equals(searchInfo) && !"搜索".equals(searchInfo)) {
            searchEdit.setText(searchInfo);
            return searchInfo;
        } else {
            return searchEdit.getText().toString().trim();
        }
    }

    class EditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is handled; any other action returns false and is
            // left to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // When offline the search is refused with a toast and false is returned, so the
                // action counts as not consumed.
                if (!NetUtils.isNetAvailable(SearchActivity.this)) {
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless);
                    return false;
                }
                rightTextClickLogic();
                return true;
            }
            return false;
        }
    }

    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            TextUtils.isEmpty(s.toString());
        }
    }

    class FocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focusing the box closes any result page and rebuilds the history; the keyboard is
            // shown or hidden to match the focus state either way.
            if (hasFocus) {
                hideSearchResultFragment();
            }
            toggleSystemKeyBoard(v, hasFocus);
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on key up with the same finish and slide-down animation as the
        // back button, then passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.common_below_out);
        }
        return super.onKeyUp(keyCode, event);
    }

    public void setOnSearchButtonClick(OnSearchButtonClick onSearchButtonClick) {
        this.mOnSearchButtonClick = onSearchButtonClick;
    }

    public interface OnSearchButtonClick {

        void search(String keyword);
    }

    /**
     * Setting focusable in touch mode lets requestFocus work on views that are not normally
     * focusable, such as the result RelativeLayout used to pull focus away from the input box.
     */
    private void getFocusable(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad subscription exists only when requestData got past its network check, hence the
        // null check before disposing.
        if (mAdsDisposable != null) {
            mAdsDisposable.dispose();
        }
        // The stored current keyword is reset to empty when the screen is destroyed, after
        // getSearchResult stored each searched keyword there.
        SharePreUtils.getInstance().setKeyWord("");
    }
}
