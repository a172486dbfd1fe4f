/*
 * Turns a list of feed modules into rows of a RecyclerView, choosing a row layout from each
 * module's model type string. Every module except the last becomes one row, and the last module's
 * item list is spread over the remaining rows as video cards, so row positions map to modules
 * first and then to the last module's items. Binding builds nested adapters for the banner, the
 * two-column update grid and the card gallery, and loads images through Volley and Glide. Clicks
 * on video cards are passed to an OnItemClickListener set by the caller.
 */
package com.tortemex.newvideo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.activity.AllProgramActivity;
import com.tortemex.newvideo.ui.adapter.holder.HotPlayGalleryAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;
import com.tortemex.newvideo.widget.ScaleAlphaPageTransformer;
import com.tortemex.newvideo.widget.WorldHeadFlowView;
import com.tortemex.newvideo.widget.decoration.RecyclerItemDecoration;
import com.tortemex.video.core.net.VolleyHelper;
import com.tortemex.video.core.utils.BitmapUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.video.dao.db.model.WorldInfoModel;
import com.mob.mobapm.proxy.URLConnectionInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows depend on mModelListBeans, which setData fills. getItemViewType, getItemCount and
 * onBindViewHolder all read that list, so they only agree with each other when the data changes
 * are followed by a notify call.
 */
