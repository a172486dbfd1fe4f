/*
 * Builds the "mine" tab: a profile header, a grid of seven shortcut tiles and a list of settings
 * rows. Its switches write preferences to SharePreUtils, restyle the app through SkinManager and
 * report statistics. initViews binds every view, fills the adapter from two parallel resource
 * arrays and wires the click and switch listeners. onCreate registers a login receiver and a local
 * upgrade receiver on the host activity, and onDestroy unregisters both. The upgrade receiver
 * caches a VersionInfo, which the check-update row shows in place of starting a new check.
 */
package com.tortemex.newvideo.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.listener.ILoaderListener;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.elnonor.hybrid.core.manage.RouterManager;
import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.customshare.OneKeyShare;
import com.tortemex.newvideo.customshare.OneKeyShareContainer;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.customshare.SharedCallBackImpl;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.shows.shop.ShopActivity;
import com.tortemex.newvideo.ui.activity.ActivityMainTab;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.umeng.AppSharedStatisticsEvent;
import com.tortemex.newvideo.umeng.SettingsSkinStyleStatisticsEvent;
import com.tortemex.newvideo.utils.DeviceInfoUtils;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.MessageNotifyRedView;
import com.tortemex.newvideo.widget.SettingsItemSwitch;
import com.tortemex.newvideo.widget.SettingsItemText;
import com.tortemex.newvideo.widget.decoration.GridDividerItemDecoration;
import com.tortemex.video.core.utils.BuildUtils;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.PackageUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.upgrade.IntentConfig;
import com.tortemex.video.upgrade.model.VersionInfo;
import com.tortemex.video.upgrade.ui.UpgradePopupWindow;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A BaseNormalFragment whose layout id comes from getLayoutResource and whose views are looked up
 * and wired in initViews; the host activity is cast to ActivityMainTab and BaseActivity, so it
 * must be one of those types.
 */
public class FragmentMineV2 extends BaseNormalFragment {

    /**
     * Set only by upgradeBroadcastReceiver when an upgrade broadcast carries a VersionInfo; while
     * it is null, tapping the check-update row starts a new check instead of showing the popup.
     */
    private VersionInfo theUpgradeInfo;

    private View mainLayout;
    private SettingsItemText mineCheckUpdateVersion;
    private SettingsItemText mineAboutUs;
    private SettingsItemSwitch mineSystemDarkMode;
    private SettingsItemSwitch mineDarkMode;
    private View mineProfileLayout;
    private TextView mineProfile;
    private SettingsItemText mineMoreSettings;
    private SettingsItemText mineSubscriptionCenter;
    private SettingsItemText minePrivacy;
    private RecyclerView pageRecyclerView;
    private ImageView mineAvatar;
    private TextView mineUserName;
    private TextView mSignIn;
    /**
     * Created in initViews; its shopImageView field is read by the dark-mode skin loader callback
     * to redraw the shop icon.
     */
    MinePageAdapter pageAdapter;
    private SettingsItemSwitch mineCellularAutoPlay;
    /**
     * Set to 1 when the follow-system dark mode switch is turned on.
     */
    private int darkState;
    /**
     * One instance per view creation, shared by both dark-mode switch handlers to record and
     * upload the chosen skin style.
     */
    private ConfigureInfo configureInfo;

    /**
     * One grid tile: an icon resource id, resolved through SkinManager at bind time so the active
     * skin's drawable is used, and a label string already resolved from resources.
     */
    private static class PageBean {
        @IdRes
        int icon;
        String text;

        private PageBean(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }

    /**
     * Parallel to minePageIcon: index i of both arrays makes tile i, and that grid position is
     * what onBindViewHolder and the click handler switch on, so this order fixes each tile's
     * action. Both arrays need the same length, because initViews indexes minePageIcon with
     * minePageText's indices.
     */
    private int[] minePageText = new int[]{
            R.string.mine_page_subscribes,
            R.string.mine_page_collections,
            R.string.mine_page_histories,
            R.string.mine_page_downloads,
            R.string.mine_page_shared,
            R.string.mine_page_elnonor_team,
            R.string.mine_page_elnonor_shop};

    /**
     * The last entry is a mipmap rather than a drawable; it is the shop tile, sized separately at
     * position 6 and reloaded by id in the dark-mode skin callback.
     */
    private int[] minePageIcon = new int[]{
            R.drawable.mine_icon_subscribe,
            R.drawable.mine_icon_collect,
            R.drawable.mine_icon_my_history,
            R.drawable.mine_icon_my_download,
            R.drawable.mine_icon_recommend,
            R.drawable.mine_icon_elnonor_group,
            R.mipmap.icon_shop};

