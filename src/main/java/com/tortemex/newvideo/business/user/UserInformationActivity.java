/*
 * Shows the signed-in user's profile and lets them edit it. Stored values from User are shown at
 * once, then refreshed from the server. Gender, birthday, address, nickname and avatar can be
 * edited, and the screen also leads to phone rebinding, password reset, logout and account
 * deletion. Each picker edit updates its text view straight away and sends the change through
 * userProvider with no listener. The avatar runs through two activity results in turn: image pick,
 * then circular crop, then upload. Subscriptions go into mCompositeDisposable, except the avatar
 * upload, which uses disposable; both are released in onDestroy.
 */
package com.tortemex.newvideo.business.user;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnonor.commonui.FengUserAvatar;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.commonui.dialog.ConfirmBottomDialog;
import com.elnonor.commonui.dialog.PickViewListBaseDialog;
import com.elnonor.core.bean.User;
import com.elnonor.language.LanguageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.base.BaseProvider;
import com.tortemex.newvideo.business.account.activity.AccountVerificationCodeActivity;
import com.tortemex.newvideo.business.account.activity.ResetPasswordVerificationActivity;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.account.viewmodel.AccountModel;
import com.tortemex.newvideo.business.user.dialog.PickViewLocationDialog;
import com.tortemex.newvideo.business.user.dialog.PickViewTimeDialog;
import com.tortemex.newvideo.business.user.provider.UserProvider;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.event.UserInfoUpdateEvent;
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig;
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.PhoneUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Handles every click itself through onClick, which switches on view id; each clickable view
 * registered in initView needs a matching case there.
 */