public class WorldCommonRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private int mItemViewTypeCount = 6;
    private final int BANNER_VIEW_TYPE = 0;
    private final int PROGRAM_VIEW_TYPE = 1;
    private final int UPDATEPROGRAM_VIEW_TYPE = 2;
    private final int DAYSAYING_VIEW_TYPE = 3;
    private final int MYSUBSCIBE_VIEW_TYPE = 4;
    private final int HOTPLAY_VIEW_TYPE = 5;
    private final int NORMAL_VIEW_TYPE = 6;
    /**
     * Holds a copy of the caller's modules. It is cleared and refilled in place, never replaced,
     * so the reference stays the same.
     */
    private List<WorldInfoModel.DataBean.ModelListBean> mModelListBeans = new ArrayList<>();
    /**
     * Assigned anew on each setImageToBlur call. The download thread posts its decoded bitmap to
     * whichever handler is stored here when the download finishes.
     */
    private Handler mHandler;

    /**
     * Index, within the last module's item list, of the video card bound most recently. It is
     * written on every normal-row bind, so it tracks binding order and not the visible or playing
     * card.
     */
    public int currentPosition = -1;
    private OnItemClickListener mOnItemClickListener;


    private ScaleAlphaPageTransformer mScaleAlphaPageTransformer;



    public WorldCommonRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null or empty list is ignored and the old rows stay. No notify call is made here, so the
     * caller must refresh the RecyclerView afterwards.
     */
    public void setData(List<WorldInfoModel.DataBean.ModelListBean> data) {
        if (!ListUtils.isEmpty(data)) {
            mModelListBeans.clear();
            mModelListBeans.addAll(data);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Positions past the module list, which are the trailing video cards, always get the normal
     * type. A position inside the list is matched case-insensitively against six model type names,
     * and an unknown name also falls back to normal. With an empty list, the single placeholder
     * row is normal too.
     */
    @Override
    public int getItemViewType(int position) {
        if (!ListUtils.isEmpty(mModelListBeans)) {
            // Example: with 5 modules, index 4 is the last one. Position 4 is typed by that
            // module's own model type, and positions 5 and beyond are normal. So position 4
            // becomes a video card only when the last module's type is unrecognised.
            if (mModelListBeans.size() - 1 < position) {
                return NORMAL_VIEW_TYPE;
            }
            String modelType = mModelListBeans.get(position).getModelType();
            if ("headmodel".equalsIgnoreCase(modelType)) {
                return BANNER_VIEW_TYPE;
            } else if ("lablemodel".equalsIgnoreCase(modelType)) {
                return PROGRAM_VIEW_TYPE;
            } else if ("doublemodel".equalsIgnoreCase(modelType)) {
                return UPDATEPROGRAM_VIEW_TYPE;
            } else if ("daysayingmodel".equalsIgnoreCase(modelType)) {
                return DAYSAYING_VIEW_TYPE;
            } else if ("subscribemodel".equalsIgnoreCase(modelType)) {
                return MYSUBSCIBE_VIEW_TYPE;
            } else if ("cardscrollmodel".equalsIgnoreCase(modelType)) {
                return HOTPLAY_VIEW_TYPE;
            } else {
                return NORMAL_VIEW_TYPE;
            }
        }
        return NORMAL_VIEW_TYPE;
    }

    /**
     * Counts size minus one module rows plus the last module's items. For example, 5 modules whose
     * last holds 10 items give 4 + 10 = 14 rows. An empty list reports 1 row, which binds to
     * nothing. A null item list on the last module would throw here.
     */
    @Override
    public int getItemCount() {
        if (mModelListBeans.size() > 0) {
            return mModelListBeans.size() - 1
                    + mModelListBeans.get(mModelListBeans.size() - 1).getList().size();
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Layouts inflated through getView have no parent, so the XML root layout params are lost.
        // The day-saying and normal branches set width and height themselves for that reason.
        // Banner, program entry and hot-play rows are inflated against the parent instead.
        if (viewType == BANNER_VIEW_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_banner, parent, false);
            return new ViewPagerBannerHolder(view);
        } else if (viewType == PROGRAM_VIEW_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_program_enter, parent, false);
            return new AllProgramEnterHolder(view);
        } else if (viewType == UPDATEPROGRAM_VIEW_TYPE) {
            View view = getView(R.layout.item_update_program);
            return new UpdateProgramHolder(view);
        } else if (viewType == DAYSAYING_VIEW_TYPE) {
            View view = getView(R.layout.item_day_saying);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DaySayingHolder(view);
        } else if (viewType == MYSUBSCIBE_VIEW_TYPE) {
            View view = getView(R.layout.item_mysubscribe);
            return new MySubscribeHolder(view);
        } else if (viewType == HOTPLAY_VIEW_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_hotplay_viewpager, parent, false);
            return new HotPlayViewPagerHolder(view);
        } else {
            View view = getView(R.layout.item_wonderful_video);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new NormalHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewPagerBannerHolder) {
            ViewPagerBannerHolder viewPagerBannerHolder = (ViewPagerBannerHolder) holder;

            // A new header adapter is built on every bind and passed null data and an empty
            // string. Auto-scrolling of the flow view is started right after it is attached.
            WorldHeaderViewPagerAdapter viewPagerAdapter = new WorldHeaderViewPagerAdapter(null, mContext, "");
            viewPagerBannerHolder.mHeadFlowView.setViewPagerAdapter(viewPagerAdapter);
            mModelListBeans.get(position).getList();

            viewPagerAdapter.notifyDataSetChanged();
            viewPagerBannerHolder.mHeadFlowView.startAutoFlow();

        } else if (holder instanceof AllProgramEnterHolder) {
            AllProgramEnterHolder allProgramEnterHolder = (AllProgramEnterHolder) holder;
            // The first item's label is used as the tip title. A missing list, an empty list or an
            // empty label all fall back to the same fixed text.
            if (!ListUtils.isEmpty(mModelListBeans.get(position).getList())) {
                String title = mModelListBeans.get(position).getList().get(0).getLabel();
                if (!TextUtils.isEmpty(title)) {
                    allProgramEnterHolder.mTipTitle.setText(title);
                } else {
                    allProgramEnterHolder.mTipTitle.setText("這是一個有溫度的視界");
                }
            } else {
                allProgramEnterHolder.mTipTitle.setText("這是一個有溫度的視界");
            }


            // A new listener replaces the old one on each bind, so a recycled row never keeps a
            // stale handler. A click opens AllProgramActivity from the adapter's context.
            allProgramEnterHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AllProgramActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof UpdateProgramHolder) {
            mModelListBeans.get(position).getList();
            UpdateProgramHolder updateProgramHolder = (UpdateProgramHolder) holder;

            // Each bind attaches a fresh two-column grid adapter. The spacing decoration was added
            // once in the holder constructor, so rebinding does not stack decorations.
            ProgramUpdateAdapter programUpdateAdapter = new ProgramUpdateAdapter(mContext);
            updateProgramHolder.mRecyclerView.setAdapter(programUpdateAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            updateProgramHolder.mRecyclerView.setLayoutManager(gridLayoutManager);

            programUpdateAdapter.notifyDataSetChanged();
        } else if (holder instanceof DaySayingHolder) {
            DaySayingHolder daySayingHolder = (DaySayingHolder) holder;
            // The saying text is a fixed string, not taken from the module data.
            daySayingHolder.mTextView.setText("要做藝術家，首先要從做人開始");
        } else if (holder instanceof MySubscribeHolder) {
            MySubscribeHolder mySubscribeHolder = (MySubscribeHolder) holder;
            mySubscribeHolder.mNoLoginTv.setVisibility(View.VISIBLE);
            // Rebuilds the text currently in the layout's TextView and colours characters 2 to 4
            // red. The text must be at least 4 characters long, or setSpan throws.
            SpannableStringBuilder builder = new SpannableStringBuilder(mySubscribeHolder.mNoLoginTv.getText().toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            builder.setSpan(foregroundColorSpan, 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mySubscribeHolder.mNoLoginTv.setText(builder);
        } else if (holder instanceof HotPlayViewPagerHolder) {

            // Builds one ImageView per card for the gallery pager. The list must hold at least two
            // cards, because the pager opens on index 1 and reads list.get(1) for the backdrop
            // picture.
            List<WorldInfoModel.DataBean.ModelListBean.ListBean> list = mModelListBeans.get(position).getList();
            List<ImageView> imageViewList = getImageViewList(list);
            final HotPlayViewPagerHolder hotPlayViewPagerHolder = (HotPlayViewPagerHolder) holder;
            final HotPlayGalleryAdapter hotPlayGalleryAdapter = new HotPlayGalleryAdapter(mContext, imageViewList);
            hotPlayViewPagerHolder.mHotPlayViewPager.setAdapter(hotPlayGalleryAdapter);

            // Each page transformer is created per bind and configured here. The pager keeps 3
            // pages on each side alive, so the neighbouring cards stay drawn beside the centre
            // one.
            ScaleAlphaPageTransformer scaleAlphaPageTransformer = new ScaleAlphaPageTransformer(1.0f, 0.9f, 1.0f, 1.0f);
            scaleAlphaPageTransformer.setType(true, true);
            hotPlayViewPagerHolder.mHotPlayViewPager.setPageTransformer(true, scaleAlphaPageTransformer);
            hotPlayGalleryAdapter.notifyDataSetChanged();
            hotPlayViewPagerHolder.mHotPlayViewPager.setOffscreenPageLimit(3);
            hotPlayViewPagerHolder.mHotPlayViewPager.setCurrentItem(1);
            String pic_preview = list.get(1).getMember_item().getPic_preview();
            setImageToBlur(pic_preview, hotPlayViewPagerHolder);

            // When a card is selected, its title, its member item's slogan and its preview picture
            // are shown. The listener looks up cards by pager position in the list captured at
            // bind time.
            hotPlayViewPagerHolder.mHotPlayViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The title and slogan TextViews are filled only from this callback. The first
                    // card shown, index 1 from setCurrentItem, does not set them at bind time.
                    hotPlayViewPagerHolder.mTitleTv.setText(list.get(position).getTitle());
                    hotPlayViewPagerHolder.mDesTv.setText(list.get(position).getMember_item().getSlogan());

                    String pic_preview = list.get(position).getMember_item().getPic_preview();
                    setImageToBlur(pic_preview, hotPlayViewPagerHolder);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The pager is narrower than its FrameLayout, so touches in the frame's side margins
            // would not reach it. Forwarding every event lets a swipe anywhere across the row move
            // the gallery.
            hotPlayViewPagerHolder.mFrameLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return hotPlayViewPagerHolder.mHotPlayViewPager.dispatchTouchEvent(event);
                }
            });

        } else if (holder instanceof NormalHolder) {
            if (ListUtils.isEmpty(mModelListBeans)) {
                return;
            }
            // Trailing rows index into the last module's items. realPosition subtracts the number
            // of module rows before them. Example: 5 modules give an offset of 4, so position 4
            // shows item 0 and position 13 shows item 9.
            List<WorldInfoModel.DataBean.ModelListBean.ListBean> list = mModelListBeans.get(mModelListBeans.size() - 1).getList();
            NormalHolder normalHolder = (NormalHolder) holder;
            final int realPosition = position - (mModelListBeans.size() - 1);
            final WorldInfoModel.DataBean.ModelListBean.ListBean listBean = list.get(realPosition);
            normalHolder.mTextView.setText(listBean.getPrograma_info().getPrograma_name());
            //非专辑条目显示观看全集
            if (!listBean.getMember_item().getGuid().equals(listBean.getMember_item().getPid())) {
                normalHolder.mLookVideoTv.setVisibility(View.VISIBLE);
                //查看全集点击
                normalHolder.mLookVideoTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnItemClickListener != null){
                            // The listener receives the adapter position, not realPosition.
                            // Callers that need the item index must subtract the module-row offset
                            // themselves.
                            mOnItemClickListener.onItemLookNormalVideoClick(listBean, position);
                        }
                    }
                });
            } else {
                // The click handler is also cleared, so a recycled row that was a non-album card
                // does not keep the old callback.
                normalHolder.mLookVideoTv.setVisibility(View.GONE);
                normalHolder.mLookVideoTv.setOnClickListener(null);
            }
            // The programa photo is loaded through Volley into the small image with rounded
            // corners.
            setAvatar(normalHolder.mNetworkImageView, listBean.getPrograma_info().getPhoto());


            //普通视频item
            TxVideoPlayerController txVideoPlayerController = new TxVideoPlayerController(mContext);
            normalHolder.mNiceVideoPlayer.setController(txVideoPlayerController);
            txVideoPlayerController.setTitle(listBean.getTitle());
            Glide.with(mContext).load(listBean.getMember_item().getPic_preview())
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .transition(GlideTransitionManager.makeTransition()).into(txVideoPlayerController.imageView());


            // Only the first video file's URL is used, so every card needs at least one file. An
            // empty list throws IndexOutOfBoundsException.
            String mediaUrl = listBean.getMember_item().getVideo_files().get(0).getMedia_url();
            normalHolder.mNiceVideoPlayer.setUp(mediaUrl, null);
            currentPosition = realPosition;
            //图片
            normalHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemPhotoClick(listBean, position);
                    }
                }
            });
        }
    }


    private class ViewPagerBannerHolder extends RecyclerView.ViewHolder {

        private WorldHeadFlowView mHeadFlowView;

        /**
         * Looks up the flow view once per holder so that binding can reuse it.
         */
        public ViewPagerBannerHolder(@NonNull View itemView) {
            super(itemView);
            mHeadFlowView = (WorldHeadFlowView) itemView.findViewById(R.id.worldHeadFlowView);
        }
    }

    /**
     * Of the three views found here, only mTipTitle and the row's itemView are used by binding.
     */
    private class AllProgramEnterHolder extends RecyclerView.ViewHolder {
        private TextView mTipTitle;
        private LinearLayout mLinearLayout;
        private ImageView mImageView;
        public AllProgramEnterHolder(@NonNull View itemView) {
            super(itemView);
            mTipTitle = (TextView) itemView.findViewById(R.id.tv_all_program_enter);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_all_program_enter);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_all_program_enter);
        }
    }

    private class UpdateProgramHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;
        private RecyclerView mRecyclerView;

        /**
         * The grid decoration spacing is converted from dp to px: 5 and 15 dp, for 2 columns. It
         * is added here once for the life of the holder.
         */
        public UpdateProgramHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_model_name);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_update_program);

            mRecyclerView.addItemDecoration(new RecyclerItemDecoration(DisplayUtils.convertDipToPixel(5), DisplayUtils.convertDipToPixel(15), 2));

        }
    }

    private class DaySayingHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        public DaySayingHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_day_saying);
        }
    }

    private class MySubscribeHolder extends RecyclerView.ViewHolder {
        private TextView mNoLoginTv;

        public MySubscribeHolder(@NonNull View itemView) {
            super(itemView);
            mNoLoginTv = (TextView) itemView.findViewById(R.id.tv_no_login);
        }
    }

    /**
     * Sizes the gallery from the window width once, at holder creation, and does not update it if
     * the width later changes.
     */
    private class HotPlayViewPagerHolder extends RecyclerView.ViewHolder {
        private ViewPager mHotPlayViewPager;
        private ImageView mViewPagerBgIv;
        private TextView mTitleTv;
        private TextView mDesTv;
        private LinearLayout mLinearLayout;
        private FrameLayout mFrameLayout;
        private RelativeLayout mRelativeLayout;

        public HotPlayViewPagerHolder(@NonNull View itemView) {
            super(itemView);
            mHotPlayViewPager = (ViewPager) itemView.findViewById(R.id.vp_hot_play);
            mViewPagerBgIv = (ImageView) itemView.findViewById(R.id.iv_hot_play_bg);
            mTitleTv = (TextView) itemView.findViewById(R.id.tv_hot_title);
            mDesTv = (TextView) itemView.findViewById(R.id.tv_hot_des);
            mLinearLayout = itemView.findViewById(R.id.ll_hot_play);
            mFrameLayout = itemView.findViewById(R.id.ll_vp_hot_play);

            mRelativeLayout = itemView.findViewById(R.id.rl_hot_play);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
            // The frame height is width × 100 / 180 in integer maths. For a 1080 px window that
            // gives 600 px. The cast only works if the frame's parent in the layout is a
            // RelativeLayout.
            layoutParams.height = DisplayUtils.getWindowWidth() * 100 / 180;
            mFrameLayout.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams vpParams = (FrameLayout.LayoutParams) mHotPlayViewPager.getLayoutParams();
            // The pager width is width × 55 / 180, and its height keeps a 111 : 148 ratio. For
            // 1080 px that gives 330 px wide and 330 × 148 / 111 = 440 px high.
            vpParams.width = DisplayUtils.getWindowWidth() * 55 / 180;
            vpParams.height = vpParams.width * 148 / 111;
            mHotPlayViewPager.setLayoutParams(vpParams);
        }
    }

    private class NormalHolder extends RecyclerView.ViewHolder {
        private NiceVideoPlayer mNiceVideoPlayer;
        private ImageView mNetworkImageView;
        private TextView mTextView;
        private TextView mLookVideoTv;
        private LinearLayout mLinearLayout;

        /**
         * Finds the views one card needs once per holder, then fixes the player's height.
         */
        public NormalHolder(@NonNull View itemView) {
            super(itemView);
            mNiceVideoPlayer = (NiceVideoPlayer) itemView.findViewById(R.id.wonderful_video_player);
            mNetworkImageView = (ImageView) itemView.findViewById(R.id.iv_wonderful_video_program_pic);
            mTextView = (TextView) itemView.findViewById(R.id.tv_wonderful_video_program_name);
            mLookVideoTv = itemView.findViewById(R.id.tv_look_video);
            mLinearLayout = itemView.findViewById(R.id.ll_wonderful_video_pic_name);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mNiceVideoPlayer.getLayoutParams();

            // The player height gives a 16 : 9 box across the window width minus 24 dp. Example:
            // 1080 px at density 3 gives (1080 − 72) × 9 / 16 = 567 px.
            layoutParams.height = (DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(24)) * 9 / 16;
            mNiceVideoPlayer.setLayoutParams(layoutParams);

        }
    }


    /**
     * Volley's ImageLoader may call onResponse right away with a null bitmap on a cache miss, and
     * again once the image arrives. Only a non-null bitmap is drawn, with rounded corners. A
     * failed request shows the default avatar.
     */
    private void setAvatar(final ImageView imageView, String avatarUrl) {
        VolleyHelper.getImageLoader().get(avatarUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response == null) {
                    return;
                }
                if (response.getBitmap() != null) {
                    imageView.setImageBitmap(BitmapUtils.makeRoundCorner(response.getBitmap()));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                imageView.setImageResource(R.drawable.avatar_default);
            }
        });
    }

    /**
     * Creates one new ImageView per card, stretched with FIT_XY, and starts a Glide load of its
     * preview picture using the shared placeholder and transition. The list order matches the card
     * order, which the page-change listener relies on.
     */
    private List<ImageView> getImageViewList(List<WorldInfoModel.DataBean.ModelListBean.ListBean> obtainWorldCardList) {
        List<ImageView> imageViewList = new ArrayList<>();
        for (int i = 0; i < obtainWorldCardList.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String pic_preview = obtainWorldCardList.get(i).getMember_item().getPic_preview();
            Glide.with(mContext).load(pic_preview)
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .transition(GlideTransitionManager.makeTransition())
                    .into(imageView);
            imageViewList.add(imageView);
        }
        return imageViewList;
    }

    @SuppressLint("HandlerLeak")
    private void setImageToBlur(String pic_preview, final HotPlayViewPagerHolder hotPlayViewPagerHolder) {
        mContext.getResources();

        // An empty or null URL skips the download, but the handler below is still replaced.
        if (!TextUtils.isEmpty(pic_preview)) {
            getImageBitmap(pic_preview);
        }


        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
            }
        };
    }
    /**
     * Written by the download thread and read by the caller of getImageBitmap, with no
     * synchronisation between them.
     */
    Bitmap bitmap;
    Bitmap blurBitmap;

    /**
     * 请求图片
     */

    private Bitmap getImageBitmap(final String imageUrl) {
        // The download runs on a new thread because network access on the main thread is not
        // allowed on Android. A malformed URL logs its error and ends the thread without sending a
        // message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //参数为对应的图片地址
                URL url = null;
                try {
                    url = new URL(imageUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                if (url == null) {
                    return;
                }
                //开启连接
                HttpURLConnection urlConn = null;
                InputStream is = null;
                try {
                    // Opens the connection through the mob APM wrapper, which takes the connection
                    // made by url.openConnection(). The response body is decoded straight into a
                    // Bitmap, which is null if the data cannot be decoded.
                    urlConn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
                    urlConn.setDoInput(true);
                    urlConn.connect();
                    //将得到的数据转化成InputStream
                    is = urlConn.getInputStream();
                    //将InputStream转换成bitmap
                    bitmap = BitmapFactory.decodeStream(is);
                    // Sends the bitmap with what = 100 to the handler held in mHandler when this
                    // line runs. Because the handler is assigned after the thread starts, the
                    // order of those two steps matters.
                    Message message = new Message();
                    message.obj = bitmap;
                    message.what = 100;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed and the connection is dropped whether decoding
                    // succeeded or threw.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (urlConn != null) {
                        urlConn.disconnect();
                    }
                }
            }
        }).start();
        return bitmap;
    }

    /**
     * Inflates with no parent, so the caller must set layout params on the returned root view.
     */
    private View getView(int layoutId) {
        return View.inflate(mContext, layoutId, null);
    }


    /**
     * Callbacks for the video cards. Each receives the card's item and its adapter position, which
     * includes the module-row offset.
     */
    public interface OnItemClickListener {
        void onItemLookNormalVideoClick(WorldInfoModel.DataBean.ModelListBean.ListBean listBean, int position);
        void onItemPhotoClick(WorldInfoModel.DataBean.ModelListBean.ListBean listBean, int position);
    }
}
