/*
 * Shows the user's collected topics as a vertical list of titled covers, with an edit mode for
 * selecting and deleting entries. The fragment builds the adapter in settingRecyclerView, so
 * provideAdapter returns null until that has run. The select-all checkbox and delete button work
 * through the inherited select and delete helpers. toggleMode flips the adapter between NORMAL and
 * COLLECT and shows or hides the edit bar to match. In COLLECT mode each row's checkbox adds its
 * string to or removes it from the adapter's collections map, and that map is what selection and
 * deletion work from.
 */
package com.tortemex.newvideo.ui.fragment;

import com.tortemex.newvideo.business.mine.collection.CollectionBaseFragment;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.adapter.basic.MineCollectionBaseAdapter;

public class CollectionTopicFragment extends CollectionBaseFragment {

    private CollectionTopicAdapter collectionTopicAdapter;

    @Override
    protected void settingRecyclerView(RecyclerView recyclerView) {
        collectionTopicAdapter = new CollectionTopicAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new CollectionTopicItemDecoration(getContext()));
    }

    @Override
    public MineCollectionBaseAdapter provideAdapter() {
        return collectionTopicAdapter;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectAll();
                } else {
                    deSelectAll();
                }
            }
        });
        // Deletion runs first; toggleMode then sees COLLECT and drops back to NORMAL, hiding the
        // edit bar.
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectionTopicAdapter.delete();
                toggleMode();
            }
        });
    }

    @Override
    public boolean toggleMode() {
        // Unchecking mSelectAll fires its listener only if it was checked, which then calls
        // deSelectAll. The return value is the new edit state.
        if (collectionTopicAdapter.getMode() == MineCollectionBaseAdapter.Mode.COLLECT) {
            provideAdapter().setMode(MineCollectionBaseAdapter.Mode.NORMAL);
            mEditLayout.setVisibility(View.GONE);
            mSelectAll.setChecked(false);
            isEdit = false;
        } else {
            collectionTopicAdapter.setMode(MineCollectionBaseAdapter.Mode.COLLECT);
            mEditLayout.setVisibility(View.VISIBLE);
            isEdit = true;
        }
        return isEdit;
    }

    public class CollectionTopicAdapter extends MineCollectionBaseAdapter<CollectionTopicViewHolder, String> {

        /**
         * These three pixel values are resolved once per adapter from the construction context's
         * display metrics.
         */
        private int lrPadding;
        private int checkBoxWidth;
        private int screenWidth;

        public CollectionTopicAdapter(Context context) {
            super(context);
            // 标题左右padding
            lrPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
            // 编辑模式 checkbox宽度
            checkBoxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
            // 屏幕宽度
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }

        @Override
        protected int getItemViewContentType(int position) {
            // Every content row reports the same constant, so all rows share one view type and one
            // holder layout.
            return 2;
        }

        @Override
        protected CollectionTopicViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
            return new CollectionTopicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collection_topic, parent, false));
        }

        @Override
        public String getDataKey(String s) {
            // Each title string is its own key in collections, so equal strings share one
            // selection entry.
            return s;
        }

        @Override
        protected void bindContentViewHolder(@NonNull final CollectionTopicViewHolder viewHolder, int position) {
            final String value = items.get(position);

            // The listener is cleared before restoring the checked state; otherwise a recycled
            // holder would fire the previous row's listener and add or remove the wrong value in
            // collections.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            boolean isChecked = collections.containsKey(value);
            viewHolder.checkBox.setChecked(isChecked);

            int correctHeight;
            View.OnClickListener listener;
            if (mode == MineCollectionBaseAdapter.Mode.COLLECT) {
                // 5/17 单图高度
                correctHeight = ((screenWidth - lrPadding) / 17) * 5;
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // A row click only flips the checkbox; the checkbox listener below is what updates
                // collections.
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean newState = !collections.containsKey(value);
                        ((CollectionTopicViewHolder) viewHolder).checkBox.setChecked(newState);
                    }
                };
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            collections.put(value, value);
                        } else {
                            collections.remove(value);
                        }
                    }
                });
            } else {
                // 5/17 单图高度
                correctHeight = ((screenWidth - lrPadding) / 17) * 5;
                viewHolder.checkBox.setVisibility(View.GONE);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In NORMAL mode a row click only writes a log line.
                        CollectionTopicFragment.this.logger.info("itemClick redirect");
                    }
                };
                // ToDo : redirect
            }
            viewHolder.itemView.setOnClickListener(listener);

            viewHolder.title.setText(value);
            // The height is written into the existing layout params without a requestLayout call,
            // so it takes effect on the next layout pass of the freshly bound row.
            viewHolder.cover.getLayoutParams().height = correctHeight;
        }
    }

    public class CollectionTopicViewHolder extends MineCollectionBaseAdapter.MineCollectionBaseViewHolder {

        private ImageView cover;
        private TextView title;

        public CollectionTopicViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_collection_topic_cover);
            title = itemView.findViewById(R.id.item_collection_topic_title);
        }

        @Override
        public void bindCheckBox(View itemView) {
            // Supplies the inherited checkBox field from this layout's id, so the adapter can
            // toggle and show it.
            checkBox = itemView.findViewById(R.id.item_collection_checkBox);
        }
    }

    public class CollectionTopicItemDecoration extends RecyclerView.ItemDecoration {

        private int dp1;

        public CollectionTopicItemDecoration(Context context) {
            // The cast truncates, so at density 1.5 dp1 is 1 and every offset below is measured in
            // that whole-pixel unit.
            dp1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the first adapter position gets top spacing; later rows are separated by each
            // row's bottom offset.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = dp1 * 10;
            }
            outRect.left = dp1 * 9;
            outRect.right = dp1 * 9;
            outRect.bottom = dp1 * 5;
        }
    }

    @Override
    protected String getType() {
        return "ad";
    }

}
