/*
 * Feeds a vertical RecyclerView whose first three rows are fixed headers, followed by one row per
 * video entry. getItemViewType picks the row kind from the position (0 banner pager, 1 program
 * grid, 2 saying text, 3 and on normal video), onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder fills it. setData fills the shared state, the entry list and the banner
 * ImageViews, which every later bind reads. Normal rows read the entry list at position minus the
 * header count, so that count, getItemCount and getItemViewType must stay in step.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;
import com.tortemex.newvideo.widget.ScaleAlphaPageTransformer;
import com.tortemex.newvideo.widget.decoration.RecyclerItemDecoration;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.video.dao.db.model.ChannelBean;

import java.util.ArrayList;
import java.util.List;

public class WorldHumenityRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ScaleAlphaPageTransformer mScaleAlphaPageTransformer;
    // ItemViewType的类型
    private int mItemViewTypeCount = 3;
    // 顶部banner类型
    private final int BANNER_VIEW_TYPE = 0;
    // 节目预告类型
    private final int UPDATEPROGRAM_VIEW_TYPE = 1;
    // 每日一言类型
    private final int DAYSAYING_VIEW_TYPE = 2;
    // 正常类型
    private final int NORMAL_VIEW_TYPE = 3;

    /**
     * Entries shown from position 3 on; entry i sits at adapter position i + 3.
     */
    private List<ChannelBean.HomePageBean> mWonderfulvideoList = new ArrayList<>();

    /**
     * Banner page views, handed to a new gallery adapter each time the banner row is bound.
     */
    private List<ImageView> mPic = new ArrayList<>();

    public int currentPosition = -1;

    public WorldHumenityRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Both lists are replaced only when ListUtils reports homePageList as non-empty; otherwise the
     * previous entries and pictures stay. No change notification is sent here, so the caller has
     * to notify the adapter for rows to update.
     */
    public void setData(List<ChannelBean.HomePageBean> homePageList, List<ImageView> imageView) {
        if (!ListUtils.isEmpty(homePageList)) {
            mWonderfulvideoList.clear();
            mWonderfulvideoList.addAll(homePageList);
            mPic.clear();
            mPic.addAll(imageView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the banner is inflated against the parent, without attaching, so its root gets
        // layout params from the RecyclerView. The other kinds go through getView, which inflates
        // with no parent, so their root params are set by hand where needed.
        View view = null;
        if (viewType == BANNER_VIEW_TYPE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_banner, parent, false);
            return new ViewPagerBannerHolder(view);
        } else if (viewType == UPDATEPROGRAM_VIEW_TYPE) {
            view = getView(R.layout.item_update_program);
            return new UpdateProgramHolder(view);
        } else if (viewType == DAYSAYING_VIEW_TYPE) {
            view = getView(R.layout.item_day_saying);
            // The parentless root has no layout params yet; this gives it full width and wrapped
            // height.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DaySayingHolder(view);
        } else {
            view = getView(R.layout.item_wonderful_video);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new NormalHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Rows are told apart by holder class, and each branch reconfigures its views on every
        // bind, since a recycled holder still carries the previous setup.
        if (holder instanceof ViewPagerBannerHolder) {
            ViewPagerBannerHolder viewPagerBannerHolder = (ViewPagerBannerHolder) holder;
            // A fresh gallery adapter and page transformer are made on each bind of the banner
            // row.
            HumenityGalleryAdapter galleryAdapter = new HumenityGalleryAdapter(mContext);
            viewPagerBannerHolder.mViewPager.setAdapter(galleryAdapter);
            mScaleAlphaPageTransformer = new ScaleAlphaPageTransformer(1.0f, 1.0f, 1.0f, 0.5f);
            mScaleAlphaPageTransformer.setType(true, true);
            // The true argument asks ViewPager to draw pages in reverse order while the
            // transformer is applied.
            viewPagerBannerHolder.mViewPager.setPageTransformer(true, mScaleAlphaPageTransformer);
            // Pages are supplied after the adapter is attached, which is why the next line
            // refreshes it explicitly.
            galleryAdapter.setData(mPic);
            galleryAdapter.notifyDataSetChanged();
            //设置viewpager缓存的界面数。（左，右）
            viewPagerBannerHolder.mViewPager.setOffscreenPageLimit(3);
            //设置viewpager的页与页之间的间距
            viewPagerBannerHolder.mViewPager.setPageMargin(15);
            //设置初始显示第二页
            viewPagerBannerHolder.mViewPager.setCurrentItem(1);
        } else if (holder instanceof UpdateProgramHolder) {
            UpdateProgramHolder updateProgramHolder = (UpdateProgramHolder) holder;
            // The nested program adapter is built from the context alone; no data is passed to it
            // here.
            ProgramUpdateAdapter updateAdapter = new ProgramUpdateAdapter(mContext);
            updateProgramHolder.mRecyclerView.setAdapter(updateAdapter);
            // Two columns; the decoration below is built with 2 dp, 7 dp and the same column count
            // of 2.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            updateProgramHolder.mRecyclerView.setLayoutManager(gridLayoutManager);
            RecyclerItemDecoration recyclerItemDecoration = new RecyclerItemDecoration(DisplayUtils.convertDipToPixel(2.f),DisplayUtils.convertDipToPixel(7),2);
            // A recycled holder keeps decorations from earlier binds, so one is added only while
            // the list has none; without the check each rebind would add another spacing.
            if (updateProgramHolder.mRecyclerView.getItemDecorationCount() == 0) {
                updateProgramHolder.mRecyclerView.addItemDecoration(recyclerItemDecoration);
            }
            updateAdapter.notifyDataSetChanged();
        } else if (holder instanceof DaySayingHolder) {
            DaySayingHolder dayHolder = (DaySayingHolder) holder;
            dayHolder.mTextView.setText("要做藝術家，首先要從做人開始");
        } else if (holder instanceof NormalHolder){
            NormalHolder mNormalHolder = (NormalHolder) holder;
            // The entry index is position minus the three header rows: position 3 reads entry 0,
            // position 7 reads entry 4.
            mNormalHolder.mTextView.setText(mWonderfulvideoList.get(position - mItemViewTypeCount).getWeMedia().getName());
            Glide.with(mContext).load(mWonderfulvideoList.get(position - mItemViewTypeCount).getWeMedia().getHeadPic())
                    .into(mNormalHolder.mNetworkImageView);
            // A new controller is created and attached on every bind, replacing whatever a
            // recycled player held, and then receives this entry's title and thumbnail.
            TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
            mNormalHolder.mNiceVideoPlayer.setController(controller);
            controller.setTitle(mWonderfulvideoList.get(position - mItemViewTypeCount).getTitle());//设置标题
            // The thumbnail is the entry's first image, loaded into the controller's own ImageView
            // with img_default given to GlideRequestOptionsManager and a transition from
            // GlideTransitionManager.
            Glide.with(mContext)
                    .load(mWonderfulvideoList.get(position - mItemViewTypeCount).getImageList().get(0).getImage())
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.img_default))
                    .transition(GlideTransitionManager.makeTransition())
                    .into(controller.imageView());//设置缩略图
            // The player gets the media URL of the entry's first video file, with null as the
            // second argument.
            mNormalHolder.mNiceVideoPlayer.setUp(mWonderfulvideoList.get(position - mItemViewTypeCount).getMemberItem().getVideoFiles().get(0).getMediaUrl(), null);
        }
    }

    @Override
    public int getItemCount() {
        // Three header rows plus one per entry: five entries give 8, and an empty list still gives
        // 3, so the headers show before any data.
        return mWonderfulvideoList.size() + mItemViewTypeCount;
    }

    /**
     * Inflates with no parent, so the returned root carries no layout params until the caller sets
     * them.
     */
    private View getView(int layoutId) {
        return View.inflate(mContext, layoutId, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 map one-to-one to the header kinds; every later position is the normal
        // kind.
        if (position == 0) {
            return BANNER_VIEW_TYPE;
        } else if (position == 1) {
            return UPDATEPROGRAM_VIEW_TYPE;
        } else if (position == 2) {
            return DAYSAYING_VIEW_TYPE;
        } else {
            return NORMAL_VIEW_TYPE;
        }
    }

    /**
     * 顶部banner的holder
     */
    private class ViewPagerBannerHolder extends RecyclerView.ViewHolder {
        private ViewPager mViewPager;

        /**
         * Looks up the pager once so each bind can reuse it.
         */
        public ViewPagerBannerHolder(@NonNull View itemView) {
            super(itemView);
            mViewPager = itemView.findViewById(R.id.headerFlowViewPager);
        }
    }

    /**
     * 节目预告的holder
     */
    private class UpdateProgramHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;
        private RecyclerView mRecyclerView;

        /**
         * Resolves the title and the nested list once; the bind code sets the list's adapter,
         * layout manager and decoration.
         */
        public UpdateProgramHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_model_name);
            mRecyclerView = itemView.findViewById(R.id.rv_update_program);
        }
    }

    /**
     * 每日一言
     */
    private class DaySayingHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        /**
         * Resolves the text view that every bind fills with the same fixed sentence.
         */
        public DaySayingHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_day_saying);
        }
    }

    /**
     * 正常类型的holder
     * 相同布局的holder
     */
    private class NormalHolder extends RecyclerView.ViewHolder {
        private NiceVideoPlayer mNiceVideoPlayer;
        private TextView mTextView;
        private ImageView mNetworkImageView;

        /**
         * Resolves the player, avatar and name views once per inflated row; binds fill them from
         * the entry at position minus three.
         */
        public NormalHolder(View view) {
            super(view);
            mNiceVideoPlayer = view.findViewById(R.id.wonderful_video_player);
            mNetworkImageView = view.findViewById(R.id.iv_wonderful_video_program_pic);
            mTextView = view.findViewById(R.id.tv_wonderful_video_program_name);
        }
    }
}
