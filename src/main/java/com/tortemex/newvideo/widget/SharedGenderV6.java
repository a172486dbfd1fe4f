/*
 * Builds a shareable image card for a content item and opens the share screen with it.
 * startShareCardActivity picks a background layout and a content layout by resource_type. It fills
 * the content through Rx observables with the title, cover, source or date, read count or brief.
 * Both views are then zipped into one bitmap: the background is drawn first and the content is
 * drawn shifted below its logo. Every content builder ends in concatResourceQrCodeView, which lays
 * the view out at the fixed card width and sets a QR code for the item's share link. The bitmap
 * goes to IntentUtils on the main thread, and the optional callback hears success or failure.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.TickerInfo;
import com.elnonor.firebase.GABundle;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.share.GenerateShareUrl;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.QRCodeUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SharedGenderV6 extends SharedGender {

    /**
     * Ticker items get their own background layout; every other type shares one.
     */
    private static ConstraintLayout getSharedCardBackgroundViewV6(Context context, String type) {
        int layoutId;
        if ("ticker".equals(type)) {
            layoutId = R.layout.shared_card_ticker_background_v6;
        } else {
            layoutId = R.layout.shared_card_background_v6;
        }
        ConstraintLayout background = (ConstraintLayout) LayoutInflater.from(context).inflate(layoutId, null, false);

        // The base class's portrait width is replaced by a fixed 327dp, and the height entry is
        // only an UNSPECIFIED hint, so the layout picks its own height. Measuring and laying out
        // here gives the unattached view a real width and height, which the merge step reads.
        int[] portraitWidthAndHeight = getPortraitWidthAndHeight(context);
        portraitWidthAndHeight[0] = DisplayUtils.convertDipToPixel(context, 327);
        background.measure(View.MeasureSpec.makeMeasureSpec(portraitWidthAndHeight[0], View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(portraitWidthAndHeight[1], View.MeasureSpec.UNSPECIFIED));
        int h = background.getMeasuredHeight();
        background.layout(0, 0, portraitWidthAndHeight[0], h);
        return background;
    }

    /**
     * Article-style content. When no bitmap is passed but the item has a cover, the cover is
     * downloaded and zipped with the inflated view. Otherwise the card is filled when subscribed,
     * and the image is hidden if bitmap is null.
     */
    private static Observable<ConstraintLayout> getShareCardView(Context context, BaseInfo info, Bitmap bitmap) {
        if (info == null) {
            return Observable.error(new Throwable("empty info"));
        }
        ConstraintLayout contentView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.shared_card_article_v6, null, false);

        // For example, a bitmap supplied by the caller skips the download, and an empty cover with
        // no bitmap gives a card without an image.
        if (bitmap == null && !TextUtils.isEmpty(info.cover)) {
            return Observable.zip(Observable.just(contentView), loadBitmap(context, info.cover), (cardContentView, b) -> {
                return setNormalCardViewData(cardContentView, info, b);
            });
        } else {
            return Observable.create(emitter -> {
                setNormalCardViewData(contentView, info, bitmap);
                emitter.onNext(contentView);
                emitter.onComplete();
            });
        }
    }

    /**
     * Ticker cards never show a cover: passing null makes setNormalCardViewData hide the image.
     */
    private static Observable<ConstraintLayout> getShareTickerCardView(Context context, BaseInfo info) {
        if (info == null) {
            return Observable.error(new Throwable("empty info"));
        }
        ConstraintLayout contentView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.shared_card_ticker_v6, null, false);

        return Observable.create(emitter -> {
            setNormalCardViewData(contentView, info, null);
            emitter.onNext(contentView);
            emitter.onComplete();
        });
    }

    /**
     * Label cards read the view count from counter, so a missing counter fails the stream with an
     * error instead of building a card.
     */
    private static Observable<ConstraintLayout> getShareCardLabelContentView(Context context, BaseInfo info) {
        if (info == null || info.counter == null) {
            return Observable.error(new Throwable("info error"));
        }
        ConstraintLayout contentView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.shared_card_label_v6, null, false);
        return Observable.create(emitter -> {
            TextView titleView = (TextView) contentView.findViewById(R.id.shared_card_tv_title);
            titleView.setText(info.title);

            TextView readCount = contentView.findViewById(R.id.tv_label_read_count);
            // counterNumber2EnglishString formats the count with "0" as its fallback, and a fixed
            // suffix is appended.
            readCount.setText(CounterObservableSources.counterNumber2EnglishString(info.counter.getRead(), "0")
                    + "瀏覽");

            concatResourceQrCodeView(contentView, info);
            emitter.onNext(contentView);
            emitter.onComplete();
        });
    }

    /**
     * Special cards always download the cover before filling the view; a failed load errors the
     * zipped stream.
     */
    private static Observable<ConstraintLayout> getShareCardSpecialContentView(Context context, BaseInfo info) {
        if (info == null) {
            return Observable.error(new Throwable("info error"));
        }
        ConstraintLayout contentView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.shared_card_special, null, false);
        return Observable.zip(Observable.just(contentView), loadBitmap(context, info.cover), (view, b) -> {
            TextView titleView = (TextView) contentView.findViewById(R.id.shared_card_tv_title);
            titleView.setText(info.title);
            TextView brief = (TextView) contentView.findViewById(R.id.tv_brief);
            String demsBrief = info.brief == null ? "" : info.brief;
            // A brief over 50 characters is cut to 47 plus "...", so at most 50 are shown; a
            // 60-character brief shows its first 47 and the dots.
            brief.setText(demsBrief.length() > 50 ? demsBrief.substring(0, 47) + "..." : demsBrief);
            ImageView imageView = (ImageView) contentView.findViewById(R.id.shared_card_cover);
            int w = b.getWidth();
            int h = b.getHeight();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            // A width:height ratio keeps the cover's proportions at the card width; a 720x405
            // bitmap gives "720:405".
            layoutParams.dimensionRatio = w + ":" + h;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(b);

            concatResourceQrCodeView(contentView, info);
            return view;
        });
    }

    /**
     * Shared filler for article, video, awhile, live and ticker cards; it returns the same view so
     * it can serve as a zip result.
     */
    private static ConstraintLayout setNormalCardViewData(ConstraintLayout contentView, BaseInfo info, Bitmap bitmap) {
        ImageView imageView = (ImageView) contentView.findViewById(R.id.shared_card_cover);
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ConstraintLayout.LayoutParams coverLayoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            coverLayoutParams.dimensionRatio = w + ":" + h;
            imageView.setLayoutParams(coverLayoutParams);

            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setVisibility(View.GONE);
        }

        TextView titleView = (TextView) contentView.findViewById(R.id.shared_card_tv_title);
        // Only the first mark is used. Values 1 and 2 prefix the title with a marker text styled
        // by TextViewSpannableUtils, and any other value keeps the plain title.
        if (info.marks != null && !info.marks.isEmpty()) {
            int mark = info.marks.get(0);
            if (mark == 1) {
                String exclusiveTitle = "独家" + info.title;
                titleView.setText(TextViewSpannableUtils.setMarkExclusive(contentView.getContext(), exclusiveTitle));
            } else if (mark == 2) {
                String originalTitle = "原创" + info.title;
                titleView.setText(TextViewSpannableUtils.setMarkOriginal(contentView.getContext(), originalTitle));
            } else {
                titleView.setText(info.title);
            }
        } else {
            titleView.setText(info.title);
        }

        TextView nameText = (TextView) contentView.findViewById(R.id.shared_card_tv_create_name);
        TextView timeText = (TextView) contentView.findViewById(R.id.shared_card_tv_create_time);

        // Ticker importance 2 or 3 colours the title and source in the skin's error colour.
        if (info instanceof TickerInfo) {
            int importance = ((TickerInfo) info).getImportance();
            if (importance == 2 || importance == 3) {
                int color = SkinManager.getInstance().getColor(R.color.v6_error6_normal);
                titleView.setTextColor(color);
                nameText.setTextColor(color);
            }
        }

        // With a subscription name the card shows the name and a date. Without one, date and time
        // fill the name slot and the time view is hidden. Formatting exceptions are caught, so the
        // card still renders.
        try {
            if (!TextUtils.isEmpty(info.subscription_name)) {
                nameText.setText(info.subscription_name);
                timeText.setText(DateUtils.DateFormatToYMD(info.created_time));
            } else {
                nameText.setText(DateUtils.DateFormatByPattern(info.created_time, "yyyy-MM-dd HH:mm"));
                timeText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This has to run after all text is set, because it measures the view and the QR size
        // comes from that layout.
        concatResourceQrCodeView(contentView, info);
        return contentView;
    }

    /**
     * These overloads pass null for the callback, analytics bundle and preset cover that they
     * leave out.
     */
    public static Disposable startShareCardActivity(Context context, BaseInfo info) {
        return startShareCardActivity(context, info, null, null);
    }

    public static Disposable startShareCardActivity(Context context, BaseInfo info, MarkCardResultCallBack callBack) {
        return startShareCardActivity(context, info, callBack, null);
    }

    public static Disposable startShareCardActivity(Context context, BaseInfo info, MarkCardResultCallBack callBack, GABundle gaBundle) {
        return startShareCardActivity(context, info, callBack, gaBundle, null);
    }

    public static Disposable startShareCardActivity(Context context, BaseInfo info, MarkCardResultCallBack callBack, GABundle gaBundle, Bitmap b) {
        // The background is inflated and measured at once on the calling thread, before anything
        // subscribes.
        Observable<ConstraintLayout> createBackground = Observable.just(getSharedCardBackgroundViewV6(context, info.resource_type));

        // An unrecognised resource_type leaves this null, so no card is built.
        Observable<ConstraintLayout> createContent = null;
        if ("article".equals(info.resource_type)
                || "video".equals(info.resource_type)
                || "awhile".equals(info.resource_type)
                || "live".equals(info.resource_type)) {
            createContent = getShareCardView(context, info, b);
        } else if ("ticker".equals(info.resource_type)) {
            createContent = getShareTickerCardView(context, info);
        } else if ("label".equals(info.resource_type)) {
            createContent = getShareCardLabelContentView(context, info);
        } else if ("special".equals(info.resource_type)) {
            createContent = getShareCardSpecialContentView(context, info);
        }
        // createBackground is always non-null here; the check decides only on createContent.
        if (createContent != null && createBackground != null) {
            // zip waits for both views, merges them into one bitmap, and delivers it on the main
            // thread to start the share screen.
            return Observable.zip(createBackground, createContent, (background, contentView) -> {
                return concatSharedCardBackgroundAndContentV6(context, background, contentView);
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
                if (callBack != null) {
                    callBack.onSuccess();
                }
                IntentUtils.startShareImageActivity(context, bitmap, info, gaBundle);
            }, e -> {
                e.printStackTrace();
                if (callBack != null) {
                    callBack.onError();
                }
            });
        }
        // Every path reaches this return, so callers always receive null.
        return null;
    }

    /**
     * Downloads the 360-size cover with Glide's blocking submit().get(), which runs inside flatMap
     * on the io scheduler; a load failure becomes an error in the stream.
     */
    private static Observable<Bitmap> loadBitmap(Context mContext, String cover) {
        return Observable.just(ImageUrlUtils.ImageUrl_360(cover))
                .observeOn(Schedulers.io())
                .flatMap(s -> {
                    return Observable.just(Glide.with(mContext)
                            .asBitmap()
                            .load(s).submit().get()).subscribeOn(AndroidSchedulers.mainThread());
                });
    }

    private static void concatResourceQrCodeView(ConstraintLayout contentView, BaseInfo info) {
        // Screen height is only an UNSPECIFIED hint; the view takes the height its content needs
        // at the fixed 327dp width.
        int screenHeight = contentView.getContext().getResources().getDisplayMetrics().heightPixels;
        int sharedCardWidth = DisplayUtils.convertDipToPixel(contentView.getContext(), 327);
        contentView.measure(View.MeasureSpec.makeMeasureSpec(sharedCardWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.UNSPECIFIED));
        int contentH = contentView.getMeasuredHeight();
        // The view has to be laid out before qrCode.getWidth() is read, or that width would still
        // be zero.
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentH);
        Bitmap ifengBitmap = BitmapFactory.decodeResource(contentView.getResources(), R.drawable.ic_ifeng);
        ImageView qrCode = (ImageView) contentView.findViewById(R.id.shared_bottom_qrCode);
        // Label cards encode a link built from the title and other types one built from the item
        // id; the QR is sized to the laid-out view width and includes the drawable logo.
        qrCode.setImageBitmap(QRCodeUtils.createQRCodeWithLogoV6(info.resource_type.equals("label") ? GenerateShareUrl.gen(info.resource_type, info.title) : GenerateShareUrl.gen(info.resource_type, info.get_id()), qrCode.getWidth(), ifengBitmap));
    }

    /**
     * Merges the two laid-out views. The background is stretched by the content height and painted
     * over white, and the content is drawn starting at the logo's bottom edge.
     */
    private static Bitmap concatSharedCardBackgroundAndContentV6(Context mContext, View background, View content) {
        int sharedCardLeftAndRightMargin = DisplayUtils.convertDipToPixel(mContext, 12);

        View backgroundTop = background.findViewById(R.id.shared_background_logo);
        // Read before the re-layout, so it is the background's own height; a 200px background and
        // 900px content give a 1100px bitmap.
        int backgroundTopHeight = background.getHeight();
        int backgroundW = background.getWidth();

        Log.e("crate_share", "shared program before layout background width " + backgroundW + " height " + background.getHeight());
        //必须重新layout
        background.layout(0, 0, background.getWidth(), backgroundTopHeight + content.getHeight());
        Log.e("crate_share", "shared program after layout background width " + backgroundW + " height " + background.getHeight());
        Log.e("crate_share", "shared program content width " + content.getWidth() + " height " + content.getHeight());

        //将两个view生成一个bitmap
        Bitmap bitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Log.e("crate_share", "shared program bitmap width " + bitmap.getWidth() + " height " + bitmap.getHeight());
        Canvas canvas = new Canvas(bitmap);

        int defaultColor = ContextCompat.getColor(mContext, R.color.white);
        canvas.drawColor(defaultColor);
        background.draw(canvas);
        //将内容移动至背景logo下方再绘制
        canvas.translate(0, backgroundTop.getBottom());
        Log.d("crate_share", "shared program before layout background width " + backgroundW + " height " + background.getHeight());
        // Because of the translate, the content's top lines up with the logo's bottom rather than
        // the bottom of the background, so it may cover the lower part of the background.
        content.draw(canvas);

        return bitmap;
    }
}
