/*
 * Builds the content of a share sheet. It inflates one layout, shows or hides several share
 * targets and extra tools (poster, long picture, collect, font size, subtitle and auto-stop
 * settings) based on platform checks and the kind of item passed in, and routes every tap through
 * one click handler. Share taps record a platform tag on the optional OneKeyShare helper, then
 * pass the platform to the static OneKeyShareContainer instance through shareToPlatform.
 * Copy-link, system-share, poster and long-picture taps report success directly through the
 * helper. The hosting PopupWindow must be supplied with setPop for the close paths to close it,
 * and an Rx countdown that refreshes the auto-stop label is disposed on those paths.
 */
package com.tortemex.newvideo.customshare;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.awhile.AwhileInfo;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.LiveInfo;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.core.bean.MediaInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.tortemex.newvideo.bean.TickerInfo;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.elnonor.setting.SettingsOption;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.widget.FontSizeDialog;
import com.tortemex.newvideo.widget.ProgramShareGender;
import com.tortemex.newvideo.widget.SettingsOptionsDialog;
import com.tortemex.newvideo.widget.SharedCollectLayout;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Serves both as the click listener for every button in the inflated layout and as a
 * SharePlatform, so platform taps end in its own shareToPlatform.
 */
public class SharePopWindow extends LinearLayout implements android.view.View.OnClickListener, SharePlatform {

    private Context context;
    private LinearLayout wechatBtn;
    private LinearLayout wechatmomentsBtn;
    private LinearLayout sinaweiboBtn;
    private LinearLayout facebookBtn;
    private LinearLayout twitterBtn;
    private LinearLayout moreBtn;
    private LinearLayout copylinkBtn;
    private Button btnCancel;
    private LinearLayout pFontSizeLayout;  //字号设置
    private LinearLayout subtitleLanguageLayout;  // 字幕语言设置
    private LinearLayout subtitleStyleLayout;  // 字幕样式设置
    private LinearLayout autoStopLayout;  // 自动停止

    private RelativeLayout shareParent;
    private LinearLayout shareContainer;
    private String mShareUrl;
    /**
     * Last platform chosen in onClick, overwritten on each share tap before it is passed on.
     */
    private Platform platform;
    private boolean isShowFontSize;
    private boolean isShowCollect;
    private boolean isShowSubtitleStyle;
    private boolean isShowSubtitleLanguage;
    private boolean isShowAutoStop;
    /**
     * Item being shared. When it is null, the poster row is shown, and tapping it opens the
     * share-card screen without an item.
     */
    private BaseInfo baseInfo;
    private CommentInfo commentInfo;
    /**
     * Host window set from outside. While it is null or not showing, dismiss and exitAnimation
     * leave it alone and only stop the countdown.
     */
    private PopupWindow pop;
    /**
     * Optional helper. Every tag and success call below checks it for null, so taps still work
     * without it but report nothing.
     */
    private OneKeyShare oneKeyShare;
    private View pCollectLayout;
    private SharedCollectLayout pCollect;
    private View genPosterLayout;  // 生成分享卡片布局
    private View genLongPictureLayout;  // 生成长图布局

    /**
     * The fields must be assigned before initView, because initView reads the flags and the item
     * to pick visible rows. initListener then relies on the views that initView found.
     */
    public SharePopWindow(Context context, boolean isShowCollect, boolean isShowFontSize, BaseInfo baseInfo, CommentInfo commentInfo, String mShareUrl) {
        super(context);
        this.context = context;
        this.isShowCollect = isShowCollect;
        this.isShowFontSize = isShowFontSize;
        this.baseInfo = baseInfo;
        this.commentInfo = commentInfo;
        this.mShareUrl = mShareUrl;
        initView();
        initListener();
    }

    /**
     * Layout-inflation constructor: it creates no child views and registers no listeners. Only the
     * other constructor calls initView and initListener.
     */
    public SharePopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPop(PopupWindow pop) {
        this.pop = pop;
    }

    public void setOneKeyShare(OneKeyShare oneKeyShare) {
        this.oneKeyShare = oneKeyShare;
    }

