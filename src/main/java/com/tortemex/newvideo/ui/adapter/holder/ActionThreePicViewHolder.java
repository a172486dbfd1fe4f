/*
 * Binds one MediaActionInfo item into a feed row with three cover images. The row also shows the
 * publisher header, a title with an optional badge, and comment, praise and share controls whose
 * clicks send follow-page statistics events. updateView picks the three image URLs and stores
 * them, with the Context, in fields. mHandler later reads those fields to run a round of messages
 * 100, 200 and 300 that animates one slot at a time: pic_1, then pic_2, then pic_0. So updateView
 * must run before any message reaches the handler, or the handler works with null URLs and a null
 * context.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.share.callback.SharePopWindowV3;
import com.elnonor.share.callback.SharedCallBackImpl;
import com.tortemex.newvideo.business.follow.listener.FollowCommentShowDialogFragmentClickListener;
import com.tortemex.newvideo.umeng.FollowPageStatisticsEvent;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.ListUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;

/**
 * The header, title and counter views it binds (mRoundedImageView, mMediaName, mMediaTime, mTitle,
 * mCommentOperateView, mPraiseSmall, mShare) come from BaseProgramActionViewHolder.
 */
public class ActionThreePicViewHolder extends BaseProgramActionViewHolder<MediaActionInfo> {

    /**
     * The three image slots, left to right. They are looked up once in the constructor and reused
     * on every bind.
     */
    public ImageView pic_0;
    public ImageView pic_1;
    public ImageView pic_2;
    /**
     * URLs chosen by the latest updateView. The handler reads them again on each message, so
     * rebinding the holder changes what the running round loads.
     */
    private String pic0, pic1, pic2;
    /**
     * Set on every bind from the avatar view. The handler casts it to Activity before each Glide
     * call, so it must be an Activity context.
     */
    Context context;

    /**
     * Only resolves the three image views; the rest of the row's views are resolved by the
     * superclass constructor.
     */
    public ActionThreePicViewHolder(View view) {
        super(view);

        pic_0 = (ImageView) view.findViewById(R.id.iv_pic_0);
        pic_1 = (ImageView) view.findViewById(R.id.iv_pic_1);
        pic_2 = (ImageView) view.findViewById(R.id.iv_pic_2);

    }