    /**
     * Caches the icon, label and message badge views of one item_mine_page row, so binding does
     * not repeat findViewById.
     */
    private static class MinePageViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView textView;
        private MessageNotifyRedView numTv;

        private MinePageViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.iv_mine_page);
            textView = view.findViewById(R.id.tv_mine_text);
            numTv = view.findViewById(R.id.tv_message_num);
        }
    }

    /**
     * Binds PageBean tiles and gives the shop tile at position 6 its own size and margins. It
     * keeps that tile's ImageView so the fragment can reload the shop icon after a skin change.
     * Pixel sizes are computed once in the constructor from dp values.
     */
    static class MinePageAdapter extends BaseRecyclerViewAdapter<MinePageViewHolder, PageBean> {
        /**
         * Assigned only when position 6 is bound, so it stays null until the shop tile has been
         * bound at least once.
         */
        ImageView shopImageView;
        /**
         * One dp in pixels, for example 3.0f on a screen of density 3.
         */
        private float dp1Gap;
        /**
         * Pixel margins: normal tiles get 16dp above and 12dp below the icon; the shop tile uses
         * shopBottomMargin (4dp) below.
         */
        private int topMargin, bottomMargin, shopTopMargin, shopBottomMargin;
        private int imageNormalSize;

        public MinePageAdapter(Context context) {
            super(context);
            // dp1Gap is derived with TypedValue from this context's metrics, while the other sizes
            // go through DisplayUtils.convertDipToPixel.
            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            dp1Gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
            topMargin = DisplayUtils.convertDipToPixel(16);
            bottomMargin = DisplayUtils.convertDipToPixel(12);
            shopBottomMargin = DisplayUtils.convertDipToPixel(4);
            imageNormalSize = DisplayUtils.convertDipToPixel(24);
            shopTopMargin = DisplayUtils.convertDipToPixel(1);
        }

        @NonNull
        @Override
        public MinePageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_mine_page, parent, false);
            return new MinePageViewHolder(view);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindViewHolder(@NonNull MinePageViewHolder holder, int position) {
            // Layout params are reset on every bind in both branches because holders are recycled;
            // a holder that once showed the 48x39dp shop icon would otherwise keep that size when
            // rebound to a normal 24dp tile.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
            // Position 6 is the last array entry, the shop tile: its icon is 39dp wide and 48dp
            // tall with only a 4dp bottom margin, while every other tile is 24dp square with 16dp
            // above and 12dp below.
            if (position == 6) {
                shopImageView = holder.icon;
                layoutParams.height = DisplayUtils.convertDipToPixel(48);
                layoutParams.width = DisplayUtils.convertDipToPixel(39);
                layoutParams.setMargins(0, 0, 0, shopBottomMargin);
            } else {
                layoutParams.height = imageNormalSize;
                layoutParams.width = imageNormalSize;
                layoutParams.setMargins(0, topMargin, 0, bottomMargin);
            }
            holder.icon.setLayoutParams(layoutParams);
            // getItems is indexed directly by position; when the bean is null, loading, text and
            // the click listener are all skipped for this bind.
            PageBean bean = getItems().get(position);
            if (bean != null) {
                // The drawable is taken from SkinManager so the active skin's version of the
                // resource is shown, then handed to Glide as a Drawable.
                Glide.with(context).load(SkinManager.getInstance().getDrawable(bean.icon)).into(holder.icon);
                holder.textView.setText(bean.text);

                // The listener captures this bind's position; the fragment's setOnItemViewClick
                // handler maps that index to an action.
                holder.itemView.setOnClickListener(view -> {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(view, position);
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        // This layout must contain every view id that initViews looks up.
        return R.layout.fragment_mine_v2_spring;
    }

    /**
     * Views are bound and their saved state restored before any setOnValueChange handler is
     * registered, so the setChecked calls made here cannot reach the handlers set later in this
     * method.
     */
    @Override
    protected void initViews(View view) {

        configureInfo = new ConfigureInfo();
        pageAdapter = new MinePageAdapter(getContext());
        mainLayout = view.findViewById(R.id.main_layout);

        mineProfileLayout = view.findViewById(R.id.mine_profile_layout);
        mineUserName = view.findViewById(R.id.mine_profile_username);
        mineProfile = view.findViewById(R.id.mine_profile_profile);
        mineAvatar = view.findViewById(R.id.mine_profile_avatar);

        mineCellularAutoPlay = view.findViewById(R.id.mine_cellular_auto_play);

        mineDarkMode = view.findViewById(R.id.mine_dark_mode);
        mineSystemDarkMode = view.findViewById(R.id.mine_system_dark_mode);
        mineMoreSettings = view.findViewById(R.id.mine_more_settings);
        mineSubscriptionCenter = view.findViewById(R.id.mine_subscription_center);
        mineCheckUpdateVersion = view.findViewById(R.id.mine_check_update_version);
        mineAboutUs = view.findViewById(R.id.mine_about_us);
        minePrivacy = view.findViewById(R.id.mine_privacy);
        mSignIn = view.findViewById(R.id.tv_user_center);

        // Shown here when logged in; updateUserProfile below sets the visibility again for both
        // states.
        if (User.isLogin()) {
            mSignIn.setVisibility(View.VISIBLE);
        }

        pageRecyclerView = view.findViewById(R.id.mine_page_recyclerView);

        // The follow-system dark mode row is visible only when BuildUtils.hasP returns true; its
        // checked state is still restored below even when it is hidden.
        if (BuildUtils.hasP()) {
            mineSystemDarkMode.setVisibility(View.VISIBLE);
        } else {
            mineSystemDarkMode.setVisibility(View.GONE);
        }

        updateUserProfile(User.isLogin());
        // Stored as an int flag: 1 means autoplay on cellular is on, and any other value means
        // off.
        int player_autoplay_celluar = SharePreUtils.getInstance().getPlayer_autoplay_celluar();
        boolean playerAutoCellular = player_autoplay_celluar == 1;
        mineCellularAutoPlay.setChecked(playerAutoCellular);

        // If the package lookup throws, the version stays empty, so the row shows the cur_version
        // format with an empty argument.
        String curVersion = "";
        try {
            curVersion = PackageUtils.getAppVersion(getContext());
        } catch (PackageManager.NameNotFoundException e) {
            // keep quiet
        }
        mineCheckUpdateVersion.getValue().setText(String.format(getString(R.string.cur_version), curVersion));
        // equals is called on the stored style, so getSkin_style must not return null; any value
        // other than "dark" leaves the switch off.
        mineDarkMode.setChecked(SharePreUtils.getInstance().getSkin_style().equals("dark"));
        mineSystemDarkMode.setChecked(SharePreUtils.getInstance().getSystem_Skin_style());

        // Four columns for seven tiles gives two rows: four tiles, then three.
        pageRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        pageRecyclerView.addItemDecoration(new GridDividerItemDecoration(0, DisplayUtils.convertDipToPixel(10), 0));
        // Tiles are added in array order, so tile i sits at position i, which the click handler
        // relies on.
        for (int i = 0; i < minePageText.length; i++) {
            pageAdapter.add(new PageBean(minePageIcon[i], getString(minePageText[i])));
        }
        pageRecyclerView.setAdapter(pageAdapter);

        mSignIn.setOnClickListener(v -> {
            IntentUtils.startUserCenterActivity(getContext(), null);
        });

        // Login state is read at tap time, so a login that finished elsewhere takes effect without
        // a refresh.
        mineProfileLayout.setOnClickListener(view1 -> {
            if (User.isLogin()) {
                IntentUtils.startUserInfomationActivity(getActivity());
            } else {
                IntentUtils.startLoginActivity(getActivity());
            }
        });
        // Each change vibrates briefly when a context is available, stores 1 or 0, shows the
        // matching toast and then uploads configuration.
        mineCellularAutoPlay.setOnValueChange((button, isChecked) -> {
            Context context = getContext();
            if (context != null) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(60);// 震动60ms
                }
            }

            if (isChecked) {
                SharePreUtils.getInstance().player_autoplay_celluar(1);
                ToastUtils.getInstance().showShortToast(R.string.open_wifi_toast);
            } else {
                SharePreUtils.getInstance().player_autoplay_celluar(0);
                ToastUtils.getInstance().showShortToast(R.string.close_wifi_toast);
            }
            uploadConfig();
        });
        // Acts only when the switch is turned on: it saves the choice, reads the system night
        // mode, mirrors it onto mineDarkMode, sets the status bar color and loads the matching
        // skin file. Turning the switch off only saves false and leaves the current skin in place.
        mineSystemDarkMode.setOnValueChange((button, isChecked) -> {
            SharePreUtils.getInstance().system_skin_style(isChecked);
            String skinName;
            if (isChecked) {
                darkState = 1;
                // System dark gives skinName "dark" and a 0xff131414 status bar; otherwise the
                // result is "light" and a white status bar.
                if (DeviceInfoUtils.getSystemDarkModeStatus(getContext())) {
                    mineDarkMode.setChecked(true);
                    skinName = "dark";
                    ((BaseActivity) getActivity()).setStatusBarLight(0xff131414);
                } else {
                    mineDarkMode.setChecked(false);
                    skinName = "light";
                    ((BaseActivity) getActivity()).setStatusBarLight(Color.WHITE);
                }
                configureInfo.setSkin_style(skinName);
                new SettingsSkinStyleStatisticsEvent(skinName).statisticsEvent(getContext());
                configureInfo.uploadConfig();
                // For example "dark" gives "elnonor_dark.skin" under a "skin" folder of the
                // cache directory.
                String skinFileName = "elnonor_" + skinName + ".skin";
                String skinPathName;
                // The external cache is used when external storage is mounted or is not removable;
                // otherwise the internal cache directory is used. The skin file is expected to
                // already exist at that path, and the load listener here does nothing on any
                // outcome.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        || !Environment.isExternalStorageRemovable()) {
                    skinPathName = getContext().getExternalCacheDir().getAbsolutePath() + "/skin" + File.separator + skinFileName;
                } else {
                    skinPathName = getContext().getCacheDir().getAbsolutePath() + "/skin" + File.separator + skinFileName;
                }

                SkinManager.getInstance().load(skinPathName, new ILoaderListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        });

        // Direct taps on the inner switch view are disabled, so its value changes through the row
        // widget's own handling or through setChecked calls from code.
        mineDarkMode.getValue().setEnabled(false);
        mineDarkMode.getValue().setClickable(false);

        mineDarkMode.setOnValueChange((button, isChecked) -> {
            // Follow-system mode is cleared and saved as false when the widget's isHanChange flag
            // is set, or when dark is being turned off while the system is not dark and
            // follow-system is off. Example: the system is light, follow-system is off and dark is
            // turned off; the second clause is true, so false is written again.
            if (mineDarkMode.isHanChange() || (!isChecked && !DeviceInfoUtils.getSystemDarkModeStatus(getContext()) && !mineSystemDarkMode.getValue().isChecked())) {
                mineSystemDarkMode.setChecked(false);
                SharePreUtils.getInstance().system_skin_style(false);
            }
            String skinName;
            // Unlike the follow-system handler, this branch also switches the navigation bar to
            // dark or light.
            if (isChecked) {
                skinName = "dark";
                ((BaseActivity) getActivity()).setStatusBarLight(0xff131414);
                ((BaseActivity) getActivity()).setDarkNavigationBar();
            } else {
                skinName = "light";
                ((BaseActivity) getActivity()).setStatusBarLight(Color.WHITE);
                ((BaseActivity) getActivity()).setLightNavigationBar();
            }
            configureInfo.setSkin_style(skinName);
            new SettingsSkinStyleStatisticsEvent(skinName).statisticsEvent(getContext());
            configureInfo.uploadConfig();
            String skinFileName = "elnonor_" + skinName + ".skin";

            String skinPathName;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                skinPathName = getContext().getExternalCacheDir().getAbsolutePath() + "/skin" + File.separator + skinFileName;
            } else {
                skinPathName = getContext().getCacheDir().getAbsolutePath() + "/skin" + File.separator + skinFileName;
            }
            SkinManager.getInstance().load(skinPathName, new ILoaderListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    // After the new skin loads, the shop icon is reloaded through SkinManager into
                    // the view the adapter captured at position 6, so that tile must have been
                    // bound first.
                    Glide.with(pageAdapter.shopImageView.getContext()).load(SkinManager.getInstance().getDrawable(R.mipmap.icon_shop)).into(pageAdapter.shopImageView);

                }

                @Override
                public void onFailed() {

                }
            });
            // Cleared after each change, so the next change falls back to the state-based test
            // above.
            mineDarkMode.setHanChange(false);
        });

        mineMoreSettings.setOnClickListener(v -> {
            IntentUtils.startSettingsActivity(getActivity());
        });

        mineSubscriptionCenter.setOnClickListener(v -> {
            RouterManager.getInstance().navigate("elnonor://mp.elnonor.com/notice", getActivity());
        });

        // Network availability is checked first. With cached upgrade info the popup is shown on
        // the activity's decor view; otherwise IntentConfig starts an upgrade check.
        mineCheckUpdateVersion.setOnClickListener(v -> {
            if (!NetUtils.isNetAvailable(getActivity())) {
                ToastUtils.getInstance().showShortToast(R.string.common_net_useless);
                return;
            }
            if (theUpgradeInfo != null) {
                if (getActivity() != null) {
                    UpgradePopupWindow.showUpgradePopuWin(getActivity(), theUpgradeInfo, getActivity().getWindow().getDecorView(), 0, 0, 0);
                }
            } else {
                IntentConfig.startCheckUpgrade(getActivity());
            }
        });

        mineAboutUs.setOnClickListener(v -> {
            IntentUtils.startAboutUsActivity(getActivity());
        });

        minePrivacy.setOnClickListener(v -> {
            IntentUtils.startRegisterAgreementActivity(getActivity());
        });

        // Maps tile position to a destination, so the order must match minePageText. Position 4
        // opens the share sheet anchored on the tapped tile, 5 opens a fixed media detail id and 6
        // opens ShopActivity.
        pageAdapter.setOnItemViewClick((view12, position) -> {
            if (getActivity() == null) {
                return;
            }
            if (position == 0) {
                IntentUtils.startAllSubscriptionActivity(getActivity());
            } else if (position == 1) {
                startActivity(new Intent("com.elnonor.video.MineCollectionActivity"));
            } else if (position == 2) {
                IntentUtils.startHistoryActivity(getActivity());
            } else if (position == 3) {
                IntentUtils.gotoDownloadActivity(getActivity());
            } else if (position == 4) {
                shared(view12);
            } else if (position == 5) {
                IntentUtils.toMediaDetailActivity(getActivity(), "b77cf210-d954-11e9-b3eb-1f624e2a0b83");
            } else if (position == 6) {
                startActivity(new Intent(getActivity(), ShopActivity.class));
            }
        });
    }

    /**
     * Serializes a newly built ConfigureInfo with Gson into a UTF-8 JSON body and posts it on the
     * io scheduler. The response is ignored, and errors are only printed. No observeOn is set, so
     * the empty success callback runs on the io thread.
     */
    private void uploadConfig() {
        ConfigureInfo info = new ConfigureInfo();
        Gson gson = new Gson();
        String json = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
        ServerV2.getFengShowUserApi()
                .postUserConfigure(body)
                .subscribeOn(Schedulers.io())
                .subscribe(object -> {
                }, Throwable::printStackTrace);
    }

    /**
     * Sets the header for the logged-in or logged-out state. The colors and background set
     * directly apply to the current skin, and dynamicAddView registers the same attribute and
     * resource pairs with the skin system so they can be re-read for another skin.
     */
    private void updateUserProfile(boolean isLogin) {
        if (isLogin) {
            mSignIn.setVisibility(View.VISIBLE);
            mineUserName.setText(User.getNickname());
            mineProfile.setText(R.string.mine_profile);
            mineProfile.setTextColor(SkinManager.getInstance().getColor(R.color.mine_user_tag_text));
            mineProfile.setBackground(SkinManager.getInstance().getDrawable(R.drawable.mine_user_login_tag_bg));
            GlideLoadUtils.loadAvatarCircleImage(getContext(), User.getIcon(), mineAvatar);
            List<DynamicAttr> attrs = new ArrayList<>();
            attrs.add(new DynamicAttr("background", R.drawable.mine_user_login_tag_bg));
            attrs.add(new DynamicAttr("textColor", R.color.mine_user_tag_text));
            dynamicAddView(mineProfile, attrs);

        } else {
            mineAvatar.setImageResource(R.drawable.default_user_avatar);
            // INVISIBLE rather than GONE keeps the sign-in label's space in the layout.
            mSignIn.setVisibility(View.INVISIBLE);
            mineUserName.setText(R.string.mine_unlogin);
            mineProfile.setText(R.string.mine_click2login);
            mineProfile.setTextColor(SkinManager.getInstance().getColor(R.color.mine_user_tag_unlogin_text));
            mineProfile.setBackground(SkinManager.getInstance().getDrawable(R.drawable.mine_user_unlogin_tag_bg));
            List<DynamicAttr> attrs = new ArrayList<>();
            attrs.add(new DynamicAttr("background", R.drawable.mine_user_unlogin_tag_bg));
            attrs.add(new DynamicAttr("textColor", R.color.mine_user_tag_unlogin_text));
            dynamicAddView(mineProfile, attrs);
        }
    }

    /**
     * Builds a OneKeyShare whose callback reports the chosen share target as a statistics event,
     * stores it in OneKeyShareContainer's static field, then opens the V3 share popup in card mode
     * anchored on the given view. Both download links append the current time in milliseconds, so
     * each share produces distinct URLs.
     */
    private void shared(View view) {
        OneKeyShare oneKeyShare = new OneKeyShare(getActivity());
        oneKeyShare.setSharedCallBackImpl(new SharedCallBackImpl(null) {
            @Override
            public void updateUI(String share2Key) {
                super.updateUI(share2Key);
                new AppSharedStatisticsEvent(share2Key).statisticsEvent(getContext());
            }
        });
        SharePopWindowV3.Builder builder = new SharePopWindowV3.Builder(getActivity());
        builder.setShowCard(true);
        OneKeyShareContainer.oneKeyShare = oneKeyShare;
        oneKeyShare.shareWithPopWindowV3(
                "我正在使用【鳳凰秀】，時刻關注鳳凰內容  ，推薦你下載看看",
                "鳳凰衛視的互聯網平台，承載資訊、節目、短視頻、直播等高端、精品、深度內容>>",
                "http://cdn.example/app/2019/06/13/b7e106e0-8dac-11e9-bd55-d1685ca09dc5.png",
                "https://m.example/share/download.html?channelID=r01&channelCode=r01&time=" + System.currentTimeMillis(),
                "https://m.example/share/download.html?channelID=r06&channelCode=r06&time=" + System.currentTimeMillis(),
                view, null, builder);
    }

    /**
     * Registers this fragment with ActivityMainTab, then registers the login receiver on the
     * activity and the upgrade receiver through LocalBroadcastManager. All of this is skipped when
     * no activity is attached.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((ActivityMainTab) activity).setFragmentMineV2(this);
            // 登录广播
            IntentFilter loginFilter = new IntentFilter();
            loginFilter.addAction("loginCast");
            activity.registerReceiver(loginBroadcastReceiver, loginFilter);
            // 升级广播
            IntentFilter upgradeFilter = new IntentFilter("ifeng.video.upgrade");
            upgradeFilter.addAction("ifeng.video.upgrade.last");
            LocalBroadcastManager.getInstance(activity).registerReceiver(upgradeBroadcastReceiver, upgradeFilter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each receiver is unregistered through the same mechanism it was registered with, and only
     * when an activity is still attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在这里解注册
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.unregisterReceiver(loginBroadcastReceiver);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(upgradeBroadcastReceiver);
        }
    }

    /**
     * Masks uiMode with UI_MODE_NIGHT_MASK and returns true only for UI_MODE_NIGHT_YES; NO and
     * UNDEFINED both give false.
     */
    public boolean getSystemDarkModeStatus(Context context) {
        boolean isDark = false;
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                isDark = true;
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }
        return isDark;
    }

    /**
     * The upgrade action caches the VersionInfo from the "upgrade_info" extra for the check-update
     * row, and a null extra keeps any earlier value. The ".last" action only shows an
     * already-latest-version toast.
     */
    private BroadcastReceiver upgradeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("ifeng.video.upgrade".equals(intent.getAction())) {
                VersionInfo versionInfo = intent.getParcelableExtra("upgrade_info");
                if (versionInfo != null) {
                    FragmentMineV2.this.theUpgradeInfo = versionInfo;
                }
            } else if ("ifeng.video.upgrade.last".equals(intent.getAction())) {
                ToastUtils.getInstance().showShortToast(R.string.setting_already_new_version);
            }
        }
    };

    /**
     * 登录状态广播
     */
    private BroadcastReceiver loginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "state" extra defaults to 2, which, like any value other than 1, shows the
            // logged-out header.
            if (intent.getAction().equals("loginCast")) {
                int state = intent.getIntExtra("state", 2);
                updateUserProfile(state == 1);
            }
        }
    };

    /**
     * Public, so other code can resync the dark-mode switch with the stored skin style: exactly
     * "dark" checks it, and any other value unchecks it.
     */
    public void changeModeSwitchStatus() {
        String skin_style = SharePreUtils.getInstance().getSkin_style();
        ZLog.d("當前app皮膚模式 " + skin_style);
        if (skin_style.equals("dark")) {
            mineDarkMode.setChecked(true);
        } else {
            mineDarkMode.setChecked(false);
        }
    }
}
