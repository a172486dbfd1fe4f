/*
 * An Android screen that shows the signed-in user's profile and lets them edit it: nickname,
 * gender, birthday, address and avatar, plus phone rebinding, password reset, logout and account
 * removal. onCreate finds the views, and setUseInfo fills them from locally stored User values
 * before refreshing those values from the server. Gender, birthday and address use picker dialogs
 * that update the text at once and send the change through userProvider; avatar and nickname edits
 * come back through onActivityResult. Rx subscriptions go into mCompositeDisposable, the avatar
 * upload is held in disposable, and onDestroy disposes both.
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
import com.elnonor.commonui.dialog.PickViewListBaseDialog;
import com.elnonor.core.bean.User;
import com.elnonor.language.LanguageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.base.BaseProvider;
import com.tortemex.newvideo.business.account.activity.AccountVerificationCodeActivity;
import com.tortemex.newvideo.business.account.viewmodel.AccountModel;
import com.tortemex.newvideo.business.user.dialog.PickViewLocationDialog;
import com.tortemex.newvideo.business.user.dialog.PickViewTimeDialog;
import com.tortemex.newvideo.business.user.provider.UserProvider;
import com.tortemex.newvideo.dialog.ConfirmBottomDialog;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.event.UserInfoUpdateEvent;
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig;
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.utils.IntentUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserInfomationActivity extends BaseFragmentActivity implements View.OnClickListener {
    //修改个人信息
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
    private TextView mBirthday;
    private TextView mLocale;
    private TextView mBindPhone;
    private FengUserAvatar mAvatar;

    /**
     * Sends the gender, address, birthday and avatar changes; the first three pass a null
     * listener, so their results are not handled on this screen.
     */
    private final UserProvider userProvider = new UserProvider();

    /**
     * Holds only the avatar upload, so uploadAvatar can tell whether one is still running.
     */
    private Disposable disposable;
    /**
     * Collects the profile fetch, the subscription check and the province loading so onDestroy can
     * cancel them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        enableExitWithSlip(true);
        // initView must run first, because bindViewValue inside setUseInfo writes to the views
        // that initView looks up.
        initView();
        setUseInfo();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending callbacks from touching the views of a destroyed activity.
        mCompositeDisposable.dispose();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void setUseInfo() {
        // Shows the cached values right away, so the screen is filled before the network reply
        // arrives.
        bindViewValue();
        ServerV2.getFengShowUserApi();
        mCompositeDisposable.add(ServerV2.getFengShowUserApi().userDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userResponse -> {
                    // Status "0" saves each returned field locally, then rebinds the views from
                    // those stored values and posts UserInfoUpdateEvent for other listeners.
                    if("0".equals(userResponse.getStatus())){
                        User data = userResponse.getData();
                        data.saveNickName();
                        data.saveGender();
                        data.saveBirthday();
                        data.saveAddress();
                        data.saveIcon();
                        bindViewValue();
                        EventBus.getDefault().post(new UserInfoUpdateEvent());
                    }else if("10005".equals(userResponse.getStatus())){
                        ToastUtils.getInstance().showLongToast(userResponse.getMessage());
                        new User(this).removeUserInfo();
                        EventBus.getDefault().post(new LoginEvent(false));
                        IntentUtils.startLoginActivity(UserInfomationActivity.this);
                        this.finish();
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Every value comes from User's static getters, not from a response, so the view always shows
     * whatever was last saved.
     */
    private void bindViewValue() {
        mNickNameTv.setText(User.getNickname());
        mSexTv.setText(User.getGender());
        mBirthday.setText(User.getBirthday());
        mLocale.setText(User.getAddress());
        // Joins the area code and phone, e.g. code "852" and phone "12345678" display as "+852
        // 12345678".
        mBindPhone.setText("+"+User.getCode()+" "+User.getPhone());
        getNetIcon(User.getIcon());
    }

    private void getNetIcon(String imgPath) {
        mAvatar.setData(imgPath,0);
    }

    private void initView() {
        // The back button's id comes from another module's R class, and onClick matches it against
        // that same class.
        mBackIv = findViewById(com.elnonor.video.R.id.back);
        mExitTv = findViewById(R.id.tv_exit_account);
        mUserSexRl = findViewById(R.id.rl_user_sex);
        mSexTv = findViewById(R.id.tv_sex);
        mBindPhoneRl = findViewById(R.id.rl_user_phone);
        mReSetPwdRl = findViewById(R.id.rl_user_pwd);
        mNiceNameRl = findViewById(R.id.rl_user_name);
        mNickNameTv = findViewById(R.id.tv_user_nickname);
        mBirthdayRl = findViewById(R.id.rl_user_birth);
        mAvatarRl = findViewById(R.id.rl_avatar);
        mLocalRl = findViewById(R.id.rl_user_local);
        mBirthday = findViewById(R.id.tv_birthday);
        mLocale = findViewById(R.id.tv_locale);
        mBindPhone = findViewById(R.id.tv_bind_phone);
        mAvatar = findViewById(R.id.avatar);

        ((TextView) findViewById(R.id.title)).setText(LanguageUtils.getInstance().getString(R.string.mine_mine_personalInfo));
        mBackIv.setOnClickListener(this);
        mExitTv.setOnClickListener(this);
        mUserSexRl.setOnClickListener(this);
        mBindPhoneRl.setOnClickListener(this);
        mReSetPwdRl.setOnClickListener(this);
        mNiceNameRl.setOnClickListener(this);
        mBirthdayRl.setOnClickListener(this);
        mAvatarRl.setOnClickListener(this);
        mLocalRl.setOnClickListener(this);
        // The account-removal view keeps no field; only its click listener is set.
        findViewById(R.id.tv_logoff).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.elnonor.video.R.id.back:
                finish();
                break;
            case R.id.rl_user_sex:
                showGenderDialog();
                break;
            case R.id.rl_avatar:
                selectImage();
                break;
            case R.id.rl_user_pwd:
                // Password reset and rebind both need the stored phone and area code; if either is
                // empty, a toast is shown instead of opening verification.
                if(User.getPhone().length() == 0 || User.getCode().length() == 0){
                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_mine_accountinfoerr));
                }else{
                    // The verification screen gets the action "reset_pw" here and "rebind" in the
                    // phone case, along with the phone and area code.
                    Intent intent = new Intent(UserInfomationActivity.this,AccountVerificationCodeActivity.class);
                    intent.putExtra("action","reset_pw");
                    intent.putExtra("phone",User.getPhone());
                    intent.putExtra("area_code",User.getCode());
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_up, R.anim.activity_stay);
                }
                break;
            case R.id.rl_user_birth:
                // Passes the current birthday text so the picker can open on that date.
                showBirthdayPicker(mBirthday.getText().toString());
                break;
            case R.id.rl_user_phone:
                if(User.getPhone().length() == 0 || User.getCode().length() == 0){
                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_mine_accountinfoerr));
                }else{
                    Intent intent = new Intent(UserInfomationActivity.this,AccountVerificationCodeActivity.class);
                    intent.putExtra("action","rebind");
                    intent.putExtra("phone",User.getPhone());
                    intent.putExtra("area_code",User.getCode());
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_up, R.anim.activity_stay);
                }
                break;
            case R.id.rl_user_name:
                // Request code 102 is matched in onActivityResult, which then reloads the nickname
                // from User.
                IntentUtils.startNameEditActivity(this,102,false);
                break;
            case R.id.rl_user_local:
                showProvinceCityDistrictPicker();
                break;
            case R.id.tv_exit_account:
                // In this dialog the negative button is logout and the positive one is cancel;
                // only the negative button has a listener.
                new ConfirmBottomDialog.Builder()
                        .setTitle(LanguageUtils.getInstance().getString(R.string.alert_userInfo_logoutTitle))
                        .setContent(LanguageUtils.getInstance().getString(R.string.alert_userInfo_logoutDesc))
                        .setNegativeText(LanguageUtils.getInstance().getString(R.string.alert_userInfo_logoutBtn))
                        .setPositiveText(LanguageUtils.getInstance().getString(R.string.alert_userInfo_cancelBtn))
                        .setNegativeListener(view -> {
                            // The logout request gets a null listener, and local data is cleared
                            // at once without waiting for its result.
                            new AccountModel().logout(User.getIfengToken(), null);
                            new User(UserInfomationActivity.this).removeUserInfo();
                            EventBus.getDefault().post(new LoginEvent(false));
                            finish();
                        }).create().show(getSupportFragmentManager(), "exitDialog");
                break;
            case R.id.tv_logoff:
                getUserSubscription();
                break;
        }
    }

    /**
     * Checked before account removal: status "0" shows the server message if it is non-empty and
     * stops there, while any other status opens phone-number verification with "logoff". There is
     * no observeOn, so the callback runs on the IO scheduler's thread.
     */
    private void getUserSubscription(){
        mCompositeDisposable.add(ServerV2.getFengShowUserApi().getUserSubscription()
                .subscribeOn(Schedulers.io())
                .subscribe(object -> {
                    if(object.optString("status").equals("0")){
                        String msg = object.optString("message");
                        if(!TextUtils.isEmpty(msg)){
                            ToastUtils.getInstance().showShortToast(msg);
                        }
                    }else {
                        IntentUtils.startPhoneNumberActivity(this,"logoff");
                    }
                },e -> e.printStackTrace())
        );
    }

    /**
     * Builds a one-column picker with the localized male and female labels; the chosen label text
     * itself is what gets stored and sent.
     */
    private void showGenderDialog() {
        List<String> listData = new ArrayList<>();
        listData.add(LanguageUtils.getInstance().getString(R.string.mine_userinfo_male));
        listData.add(LanguageUtils.getInstance().getString(R.string.mine_userinfo_female));

        List<List<String>> option = new ArrayList<>();
        option.add(listData);

        PickViewListBaseDialog pickViewListBaseDialog = new PickViewListBaseDialog();
        pickViewListBaseDialog.setDataList(option);
        pickViewListBaseDialog.setOnPositiveClickV2((indexes, pickViewValueData) -> {
            // Index 0 is the only column, so this is the chosen label.
            String gender = pickViewValueData[0];
            mSexTv.setText(gender);
            userProvider.updateGender(gender, null);
        });
        pickViewListBaseDialog.show(getSupportFragmentManager(), "LocationPickViewDialog");
    }


    private void selectImage() {
        // Limits selection to a single image with no video; the result returns under
        // AVATAR_REQUEST_CODE.
        ImageSelectorConfig config = new ImageSelectorConfig();
        config.setMaxSize(1);
        config.setNeedVideo(false);
        config.setOnlySelect(true);
        config.setNeedVideo(false);
        config.create(this, AVATAR_REQUEST_CODE);
    }

    /**
     * These request codes and the literal 102 must stay distinct, because onActivityResult tells
     * the flows apart only by code.
     */
    public static final int AVATAR_REQUEST_CODE = 98;
    public static final int AVATAR_CROP_REQUEST_CODE = 99;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Avatar changes take two steps: the first item's path from the "data" list goes to a 250
        // by 250 circle crop, and the cropped result comes back under AVATAR_CROP_REQUEST_CODE.
        if (requestCode == AVATAR_REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList<LocalMediaInfo> list = data.getParcelableArrayListExtra("data");
            String path = list.get(0).getUrl();
            // This crop title is a fixed string and is not looked up through LanguageUtils like
            // the other texts.
            String cropTitle = "設定頭像";
            IntentUtils.startCropActivityForCircle(UserInfomationActivity.this, cropTitle, AVATAR_CROP_REQUEST_CODE, path, 250,250);
        } else if (requestCode == AVATAR_CROP_REQUEST_CODE && resultCode == RESULT_OK) {
            String cropImageUrl = data.getStringExtra("cropImageUrl");
            File file = new File(cropImageUrl);
            // If the cropped file is missing, nothing is uploaded and no toast is shown.
            if (!file.exists()) {
                return;
            }
            uploadAvatar(cropImageUrl);
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_user_avataruploading));

        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            mNickNameTv.setText(User.getNickname());
        }
        // Called after every branch, except the early return for a missing crop file.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadAvatar(String imgPath) {
        // While an earlier upload is still undisposed, a new crop is dropped rather than queued.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        disposable = userProvider.uploadProfilePhoto(imgPath, new BaseProvider.RequestListener2<String>() {

            @Override
            public void onSuccess(String data) {
                // The string returned by the upload is shown as the new avatar, and other screens
                // are told through UserInfoUpdateEvent.
                getNetIcon(data);
               EventBus.getDefault().post(new UserInfoUpdateEvent());
            }

            @Override
            public void onFail(String status, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.getInstance().showShortToast(message);
                }
            }
        });
    }

    /**
     * Builds a one-key JSON body, e.g. ("nickname", "Tom") gives {"nickname":"Tom"}; if put
     * throws, the body is sent as "{}".
     */
    public RequestBody makeUserInfoBody(String key, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body.toString());
    }

    private void showProvinceCityDistrictPicker() {
        // Reads and parses the asset on the IO thread, then builds the dialog on the main thread.
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<List<PickViewLocationDialog.Province>>) e -> {
            String province = getJson("province.json");
            List<PickViewLocationDialog.Province> list = new Gson().fromJson(province, new TypeToken<List<PickViewLocationDialog.Province>>() {
            }.getType());
            e.onNext(list);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(provinceList -> {
                    PickViewLocationDialog pickViewLocationDialog = new PickViewLocationDialog(provinceList);
                    pickViewLocationDialog.setOnPositiveClickV2((indexes, pickViewValueData) -> {
                        String p = pickViewValueData[0];
                        String c = pickViewValueData[1];
                        String d = pickViewValueData[2];
                        String cityString;
                        // When the province and city names match, the city is dropped: "X", "X",
                        // "Y" gives "X Y", while "X", "Z", "Y" gives "X Z Y".
                        if(p.equals(c)){
                            cityString = p + " " + d;
                        }else {
                            cityString = p+ " " +c+ " " + d;
                        }
                        mLocale.setText(cityString);
                        userProvider.updateAddress(cityString, null);
                    });
                    pickViewLocationDialog.show(getSupportFragmentManager(), "LocationPickViewDialog");
                },e -> e.printStackTrace()));

    }

    /**
     * Lines are joined without separators, which JSON tolerates; on IOException it returns
     * whatever was read so far, which may be empty.
     */
    private String getJson(String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void showBirthdayPicker(String reddire) {
        PickViewTimeDialog oldDialog = null;
        // Expects "yyyy-MM-dd", e.g. "1990-05-17" gives "1990", "05" and "17"; text too short for
        // these substrings throws, is caught, and falls through to an empty picker.
        if (!TextUtils.isEmpty(reddire)) {
            try {
                String year = reddire.substring(0, 4);
                String month = reddire.substring(5, 7);
                String day = reddire.substring(8);
                oldDialog = new PickViewTimeDialog(year, month, day);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (oldDialog == null) {
            oldDialog = new PickViewTimeDialog(null, null, null);
        }
        oldDialog.show(getSupportFragmentManager(), "PickViewTimeDialog");
        // The listener is attached after show(); the dialog only calls it later, when the user
        // confirms.
        oldDialog.setOnPositiveClickV2((indexes, pickViewValueData) -> {
            // Only a three-value pick is saved; the values are zero-padded, e.g. 1990, 5, 7 gives
            // "1990-05-07", and Locale.US keeps the digits ASCII.
            if (pickViewValueData.length == 3) {
                int year = Integer.parseInt(pickViewValueData[0]);
                int month = Integer.parseInt(pickViewValueData[1]);
                int day = Integer.parseInt(pickViewValueData[2]);
                String birthday = String.format(Locale.US, "%d-%02d-%02d", year, month, day);
                mBirthday.setText(birthday);
                userProvider.updateBirthday(birthday, null);
            }
        });
    }

}