    /**
     * Fills every view from data and replaces every listener. Because holders are recycled, each
     * field is overwritten here rather than left over from the previous item.
     */
    @Override
    public void updateView(final MediaActionInfo data, SharePopWindowV3.ShareCallBack shareCallback) {

        // Taken from the bound view so Glide requests and statistics events are tied to the
        // hosting screen.
        context = mRoundedImageView.getContext();
        mRoundedImageView.setData(data);
        mMediaName.setText(data.subscription_name);
        try {
            // If parsing fails, mMediaTime is cleared so a recycled view shows no time text.
            mMediaTime.setText(DateUtils.DateFormatToTodayNoHourMin(data.modified_time));
        } catch (ParseException e) {
            e.printStackTrace();
            mMediaTime.setText("");
        }

        // Every slot starts from the single cover, so an item without a usable cover_list still
        // shows three images.
        pic0 = data.cover;
        pic1 = data.cover;
        pic2 = data.cover;

        // cover_list is used only when it has exactly three entries. Example: cover "x" with ["a",
        // "", "c"] gives pic0="a", pic1="x", pic2="c", because empty entries 1 and 2 keep the
        // cover. Entry 0 is taken as it is. A list of size 2 leaves all three as "x".
        if (!ListUtils.isEmpty(data.cover_list) && data.cover_list.size() == 3) {
            pic0 = data.cover_list.get(0);
            if (!TextUtils.isEmpty(data.cover_list.get(1))) {
                pic1 = data.cover_list.get(1);
            }
            if (!TextUtils.isEmpty(data.cover_list.get(2))) {
                pic2 = data.cover_list.get(2);
            }
        }

        // These first loads use Glide's default decoding; the handler later reloads the slots with
        // explicit asBitmap or asGif.
        Glide.with(context)
                .load(ImageUrlUtils.ImageUrl_360(pic0))
                .apply(GlideRequestOptionsManager.makeOptions())
                .into(pic_0);
        Glide.with(context)
                .load(ImageUrlUtils.ImageUrl_360(pic1))
                .apply(GlideRequestOptionsManager.makeOptions())
                .into(pic_1);
        Glide.with(context)
                .load(ImageUrlUtils.ImageUrl_360(pic2))
                .apply(GlideRequestOptionsManager.makeOptions())
                .into(pic_2);

        // 都有标示、只显示一个
        if (data.marks != null && data.marks.size() > 0) {
            // Only the first mark is checked. 1 selects the exclusive badge drawable and 2 the
            // original badge, each with a text prefix and the value 16 passed to the spannable
            // helper. Any other value shows the plain title.
            if (1 == data.marks.get(0)) {
                mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(context,
                        "獨家 " + data.title, 16, R.drawable.mark_exclusive));
            } else if (2 == data.marks.get(0)) {
                mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(context,
                        "原創 " + data.title, 16, R.drawable.mark_original));
            } else {
                mTitle.setText(data.title);
            }
        } else {
            mTitle.setText(data.title);
        }

        // The count is read back from the view after setCount, and that value is handed to the
        // listener together with the item when the listener is built.
        mCommentOperateView.setCount(data.counter.comment);
        mCommentOperateView.setOnClickListener(new FollowCommentShowDialogFragmentClickListener(data,
                context, mCommentOperateView.getCount()));

        // setOperate(true) shows the item as already praised when favors_detail.marker is 1.
        mPraiseSmall.setCount(data.counter.praise);
        mPraiseSmall.setPraiseInfo(data);
        mPraiseSmall.setFavorsDetailBean(data.favors_detail);
        mPraiseSmall.setOperate(data.favors_detail.marker == 1);

        mShare.setPraiseInfo(data);
        mShare.setCount(data.counter.share);
        mShare.setShowCollect(true);

        // A share window builder is made on every bind with the current item and callback. mShare
        // keeps it and uses it when it opens the window.
        SharePopWindowV3.Builder builder = new SharePopWindowV3.Builder(context)
                .setShowCopyLink(true)  // 显示拷贝链接
                .setShowQuote(true)    // 显示转发原创按钮
                .setDataInfo(data)
                .setCallBack(shareCallback);
        mShare.setShareWindowBuilder(builder);

        // The clicked view is mPraiseSmall itself, cast to PraiseLayout so praise() can run before
        // the follow_praise event is recorded.
        mPraiseSmall.setOnClickListener(v -> {
            ((PraiseLayout) v).praise();

            // 统计 点赞
            FollowPageStatisticsEvent praiseEvent = new FollowPageStatisticsEvent("follow_praise", data);
            praiseEvent.statisticsEvent(context);
        });
        // The platform name passed back after sharing is added to the follow_share event. The
        // event reads the context field when the callback fires, not when it was bound.
        mShare.setSharedCallBack(new SharedCallBackImpl(null) {
            @Override
            public void sharedCallBack(String platform) {
                ZLog.d("shared platform " + platform);
                FollowPageStatisticsEvent shareEvent = new FollowPageStatisticsEvent("follow_share", data, platform);
                shareEvent.statisticsEvent(ActionThreePicViewHolder.this.context);
            }
        });
    }

    /**
     * Message codes for the three stages of the animation round.
     */
    private static final int MSG_100 = 100, MSG_200 = 200, MSG_300 = 300;
    /**
     * Built with no Looper, so it runs on the thread that built the holder. Each message stage
     * reloads all three slots as bitmaps except one slot, which it tries as a GIF. When that GIF
     * is ready, its one-pass length sets the delay before the next message. A slot whose URL does
     * not end in ".gif" posts the next message at once, with no delay.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stage 100 animates pic_1 and then schedules stage 200.
            if (msg.what == MSG_100) {
                Log.d("BK", "100");
                // Each load is guarded separately so that no Glide request starts once the
                // Activity is finishing or destroyed.
                if (!isDestroy((Activity) context)) {
                    Glide.with(context)
                            .asBitmap()
                            .load(ImageUrlUtils.ImageUrl_360(pic0))
                            .apply(GlideRequestOptionsManager.makeOptions())
                            .into(pic_0);
                }
                if (!isDestroy((Activity) context)) {
                    // A null URL or one without the ".gif" suffix skips straight to stage 200.
                    if (pic1 != null && pic1.endsWith(".gif")) {
                        Glide.with(context)
                                .asGif()
                                .load(ImageUrlUtils.ImageUrl_360(pic1))
                                .apply(GlideRequestOptionsManager.makeOptions())
                                .listener(new RequestListener<GifDrawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GifDrawable gifDrawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // GifDrawable exposes no per-frame delays, so reflection
                                        // walks state to frameLoader to gifDecoder and then calls
                                        // GifDecoder.getDelay(int). If any step throws, the
                                        // exception is only printed and no next message is sent.
                                        try {
                                            Field state = GifDrawable.class.getDeclaredField("state");
                                            state.setAccessible(true); //设置对象的访问权限，保证对private的属性的访问

                                            Field frameloader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                                            frameloader.setAccessible(true);
                                            Field gifdecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                                            gifdecoder.setAccessible(true);

                                            Class gifdecoder_ = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

                                            Object mGifState = state.get(gifDrawable);
                                            Object frameLoader = frameloader.get(mGifState);
                                            Object gifDecoder = gifdecoder.get(frameLoader);
                                            Method getDelay = gifdecoder_.getDeclaredMethod("getDelay", int.class);
                                            getDelay.setAccessible(true);

                                            // 播放两次
                                            gifDrawable.setLoopCount(2);
                                            // One pass is the sum of all frame delays in
                                            // milliseconds. Example: three frames of 100, 100 and
                                            // 50 give 250, so stage 200 is posted 250 ms after the
                                            // GIF is ready, even though the loop count is set to
                                            // 2.
                                            int duration = 0;
                                            int frameCount = gifDrawable.getFrameCount();
                                            for (int i = 0; i < frameCount; i++) {
                                                int frameDelay = (int) getDelay.invoke(gifDecoder, i);
                                                duration += frameDelay;
                                            }
                                            Log.d("BK", "GIF播放一次時長：" + duration);
                                            mHandler.sendEmptyMessageDelayed(MSG_200, duration);
                                        } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                                            e.printStackTrace();
                                        }
                                        // Returning false lets Glide still place the GifDrawable
                                        // into pic_1.
                                        return false;
                                    }
                                })
                                .into(pic_1);
                    } else {
                        // This checks the same Activity condition again before it posts stage 200
                        // with no delay.
                        if (!isDestroy((Activity) context)) {
                            mHandler.sendEmptyMessage(MSG_200);
                        }
                    }
                }
                // pic_2 is reloaded as a still bitmap whatever the pic_1 branch did.
                if (!isDestroy((Activity) context)) {
                    Glide.with(context)
                            .asBitmap()
                            .load(ImageUrlUtils.ImageUrl_360(pic2))
                            .apply(GlideRequestOptionsManager.makeOptions())
                            .into(pic_2);
                }
            } else if (msg.what == MSG_200) {
                // Stage 200 turns pic_0 and pic_1 back into still bitmaps and tries pic_2 as a
                // GIF, and that GIF's pass length delays stage 300.
                Log.d("BK", "200");
                if (!isDestroy((Activity) context)) {
                    Glide.with(context)
                            .asBitmap()
                            .load(ImageUrlUtils.ImageUrl_360(pic0))
                            .apply(GlideRequestOptionsManager.makeOptions())
                            .into(pic_0);
                }

                if (!isDestroy((Activity) context)) {
                    Glide.with(context)
                            .asBitmap()
                            .load(ImageUrlUtils.ImageUrl_360(pic1))
                            .apply(GlideRequestOptionsManager.makeOptions())
                            .into(pic_1);
                }

                if (!isDestroy((Activity) context)) {

                    // A pic2 URL without ".gif" goes straight to stage 300.
                    if (pic2 != null && pic2.endsWith(".gif")) {
                        Glide.with(context)
                                .asGif()
                                .load(ImageUrlUtils.ImageUrl_360(pic2))
                                .apply(GlideRequestOptionsManager.makeOptions())
                                .listener(new RequestListener<GifDrawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GifDrawable gifDrawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                        try {
                                            Field state = GifDrawable.class.getDeclaredField("state");
                                            state.setAccessible(true); //设置对象的访问权限，保证对private的属性的访问

                                            Field frameloader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                                            frameloader.setAccessible(true);
                                            Field gifdecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                                            gifdecoder.setAccessible(true);

                                            Class gifdecoder_ = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                                            Object mGifState = state.get(gifDrawable);
                                            Object frameLoader = frameloader.get(mGifState);
                                            Object gifDecoder = gifdecoder.get(frameLoader);
                                            Method getDelay = gifdecoder_.getDeclaredMethod("getDelay", int.class);
                                            getDelay.setAccessible(true);

                                            // 播放两次
                                            gifDrawable.setLoopCount(2);
                                            int duration = 0;
                                            int frameCount = gifDrawable.getFrameCount();
                                            for (int i = 0; i < frameCount; i++) {
                                                int frameDelay = (int) getDelay.invoke(gifDecoder, i);
                                                duration += frameDelay;
                                            }
                                            Log.d("BK", "GIF播放一次時長：" + duration);
                                            // The delay comes from the same frame-delay sum as in
                                            // stage 100.
                                            mHandler.sendEmptyMessageDelayed(MSG_300, duration);
                                        } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                                            e.printStackTrace();
                                        }
                                        return false;
                                    }
                                })
                                .into(pic_2);
                    } else {
                        if (!isDestroy((Activity) context)) {
                            mHandler.sendEmptyMessage(MSG_300);
                        }
                    }
                }
            } else if (msg.what == MSG_300) {
                // Stage 300 tries pic_0 as a GIF and posts stage 100 after one pass, which closes
                // the round; pic_1 and pic_2 go back to bitmaps.
                Log.d("BK", "300");
                if (!isDestroy((Activity) context)) {
                    // A pic0 URL without ".gif" posts stage 100 with no delay.
                    if (pic0 != null && pic0.endsWith(".gif")) {
                        Glide.with(context)
                                .asGif()
                                .load(ImageUrlUtils.ImageUrl_360(pic0))
                                .apply(GlideRequestOptionsManager.makeOptions())
                                .listener(new RequestListener<GifDrawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GifDrawable gifDrawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                        try {
                                            Field state = GifDrawable.class.getDeclaredField("state");
                                            state.setAccessible(true); //设置对象的访问权限，保证对private的属性的访问

                                            Field frameloader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                                            frameloader.setAccessible(true);
                                            Field gifdecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                                            gifdecoder.setAccessible(true);

                                            Class gifdecoder_ = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                                            Object mGifState = state.get(gifDrawable);
                                            Object frameLoader = frameloader.get(mGifState);
                                            Object gifDecoder = gifdecoder.get(frameLoader);
                                            Method getDelay = gifdecoder_.getDeclaredMethod("getDelay", int.class);
                                            getDelay.setAccessible(true);

                                            // 播放两次
                                            gifDrawable.setLoopCount(2);
                                            int duration = 0;
                                            int frameCount = gifDrawable.getFrameCount();
                                            for (int i = 0; i < frameCount; i++) {
                                                int frameDelay = (int) getDelay.invoke(gifDecoder, i);
                                                duration += frameDelay;
                                            }
                                            Log.d("BK", "GIF播放一次時長：" + duration);
                                            // Scheduling stage 100 here starts the round again
                                            // with pic_1.
                                            mHandler.sendEmptyMessageDelayed(MSG_100, duration);
                                        } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                                            e.printStackTrace();
                                        }
                                        return false;
                                    }
                                })
                                .into(pic_0);
                    } else {
                        if (!isDestroy((Activity) context)) {
                            mHandler.sendEmptyMessage(MSG_100);
                        }
                    }
                }

                // These bitmap loads run after the GIF branch whatever its result, so pic_1 and
                // pic_2 are never left animating during this stage.
                if (!isDestroy((Activity) context)) {
                    Glide.with(context)
                            .asBitmap()
                            .load(ImageUrlUtils.ImageUrl_360(pic1))
                            .apply(GlideRequestOptionsManager.makeOptions())
                            .into(pic_1);
                }
                if (!isDestroy((Activity) context)) {
                    Glide.with(context)
                            .asBitmap()
                            .load(ImageUrlUtils.ImageUrl_360(pic2))
                            .apply(GlideRequestOptionsManager.makeOptions())
                            .into(pic_2);
                }
            }
        }
    };

    private void handleGifPlay(GifDrawable gifDrawable, ImageView imageView, int what) {
        try {
            Field state = GifDrawable.class.getDeclaredField("state");
            state.setAccessible(true); //设置对象的访问权限，保证对private的属性的访问

            Field frameloader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
            frameloader.setAccessible(true);
            Field gifdecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
            gifdecoder.setAccessible(true);

            Class gifdecoder_ = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

            Object mGifState = state.get(gifDrawable);
            Object frameLoader = frameloader.get(mGifState);
            Object gifDecoder = gifdecoder.get(frameLoader);
            Method getDelay = gifdecoder_.getDeclaredMethod("getDelay", int.class);
            getDelay.setAccessible(true);

            // 播放一次
            gifDrawable.setLoopCount(1);
            int duration = 0;
            int frameCount = gifDrawable.getFrameCount();
            for (int i = 0; i < frameCount; i++) {
                int frameDelay = (int) getDelay.invoke(gifDecoder, i);
                duration += frameDelay;
            }
            final int finalDuration = duration;
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("BK", "GIF播放一次時長：" + finalDuration);
                    mHandler.sendEmptyMessageDelayed(what, finalDuration);
                }
            }, duration);
        } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null Activity counts as destroyed, so every guarded load and post is skipped.
     */
    public boolean isDestroy(Activity mActivity) {
        // Activity.isDestroyed() exists only from API 17, so older versions check isFinishing()
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
        } else {
            return mActivity == null || mActivity.isFinishing();
        }
    }
}
