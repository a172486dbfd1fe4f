/*
 * Base for favourites lists shown in a RecyclerView with an edit bar and a delete button.
 * initViews binds the views, lets the subclass configure the list, takes its adapter, and
 * recolours the delete button as the selection becomes empty or non-empty. Pressing delete joins
 * the selected keys into a comma-separated id string and builds a JSON body off the main thread.
 * It then posts the body through the user API and, on a success status, removes the rows, toggles
 * the mode and notifies the optional delete listener. The pending request is disposed in
 * onDestroy.
 */
package com.tortemex.newvideo.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.basic.BaseHistoryAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder;
import com.tortemex.newvideo.videoplayer.CustomInterface.onDeleteClick;
import com.tortemex.video.core.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * description : 收藏界面
 */

public abstract class CollectionBaseFragment<H extends BaseCommonViewHolder, V> extends BaseNormalFragment {

    /**
     * Logs under the base class name even when a subclass is running.
     */
    protected final Logger logger = LoggerFactory.getLogger(CollectionBaseFragment.class);

    protected SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    protected View mEditLayout;
    protected TextView mDelete;
    protected CheckBox mSelectAll;
    protected BaseHistoryAdapter adapter;
    protected boolean isEdit = false;
    /**
     * Holds the delete request so onDestroy can cancel it. Once disposed, the container disposes
     * anything added to it afterwards straight away.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private onDeleteClick mOnDeleteClick;

    @Override
    protected void initViews(View parent) {
        mRecyclerView = parent.findViewById(R.id.collection_recyclerView);
        mEditLayout = parent.findViewById(R.id.downloading_collection_editLayout);
        mDelete = parent.findViewById(R.id.collection_delete);
        mSelectAll = parent.findViewById(R.id.collection_selectAll);
        mSmartRefreshLayout = parent.findViewById(R.id.refreshlayout);

        // Must run before provideAdapter, because the news subclass creates its adapter inside
        // settingRecyclerView and provideAdapter would otherwise return null.
        settingRecyclerView(this.mRecyclerView);
        adapter = provideAdapter();
        // The selection map reports whether it has just become empty. When empty, the button takes
        // the skin's assistant text colour; otherwise it takes the fixed accent colour.
        adapter.getCollections().setValueChangeList(isEmpty -> {
            if (isEmpty) {
                mDelete.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant));
            } else {
                mDelete.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_elnonor));
            }
        });
        mRecyclerView.setAdapter(adapter);
        mDelete.setOnClickListener(v -> {
            // The adapter is fetched again at click time, so the click uses whatever adapter the
            // subclass currently returns.
            adapter = provideAdapter();
            if (adapter.getCollections().isEmpty()) return;
            // Example: selected keys a1 and b2 give "a1,b2,", and the substring cuts the trailing
            // comma. The empty check above keeps the builder non-empty, which the cut needs.
            Iterator it = adapter.getCollections().keySet().iterator();
            StringBuilder sb = new StringBuilder();
            while (it.hasNext()) {
                sb.append(it.next()).append(",");
            }
            String resId = sb.substring(0, sb.length() - 1);
            String resType = getType();
            // subscribeOn puts both body creation and the HTTP call on the io thread, and the
            // result is handled on the main thread. The error branch catches both transport
            // failures and exceptions thrown inside create or flatMap.
            compositeDisposable.add(makeCollectObservable(resId, resType)
                    .flatMap(requestBody -> ServerV2.getFengShowUserApi().collect(requestBody))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if ("0".equals(result.optString("status"))) { //本接口请求成功时状态码为0
                            // Rows are removed only after the server confirms. toggleMode then
                            // flips the mode, which takes the screen out of edit mode when it was
                            // on.
                            provideAdapter().delete();
                            toggleMode();
                            ToastUtils.getInstance().showShortToast(R.string.delete_success);
                            if (mOnDeleteClick != null)
                                mOnDeleteClick.delete();
                        } else {
                            // Any other status shows the server's message; optString yields an
                            // empty string when the message is absent.
                            ToastUtils.getInstance().showLongToast(result.optString("message"));
                        }
                        logger.info("collect result " + result);
                    }, error -> {
                        ToastUtils.getInstance().showShortToast(R.string.delete_failed);
                        error.printStackTrace();
                    }));
        });
    }

    private Observable<RequestBody> makeCollectObservable(final String resId, final String operate) {

        return Observable.create(e -> {
            // operate is fixed at 1, so this observable only builds removal requests. The
            // parameter named operate actually carries the resource type, which goes into
            // res_type.
            JSONObject json = new JSONObject();
            try {
                json.put("operate", 1);//取消收藏
                json.put("res_id", resId);
                json.put("res_type", operate);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            // Emits exactly one body and then completes, so flatMap makes a single request.
            e.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
            e.onComplete();
        });
    }


    public void selectAll() {
        provideAdapter().selectAll();
    }

    public void deSelectAll() {
        provideAdapter().deSelectAll();
    }

    public boolean isEdit() {
        return isEdit;
    }


    public void setOnDeleteClick(onDeleteClick onDeleteClick) {
        mOnDeleteClick = onDeleteClick;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending delete request, so its callbacks cannot touch views after
        // destruction.
        compositeDisposable.dispose();
    }

    /**
     * 设置数据连接
     *
     * @param recyclerView
     */
    protected abstract void settingRecyclerView(RecyclerView recyclerView);

    /**
     * 获取type
     */
    protected abstract String getType();


    /**
     * adapter
     */
    abstract public BaseHistoryAdapter provideAdapter();

    /**
     * 改变状态
     */
    abstract public boolean toggleMode();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_collection;
    }
}