    private void initView() {
        // Inflated with no parent, so the root's layout params are not applied here. The tree is
        // attached to this LinearLayout at the end with addView.
        View parentView = LayoutInflater.from(context).inflate(R.layout.share_vertical_v2, null);
        sinaweiboBtn = (LinearLayout) parentView.findViewById(R.id.sinaweibo_btn);
        wechatBtn = (LinearLayout) parentView.findViewById(R.id.wecat_btn);
        wechatmomentsBtn = (LinearLayout) parentView.findViewById(R.id.wechatmoments_btn);
        facebookBtn = (LinearLayout) parentView.findViewById(R.id.facebook_btn);
        twitterBtn = (LinearLayout) parentView.findViewById(R.id.twitter_btn);
        moreBtn = (LinearLayout) parentView.findViewById(R.id.more_btn);
        copylinkBtn = (LinearLayout) parentView.findViewById(R.id.copy_link);
        pCollectLayout = parentView.findViewById(R.id.p_collect);
        pFontSizeLayout = (LinearLayout) parentView.findViewById(R.id.p_fontSize);
        shareParent = (RelativeLayout) parentView.findViewById(com.elnonor.video.R.id.share_parent);
        shareContainer = (LinearLayout) parentView.findViewById(com.elnonor.video.R.id.share_container);
        subtitleLanguageLayout = (LinearLayout) parentView.findViewById(R.id.p_subtitle_language);
        subtitleStyleLayout = (LinearLayout) parentView.findViewById(R.id.p_subtitle_style);
        autoStopLayout = (LinearLayout) parentView.findViewById(R.id.p_auto_stop);
        // Assigns the field declared further down, which the countdown callbacks update.
        textAutoStop = (TextView) parentView.findViewById(R.id.text_auto_stop);

        btnCancel = (Button) parentView.findViewById(com.elnonor.video.R.id.cancel_Btn);

        // The enter animation runs once, when the view is built, on the container rather than the
        // dimmed parent.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.common_popup_enter);
        shareContainer.startAnimation(anim);

        ImageView sinaImage = (ImageView) parentView.findViewById(R.id.image_sina);
        ImageView wechatImage = (ImageView) parentView.findViewById(R.id.image_wecat);
        pCollect = (SharedCollectLayout) parentView.findViewById(R.id.sharedCollectLayout);
        ImageView fontSizeImage = (ImageView) parentView.findViewById(R.id.image_fontSize);
        ImageView wechatMomentsImage = (ImageView) parentView.findViewById(R.id.image_wecatMoments);
        ImageView tickerGenPosterImage = (ImageView) parentView.findViewById(R.id.ticker_gen_poster);
        ImageView copyImage = (ImageView) parentView.findViewById(R.id.image_copy);
        ImageView facebookImage = (ImageView) parentView.findViewById(R.id.image_facebook);
        ImageView twitterImage = (ImageView) parentView.findViewById(R.id.image_twitter);
        ImageView moreImage = (ImageView) parentView.findViewById(R.id.image_more);
        ImageView autoStopImage = (ImageView) parentView.findViewById(R.id.image_auto_stop);

        ImageView genLongPictureImage = (ImageView) parentView.findViewById(R.id.gen_long_picture);
        genPosterLayout = parentView.findViewById(R.id.ticker_gen_poster_layout);
        genLongPictureLayout = parentView.findViewById(R.id.gen_long_picture_layout);
        // When the chat check fails, both chat rows are GONE, so the greyed icons set in that
        // branch are not displayed.
        if (SharePlatformUtils.hasWebChat()) {
            wechatImage.setImageResource(R.drawable.pic_share_weixin);
            wechatMomentsImage.setImageResource(R.drawable.pic_share_weixin_moment);
            wechatBtn.setVisibility(View.VISIBLE);
            wechatmomentsBtn.setVisibility(View.VISIBLE);
        } else {
            wechatImage.setImageResource(R.drawable.btn_share_white_wechat_none);
            wechatMomentsImage.setImageResource(R.drawable.btn_share_white_pyq_none);
            wechatBtn.setVisibility(View.GONE);
            wechatmomentsBtn.setVisibility(View.GONE);
        }

        if (SharePlatformUtils.hasFacebook()) {
            facebookImage.setImageResource(R.drawable.pic_share_facebook);
            facebookBtn.setVisibility(View.VISIBLE);
        } else {
            facebookImage.setImageResource(R.drawable.pic_share_facebook);
            facebookBtn.setVisibility(View.GONE);
        }

        if (SharePlatformUtils.hasTwitter()) {
            twitterImage.setImageResource(R.drawable.pic_share_twitter);
            twitterBtn.setVisibility(View.VISIBLE);
        } else {
            twitterImage.setImageResource(R.drawable.pic_share_twitter);
            twitterBtn.setVisibility(View.VISIBLE);
        }

        // The item decides the extra rows. A MediaActionInfo hides the poster row. The listed
        // resource types, or any comment, show the poster row. All other types fall through to the
        // collect and font-size rows, and articles or specials also get the long-picture row. For
        // example, resource_type "article" with isShowCollect true shows the long picture and
        // collect rows and does not touch the poster row.
        if (baseInfo != null) {
            if (baseInfo instanceof MediaActionInfo) {
                genPosterLayout.setVisibility(View.GONE);
            } else if ("ticker".equals(baseInfo.resource_type) || "program".equals(baseInfo.resource_type)
                    || "awhile".equals(baseInfo.resource_type) || "subscription".equals(baseInfo.resource_type)
                    || "video".equals(baseInfo.resource_type) || "live".equals(baseInfo.resource_type)
                    || commentInfo != null) {
                genPosterLayout.setVisibility(View.VISIBLE);
            } else {
                if ("article".equals(baseInfo.resource_type) || "special".equals(baseInfo.resource_type)) {
                    genLongPictureLayout.setVisibility(View.VISIBLE);
                }
                // Collect state is bound to the item only when the row is shown.
                if (isShowCollect) {
                    pCollectLayout.setVisibility(View.VISIBLE);
                    pCollect.setCollectInfo(baseInfo);
                } else {
                    pCollectLayout.setVisibility(View.GONE);
                }
                if (isShowFontSize) {
                    pFontSizeLayout.setVisibility(View.VISIBLE);
                } else {
                    pFontSizeLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // With no item, the poster row is the tool offered.
            genPosterLayout.setVisibility(View.VISIBLE);
        }

        // 设置自动停止文本
        long close_time = SharePreUtils.getInstance().getTime2Close_player(); // 毫秒
        // The stored value is an absolute wall-clock deadline in milliseconds. Any positive value
        // marks auto-stop as active and switches the row to its selected icon and colour, even
        // when the deadline has already passed.
        if (close_time > 0) {
            // 使用选中的icon
            autoStopImage.setImageResource(R.drawable.icon_auto_stop_selected);
            textAutoStop.setTextColor(0xFFC59E59);
            // Seconds left, truncated toward zero. For example, a deadline 125400 ms away gives
            // 125, which is shown as 2:05. A passed deadline gives zero or less, and then no
            // countdown starts.
            long delta = (close_time - System.currentTimeMillis()) / 1000; // 秒
            if (delta > 0) {
                // Fills the label at once, so it is not blank before the first tick.
                updateAutoStopCountDown(delta);
                // intervalRange emits delta values, the first immediately and then one every 1000
                // ms. Results are delivered on the main thread because they touch the TextView.
                autoStopCountDownDispoable = Observable.intervalRange(0, delta, 0, 1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            long current = System.currentTimeMillis();
                            // Each tick re-reads the stored deadline instead of counting down from
                            // delta, so a deadline changed elsewhere shows up on the next tick.
                            updateAutoStopCountDown((SharePreUtils.getInstance().getTime2Close_player() - current) / 1000);
                        }, Throwable::printStackTrace);
            }
        }

        this.addView(parentView);
    }

    /**
     * 检查写存储权限
     */
    private int checkWritePermission() {
        // Returns PERMISSION_GRANTED only when the permission is already held, or below API 23
        // where it is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCameraPermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkCameraPermission == PackageManager.PERMISSION_GRANTED) {
                return checkCameraPermission;
            }
            // For an Activity, a request is started asynchronously and -1 is returned at once, so
            // the caller stops and the user must tap again after granting. Other contexts cannot
            // show the request and get -1 straight away.
            if (context instanceof Activity) {
                RxPermissions rxPermissions = new RxPermissions((Activity) context);
                rxPermissions.setLogging(true);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {

                        }, Throwable::printStackTrace);
                return -1;
            } else {
                return -1;
            }
        } else {
            return PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Subscription for the per-second label refresh. It stays null when no countdown was started,
     * and dismiss and exitAnimation dispose it.
     */
    protected Disposable autoStopCountDownDispoable;
    protected TextView textAutoStop;

    /**
     * Formats seconds as minutes:seconds with two-digit seconds and no hour part. For example,
     * 3725 gives 62:05 (3725 / 60 = 62, 3725 % 60 = 5).
     */
    private void updateAutoStopCountDown(long delta) {
        int minuts = (int) (delta / 60);
        int seconds = (int) (delta % 60);
        String text = String.format(Locale.getDefault(), "%d:%02d", minuts, seconds);
        // Guards the case where the layout has no auto-stop text view.
        if (textAutoStop != null) {
            textAutoStop.setText(text);
        }
    }

    /**
     * Needs initView to have run first. Every clickable row, including the dimmed backdrop, is
     * wired to the single onClick.
     */
    private void initListener() {
        sinaweiboBtn.setOnClickListener(this);
        wechatBtn.setOnClickListener(this);
        genPosterLayout.setOnClickListener(this);  //生成分享卡片
        genLongPictureLayout.setOnClickListener(this); // 生成长图
        wechatmomentsBtn.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        shareParent.setOnClickListener(this);
        copylinkBtn.setOnClickListener(this);
        facebookBtn.setOnClickListener(this);
        twitterBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        pFontSizeLayout.setOnClickListener(this);
        subtitleLanguageLayout.setOnClickListener(this);
        subtitleStyleLayout.setOnClickListener(this);
        autoStopLayout.setOnClickListener(this);
    }

    /**
     * Callable only after the first constructor, because it touches a view found in initView. The
     * stored flag is not read anywhere else in this class.
     */
    public void setShowSubtitleLanguage(boolean isShowSubtitleLanguage) {
        this.isShowSubtitleLanguage = isShowSubtitleLanguage;
        subtitleLanguageLayout.setVisibility(isShowSubtitleLanguage ? VISIBLE : GONE);
    }

    /**
     * Same precondition as setShowSubtitleLanguage: the view must already have been found.
     */
    public void setShowSubtitleStyle(boolean isShowSubtitleStyle) {
        this.isShowSubtitleStyle = isShowSubtitleStyle;
        subtitleStyleLayout.setVisibility(isShowSubtitleStyle ? VISIBLE : GONE);
    }

    /**
     * Same precondition: shows or hides the auto-stop row inflated in initView.
     */
    public void setShowAutoStop(boolean isShowAutoStop) {
        this.isShowAutoStop = isShowAutoStop;
        autoStopLayout.setVisibility(isShowAutoStop ? VISIBLE : GONE);
    }

    /**
     * Records which target the user picked, as a short tag. It does nothing when no helper was
     * set.
     */
    private void markOneKeySharePlatform(String platform) {
        if (oneKeyShare != null) {
            oneKeyShare.setSharePlatform(platform);
        }
    }

    /**
     * First success callback, fired by copy-link, system share, both poster paths and long
     * picture.
     */
    private void manualCallShareSuccess() {
        if (oneKeyShare != null) {
            oneKeyShare.callShareSuccess();
        }
    }

    /**
     * Second success callback, fired in addition to the first only on the direct poster path and
     * the long-picture path.
     */
    private void manualCallShareSuccess2() {
        if (oneKeyShare != null) {
            oneKeyShare.callShareSuccess2();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sinaweibo_btn:
                // The network check comes before the tag, so an offline tap records nothing.
                if (!NetUtils.isNetAvailable(context)) {
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless);
                    return;
                }
                // Only this target passes true. In shareToPlatform that keeps the container's
                // OneKeyShare after the share, while the false targets below clear it.
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                markOneKeySharePlatform("sina");
                shareToPlatform(platform, true);
                break;
            // Cancel and the backdrop tap both close with the exit animation.
            case com.elnonor.video.R.id.cancel_Btn:
                exitAnimation();
                break;
            case R.id.wecat_btn:
                if (!NetUtils.isNetAvailable(context)) {
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless);
                    return;
                }
                platform = ShareSDK.getPlatform(Wechat.NAME);
                markOneKeySharePlatform("wechatSession");
                shareToPlatform(platform, false);
                break;
            case R.id.wechatmoments_btn:
                if (!NetUtils.isNetAvailable(context)) {
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless);
                    return;
                }
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                markOneKeySharePlatform("wechatTimeLine");
                shareToPlatform(platform, false);
                break;
            case com.elnonor.video.R.id.share_parent:
                exitAnimation();
                break;
            case R.id.copy_link:
                // Copies the share URL as plain text and reports success right away. No network is
                // needed here.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", mShareUrl));
                ToastUtils.getInstance().showShortToast(R.string.copy_link_success);
                markOneKeySharePlatform("copyUrl");
                manualCallShareSuccess();
                break;
            case R.id.facebook_btn:
                if (!NetUtils.isNetAvailable(context)) {
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless);
                    return;
                }
                platform = ShareSDK.getPlatform(Facebook.NAME);
                markOneKeySharePlatform("facebook");
                shareToPlatform(platform, false);
                break;
            case R.id.twitter_btn:
                if (!NetUtils.isNetAvailable(context)) {
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless);
                    return;
                }
                platform = ShareSDK.getPlatform(Twitter.NAME);
                markOneKeySharePlatform("twitter");
                shareToPlatform(platform, false);
                break;
            // The sheet closes before the dialog opens. Showing the dialog requires the context to
            // be a BaseFragmentActivity, or the cast throws.
            case R.id.p_fontSize:
                exitAnimation();
                FontSizeDialog fontSizeDialog = new FontSizeDialog();
                fontSizeDialog.show(((BaseFragmentActivity) context).getSupportFragmentManager(), "fontSize");
                break;
            case R.id.more_btn:
                // With an item, the text is the title and the URL on two lines. Without one, a
                // fixed prefix is joined directly to the URL.
                String text = baseInfo != null ? baseInfo.title + "\n" + mShareUrl : "鳳凰秀" + mShareUrl;
                markOneKeySharePlatform("more");
                // Success is reported before the chooser opens, whatever the user then picks.
                manualCallShareSuccess();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, text);
                context.startActivity(Intent.createChooser(share, "分享"));
                break;
            // If the device is offline or write access is not yet granted, the tap returns before
            // any tag or callback.
            case R.id.ticker_gen_poster_layout:
                if (!NetUtils.isNetAvailable(context)) {
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless);
                    return;
                }
                // 检查写文件权限
                if (checkWritePermission() != PackageManager.PERMISSION_GRANTED) return;

                // For the listed info classes, or when a comment is present, only a toast and both
                // success callbacks run, and nothing in this class builds the card on that path.
                // Other item types open the preview screen with the item.
                if (baseInfo != null) {
                    // 有内容项
                    if (baseInfo instanceof ProgramInfo || baseInfo instanceof MediaInfo
                            || baseInfo instanceof AwhileInfo || baseInfo instanceof VideoInfo
                            || baseInfo instanceof TickerInfo || baseInfo instanceof LiveInfo
                            || commentInfo != null) {
                        ToastUtils.getInstance().showShortToast("卡片製作中，請稍等...");
                        markOneKeySharePlatform("createImage");
                        manualCallShareSuccess();
                        manualCallShareSuccess2();
                    } else {
                        IntentUtils.startShareCardPreViewActivity(context, baseInfo);
                        markOneKeySharePlatform("createImage");
                        manualCallShareSuccess();
                    }
                } else {
                    // 无内容项
                    IntentUtils.startShareCardActivity(context);
                    markOneKeySharePlatform("createImage");
                    manualCallShareSuccess();
                    dismiss();
                }
                break;
            // This path makes no network or permission check, and fires both success callbacks
            // before closing.
            case R.id.gen_long_picture_layout:
                markOneKeySharePlatform("share_longpic");
                manualCallShareSuccess();
                manualCallShareSuccess2();
                dismiss();
                break;
            case R.id.p_subtitle_language:
                exitAnimation();
                SettingsOptionsDialog languageDialog = new SettingsOptionsDialog();
                Bundle languageArgs = new Bundle();
                // The dialog gets the option list, a title and the index to preselect. The index
                // comes from matching the stored language against the value array, and 0 is used
                // when nothing matches.
                languageArgs.putParcelableArrayList("settings_options_list", makeSubtitleLanguageOption());
                languageArgs.putString("settings_options_title", context.getString(R.string.settings_subtitle_language_remind));
                languageArgs.putInt("settings_options_select", findValueIndex(getResources().getStringArray(R.array.settings_subtitle_language_value),
                        SharePreUtils.getInstance().getPlayerSubtitleLanguage()));
                languageDialog.setArguments(languageArgs);
                languageDialog.show(((BaseFragmentActivity) context).getSupportFragmentManager(), "subtitle_language");
                break;
            case R.id.p_subtitle_style:
                exitAnimation();
                SettingsOptionsDialog settingsOptionsDialog = new SettingsOptionsDialog();
                // The stored style is an int, so the int overload of findValueIndex finds its
                // position.
                int style = SharePreUtils.getInstance().getPlayer_subtitle_style();
                int selectedIndex = findValueIndex(getResources().getIntArray(R.array.settings_subtitle_style_value), style);
                Bundle args = new Bundle();
                ArrayList<SettingsOption> options = makeSubtitleStyleOption();
                args.putParcelableArrayList("settings_options_list", options);
                args.putString("settings_options_title", context.getString(R.string.settings_subtitle_style_remind));
                args.putInt("settings_options_select", selectedIndex);
                settingsOptionsDialog.setArguments(args);

                settingsOptionsDialog.show(((BaseFragmentActivity) context).getSupportFragmentManager(), "subtitle_style");
                break;
            case R.id.p_auto_stop:
                exitAnimation();
                SettingsOptionsDialog autoStopDialog = new SettingsOptionsDialog();
                // The fixed index 4 is used when the play-completed pause flag is set. Otherwise
                // the stored minute value is turned into a string and looked up in the value
                // array. For example, a stored 30 matches an entry "30", and with no match 0 is
                // preselected.
                int close_play_select = SharePreUtils.getInstance().getPlayCompletedPauseCurrentVideo() ? 4 :
                        findValueIndex(getResources().getStringArray(R.array.settings_auto_stop_value),
                                "" + SharePreUtils.getInstance().getClose_play_min_time());
                Bundle autoStopArgs = new Bundle();
                ArrayList<SettingsOption> autoStopOptions = makeAutoStopOption();
                autoStopArgs.putParcelableArrayList("settings_options_list", autoStopOptions);
                autoStopArgs.putString("settings_options_title", context.getString(R.string.settings_auto_stop));
                autoStopArgs.putInt("settings_options_select", close_play_select);

                autoStopDialog.setArguments(autoStopArgs);

                autoStopDialog.show(((BaseFragmentActivity) context).getSupportFragmentManager(), "auto_stop");
                break;
            default:
                break;
        }
    }

    /**
     * Labels and values are paired by index, as for the subtitle style.
     */
    private ArrayList<SettingsOption> makeSubtitleLanguageOption() {
        // The loop is bounded by the label array, so the value array must be at least as long.
        ArrayList<SettingsOption> options = new ArrayList<>();
        String[] showNames = getResources().getStringArray(R.array.settings_subtitle_language);
        String[] valueNames = getResources().getStringArray(R.array.settings_subtitle_language_value);
        for (int i = 0; i < showNames.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = showNames[i];
            option.data = valueNames[i];
            option.type = 4102;
            options.add(option);
        }
        return options;
    }

    /**
     * The int values are stored as decimal strings, so a style value of 2 becomes "2". The
     * selection lookup above compares ints instead.
     */
    private ArrayList<SettingsOption> makeSubtitleStyleOption() {
        ArrayList<SettingsOption> options = new ArrayList<>();
        String[] showNames = getResources().getStringArray(R.array.settings_subtitle_style);
        int[] valueNames = getResources().getIntArray(R.array.settings_subtitle_style_value);
        for (int i = 0; i < showNames.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = showNames[i];
            option.data = String.valueOf(valueNames[i]);
            option.type = 4103;
            options.add(option);
        }
        return options;
    }

    private ArrayList<SettingsOption> makeAutoStopOption() {
        ArrayList<SettingsOption> options = new ArrayList<>();
        String[] showNames = getResources().getStringArray(R.array.settings_auto_stop);
        String[] valueNames = getResources().getStringArray(R.array.settings_auto_stop_value);
        for (int i = 0; i < showNames.length; i++) {
            SettingsOption option = new SettingsOption();
            // The last label is replaced by the play-completed text, but its value still comes
            // from the value array at the same index.
            if (i == showNames.length - 1) { // 播放完成后暂停是最后一个选项
                option.text = context.getString(R.string.play_completed_stop);
            } else {
                option.text = showNames[i];
            }
            option.data = String.valueOf(valueNames[i]);
            option.type = 4116;
            options.add(option);
        }
        return options;
    }

    /**
     * Linear scan that returns the first equal entry. When nothing matches, including a null
     * target, it returns 0, which preselects the first option.
     */
    private int findValueIndex(String[] array, String target) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(target)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Int counterpart of the string lookup, with the same first-match rule and the same 0
     * fallback.
     */
    private int findValueIndex(int[] array, int target) {
        for (int i = 0, length = array.length; i < length; i++) {
            if (array[i] == target) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reports createImage success before the download starts. It then fetches the image on a new
     * plain thread and hands the decoded bitmap to ProgramShareGender from that background thread.
     */
    public void returnBitMap(final String url) {
        markOneKeySharePlatform("createImage");
        manualCallShareSuccess();
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL fileUrl = null;
                try {
                    // A malformed URL ends the thread after logging, and no image is produced.
                    fileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // The connection and the decode both run on the worker thread. An IO failure
                    // is only logged, and callers are not told.
                    HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    new ProgramShareGender(context, bitmap).genAndShare();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Any configuration change, such as rotation, closes the sheet without animation and stops the
     * countdown.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }

    private void collect() {
    }

    /**
     * Sets the application-wide flag before closing the window. The countdown is disposed even
     * when no window is showing.
     */
    private void dismiss() {
        if (pop != null && pop.isShowing()) {
            IfengApplication.isShareVertialActivityFinish = true;
            pop.dismiss();
        }
        disposeAutoStopCountDown();
    }

    /**
     * Plays the exit animation on the container and dismisses the window when it ends. The
     * countdown is disposed at once, not after the animation.
     */
    private void exitAnimation() {
        if (pop != null && pop.isShowing()) {
            IfengApplication.isShareVertialActivityFinish = true;
            Animation exit = AnimationUtils.loadAnimation(context, R.anim.common_popup_exit);
            shareContainer.startAnimation(exit);
            exit.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    pop.dismiss();
                }
            });
        }
        disposeAutoStopCountDown();
    }

    /**
     * Disposing only a live subscription lets both close paths call this repeatedly.
     */
    private void disposeAutoStopCountDown() {
        if (autoStopCountDownDispoable != null && !autoStopCountDownDispoable.isDisposed()) {
            autoStopCountDownDispoable.dispose();
        }
    }

    /**
     * Closes the sheet first, then checks the network against the application context. The share
     * goes through the static OneKeyShareContainer.oneKeyShare, not the helper set with
     * setOneKeyShare. That static reference is cleared unless isShareQQ is true or the platform
     * name is "QQ". For example, Sina Weibo passes true and keeps it, while WeChat passes false
     * and clears it, so a later share does nothing until the container is filled again.
     */
    @Override
    public void shareToPlatform(Platform plat, boolean isShareQQ) {
        dismiss();
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
            return;
        }
        if (OneKeyShareContainer.oneKeyShare != null) {
            OneKeyShareContainer.oneKeyShare.shareToPlatform(plat, isShareQQ);
            if (!isShareQQ && !plat.getName().equals("QQ")) {
                OneKeyShareContainer.oneKeyShare = null;
            }
        }
    }
}
