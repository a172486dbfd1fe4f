/*
 * Shows at most size hot search words as ranked rows. getItemCount caps the row count, and each
 * bind sets the 1-based rank and the word with colors read from the skin manager on every bind.
 * The first three ranks get a highlight color. Row clicks pass the position to onItemViewClick.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.HotWordInfo;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;

public class SearchHotWordsAdapter extends BaseEmptyRecyclerViewAdapter<SearchHotWordsAdapter.HotWordViewHolder, HotWordInfo> {

    /**
     * Upper limit on rows shown, enforced by getItemCount.
     */
    private int size;

    public SearchHotWordsAdapter(Context context, int size) {
        super(context);
        this.size = size;
    }

    @Override
    protected HotWordViewHolder getContentViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_word, viewGroup, false);
        return new HotWordViewHolder(view);
    }

    @Override
    protected void bindContentViewHolder(HotWordViewHolder viewHolder, final int position) {
        HotWordInfo hotWord = items.get(position);
        viewHolder.mTextViewWord.setText(hotWord.title);
        // Colors are resolved from SkinManager on each bind rather than from the layout, so rows
        // use the active skin's values.
        viewHolder.mTextViewWord.setTextColor(SkinManager.getInstance().getColor(R.color.search_page_hot_title));
        // The rank shown is position + 1, so position 0 shows "1".
        viewHolder.mTextViewIndex.setText(String.valueOf(position + 1));
        // Positions 0–2, which are ranks 1–3, use the highlight color and all others the tertiary
        // color. Both branches set a color because holders are recycled.
        if (position < 3) {
            viewHolder.mTextViewIndex.setTextColor(SkinManager.getInstance().getColor(R.color.search_page_hot_rating_first));
        } else {
            viewHolder.mTextViewIndex.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
        }
        if (onItemViewClick != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            });
        }
    }

    @Override
    protected int getItemViewContentType(int i) {
        // Every content row uses the same view type, 2.
        return 2;
    }

    public class HotWordViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextViewIndex;
        public TextView mTextViewWord;

        public HotWordViewHolder(View itemView) {
            super(itemView);
            mTextViewIndex = (TextView) itemView.findViewById(R.id.tv_hot_word_index);
            mTextViewWord = (TextView) itemView.findViewById(R.id.tv_hot_word);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of the list size and the cap. For example, 15 words with size 10
        // give 10 rows, while 6 words give 6.
        return items.size() <= size ? items.size() : size;
    }
}