public class UserInformationActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ImageView mBackIv;
    private TextView mExitTv;
    private LinearLayout mUserSexRl;
    private TextView mSexTv;
    private LinearLayout mBindPhoneRl;
    private LinearLayout mReSetPwdRl;
    private LinearLayout mNiceNameRl;
    private TextView mNickNameTv;
    private LinearLayout mBirthdayRl;
    private LinearLayout mLocalRl;
    private LinearLayout mAvatarRl;
    private FengUserAvatar mAvatar;

    /**
     * Sends the gender, address, birthday and avatar changes to the server.
     */
    private final UserProvider userProvider = new UserProvider();
    /**
     * Holds only the avatar upload; uploadAvatar checks it so that just one upload is in flight at
     * a time.
     */
    private Disposable disposable;
    /**
     * Request code for the image picker; onActivityResult matches it to start the crop step.
     */
    public static final int AVATAR_REQUEST_CODE = 98;

    /**
     * Request code for the crop screen; its result carries the cropped file path to upload.
     */
    public static final int AVATAR_CROP_REQUEST_CODE = 99;

    private TextView mBirthday;
    private TextView mLocale;
    private TextView mBindPhone;
    /**
     * Holds the profile fetch, the subscription check and the address-list load, so onDestroy can
     * cancel any that are still pending before their callbacks touch views.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        enableExitWithSlip(true);
        // initView must run before setUseInfo, because bindViewValue writes into the views that
        // initView looks up; in the other order those fields are still null.
        initView();
        setUseInfo();
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every pending request held in the container.
        mCompositeDisposable.clear();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void setUseInfo() {
        // Fills the views from stored values first, so the screen is not blank while the request
        // runs.
        bindViewValue();

        // 网络获取用户信息
        mCompositeDisposable.add(UserApi.getInstance().userDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataResponse -> {
                    String status = baseDataResponse.getStatus();
                    // On status "0" each field is saved through the save* calls before
                    // bindViewValue runs, because bindViewValue reads the static User getters and
                    // not this response object.
                    if ("0".equals(status)) {
                        User user = baseDataResponse.getData();
                        user.saveNickName();
                        user.saveGender();
                        user.saveBirthday();
                        user.saveAddress();
                        user.saveIcon();
                        bindViewValue();
                        EventBus.getDefault().post(new UserInfoUpdateEvent());
                    } else if ("10005".equals(status)) {
                        ToastUtils.getInstance().showLongToast(baseDataResponse.getMessage());
                        new User(this).removeUserInfo();
                        EventBus.getDefault().post(new LoginEvent(false));
                        IntentUtils.startLoginActivity(this);
                        finish();
                    }
                }, Throwable::printStackTrace));
    }

    private void bindViewValue() {
        mNickNameTv.setText(User.getNickname());
        mSexTv.setText(User.getGender());
        mBirthday.setText(User.getBirthday());
        mLocale.setText(User.getAddress());
        // Builds "+", the area code, a space and the phone number as returned by
        // PhoneUtils.getHidePhoneNumber; for example, code "86" gives "+86 " followed by that
        // value.
        mBindPhone.setText("+" + User.getCode() + " " + PhoneUtils.getHidePhoneNumber(User.getPhone()));
        getNetIcon(User.getIcon());
    }

    private void getNetIcon(String url) {
        mAvatar.setData(url,0);
    }

    private void initView() {

        this.mBackIv = (ImageView) this.findViewById(R.id.back);
        this.mExitTv = (TextView) this.findViewById(R.id.tv_exit_account);
        this.mUserSexRl = (LinearLayout) this.findViewById(R.id.rl_user_sex);
        this.mSexTv = (TextView) this.findViewById(R.id.tv_sex);
        this.mBindPhoneRl = (LinearLayout) this.findViewById(R.id.rl_user_phone);
        this.mReSetPwdRl = (LinearLayout) this.findViewById(R.id.rl_user_pwd);
        this.mNiceNameRl = (LinearLayout) this.findViewById(R.id.rl_user_name);
        this.mNickNameTv = (TextView) this.findViewById(R.id.tv_user_nickname);
        this.mBirthdayRl = (LinearLayout) this.findViewById(R.id.rl_user_birth);
        this.mAvatarRl = (LinearLayout) this.findViewById(R.id.rl_avatar);
        this.mLocalRl = (LinearLayout) this.findViewById(R.id.rl_user_local);

        this.mBirthday = (TextView) this.findViewById(R.id.tv_birthday);
        this.mLocale = (TextView) this.findViewById(R.id.tv_locale);
        this.mBindPhone = (TextView) this.findViewById(R.id.tv_bind_phone);

        this.mAvatar = (FengUserAvatar) this.findViewById(R.id.avatar);

        TextView title = findViewById(R.id.title);
        title.setText(LanguageUtils.getInstance().getString(R.string.mine_mine_personalInfo));

        mBackIv.setOnClickListener(this);
        mExitTv.setOnClickListener(this);
        mUserSexRl.setOnClickListener(this);
        mBindPhoneRl.setOnClickListener(this);
        mReSetPwdRl.setOnClickListener(this);
        mNiceNameRl.setOnClickListener(this);
        mBirthdayRl.setOnClickListener(this);
        mAvatarRl.setOnClickListener(this);
        mLocalRl.setOnClickListener(this);
        // The deletion ("logoff") button has no field and is only wired here.
        this.findViewById(R.id.tv_logoff).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_logoff:
                // Deletion first asks the server about the user's subscription; see
                // getUserSubscription.
                getUserSubscription();
                break;
            case R.id.rl_avatar:
                selectImage();
                break;
            case R.id.rl_user_name:
                // Request code 102 is matched in onActivityResult to reload the nickname after
                // editing.
                IntentUtils.startNameEditActivity(this, 102, false);
                break;
            case R.id.back: {
                finish();
                break;
            }
            case R.id.rl_user_sex: {
                showGenderDialog();
                break;
            }
            case R.id.rl_user_local: {
                showProvinceCityDistrictPicker();
                break;
            }
            case R.id.rl_user_birth: {
                // Passes the birthday shown on screen so the picker can start at that date.
                showBirthdayPicker(mBirthday.getText().toString());
                break;
            }
            case R.id.rl_user_pwd:

                // Both the stored phone and the area code must be non-empty; otherwise a toast is
                // shown and nothing opens.
                if (0 != User.getPhone().length() && 0 != User.getCode().length()) {
                    // 原手机号重置
                    ResetPasswordVerificationActivity.Companion.startResetPw(UserInformationActivity.this, User.getCode(), User.getPhone());
                } else {
                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_mine_accountinfoerr));
                }

                break;
            case R.id.rl_user_phone: {
                if (0 != User.getPhone().length() && 0 != User.getCode().length()) {
                    // Opens the verification screen in "rebind" mode with the current phone and
                    // area code as extras.
                    Intent intent = new Intent(this,AccountVerificationCodeActivity.class);
                    intent.putExtra("action","rebind");
                    intent.putExtra("phone",User.getPhone());
                    intent.putExtra("area_code",User.getCode());
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_up,R.anim.activity_stay);
                } else {
                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_mine_accountinfoerr));
                }
            }
            break;
            case R.id.tv_exit_account: {
                // The negative button carries the logout text and the positive one the cancel
                // text, so logout is wired to the negative listener.
                ConfirmBottomDialog dialog = new ConfirmBottomDialog.Builder()
                        .setTitle(LanguageUtils.getInstance().getString(R.string.alert_userInfo_logoutTitle))
                        .setContent(LanguageUtils.getInstance().getString(R.string.alert_userInfo_logoutDesc))
                        .setNegativeText(LanguageUtils.getInstance().getString(R.string.alert_userInfo_logoutBtn))
                        .setPositiveText(LanguageUtils.getInstance().getString(R.string.alert_userInfo_cancelBtn))
                        .setNegativeListener(view -> {
                            AccountModel accountModel = new AccountModel();
                            // The logout request is fired with a null listener and not awaited;
                            // local user data is removed and the logged-out event posted no matter
                            // what the request returns.
                            accountModel.logout(User.getIfengToken(), null);
                            new User(this).removeUserInfo();
                            EventBus.getDefault().post(new LoginEvent(false));
                            finish();
                        })
                        .create();
                dialog.show(getSupportFragmentManager(), "exitDialog");
            }
            break;
        }
    }

    /**
     * A status of "0" only shows the server message, if there is one, and deletion stops there;
     * any other status opens the phone-number screen in "logoff" mode to go on.
     */
    private void getUserSubscription() {
        mCompositeDisposable.add(UserApi.getInstance().getUserSubscription()
                .subscribeOn(Schedulers.io())
                .subscribe(object -> {
                    if (object.optString("status").equals("0")) {
                        String message = object.optString("message");
                        if(!TextUtils.isEmpty(message)){
                            ToastUtils.getInstance().showShortToast(message);
                        }
                    } else {
                        IntentUtils.startPhoneNumberActivity(this, "logoff");
                    }
                }, e -> {
                    e.printStackTrace();
                }));
    }

    /**
     * Builds one picker column holding the two localized labels; the chosen label text itself
     * becomes the stored gender.
     */
    private void showGenderDialog() {
        List<String> list = new ArrayList<>();
        list.add(LanguageUtils.getInstance().getString(R.string.mine_userinfo_male));
        list.add(LanguageUtils.getInstance().getString(R.string.mine_userinfo_female));
        List<List<String>> list2 = new ArrayList<>();
        list2.add(list);
        PickViewListBaseDialog dialog = new PickViewListBaseDialog();
        dialog.setDataList(list2);
        dialog.setOnPositiveClickV2((pickerViews, items) -> {
            String gender = items[0];
            this.mSexTv.setText(gender);
            // The view is updated before the server call, and a null listener means no result is
            // reported back.
            userProvider.updateGender(gender,null);
        });
        dialog.show(getSupportFragmentManager(), "LocationPickViewDialog");
    }


    private void selectImage() {
        ImageSelectorConfig config = new ImageSelectorConfig();
        // Limits the picker to one image and no video, so the result list has a single entry.
        config.setMaxSize(1);
        config.setNeedVideo(false);
        config.setOnlySelect(true);
        config.setNeedVideo(false);
        config.create(this, AVATAR_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AVATAR_REQUEST_CODE && resultCode == RESULT_OK) {
            // 跳转至截图页面
            ArrayList<LocalMediaInfo> list = data.getParcelableArrayListExtra("data");
            LocalMediaInfo mediaInfo = list.get(0);
            // Sends the picked image URL to the circular crop screen, whose result comes back
            // under AVATAR_CROP_REQUEST_CODE.
            IntentUtils.startCropActivityForCircle(this, "\u8a2d\u5b9a\u982d\u50cf", AVATAR_CROP_REQUEST_CODE, mediaInfo.getUrl(), 250, 250);
        } else if (requestCode == AVATAR_CROP_REQUEST_CODE && resultCode == RESULT_OK) {
            String path = data.getStringExtra("cropImageUrl");
            File file = new File(path);
            // If the cropped file is missing, the method returns quietly, with no upload and no
            // toast.
            if (!file.exists()) {
                return;
            }
            uploadAvatar(path);
            // The upload runs asynchronously, so this toast appears while it is still in progress.
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_user_avataruploading));
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            mNickNameTv.setText(User.getNickname());
        }
        // The super call runs for every request code, matched or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadAvatar(String path) {
        // While an earlier upload is still running, a new crop result is dropped instead of
        // starting a second upload.
        if (disposable == null || disposable.isDisposed()) {
            disposable = userProvider.uploadProfilePhoto(path, new BaseProvider.RequestListener2<String>() {
                @Override
                public void onSuccess(String s) {
                    // onSuccess receives the new icon URL, shows it in the avatar view and tells
                    // other screens the profile changed.
                    getNetIcon(s);
                    EventBus.getDefault().post(new UserInfoUpdateEvent());
                }
                @Override
                public void onFail(String code, String message) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.getInstance().showShortToast(message);
                    }
                }
            });
        }
    }

    /**
     * Builds a JSON body with one key and value, for example ("nickname", "Ann") gives
     * {"nickname":"Ann"}; if put throws, the exception is printed and the body is "{}".
     */
    public RequestBody makeUserInfoBody(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
    }


    private void showProvinceCityDistrictPicker() {
        // Reads and parses the province list off the main thread; the dialog is then built on the
        // main thread.
        Observable<List<PickViewLocationDialog.Province>> observable = Observable.create(e -> {
            String data = getJson("province.json");
            Gson gson = new Gson();
            Type type = new TypeToken<List<PickViewLocationDialog.Province>>() {
            }.getType();
            List<PickViewLocationDialog.Province> jsonBean = gson.fromJson(data, type);
            e.onNext(jsonBean);
            e.onComplete();
        });
        mCompositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    PickViewLocationDialog cityDialog = new PickViewLocationDialog(data);
                    cityDialog.setOnPositiveClickV2((pickerViews, items) -> {
                        String province = items[0];
                        String city = items[1];
                        String district = items[2];
                        String address;
                        // A city equal to its province is dropped: "P","P","D" gives "P D", while
                        // "P","C","D" gives "P C D".
                        if (province.equals(city)) {
                            address = province + " " + district;
                        } else {
                            address = province + " " + city + " " + district;
                        }
                        mLocale.setText(address);
                        userProvider.updateAddress(address,null);
                    });
                    cityDialog.show(getSupportFragmentManager(), "LocationPickViewDialog");
                }, Throwable::printStackTrace));
    }

    /**
     * Lines are joined with no separator; on an IOException whatever was read before it, possibly
     * nothing, is returned.
     */
    private String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private void showBirthdayPicker(String date) {
        PickViewTimeDialog dialog = null;
        // Expects "yyyy-MM-dd": "1990-03-07" splits into "1990", "03" and "07". A shorter string
        // throws, is caught, and the picker opens with no preset date.
        if (!TextUtils.isEmpty(date)) {
            try {
                String year = date.substring(0, 4);
                String month = date.substring(5, 7);
                String day = date.substring(8);
                dialog = new PickViewTimeDialog(year, month, day);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dialog == null) {
            dialog = new PickViewTimeDialog(null, null, null);
        }
        dialog.show(getSupportFragmentManager(), "PickViewTimeDialog");
        dialog.setOnPositiveClickV2((pickerViews, items) -> {
            // Acts only when the picker returns exactly year, month and day.
            if (items.length == 3) {
                int year = Integer.parseInt(items[0]);
                int month = Integer.parseInt(items[1]);
                int day = Integer.parseInt(items[2]);
                // Zero-pads month and day, so 1990, 3, 7 gives "1990-03-07", the same shape
                // showBirthdayPicker parses next time; Locale.US keeps the digits ASCII.
                String birthday = String.format(Locale.US, "%d-%02d-%02d", year, month, day);
                mBirthday.setText(birthday);
                userProvider.updateBirthday(birthday, null);
            }
        });
    }
}
