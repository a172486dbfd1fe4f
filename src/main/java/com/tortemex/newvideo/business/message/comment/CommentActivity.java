/*
 * Shows comment and reply notifications as a list through the BaseListActivity hooks:
 * createAdapter supplies an adapter whose item clicks open the linked resource, crateViewModel
 * supplies the view model that feeds the list, and onCreate turns on slide-to-exit and sets the
 * localized title.
 */
package com.tortemex.newvideo.business.message.comment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseListActivity;
import com.tortemex.newvideo.base.BaseListViewModel;
import com.tortemex.newvideo.utils.IntentUtils;

public class CommentActivity extends BaseListActivity<CommentNotificationInfo> {

    @Override
    public BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, CommentNotificationInfo> createAdapter() {
        CommentAdapter commentAdapter = new CommentAdapter(this);
        commentAdapter.setOnItemViewDataClick((v, data, pos) -> {
            // A notification with no resource does nothing on click, so no screen is opened for
            // it.
            if (data.getResource() != null) {
                IntentUtils.startResourceActivity(this, data.getResource());
            }
        });
        return commentAdapter;
    }

    @Override
    public BaseListViewModel<CommentNotificationInfo> crateViewModel() {
        // NewInstanceFactory builds CommentListViewModel through its no-argument constructor, and
        // the provider hands back the same instance while this activity's scope lives.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(CommentListViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableExitWithSlip(true);
        setTopBarTitle(LanguageUtils.getInstance().getString(R.string.comment_comment_replycomment));
    }
}
