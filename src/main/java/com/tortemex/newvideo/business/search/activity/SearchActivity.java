/*
 * Runs the search screen. It shows a text box, which a rotating hot-word marquee can replace,
 * along with saved history tags, a hot-word list and ad slots in a scrolling column, plus a result
 * area that holds a SearchResultFragment. onCreate binds the views, attaches the hot-word adapter,
 * then loads history, hot words and ads, and may start a search at once from the "_id" extra.
 * Every search path (button, IME search key, history tag, hot-word row, launch extra) goes through
 * rightTextClickLogic, which resolves the keyword with getKeyword and opens a fresh result
 * fragment. Focus decides what is on screen: when the box gains focus the result fragment is
 * removed and history is reloaded, and focus moves to the result layout when a search opens. Ad
 * subscriptions are collected in one CompositeDisposable that onDestroy disposes.
 */
package com.tortemex.newvideo.business.search.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.ads.ThirdAdFactory;
import com.elnonor.ads.api.SimpleRenderListener;
import com.elnonor.ads.base.BaseAdView;
import com.elnonor.ads.core.AdParams;
import com.elnonor.ads.core.ThirdAdsInfo;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.commonui.dialog.ConfirmBottomDialog;
import com.elnonor.core.bean.HotWordInfo;
import com.elnonor.firebase.GAButtonClickSender;
import com.elnonor.firebase.GAModuleViewSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.business.ads.AdsStreamBean;
import com.tortemex.newvideo.business.ads.ThirdAdsCode;
import com.tortemex.newvideo.business.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.business.ads.flow.SearchBannerBiFunction;
import com.tortemex.newvideo.business.ads.flow.SearchBannerPutting;
import com.tortemex.newvideo.business.ads.flow.WorldFocusBannerResourceMapping;
import com.tortemex.newvideo.business.ads.viewholder.AdBigImageViewHolder;
import com.tortemex.newvideo.business.search.adapter.SearchHotWordsAdapter;
import com.tortemex.newvideo.business.search.fragment.SearchResultFragment;
import com.tortemex.newvideo.business.search.utils.HotWordUtils;
import com.tortemex.newvideo.business.search.utils.KeyWordUtils;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.elnonor.utils.HideSoftUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.MarqueeView;
import com.tortemex.newvideo.widget.SearchHistoryGroupView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Holds the banner and third-party ad subscriptions started in getAds and getThirdAds;
     * disposed in onDestroy so no ad result is handled after the screen is gone.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Channel id handed to InfoStreamSourceObservable when the banner ads for this screen are
     * loaded.
     */
    public static final String SEARCH_CHANNEL_ID = "search";

    /**
     * Result fragment of the latest search; replaced on each search and taken out of the container
     * when the text box gains focus.
     */
    private SearchResultFragment searchResultFragment;
    /**
     * Separator that is hidden while a result fragment is shown and shown again when it is
     * removed.
     */
    private View searchLine;
    ImageView iv_clear;

    public static final int LOADING = 1;
    public static final int ERROR = 3;
    public static final int NO_NET = 4;
    public static final int ASSOCIATE = 5;
    //到搜索结果类型的Intent标志，用于筛选结果类型
    public static final String SELECT_SEARCH_ID = "selectSearchId";

    /**
     * Order matters: initView must run before initAdapter, which uses mHotSearchRv, and both
     * before requestData, which fills the history, hot-word and ad views. A non-empty "_id" extra
     * is put in the box and searched straight away; the marquee is set up last, from the extras
     * stored under the "uuid" key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        super.setStatusBarLight();
        enableExitWithSlip(false);

        initView();
        initAdapter();
        requestData();

        String titles = getIntent().getStringExtra("_id");
        if (!TextUtils.isEmpty(titles)) {
            searchEdit.setText(titles);
            rightTextClickLogic();
        }
        getHotWordIntent();
    }

    /**
     * Rotates hot words in place of the text box; tapping it turns the word on show into the box's
     * hint.
     */
    private MarqueeView hotWordMarqueeView;

    /**
     * Reads "list" and "position" from the map IntentUtils returns for the "uuid" extra, and
     * returns without showing the marquee when the map, the list entry or its items are missing. A
     * position that is not an Integer starts at index 0; for example, a three-word list with no
     * "position" starts flipping from the first word.
     */
    private void getHotWordIntent() {
        String uuid = getIntent().getStringExtra("uuid");
        HashMap<String, Object> extra = IntentUtils.getIntentValue(uuid);
        if (extra == null || !extra.containsKey("list")) {
            return;
        }
        Object obj = extra.get("list");
        if (!(obj instanceof List<?>)) {
            return;
        }
        List list = (List) obj;
        if (!list.isEmpty()) {
            Object objindex = extra.get("position");
            int index = objindex instanceof Integer ? (int) objindex : 0;
            hotWordMarqueeView.startWithList(list, index);
            showHotWordMarquee();
            // A tap stops the rotation, swaps the marquee back for the box and sets the word shown
            // at that moment as the hint. Focusing the box then removes any result fragment and
            // opens the keyboard, and with no typed text getKeyword later searches that hint.
            hotWordMarqueeView.setOnClickListener(view -> {
                hotWordMarqueeView.stopFlipping();
                hotWordMarqueeView.setVisibility(View.GONE);
                searchEdit.setVisibility(View.VISIBLE);
                String currentText = hotWordMarqueeView.getCurrentText();
                searchEdit.setHint(currentText);
                getFocusable(searchEdit);
            });
            // Item taps are forwarded to the view's own click, so both paths run the handler
            // above.
            hotWordMarqueeView.setOnItemClickListener((i, view) -> {
                hotWordMarqueeView.performClick();
            });
        }
    }

    /**
     * Hides the box and shows the marquee, resuming the rotation.
     */
    private void showHotWordMarquee() {
        searchEdit.setVisibility(View.GONE);
        hotWordMarqueeView.setVisibility(View.VISIBLE);
        hotWordMarqueeView.startFlipping();
    }

    /**
     * Cleared after the first onStart, so the bottom slide-in plays only when the screen first
     * appears and not on each return from the background.
     */
    private boolean isFirstOnStart = true;

    @Override
    protected void onStart() {
        super.onStart();
        logger.debug("onStart");
        if (isFirstOnStart) {
            super.overridePendingTransition(R.anim.common_push_bottom_in, R.anim.common_no_animation);
            isFirstOnStart = false;
        }
    }

    private RecyclerView mHotSearchRv;
    private LinearLayout mScrollContent;
    private RelativeLayout searchResultLayout;
    /**
     * Search button; its click runs the keyword search through onClick.
     */
    private TextView rightText;
    private ImageView backImg;
    //搜索框
    private EditText searchEdit;
    //搜索历史的标签布局
    private SearchHistoryGroupView mHistoryFlowLayout;
    private LinearLayout mHistoryLayout;
    //清除搜索历史按钮
    private ImageView mClearHistoryIv;

    private void initView() {
        searchLine = findViewById(R.id.search_line);
        rightText = findViewById(R.id.tv_search);
        rightText.setOnClickListener(this);
        backImg = findViewById(R.id.iv_back);
        backImg.setOnClickListener(this);
        searchResultLayout = findViewById(R.id.rl_search_result_fragment);
        iv_clear = findViewById(R.id.iv_clear);
        // Clearing the text also brings the marquee back when it holds words, which hides the box
        // again until the marquee is tapped.
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
                if (!hotWordMarqueeView.getNotices().isEmpty()) {
                    showHotWordMarquee();
                }
            }
        });
        hotWordMarqueeView = findViewById(R.id.hotword_marquee);
        searchEdit = findViewById(R.id.search_edit);
        searchEdit.setOnFocusChangeListener(new FocusChangeListener());
        searchEdit.addTextChangedListener(new MyTextWatcher());
        searchEdit.setOnEditorActionListener(new EditorActionListener());
        // Only toggles the clear icon; INVISIBLE keeps the icon's space, so the box width does not
        // shift as text comes and goes.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    iv_clear.setVisibility(View.INVISIBLE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        mHistoryFlowLayout = findViewById(R.id.history_flow_layout);
        mHistoryLayout = findViewById(R.id.ll_history);
        mClearHistoryIv = findViewById(R.id.iv_clear_history);
        mClearHistoryIv.setOnClickListener(this);

        mHotSearchRv = findViewById(R.id.rv_hot_search);
        mScrollContent = findViewById(R.id.rl_scroll_content);

        // The "search_keyword" extra becomes the hint only when it is non-empty and differs from
        // the generic search title; otherwise the layout's own hint stays.
        String hintText = getIntent().getStringExtra("search_keyword");
        if (!LanguageUtils.getInstance().getString(R.string.search_common_title).equals(hintText)
            && !TextUtils.isEmpty(hintText)) {
            //是其他来源入口
            searchEdit.setHint(hintText);
        }

        // Focusing the box at start runs FocusChangeListener, which shows the soft keyboard.
        getFocusable(searchEdit);
    }

    private SearchHotWordsAdapter mSearchHotWordsAdapter;

    private void initAdapter() {
        mHotSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchHotWordsAdapter = new SearchHotWordsAdapter(this);
        mHotSearchRv.setAdapter(mSearchHotWordsAdapter);
        // Each row click reads the keyword from the adapter's current items at the clicked
        // position, sends a click event and a module view event, then fills the box and runs the
        // same search as the button.
        mSearchHotWordsAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View itemView, int position) {
                String keyword = mSearchHotWordsAdapter.getItems().get(position).title;

                new GAButtonClickSender()
                    .addFsID("search")
                    .addFsTitle(keyword)
                    .addFsLocationPage("SearchActivity")
                    .addFsLocationModule("熱門搜索")
                    .addFsLocationSegment(position)
                    .fireBiuBiu();

                new GAModuleViewSender()
                    .addFsID("熱門搜索")
                    .addFsTitle("熱門搜索")
                    .addFsLocationPage("SearchActivity")
                    .fireBiuBiu();

                searchEdit.setText(keyword);
                rightTextClickLogic();
            }
        });
    }

    /**
     * 获取搜索历史、热词和广告
     */
    public void requestData() {
        // Offline, nothing is loaded at all, so history, hot words and ads keep whatever the
        // layout shows until requestData runs again.
        if (!NetUtils.isNetAvailable(this)) {
            return;
        }
        getHistoryWords();
        getHotWords();
        getAds();
    }

    private void getAds() {
        // Any error from the ad source becomes an empty map, so the zip still emits and the empty
        // case below falls back to third-party ads.
        Observable<Map<String, AdsStreamBean>> infoObservable = Observable
            .create(new InfoStreamSourceObservable(SEARCH_CHANNEL_ID, new WorldFocusBannerResourceMapping()))
            .onErrorReturnItem(new HashMap());

        SparseArray<AdsStreamBean> resultViews = new SparseArray<>();

        // The empty SparseArray is zipped with the source's map through SearchBannerBiFunction,
        // which yields a position-to-ad array; the work runs on the io scheduler and the result is
        // handled on the main thread.
        disposable.add(Observable.just(resultViews)
            .zipWith(infoObservable, new SearchBannerBiFunction(new SearchBannerPutting()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                // Each entry's key is used as the child index where its banner goes; with no
                // entries, or on error, a third-party feed ad is requested instead.
                if (result != null && result.size() != 0) {
                    int index = 0;
                    int indexKey = 0;
                    while (index < result.size()) {
                        indexKey = result.keyAt(index);
                        AdsStreamBean value = result.get(indexKey);
                        insertBannerAds(value, indexKey);
                        AppLogUtils.INSTANCE.d("indexKey " + indexKey + " ads info " + value);
                        index++;
                    }
                } else {
                    getThirdAds();
                }
            }, throwable -> {
                getThirdAds();
                throwable.printStackTrace();
            }));
    }

    /**
     * The two branches together cover every key: a key inside the current child range inserts at
     * that index, and any larger key appends. Example: with 3 children, key 1 goes to index 1 and
     * key 5 goes to index 3, the end.
     */
    private void insertBannerAds(AdsStreamBean data, int indexKey) {
        AdBigImageViewHolder adImgVH = new AdBigImageViewHolder(LayoutInflater.from(this).inflate(R.layout.item_view_ad_image, mScrollContent, false));
        adImgVH.bindData(data, true);

        if (mScrollContent.getChildCount() - 1 >= indexKey) {
            mScrollContent.addView(adImgVH.itemView, indexKey);
        } else if (mScrollContent.getChildCount() <= indexKey) {
            mScrollContent.addView(adImgVH.itemView, mScrollContent.getChildCount());
        }
    }

    private void getThirdAds() {
        AdParams params = new AdParams();
        // The requested ad width is 343dp converted to pixels for this display.
        params.setWidth(DisplayUtils.convertDipToPixel(this, 343));
        Disposable disposable = ThirdAdFactory.Companion.getInstance().getAdApi()
            .loadFeedAdsRx(this, ThirdAdsCode.INSTANCE.getSEARCH(), params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> {
                // Only a result that carries an ad object gets a view.
                if (it != null && it.getAdObject() != null) {
                    insertThirdAds(it);
                }
            }, Throwable::printStackTrace);
        // The local variable shadows the field, hence the explicit this.disposable.
        this.disposable.add(disposable);
    }

    /**
     * Puts the ad view at the top of the column with 16dp margins on every side; the close
     * callback removes that same view again, and the data is bound only after the listener is set.
     */
    private void insertThirdAds(ThirdAdsInfo adData) {
        BaseAdView adView = ThirdAdFactory.Companion.getInstance().getAdViewCreator().createNativeOverlayView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = DisplayUtils.convertDipToPixel(this, 16);
        layoutParams.setMargins(padding, padding, padding, padding);
        mScrollContent.addView(adView, 0, layoutParams);
        adView.setAdRenderListener(new SimpleRenderListener() {
            @Override
            public void onAdClose() {
                super.onAdClose();
                mScrollContent.removeView(adView);
            }
        });
        adView.bindData(adData);
    }

    private void getHistoryWords() {
        List<String> wordList = KeyWordUtils.getKeyWords();
        // Null or empty stored keywords hide the history section and drop any old tags.
        if (wordList == null || wordList.size() == 0) {
            mHistoryLayout.setVisibility(View.GONE);
            mHistoryFlowLayout.removeAllViews();
        } else {
            mHistoryLayout.setVisibility(View.VISIBLE);
            // Filling the tags is posted to the view's queue, so it runs after the current
            // main-thread work. Each tag tap fills the box and searches, then sends click and
            // module view events.
            mHistoryFlowLayout.post(() -> mHistoryFlowLayout.setSearchHistory(wordList, (v, position, keyword) -> {
                searchEdit.setText(keyword);
                rightTextClickLogic();

                new GAButtonClickSender()
                    .addFsID("search")
                    .addFsTitle(keyword)
                    .addFsLocationPage("SearchActivity")
                    .addFsLocationSegment(position)
                    .addFsLocationModule("歷史搜索")
                    .fireBiuBiu();

                new GAModuleViewSender()
                    .addFsID("歷史搜索")
                    .addFsTitle("歷史搜索")
                    .addFsLocationPage("SearchActivity")
                    .fireBiuBiu();
            }));
        }
    }

    private void getHotWords() {
        // Adds the cached hot words only when the list is non-empty; each call appends to the
        // adapter's items.
        List<HotWordInfo> hotWordList = HotWordUtils.INSTANCE.getHotWordList();
        if (hotWordList != null && hotWordList.size() > 0) {
            mSearchHotWordsAdapter.addAll(hotWordList);
        }
    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String keywordString = s.toString();
            TextUtils.isEmpty(keywordString);
        }
    }

    /**
     * Gaining focus removes the result fragment and shows history. The keyboard follows focus in
     * both directions, so moving focus to searchResultLayout is how a search or back hides it.
     */
    class FocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                hideSearchResultFragment();
            }
            toggleSystemKeyBoard(v, hasFocus);
        }

    }

    class EditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true consumes the key. Returning false while offline leaves the IME to do
            // its default.
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                if (!NetUtils.isNetAvailable(SearchActivity.this)) {
                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_neterror));
                    return false;
                }

                rightTextClickLogic();
                return true;
            }
            return false;
        }
    }

    private void toggleSystemKeyBoard(View v, boolean hasFocus) {
        if (hasFocus) {
            HideSoftUtils.showSoftKeyBoard(v);
        } else {
            HideSoftUtils.hideSoftKeyBoard(v);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Moving focus off the box first lets the focus listener hide the keyboard before
                // the screen closes with a slide-down exit.
                getFocusable(searchResultLayout);
                finish();
                SearchActivity.super.overridePendingTransition(0, R.anim.common_below_out);
                break;
            case R.id.load_fail_layout:
                // Reloads history, hot words and ads; like every requestData call, it does nothing
                // while offline.
                requestData();
                break;
            case R.id.iv_clear_history:
                // History is cleared only from the positive button. The reload then finds no words
                // and hides the section, while the negative button does nothing.
                ConfirmBottomDialog build = new ConfirmBottomDialog.Builder()
                    .setTitle(LanguageUtils.getInstance().getString(R.string.alert_search_cleanHistoryTitle))
                    .setNegativeText(LanguageUtils.getInstance().getString(R.string.alert_search_cancelBtn))
                    .setPositiveText(LanguageUtils.getInstance().getString(R.string.alert_search_cleanBtn))
                    .setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KeyWordUtils.clearKeyWords();
                            getHistoryWords();

                        }
                    })
                    .create();
                build.show(getSupportFragmentManager(), "exitDialog");
                break;
            case R.id.tv_search:
                // Offline taps show a toast and do not search.
                if (!NetUtils.isNetAvailable(SearchActivity.this)) {
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless);
                    return;
                }

                rightTextClickLogic();

                // getKeyword is called again for the event. If the search used the hint, that hint
                // is now the box text, so the same word is sent.
                new GAButtonClickSender()
                    .addFsID("search")
                    .addFsTitle(getKeyword())
                    .addFsLocationPage("SearchActivity")
                    .fireBiuBiu();
                break;
        }
    }

    private void rightTextClickLogic() {
        // When the marquee is visible it is clicked first so its current word becomes the hint
        // getKeyword can use; for example, a marquee showing "news" with an empty box searches
        // "news".
        if (hotWordMarqueeView.isShown()) {
            hotWordMarqueeView.performClick();
        }
        getSearchResult(getKeyword());
    }

    /**
     * 获取搜索结果
     */
    private void getSearchResult(String keywordString) {
        // A non-empty keyword is saved to history and to preferences, focus moves to the result
        // area (hiding the keyboard), and a new result fragment opens; an empty keyword only shows
        // a prompt toast.
        if (!TextUtils.isEmpty(keywordString)) {
            KeyWordUtils.saveKeyWord(keywordString);
            SharePreUtils.getInstance().setKeyWord(keywordString);
            getFocusable(searchResultLayout);
            openSearchResultFragment(keywordString);
        } else {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_search_plztypekeyword));
        }
    }

    private void openSearchResultFragment(String keywordString) {
        FragmentManager fragmentManger = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManger.beginTransaction();
        // The previous fragment is removed in the same transaction that adds the new one, so the
        // container holds one result fragment at a time.
        if (searchResultFragment != null) {
            transaction.remove(searchResultFragment);
        }
        // The SELECT_SEARCH_ID extra from the launch intent, when non-empty, is passed to every
        // search made on this screen.
        String selectSearchId = getIntent().getStringExtra(SELECT_SEARCH_ID);
        if (selectSearchId != null && !selectSearchId.isEmpty()) {
            searchResultFragment = SearchResultFragment.newInstance(keywordString, selectSearchId);
        } else {
            searchResultFragment = SearchResultFragment.newInstance(keywordString);
        }
        // Custom animations apply only to operations added after this call, so the add below
        // animates while the removal above does not.
        transaction.setCustomAnimations(R.anim.zoom_in, R.anim.zoom_out);
        transaction.add(R.id.rl_search_result_fragment, searchResultFragment).commit();
        searchLine.setVisibility(View.GONE);
    }

    /**
     * 移除搜索结果页面，显示下面的搜索历史
     */
    private void hideSearchResultFragment() {
        // Before the first search there is no fragment to remove; history is reloaded either way,
        // so words saved by the last search show up.
        if (searchResultFragment != null) {
            FragmentManager fragmentManger = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManger.beginTransaction();
            transaction.setCustomAnimations(R.anim.zoom_in, R.anim.zoom_out);
            transaction.remove(searchResultFragment).commit();
            searchLine.setVisibility(View.VISIBLE);
        }
        getHistoryWords();
    }


    public interface OnSearchButtonClick {
        void search(String keywordString);
    }

    private OnSearchButtonClick mOnSearchButtonClick;

    public void setOnSearchButtonClick(OnSearchButtonClick onSearchButtonClick) {
        mOnSearchButtonClick = onSearchButtonClick;
    }

    /**
     * Typed text wins. Otherwise a hint is used when it is non-empty and differs from both
     * placeholder strings, and it is written into the box so the box shows the searched word.
     * Otherwise the empty typed text is returned, which getSearchResult rejects. Example: an empty
     * box with hint "cats" returns "cats" and the box then reads "cats".
     */
    private String getKeyword() {
        String key = searchEdit.getText().toString().trim();
        String hint = searchEdit.getHint().toString().trim();

        //没有获取到searchEdit对象时，不能搜索
        if (searchEdit == null) {
            return "";
        }

        //有输入的搜索内容，使用输入内容搜索
        if (!TextUtils.isEmpty(key)) {
            return key;
        }

        if (!TextUtils.isEmpty(hint) &&
            !LanguageUtils.getInstance().getString(R.string.search_searchView_inputPlaceholder).equals(hint) &&
            !LanguageUtils.getInstance().getString(R.string.search_common_title).equals(hint)
        ) {
            //没有输入内容，有默认内容，使用默认内容搜索
            searchEdit.setText(hint);
            return hint;
        }
        return searchEdit.getText().toString().trim();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the screen with the same slide-down exit as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SearchActivity.this.finish();
            SearchActivity.super.overridePendingTransition(0, R.anim.common_below_out);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Touch-mode focusability is turned on before the request, since in touch mode a view such as
     * searchResultLayout can take focus from the box only when it is focusable in touch mode.
     */
    private void getFocusable(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the keyword that getSearchResult stored in preferences and cancels any pending ad
        // loads.
        SharePreUtils.getInstance().setKeyWord("");
        this.disposable.dispose();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Passes theme changes on to the history tags, and is skipped while the field is not yet
        // set.
        if (mHistoryFlowLayout != null) {
            mHistoryFlowLayout.onThemeUpdate();
        }
    }
}
