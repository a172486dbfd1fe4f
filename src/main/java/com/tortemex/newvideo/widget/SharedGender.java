/*
 * Produces long screenshots of scrolling content as RxJava observables, then paints inflated
 * header and footer layouts into the space left for them. The int[] pair from getHeadAndFootHeight
 * is the {top, bottom} padding that both screenshot methods reserve. concatLongPictureHeadAndFoot
 * measures the same layouts the same way, so the header fills the top gap and the footer the
 * bottom one. webProgressObservable is a separate gate that emits once a page's progress is final.
 * All members are static and share no state.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.elnonor.commonui.base.BaseSkinActivity;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.WebProgressData;
import com.elnonor.log.AppLogUtils;
import com.elnonor.share.GenerateShareUrl;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.QRCodeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

/**
 * Description:
 * <pre>
 *     常见的截屏，展示长图弹窗
 * </pre>
 */
public class SharedGender {
    /**
     * 监听 webView 加载进度
     * 加载完成，延时 1 s
     *
     * @param webProgressData 从 webView 拿到的 progress
     */
    public static Observable<Integer> webProgressObservable(WebProgressData webProgressData) {
        // Because just() holds the object rather than the number, the map reads progress again on
        // every resubscription by retry, so a value updated on the same object is seen on the next
        // attempt.
        return Observable.just(webProgressData)
                .map(webProgressData1 -> webProgressData1.progress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<Integer, Observable<Integer>>) progress -> {
                    // Both 100 and -1 end the polling and are emitted as they are; the subscriber
                    // still receives them only after the one-second delay below.
                    if (progress == 100 || progress == -1) {
                        return Observable.just(progress);
                    } else {
                        return Observable.timer(500, TimeUnit.MILLISECONDS, Schedulers.io())
                                .flatMap((Function<Long, Observable<Integer>>) aLong -> {
                                    AppLogUtils.INSTANCE.d("trying progress " + progress);
                                    // This error drives the retry: only a throwable whose message
                                    // is "retry" resubscribes, up to 10 times. That gives 11
                                    // checks and about 5.5 s of waiting before the error reaches
                                    // the subscriber.
                                    return Observable.error(new Throwable("retry"));
                                });
                    }
                })
                .retry(10, (throwable) -> throwable.getMessage().equals("retry"))
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 截取一个 ScrollView 的长图
     * 按 ScrollView 的高度分段滚动截取
     *
     * @param scrollView      目标 ScrollView
     * @param topBottomHeight bitmap 顶部和底部 要留空的高度
     */
    public static Observable<Bitmap> screenshotScrollViewObservable(ViewGroup scrollView, int[] topBottomHeight) {
        // The bitmap height is the sum of the direct children's heights plus both paddings. For
        // example, children totalling 3000 with padding {200, 300} give 3500.
        return Observable.zip(Observable.just(scrollView), Observable.just(topBottomHeight), (scrollView1, topBottomHeight1) -> {
            int h = 0;
            for (int i = 0; i < scrollView1.getChildCount(); i++) {
                h += scrollView1.getChildAt(i).getHeight();
            }
            h = h + topBottomHeight1[0] + topBottomHeight1[1];
            AppLogUtils.INSTANCE.d("height " + h);
            int w = scrollView1.getWidth();
            int viewh = scrollView1.getHeight();
            // Heights and width are read when the outer zip runs, on the subscribing thread. Only
            // the drawing below moves to the main thread.
            return Observable.zip(Observable.just(h), Observable.just(w), Observable.just(viewh), Observable.just(scrollView1), Observable.just(topBottomHeight1), (h1, w1, viewh1, scrollView2, topBottomHeight2) -> {
                AppLogUtils.INSTANCE.d("start draw long picture " + System.currentTimeMillis() / 1000);
                // Bitmap.createBitmap throws if the width or height is zero or less, so the view
                // must already be laid out when this runs.
                Bitmap bm = Bitmap.createBitmap(w1, h1,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bm);
                // Shifting by the top padding leaves that band empty for the header drawn later.
                canvas.translate(0, topBottomHeight2[0]);
                // Walks from the bottom of the content upward, one view height at a time. With h1
                // 3500, bottom padding 300 and viewh 1000, i takes the values 2200, 1200, 200 and
                // then 0. The last band (0 to 1000) overlaps the one before it, and the view ends
                // up scrolled back to 0.
                for (int i = h1 - topBottomHeight2[1]; i > 0; ) {
                    if (i < viewh1) {
                        i = 0;
                    } else {
                        i -= viewh1;
                    }
                    canvas.save();
                    // The clip is in the translated coordinates, so each pass only paints the band
                    // i to i+viewh that matches the current scroll position.
                    canvas.clipRect(0, i, w1, i + viewh1);
                    scrollView2.scrollTo(0, i);
                    scrollView2.draw(canvas);
                    canvas.restore();
                }
                AppLogUtils.INSTANCE.d("end draw long picture " + System.currentTimeMillis() / 1000);
                return bm;
            }).subscribeOn(AndroidSchedulers.mainThread());
        }).flatMap((Function<Observable<Bitmap>, ObservableSource<Bitmap>>) observable -> observable.map(bitmap -> bitmap)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 截取一个 webView 的长图
     *
     * @param scrollView      webview 父控件
     * @param webView         需要被截屏的 webView
     * @param contentHeight   webView 内容的高度
     * @param topBottomHeight bitmap 顶部和底部 要留空的高度
     */
    public static Observable<Bitmap> screenshotWebViewObservable(ScrollView scrollView, WebView webView, int contentHeight, int[] topBottomHeight) {

        // Runs on an io thread: sizes are read and drawing happens there, while the scrolling
        // itself is posted to the main thread. An InterruptedException from the sleeps reaches the
        // subscriber as onError.
        return Observable.create((ObservableOnSubscribe<Bitmap>) e -> {


            int bitmapHeight = contentHeight + topBottomHeight[0] + topBottomHeight[1];
            int viewH = webView.getHeight();
            int viewW = webView.getWidth();
            AppLogUtils.INSTANCE.d("start draw long picture scrollView height " + scrollView.getHeight());
            AppLogUtils.INSTANCE.d("start draw long picture webView height " + webView.getHeight());
            AppLogUtils.INSTANCE.d("start draw long picture webview contentHeight " + contentHeight);
            AppLogUtils.INSTANCE.d("start draw long picture bitmapHeight " + bitmapHeight);
            Bitmap bm = Bitmap.createBitmap(viewW, bitmapHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            int translateTop = topBottomHeight[0]; //drawBitmap 的偏移量
            // Whole screens are placed at the top padding plus k times viewH. The last, partial
            // screen is placed so its bottom meets the top of the bottom padding. With
            // contentHeight 2500, viewH 1000 and padding {200, 300}: screens are drawn at 200 and
            // 1200, then the tail at 3000-1000-300 = 1700, which overlaps 1700 to 2200.
            int scrollTop = 0;
            //循环滚动 webView，逐屏绘制
            boolean isComplete = false;
            do {
                int bottom = scrollTop + viewH;
                // The else branch always runs exactly once to end the loop, even when the content
                // is an exact multiple of viewH. In that case it redraws a band that is already
                // covered. If contentHeight is smaller than viewH, it is the only branch taken,
                // and translateTop can fall above the top padding.
                if (bottom <= contentHeight) { // 能被一个屏幕显示的内容
                    AppLogUtils.INSTANCE.d("start draw long picture 能滚动一个屏幕的内容 top:" + translateTop + ",scrollDistance:" + scrollTop);
                    canvas.save();
                    canvas.translate(0, translateTop);
                    canvas.clipRect(0, 0, viewW, viewH);
                    final int scrollY = scrollTop;
                    webView.post(() -> webView.scrollTo(0, scrollY));
                    // There is no signal that the posted scroll has been applied. The fixed
                    // half-second wait is the only thing that orders the scroll before the draw.
                    Thread.sleep(500);
                    // The parent ScrollView is drawn, not the WebView, so anything else inside
                    // that parent is captured too.
                    scrollView.draw(canvas);
                    canvas.restore();
                    translateTop = translateTop + viewH; //偏移量移动一个 viewHeight 的位移
                    scrollTop = scrollTop + viewH; //移动一个 viewHeight
                } else { // 不够一个屏幕的内容
                    isComplete = true;
                    AppLogUtils.INSTANCE.d("start draw long picture 不能滚动一个屏幕的内容");
                    translateTop = bitmapHeight - viewH - topBottomHeight[1]; //剩余的部分刚好到 bitmapHeight 的位置
                    canvas.save();
                    canvas.translate(0, translateTop);
                    canvas.clipRect(0, 0, viewW, viewH);
                    final int scrollY = scrollTop;
                    webView.post(() -> webView.scrollTo(0, scrollY));
                    Thread.sleep(500);
                    scrollView.draw(canvas);
                    canvas.restore();
                }
            } while (!isComplete);
            e.onNext(bm);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param bitmap  长图合成
     * @param info    资源数据
     * @param header  可以自定义的 head View
     * @param footer  可以自定义的 foot View
     * @return 合成好的带 头部和底部的 长图
     */
    public static Bitmap concatLongPictureHeadAndFoot(Context context, Bitmap bitmap, BaseInfo info, View header, View footer) {
        // Uses the screen width rather than the bitmap width. Header and footer line up with the
        // screenshot only when the captured view spans the screen.
        int screenH = context.getResources().getDisplayMetrics().heightPixels;
        int screenW = context.getResources().getDisplayMetrics().widthPixels;
        //测量 head view 的高度
        int wMeasureSpec = MeasureSpec.makeMeasureSpec(screenW, MeasureSpec.EXACTLY);
        int hMeasureSpec = MeasureSpec.makeMeasureSpec(screenH, MeasureSpec.UNSPECIFIED);
        // Width is forced to the screen width and height is left unspecified, so each layout takes
        // its natural height. getHeadAndFootHeight uses the same specs to get matching numbers.
        header.measure(wMeasureSpec, hMeasureSpec);
        int headHeight = header.getMeasuredHeight();
        header.layout(0, 0, screenW, headHeight);
        //測量 foot view 的高度
        hMeasureSpec = MeasureSpec.makeMeasureSpec(screenH, MeasureSpec.UNSPECIFIED);
        footer.measure(wMeasureSpec, hMeasureSpec);
        int footHeight = footer.getMeasuredHeight();
        // layout() also lays out the footer's children, so the QR ImageView has a real width by
        // the time the next line reads it.
        footer.layout(0, 0, screenW, footHeight);
        ImageView qrCode = footer.findViewById(R.id.shared_bottom_qrCode);
        // The QR bitmap is generated at the ImageView's laid-out width. It encodes a share URL
        // built from the resource type and id, with a drawable resource used as the logo.
        qrCode.setImageBitmap(QRCodeUtils.createQRCodeWithLogoV6(GenerateShareUrl.gen(info.resource_type, info.get_id()), qrCode.getWidth(), BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ifeng)));
        // The canvas draws into the passed bitmap itself, which must be mutable. The same object
        // is returned.
        Canvas canvas = new Canvas(bitmap);
        //1.画头部
        canvas.save();
        canvas.clipRect(0, 0, screenW, headHeight);
        header.draw(canvas);
        canvas.restore();
        //2.底部
        int translateTop = bitmap.getHeight() - footHeight;
        canvas.save();
        canvas.translate(0, translateTop);
        canvas.clipRect(0, 0, screenW, footHeight);
        footer.draw(canvas);
        canvas.restore();
        footer.destroyDrawingCache();
        AppLogUtils.INSTANCE.d("bitmapHeight " + bitmap.getHeight() + " headHeight " + headHeight + " footHeight " + footHeight + " bitmap.getHeight() - footHeight " + (bitmap.getHeight() - footHeight));
        return bitmap;
    }

    public static Bitmap concatLongPictureHeadAndFoot(Context context, Bitmap bitmap, BaseInfo info) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return concatLongPictureHeadAndFoot(context, bitmap, info, layoutInflater.inflate(R.layout.gender_long_picture_head, null), layoutInflater.inflate(R.layout.gender_long_picture_foot, null));
    }

    /**
     * 合成专门给 文章页 的长图
     *
     * @param bitmap  拼接 head 和 foot 后的图
     */
    public static Bitmap concatArticleLongPictureHeadAndFoot(Context context, Bitmap bitmap, BaseInfo info) {
        LayoutInflater layoutInflater;
        if (context instanceof BaseSkinActivity) {
            layoutInflater = ((BaseSkinActivity) context).getLayoutInflater();
        } else {
            layoutInflater = LayoutInflater.from(context);
        }
        // These article layouts must match the ones measured by getArticleHeadAndFootHeight, or
        // the reserved padding and the drawn header and footer will differ in height.
        return concatLongPictureHeadAndFoot(context, bitmap, info, layoutInflater.inflate(R.layout.gender_long_picture_head_article, null), layoutInflater.inflate(R.layout.gender_long_picture_foot_article, null));
    }

    /**
     * 给定 head view 与 foot view 获取 head 和 foot 的高度
     *
     * @param header  可以自定义的 head View
     * @param footer  可以自定义的 foot View
     */
    public static int[] getHeadAndFootHeight(Context context, View header, View footer) {
        // Measures only, without a layout pass. The result is {head, foot}, the index order the
        // screenshot methods expect for topBottomHeight.
        int screenH = context.getResources().getDisplayMetrics().heightPixels;
        int screenW = context.getResources().getDisplayMetrics().widthPixels;
        //测量 head view 的高度
        int wMeasureSpec = MeasureSpec.makeMeasureSpec(screenW, MeasureSpec.EXACTLY);
        int hMeasureSpec = MeasureSpec.makeMeasureSpec(screenH, MeasureSpec.UNSPECIFIED);
        header.measure(wMeasureSpec, hMeasureSpec);
        int headHeight = header.getMeasuredHeight();
        //测量 foot view 的高度
        hMeasureSpec = MeasureSpec.makeMeasureSpec(screenH, MeasureSpec.UNSPECIFIED);
        footer.measure(wMeasureSpec, hMeasureSpec);
        int footHeight = footer.getMeasuredHeight();
        int[] result = new int[]{headHeight, footHeight};
        AppLogUtils.INSTANCE.d("headHeight " + headHeight + " footHeight " + footHeight);
        return result;
    }

    /**
     * 获取 head 和 foot 的高度
     */
    public static int[] getHeadAndFootHeight(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return getHeadAndFootHeight(context, layoutInflater.inflate(R.layout.gender_long_picture_head, null), layoutInflater.inflate(R.layout.gender_long_picture_foot, null));
    }

    public static int[] getArticleHeadAndFootHeight(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return getHeadAndFootHeight(context, layoutInflater.inflate(R.layout.gender_long_picture_head_article, null), layoutInflater.inflate(R.layout.gender_long_picture_foot_article, null));
    }


    /**
     * 跳转长图弹窗  主要用来跳转到自定义的截屏 Activity
     */
    public static Disposable startShareCardActivity(Context context, BaseInfo data) {

        // Delegates entirely to SharedGenderV6 and returns its Disposable.
        return SharedGenderV6.startShareCardActivity(context, data);
    }


    /**
     * 获取 手机竖屏宽高
     */
    public static int[] getPortraitWidthAndHeight(Context context) {
        int[] widthAndHeight = new int[2];
        // In landscape the two display dimensions are swapped. A 2340x1080 landscape display gives
        // {1080, 2340}.
        if (context.getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
            widthAndHeight[0] = context.getResources().getDisplayMetrics().widthPixels;
            widthAndHeight[1] = context.getResources().getDisplayMetrics().heightPixels;
        } else {
            widthAndHeight[0] = context.getResources().getDisplayMetrics().heightPixels;
            widthAndHeight[1] = context.getResources().getDisplayMetrics().widthPixels;
        }
        return widthAndHeight;
    }


    public interface MarkCardResultCallBack {
        void onSuccess();

        void onError();
    }
}
