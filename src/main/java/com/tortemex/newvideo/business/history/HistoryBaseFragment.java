/*
 * Base for history lists that share one layout: a recycler, an edit bar with a delete button and a
 * select-all box, and a refresh layout. Subclasses supply the recycler setup, the adapter, the
 * history type and the data loading. initViews ties the adapter's selection to the edit bar and
 * sends deletions to HistoryManager. After each delete reply, the list is updated as needed, the
 * optional delete callback runs, and toggleMode switches the edit mode.
 */
package com.tortemex.newvideo.business.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.User;
import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseHistoryAdapter;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.common.BaseCommonViewHolder;
import com.tortemex.newvideo.videoplayer.interfaces.onDeleteClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class HistoryBaseFragment<H extends BaseCommonViewHolder, V> extends BaseNormalFragment {
    protected final Logger logger = LoggerFactory.getLogger(HistoryBaseFragment.class);
    private RecyclerView mRecyclerView;
    protected View mEditLayout;
    protected TextView mDelete;
    protected CheckBox mSelectAll;
    protected SmartRefreshLayout mSmartRefreshLayout;
    protected BaseHistoryAdapter adapter;
    /**
     * Edit-mode flag. Subclasses set it in toggleMode, and callers read it through isEdit().
     */
    protected boolean isEdit = false;
    private onDeleteClick mOnDeleteClick;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.collection_recyclerView);
        mEditLayout = view.findViewById(R.id.downloading_collection_editLayout);
        mDelete = view.findViewById(R.id.collection_delete);
        mSelectAll = view.findViewById(R.id.mine_cache_selectall);
        mSmartRefreshLayout = view.findViewById(R.id.refreshlayout);
        // Runs before provideAdapter because a subclass may build its adapter while setting up the
        // recycler, as the live history does.
        settingRecyclerView(mRecyclerView);
        adapter = provideAdapter();

        // The delete button is greyed out while nothing is selected and takes the accent color
        // once something is.
        adapter.getCollections().setEmptyStateChangeListener((isEmpty)->{
            if(isEmpty){
                mDelete.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
            }else {
                mDelete.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_elnonor));
            }
        });
        // The select-all box is checked exactly when the selected count equals getItemCount. For
        // example, 5 of 5 checks it, and deselecting one of them unchecks it.
        adapter.getCollections().setSizeChangeListener(count -> mSelectAll.setChecked(count == adapter.getItemCount()));
        mRecyclerView.setAdapter(adapter);

        mDelete.setOnClickListener(v -> {
                    // With nothing selected, no request is sent.
                    if (adapter.getCollections().isEmpty()){
                        return;
                    }
                    HistoryManager.historyDelete(getType(),adapter.getCollections(), jsonObject -> {
                            // A status of "0" means success. Any other status shows the server's
                            // message, and a reply with no status shows the generic failure toast.
                            if (jsonObject.has("status")){
                                if ("0".equals(jsonObject.optString("status"))){
                                    HistoryBaseFragment.this.provideAdapter().delete();
                                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_history_deleteSuccess));
                                    if (mOnDeleteClick!=null){
                                        mOnDeleteClick.delete();
                                    }
                                    // When the deletion empties the list, a guest sees the empty
                                    // state at once. A user with a token instead gets the first
                                    // page reloaded from the server.
                                    if (adapter.getItems().isEmpty()){
                                        adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
                                        if (TextUtils.isEmpty(User.getIfengToken())){
                                            adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                                        }else {
                                            initData(true);
                                        }
                                    }
                                }else {
                                    ToastUtils.getInstance().showLongToast(jsonObject.optString("message"));
                                    if (mOnDeleteClick!=null){
                                        mOnDeleteClick.delete();
                                    }
                                }
                            }else {
                                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_history_deleteFail));
                                if (mOnDeleteClick!=null){
                                    mOnDeleteClick.delete();
                                }
                            }
                            // Called after every reply, whether it succeeded or not, so the edit
                            // mode is switched once per delete request.
                            toggleMode();
                    });
                }
        );
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already flipped its state when the click listener runs, so
                // isChecked gives the new state.
                if(mSelectAll.isChecked()) {
                    selectAll();
                } else {
                    deSelectAll();
                }
            }
        });
    }

    public void selectAll() {
        BaseHistoryAdapter adapter = provideAdapter();
        adapter.selectAll();
    }

    /**
     * 取消全选
     */
    public void deSelectAll() {
        BaseHistoryAdapter adapter = provideAdapter();
        adapter.deSelectAll();
    }

    abstract void initData(boolean isRefresh);

    protected abstract String getType();

    public abstract BaseHistoryAdapter provideAdapter();

    protected abstract void settingRecyclerView(RecyclerView recyclerView);

    public abstract boolean toggleMode();

    public boolean isEdit() {
        return isEdit;
    }

    public void setOnDeleteClick(onDeleteClick onDelete){
        mOnDeleteClick = onDelete;
    }
}
