/*
 * Base for editable history lists. It binds the shared collection layout, installs the adapter
 * that the subclass supplies and wires the delete button to a server delete of the selected items.
 * Subclasses provide the list setup, the adapter, data loading, mode toggling and the history type
 * string sent with the delete. The delete text color follows whether the selection is empty. After
 * each delete response the optional listener is notified and toggleMode is called, whatever the
 * outcome.
 */
package com.tortemex.newvideo.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.serverapi.HistoryManager;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseHistoryAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder;
import com.tortemex.newvideo.videoplayer.CustomInterface.onDeleteClick;
import com.tortemex.video.core.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class HistoryBaseFragment<H extends BaseCommonViewHolder, V> extends BaseNormalFragment {
    protected final Logger logger = LoggerFactory.getLogger(HistoryBaseFragment.class);

    /**
     * Edit-mode flag that subclasses keep in step with the adapter mode in toggleMode.
     */
    protected boolean isEdit = false;

    protected View mEditLayout;

    private RecyclerView mRecyclerView;
    protected SmartRefreshLayout mSmartRefreshLayout;

    protected TextView mDelete;
    protected CheckBox mSelectAll;
    protected BaseHistoryAdapter adapter;

    private onDeleteClick mOnDeleteClick;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.collection_recyclerView);
        mEditLayout = view.findViewById(R.id.downloading_collection_editLayout);
        mDelete = (TextView) view.findViewById(R.id.collection_delete);
        mSelectAll = (CheckBox) view.findViewById(R.id.collection_selectAll);
        mSmartRefreshLayout = view.findViewById(R.id.refreshlayout);
        // settingRecyclerView runs before provideAdapter, so a subclass can create its adapter
        // there and return that instance afterwards.
        settingRecyclerView(mRecyclerView);

        adapter = provideAdapter();
        // Uses the assistant text color when nothing is selected and color_elnonor otherwise.
        adapter.getCollections().setValueChangeList(checkEmpty -> {
            if (checkEmpty) {
                mDelete.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant));
            } else {
                Context context = requireContext();
                mDelete.setTextColor(ContextCompat.getColor(context, R.color.color_elnonor));
            }
        });
        mRecyclerView.setAdapter(adapter);

        mDelete.setOnClickListener(v -> {
            // No request is sent with an empty selection.
            if (adapter.getCollections().isEmpty()) {
                return;
            }
            HistoryManager.historyDelete(getType(), adapter.getCollections(), json -> {
                if (json.has("status")) {
                    // Status "0" means success. The adapter removes the selected rows locally, and
                    // if the list is then empty the fragment shows loading and reloads from the
                    // first page.
                    if ("0".equals(json.optString("status"))) {
                        provideAdapter().delete();
                        ToastUtils.getInstance().showShortToast(R.string.delete_success);
                        if (mOnDeleteClick != null) {
                            mOnDeleteClick.delete();
                        }
                        if (adapter.getItems().isEmpty()) {
                            adapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
                            initData(true);
                        }
                    } else {
                        // A non-zero status shows the server message, and a response without a
                        // status shows a generic failure. Neither case removes rows.
                        ToastUtils.getInstance().showLongToast(json.optString("message"));
                        if (mOnDeleteClick != null) {
                            mOnDeleteClick.delete();
                        }
                    }
                } else {
                    ToastUtils.getInstance().showShortToast(R.string.delete_failed);
                    if (mOnDeleteClick != null) {
                        mOnDeleteClick.delete();
                    }
                }
                // Flips the edit mode after every response, whether the delete succeeded or
                // failed.
                toggleMode();
            });
        });
    }

    public void selectAll() {
        provideAdapter().selectAll();
    }

    public void deSelectAll() {
        provideAdapter().deSelectAll();
    }

    public abstract boolean toggleMode();

    public boolean isEdit() {
        return isEdit;
    }

    protected abstract void settingRecyclerView(RecyclerView recyclerView);

    abstract void initData(boolean refresh);

    public abstract BaseHistoryAdapter provideAdapter();

    public void setOnDeleteClick(onDeleteClick onDeleteClick) {
        mOnDeleteClick = onDeleteClick;
    }

    protected abstract String getType();
}
