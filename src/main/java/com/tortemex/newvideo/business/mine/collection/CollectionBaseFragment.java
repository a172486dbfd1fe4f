/*
 * Shared screen logic for a paged list of collected items that can switch into an edit mode for
 * selecting several items and deleting them. Subclasses lay out the RecyclerView, supply the
 * adapter and the resource type, and implement toggleMode. initViews connects the adapter's
 * selection map to the select-all checkbox and the delete button. Deleting joins the selected keys
 * into one comma-separated id string and posts it through UserApi.collect with operate 1. On
 * status "0" it removes the items locally, leaves edit mode and notifies the registered delete
 * listener. Requests are held in a CompositeDisposable released in onDestroy.
 */
package com.tortemex.newvideo.business.mine.collection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseHistoryAdapter;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.common.BaseCommonViewHolder;
import com.tortemex.newvideo.utils.ObservableHashMap;
import com.tortemex.newvideo.videoplayer.interfaces.onDeleteClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CollectionBaseFragment<H extends BaseCommonViewHolder, V> extends BaseNormalFragment {
    protected final Logger logger = LoggerFactory.getLogger(CollectionBaseFragment.class);
    protected View mEditLayout;
    protected TextView mDelete;
    protected CheckBox mSelectAll;
    protected SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Set from provideAdapter in initViews and again on each delete click, so it follows whatever
     * adapter the subclass currently returns.
     */
    protected BaseHistoryAdapter adapter;
    /**
     * True while the list is in multi-select mode; subclasses set it in toggleMode, and the
     * hosting activity reads it through isEdit.
     */
    protected boolean isEdit = false;
    private onDeleteClick mOnDeleteClick;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private RecyclerView mRecyclerView;

    /**
     * Called from initViews before provideAdapter, so subclasses create their adapter here; the
     * result of provideAdapter is used straight away through getCollections.
     */
    protected abstract void settingRecyclerView(RecyclerView mRecyclerView);

    /**
     * Resource type sent as res_type in the delete request.
     */
    protected abstract String getType();

    @Override
    protected void initViews(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.collection_recyclerView);
        mEditLayout = rootView.findViewById(R.id.downloading_collection_editLayout);
        mDelete = (TextView) rootView.findViewById(R.id.collection_delete);
        mSelectAll = (CheckBox) rootView.findViewById(R.id.mine_cache_selectall);
        mSmartRefreshLayout = rootView.findViewById(R.id.refreshlayout);

        settingRecyclerView(mRecyclerView);
        adapter = provideAdapter();
        // The delete label is dimmed while no item is selected and takes the accent color once at
        // least one is, which matches the click guard below.
        adapter.getCollections().setEmptyStateChangeListener(isEmpty -> {
            if (isEmpty) {
                mDelete.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
            } else {
                mDelete.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_elnonor));
            }

        });
        adapter.getCollections().setSizeChangeListener(new ObservableHashMap.SizeChangeListener() {
            @Override
            public void sizeChange(int size) {
                // Select-all stays checked only while every row is selected; for example 3
                // selected of 3 rows checks it, and deselecting one (2 of 3) unchecks it.
                if (size == adapter.getItemCount()) {
                    mSelectAll.setChecked(true);
                } else {
                    mSelectAll.setChecked(false);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the checkbox has already toggled, so isChecked is the
                // state the user just chose.
                if (mSelectAll.isChecked()) {
                    selectAll();
                } else {
                    deSelectAll(); // 去掉全选
                }
            }
        });
        mDelete.setOnClickListener(v -> {
            adapter = provideAdapter();

            // With nothing selected no request is sent; this also keeps the string below
            // non-empty, so trimming the trailing comma cannot go negative.
            if (adapter.getCollections().isEmpty())//number为0不让点击
            {
                return;
            }
            Iterator iterator = adapter.getCollections().keySet().iterator();
            StringBuilder stringBuilder = new StringBuilder();
            while (iterator.hasNext()) {
                stringBuilder.append(iterator.next()).append(",");
            }
            // Drops the final comma: keys 12 and 34 build "12,34," and become "12,34".
            String str = stringBuilder.substring(0, stringBuilder.length() - 1);
            String type = getType();
            // The body is built and the request sent on the io scheduler; results come back on the
            // main thread so adapter and view updates are allowed.
            compositeDisposable.add(makeCollectObservable(str, type)
                    .flatMap(new Function<RequestBody, ObservableSource<JSONObject>>() {

                        @Override
                        public ObservableSource<JSONObject> apply(RequestBody requestBody) throws Exception {
                            return UserApi.getInstance().collect(requestBody);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JSONObject>() {
                                   @Override
                                   public void accept(JSONObject jsonObject) throws Exception {

                                       String status = jsonObject.optString("status");
                                       // Status "0" is the only success path: selected rows are
                                       // removed from the adapter, toggleMode flips back out of
                                       // edit mode, and the host is told so it can reset its edit
                                       // label.
                                       if ("0".equals(status)) {
                                           provideAdapter().delete();

                                           toggleMode();
                                           ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_collect_deleteSuccess));
                                           if (mOnDeleteClick != null) {
                                               mOnDeleteClick.delete();
                                           }
                                       } else {
                                           // Any other status shows the server's message text and
                                           // leaves the selection and edit mode as they were.
                                           ToastUtils.getInstance().showLongToast(jsonObject.optString("message"));
                                       }
                                       logger.info("collect result " + String.valueOf(jsonObject));
                                   }
                               }
                            , new Consumer<Throwable>() {

                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Network or parsing failures leave the selection in place so
                                    // the user can try again.
                                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_collect_deleteFail));
                                    throwable.printStackTrace();
                                }
                            }));

        });
    }


    /**
     * Defers building the JSON body until subscription so it runs on the scheduler chosen by the
     * caller; operate is always 1 here.
     */
    private Observable<RequestBody> makeCollectObservable(String resIds, String resType) {

        return Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(ObservableEmitter<RequestBody> emitter) throws Exception {
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("operate", 1);
                    jsonObject.put("res_id", resIds);
                    jsonObject.put("res_type", resType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                emitter.onNext(body);
                emitter.onComplete();
            }
        });
    }

    public void selectAll() {
        provideAdapter().selectAll();
    }

    public void deSelectAll() {
        provideAdapter().deSelectAll();
    }

    public abstract BaseHistoryAdapter provideAdapter();

    public boolean isEdit() {
        return this.isEdit;
    }

    /**
     * Flips between normal and edit mode and returns the new edit state, which the hosting
     * activity uses to label its header button.
     */
    public abstract boolean toggleMode();

    public void setOnDeleteClick(onDeleteClick listener) {
        this.mOnDeleteClick = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dispose rather than clear, so any request added after this point is disposed at once.
        compositeDisposable.dispose();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_collection;
    }
}
