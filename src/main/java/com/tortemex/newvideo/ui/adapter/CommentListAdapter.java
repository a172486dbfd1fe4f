/*
 * Shows comment records as list rows, each with the creator's avatar, name, creation time to the
 * minute, comment text and the title of the commented resource. The base adapter decides between
 * content rows and a placeholder view. It asks getContentViewHolder for a holder, then
 * bindContentViewHolder to fill it, and calls editPlaceHolderView to adjust the placeholder for
 * the current data state. Row clicks go back through the shared onItemViewClick callback with the
 * row position.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.elnonor.core.bean.User;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.elnonor.utils.DateUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommentListAdapter extends BaseEmptyRecyclerViewAdapter<CommentListAdapter.MineCommentViewHolder, CommentInfo> {
    public CommentListAdapter(Context context) {
        super(context);
    }

    @Override
    protected MineCommentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new MineCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_comment, parent, false));
    }

    @Override
    protected void bindContentViewHolder(MineCommentViewHolder viewHolder, int position) {
        CommentInfo commentInfo = items.get(position);
        // The avatar URL goes through the 128 size helper, and the default head drawable is passed
        // to the options helper for this load.
        Glide.with(context).load(ImageUrlUtils.ImageUrl_128(commentInfo.getCreator_icon()))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.icon_head_default))
                .into(viewHolder.mImageView);
        viewHolder.mName.setText(commentInfo.getCreator_name());
        viewHolder.mTime.setText(DateUtils.parseTimeStamp(commentInfo.getCreated_time(), "yyyy-MM-dd HH:mm"));
        viewHolder.mReply.setText(commentInfo.getContent());
        viewHolder.mResource.setText(commentInfo.getResource_title());
        // The listener is attached only when a callback exists at bind time, so a callback
        // assigned later reaches only rows bound after it.
        if (onItemViewClick != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured when the row was bound; it is not read again
                    // at click time.
                    onItemViewClick.onItemViewClick(v, position);
                }
            });
        }

    }

    @Override
    protected void editPlaceHolderView(View view) {
        super.editPlaceHolderView(view);
        // On a network error the error text view is hidden, and the rest of the placeholder stays
        // as the base adapter built it.
        if (getDataState() == State.NETWORK_ERROR) {
            TextView textView = (TextView) view.findViewById(R.id.item_data_network_error_text);
            textView.setVisibility(View.GONE);
        } else if (getDataState() == State.EMPTY) {
            // For the empty state the text is set to 15 sp. Its content depends on whether a user
            // token is stored: a non-empty token gets the fixed message, otherwise the login
            // prompt resource is styled by the span helper with the given colour.
            TextView textView = (TextView) view.findViewById(R.id.item_data_nodata_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            if (!TextUtils.isEmpty(User.getIfengToken())) {
                textView.setText("評論暫時無人回復，期待你更多的精彩評論");
            } else {
                textView.setText(TextViewSpannableUtils.setTextSpan(context.getResources().getString(R.string.comment_unLogin), 15, 2, 4, "#D8AF6C"));
            }
        }
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every content row reports the same type, so one holder layout serves all comment rows.
        return 2;
    }

    /**
     * Looks up the five row views once per holder, so binding only sets their content.
     */
    public class MineCommentViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mImageView;
        public TextView mName;
        public TextView mTime;
        public TextView mReply;
        public TextView mResource;

        public MineCommentViewHolder(View itemView) {
            super(itemView);
            // The avatar id comes from the com.elnonor.video R class rather than this module's R.
            mImageView = itemView.findViewById(com.elnonor.video.R.id.iv_comment_head);
            mName = itemView.findViewById(R.id.my_name);
            mTime = itemView.findViewById(R.id.reply_time);
            mReply = itemView.findViewById(R.id.reply_content);
            mResource = itemView.findViewById(R.id.resource_content);
        }
    }
}
