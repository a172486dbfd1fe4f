/*
 * Adapter that shows hot search words in a list, each row holding the word's title and a small
 * rounded gradient badge. The base adapter calls getContentViewHolder to inflate a row and
 * bindContentViewHolder to fill it from the shared items list. The badge colour depends only on
 * the row's position: the first three rows each get their own gradient and every later row gets
 * the same grey one.
 */
package com.tortemex.newvideo.business.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.HotWordInfo;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;

public class SearchHotWordsAdapter extends BaseEmptyRecyclerViewAdapter<SearchHotWordsAdapter.HotWordViewHolder, HotWordInfo> {
    public SearchHotWordsAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every content row reports the same type, so one holder layout serves the whole list.
        return -2;
    }

    @Override
    protected HotWordViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_hot_word, parent, false);
        return new HotWordViewHolder(itemView);
    }

    @Override
    protected void bindContentViewHolder(HotWordViewHolder  holder, final int position) {
        holder.setValue(items.get(position),position);
        // A listener is attached only if a click callback is already set when the row is bound.
        if (onItemViewClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            });
        }
    }


    public class HotWordViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextViewWord;
        public View mIvIndex;
        int ivIndexCorner;

        public HotWordViewHolder(View itemView) {
            super(itemView);
            mTextViewWord = itemView.findViewById(R.id.tv_hot_word);
            mIvIndex = itemView.findViewById(R.id.view_hot_word_index);
            // Converted once per holder to pixels and reused as the badge corner radius on every
            // bind.
            ivIndexCorner = DisplayUtils.convertDipToPixel(context, 99);
        }

        public void setValue(HotWordInfo word,int position) {
            mTextViewWord.setText(word.title);
            // Positions 0, 1 and 2 each get a distinct gradient; position 3 and beyond fall
            // through to the grey pair.
            if (position == 0) {
                setDrawable(mIvIndex, Color.parseColor("#FFFFCCA8"), Color.parseColor("#FFFF5A50"), ivIndexCorner);
            } else if (position == 1) {
                setDrawable(mIvIndex, Color.parseColor("#ffffdc8e"), Color.parseColor("#ffff972a"), ivIndexCorner);
            } else if (position == 2) {
                setDrawable(mIvIndex,Color.parseColor("#ffffe641"),Color.parseColor("#ffffd54d"), ivIndexCorner);
            } else  {
                setDrawable(mIvIndex, Color.parseColor("#ffe5e5e5"), Color.parseColor("#ffcccccc"), ivIndexCorner);
            }
        }

        public void setDrawable(View view, int startColor, int endColor, int ivIndexCorner) {
            // A fresh drawable is built on every bind, so recycled rows never share badge state.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColors(new int[]{startColor, endColor});
            // BL_TR runs the gradient from startColor at the bottom-left to endColor at the
            // top-right.
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradientDrawable.setCornerRadius(ivIndexCorner);
            gradientDrawable.setUseLevel(false);
            view.setBackground(gradientDrawable);
        }
    }
}
