/*
 * Shows and edits the signed-in user's profile: nickname, gender, birthday, region, avatar and
 * bound phone. On create it looks up the views, fills them from the static User getters and asks
 * the server for user details, sending the user to login when the reply carries a nested status of
 * 10005. Row clicks open pickers, dialogs or other activities, and picker results go through
 * commitUserInfo, which posts a one-key JSON body and writes the value back to User and the views
 * only on status 0. Avatar changes run select, crop, then an RxJava chain that fetches an STS
 * token, uploads to OSS and commits the resulting URL; its Disposable is kept so a second upload
 * is refused while one runs.
 */
package com.tortemex.newvideo.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig;
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.ui.dialog.ConfirmBottomDialog;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.TaskHelpUtils;
import com.tortemex.newvideo.utils.ToastV2Utils;
import com.tortemex.newvideo.widget.EditNickNameDialog;
import com.tortemex.newvideo.widget.FengUserAvatar;
import com.tortemex.newvideo.widget.PickViewLocationDialog;
import com.tortemex.newvideo.widget.PickViewSimpleDialog;
import com.tortemex.newvideo.widget.PickViewTimeDialog;
import com.tortemex.video.core.utils.ToastUtils;
import com.youzan.androidsdk.YouzanSDK;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as the one click listener for every row registered in initView; onClick picks the action by
 * view id.
 */
public class UserInfomationActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static final int SUCESSS_STATE = 0;
    /**
     * Status that commitUserInfo treats as a failure whose server message is toasted; any other
     * non-zero status gives no feedback.
     */
    private static final int FAILED_STATE = -1;
    /**
     * Request code for the image selector; its RESULT_OK reply starts the crop step.
     */
    public static final int AVATAR_REQUEST_CODE = 98;
    /**
     * Request code for the circular crop; its RESULT_OK reply carries the cropped file path under
     * cropImageUrl.
     */
    public static final int AVATAR_CROP_REQUEST_CODE = 99;
    /**
     * Keys sent as the single JSON field by commitUserInfo and matched there to choose which view
     * and User field to update.
     */
    public static final String GENDER = "gender";
    public static final String NICKNAME = "nickname";
    public static final String ADDRESS = "address";
    public static final String BIRTHDAY = "birthday";

    private ImageView mBackIv;
    private TextView mExitTv;
    private LinearLayout mUserSexRl;
    private TextView mSexTv;
    private LinearLayout mBindPhoneRl;
    private LinearLayout mReSetPwdRl;
    private LinearLayout mNiceNameRl;
    private TextView mNickNameTv;
    private LinearLayout mBirthdayRl;
    private LinearLayout mAvatarRl;
    private LinearLayout mLocalRl;
    private TextView mBirthday;
    private TextView mLocale;
    private TextView mBindPhone;
    private FengUserAvatar mAvatar;
    private Dialog dialog;
    /**
     * Copied from the stored User in setUseinfo.
     */
    private String phoneNum;
    private String countryCode;
    /**
     * Instance used for removeUserInfo, setIcon, setGender and setNickname; reads and the address
     * and birthday writes go through static User methods.
     */
    private User user;

    /**
     * Holds the avatar upload chain; uploadAvatar uses it as an in-flight guard and onDestroy
     * disposes it.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        enableExitWithSlip(true);
        // Created before the calls below because their callbacks use it.
        user = new User(this);
        // Must run before setUseinfo, which writes into the views looked up here.
        initView();
        setUseinfo();
    }

    @Override
    protected void onDestroy() {
        // Cancels a running avatar upload so its callbacks do not update views after the activity
        // is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The details request is asynchronous, so the views below are filled at once from locally
     * stored values; the reply is checked only for the forced-logout case and never updates the
     * views.
     */
    private void setUseinfo() {
        ServerV2.getFengShowUserApi().userDetails().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(jsonObject -> {
                    int status = jsonObject.optInt("status");
                    // Acts only on an outer status of -1 together with a nested data.status of
                    // 10005; any other reply is ignored.
                    if (-1 == status)
                    {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data.has("status"))
                        {
                            int code = data.optInt("status");
                            if (10005 == code)
                            {
                                ToastUtils.getInstance().showLongToast(data.optString("message"));
                                // Same sign-out sequence as the exit dialog minus the EventBus and
                                // Youzan SDK steps: clear the stored user, broadcast loginCast
                                // with state 0, open login and close this screen.
                                user.removeUserInfo();
                                Intent intent = new Intent("loginCast");
                                intent.putExtra("state",0);
                                sendBroadcast(intent);
                                IntentUtils.startLoginActivity(UserInfomationActivity.this);
                                finish();
                                return;
                            }

                        }

                    }
                }, Throwable::printStackTrace);

        mNickNameTv.setText(User.getNickname());
        mSexTv.setText(User.getGender());
        mBirthday.setText(User.getBirthday());
        mLocale.setText(User.getAddress());
        phoneNum = User.getPhone();
        countryCode = User.getCode();
        // Formats as plus, code, space, number; for example code 852 and phone 91234567 give +852
        // 91234567.
        mBindPhone.setText("+" + User.getCode() + " " + User.getPhone());
        String iconUrl = User.getIcon();
        // The avatar is set only when an icon URL is stored; otherwise the widget keeps what the
        // layout gives it.
        if (!TextUtils.isEmpty(iconUrl)) {
            getNetIcon(iconUrl);
        }
    }

    private void getNetIcon(String iconUrl) {
        // Shared by setUseinfo and the upload success path so both show the avatar the same way.
        mAvatar.setData(iconUrl, 0);
    }

    private void initView() {
        // The back button id comes from a different R class than the other views, and onClick
        // matches it against that same class.
        mBackIv = (ImageView) findViewById(com.elnonor.video.R.id.back);
        mExitTv = (TextView) findViewById(R.id.tv_exit_account);
        mUserSexRl = (LinearLayout) findViewById(R.id.rl_user_sex);
        mSexTv = (TextView) findViewById(R.id.tv_sex);
        mBindPhoneRl = (LinearLayout) findViewById(R.id.rl_user_phone);
        mReSetPwdRl = (LinearLayout) findViewById(R.id.rl_user_pwd);
        mNiceNameRl = (LinearLayout) findViewById(R.id.rl_user_name);
        mNickNameTv = (TextView) findViewById(R.id.tv_user_nickname);
        mBirthdayRl = (LinearLayout) findViewById(R.id.rl_user_birth);
        mAvatarRl = (LinearLayout) findViewById(R.id.rl_avatar);
        mLocalRl = (LinearLayout) findViewById(R.id.rl_user_local);
        mBirthday = (TextView) findViewById(R.id.tv_birthday);
        mLocale = (TextView) findViewById(R.id.tv_locale);
        mBindPhone = (TextView) findViewById(R.id.tv_bind_phone);
        mAvatar = (FengUserAvatar) findViewById(R.id.avatar);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("個人資料");
        // Nine views register here, and each id has its own case in onClick, so adding a row means
        // adding both.
        mBackIv.setOnClickListener(this);
        mExitTv.setOnClickListener(this);
        mUserSexRl.setOnClickListener(this);
        mBindPhoneRl.setOnClickListener(this);
        mReSetPwdRl.setOnClickListener(this);
        mNiceNameRl.setOnClickListener(this);
        mBirthdayRl.setOnClickListener(this);
        mAvatarRl.setOnClickListener(this);
        mLocalRl.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit_account:
                ConfirmBottomDialog.Builder builder = new ConfirmBottomDialog.Builder();
                // The negative button performs the logout and the positive button cancels.
                builder.setTitle(getString(R.string.dialog_exit_login_title))
                        .setContent(getString(R.string.dialog_exit_login_message))
                        .setNegativeText("退出登錄")
                        .setPositiveText("取消")
                        .setNegativeListener(v1 -> {
                            // Logout order: clear the stored user, broadcast loginCast with state
                            // 0, post LoginEvent(false) on EventBus, end the Youzan SDK session,
                            // then finish.
                            user.removeUserInfo();
                            Intent intent = new Intent("loginCast");
                            intent.putExtra("state",0);
                            sendBroadcast(intent);
                            EventBus.getDefault().post(new LoginEvent(false));
                            YouzanSDK.userLogout(UserInfomationActivity.this);
                            finish();
                        }).create()
                        .show(getSupportFragmentManager(), "exitDialog");
                break;
            case R.id.rl_user_sex:
                showGenderDialog();
                break;
            case R.id.rl_avatar://打开相册选择头像
                selectImage();
                break;
            case R.id.rl_user_name://设置昵称
                // Request code 102 is matched in onActivityResult, which reads the nickname back
                // from User rather than from the result Intent.
                IntentUtils.startNameEditActivity(this, 102, false);
                break;
            case R.id.rl_user_local:
                showProvinceCityDistrictPicker();
                break;
            case R.id.rl_user_birth:
                showBirthdayPicker(mBirthday.getText().toString());
                break;
            case R.id.rl_user_pwd:  //重置密码
                // Both phone and area code must be non-empty because they are passed on as extras;
                // the reset and rebind branches differ only in the action extra.
                if (User.getPhone().length() == 0 || User.getCode().length() == 0) {
                    ToastV2Utils.getInstance().showShortToast("帳號信息數據異常");
                } else {
                    Intent intent = new Intent(this, AccountVerificationCodeActivity.class);
                    intent.putExtra("action", "reset_pw");
                    intent.putExtra("phone", User.getPhone());
                    intent.putExtra("area_code", User.getCode());
                    startActivity(intent);
                    // Slides the verification screen up while this one stays in place.
                    overridePendingTransition(R.anim.popup_up, R.anim.activity_stay);
                }
                break;
            case R.id.rl_user_phone://换绑手机号
                if (User.getPhone().length() == 0 || User.getCode().length() == 0) {
                    ToastV2Utils.getInstance().showShortToast("帳號信息數據異常");
                } else {
                    Intent intent = new Intent(this, AccountVerificationCodeActivity.class);
                    intent.putExtra("action", "rebind");
                    intent.putExtra("phone", User.getPhone());
                    intent.putExtra("area_code", User.getCode());
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_up, R.anim.activity_stay);
                }
                break;
            case com.elnonor.video.R.id.back:
                finish();
                break;
        }
    }

    private void showGenderDialog() {
        List<String> data = new ArrayList<>();
        // List order fixes the index: 0 is the male string and 1 the female string, and the label
        // text itself is what gets sent and stored.
        data.add(getString(R.string.male));
        data.add(getString(R.string.female));
        PickViewSimpleDialog pickViewSimpleDialog = new PickViewSimpleDialog();
        pickViewSimpleDialog.setData(data);
        pickViewSimpleDialog.setListener((indexArray) -> {
            // Only the first selected index is read from the array.
            String gender = data.get(indexArray[0]);
            mSexTv.setText(gender);
            commitUserInfo(GENDER, gender);
        });
        pickViewSimpleDialog.show(getSupportFragmentManager(), "LocationPickViewDialog");
    }

    private void selectImage() {
        ImageSelectorConfig config = new ImageSelectorConfig();
        // One image, no video; the result returns to onActivityResult under AVATAR_REQUEST_CODE.
        config.setMaxSize(1);
        config.setNeedVideo(false);
        config.setOnlySelect(true);
        config.setNeedVideo(false);
        config.create(this, AVATAR_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // First step: the reply lists the picked media under data, and only the first item is sent
        // to a 250 by 250 circular crop.
        if (requestCode == AVATAR_REQUEST_CODE && resultCode == Activity.RESULT_OK) { //选图
            List<LocalMediaInfo> infos = data.getParcelableArrayListExtra("data");
            IntentUtils.startCropActivityForCircle(this, "設定頭像", AVATAR_CROP_REQUEST_CODE,
                    infos.get(0).getUrl(), 250, 250);
        } else if (requestCode == AVATAR_CROP_REQUEST_CODE && resultCode == Activity.RESULT_OK) { //裁剪
            String cropImageUrl = data.getStringExtra("cropImageUrl");
            File file = new File(cropImageUrl);
            // A crop path that is not on disk ends the flow without any toast.
            if (!file.exists()) {
                return;
            }
            uploadAvatar(cropImageUrl);
            // Shown right after uploadAvatar returns, since the upload itself runs on the io
            // scheduler.
            ToastUtils.getInstance().showShortToast("頭像上傳中...");
        }else if (requestCode == 102 && resultCode == Activity.RESULT_OK) { //修改昵称
            // Only refreshes from the stored User nickname; the extras in data are not read.
            if (data != null){
                mNickNameTv.setText(User.getNickname());
            }

        }
        // Called last so the base class still receives every result, including the ones handled
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void uploadAvatar(final String picUrl) {
        // A crop result that arrives while an upload is still running is dropped.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // 1 Oss token
        // 2 Oss upload pic
        // 3 Commit user's information
        disposable = ServerV2.getFengShowUserApi().ossToken().subscribeOn(Schedulers.io())
                .flatMap(new Function<JSONObject, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(JSONObject jsonObject) throws Exception {
                        // optString turns a numeric 0 into "0", so both a numeric and a string
                        // status of 0 pass. Any other status throws, and the chain ends in the
                        // error consumer.
                        if (jsonObject != null && "0".equals(jsonObject.optString("status"))) {
                            logger.info("ossToken -> " + jsonObject);
                            // Do oss upload
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                            conf.setSocketTimeout(15 * 1000); // socket超时15秒
                            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                            conf.setMaxErrorRetry(2); // 失败后最大重试2次
                            // The token reply's data object supplies the temporary credentials and
                            // the bucket name.
                            JSONObject data = jsonObject.optJSONObject("data");
                            String accessKeyId = data.optString("accessKeyId");
                            String accessKeySecret = data.optString("accessKeySecret");
                            String stsToken = data.optString("stsToken");
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                            // A new client is built for each upload from that token, so nothing is
                            // reused between uploads.
                            OSSClient oss = new OSSClient(IfengApplication.getAppContext(), "oss-cn-hongkong.aliyuncs.com", credentialProvider, conf);
                            // Key is app/, the local date as yyyy/MM/dd, a slash, a random UUID
                            // and .jpg, giving app/YYYY/MM/DD/uuid.jpg.
                            String objectKey = "app/" +
                                    (new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())).format(System.currentTimeMillis()) +
                                    "/" + UUID.randomUUID() + ".jpg";
                            PutObjectRequest put = new PutObjectRequest(data.optString("bucket"), objectKey, picUrl);
                            // putObject blocks until the upload ends and throws on failure, which
                            // ends the chain in the error consumer; it runs on an io thread here.
                            oss.putObject(put);
                            // The URL committed is a fixed CDN host plus the same object key, not
                            // the OSS endpoint address.
                            return Observable.just("http://c1.elnonor-cdn.com/" + objectKey);
                        } else {
                            throw new IllegalArgumentException("Oss token data is illegal");
                        }
                    }
                })
                .flatMap(new Function<String, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(String url) throws Exception {
                        // Commits only the icon field, with the same one-key body that
                        // commitUserInfo uses.
                        RequestBody body = makeUserInfoBody("icon", url);
                        return ServerV2.getFengShowUserApi().userInfo(body);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        logger.info("avatar subscribe " + jsonObject);
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Uses the icon returned by the server rather than the URL built above.
                        String icon = data.optString("icon");

                        // Stores the icon, redraws the avatar and broadcasts loginCast with state
                        // 1, the action the logout paths send with state 0.
                        user.setIcon(icon);
                        getNetIcon(icon);
                        Intent intent = new Intent("loginCast");
                        intent.putExtra("state", 1);
                        sendBroadcast(intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // One toast covers a bad token reply, a failed upload and a failed commit.
                        ToastUtils.getInstance().showShortToast("頭像上傳失敗");
                    }
                });
    }

    /**
     * 将一对参数组装成json，放入body字段
     */
    public RequestBody makeUserInfoBody(String key, String value) {
        StringBuilder jsonBody = new StringBuilder();
        // JSONObject.quote adds quotes and escapes, so key gender and value male give
        // {"gender":"male"}.
        jsonBody.append("{" + JSONObject.quote(key) + ":").append(JSONObject.quote(value)).append('}');
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"), jsonBody.toString());
        return body;
    }

    public void commitUserInfo(String key, String value) {
        // Callers update their view before calling, so the value on screen is set whether or not
        // the server accepts it.
        RequestBody body = makeUserInfoBody(key, value);
        Observable<JSONObject> jsonObjectObservable = ServerV2.getFengShowUserApi().userInfo(body);
        jsonObjectObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(jsonObject -> {
            int status = jsonObject.optInt("status");
            if (0 == status) {
                ToastUtils.getInstance().showShortToast("修改成功");

                //资料全部填写后提交任务
                JSONObject data = jsonObject.optJSONObject("data");
                String nickname = data.optString("nickname");
                String simpleIcon = data.optString("icon");
                String gender = data.optString("gender");
                String birthday = data.optString("birthday");
                String address = data.optString("address");

                // The growth task is submitted after every successful edit while all five returned
                // fields are non-empty, not only on the edit that completes the profile.
                if (!TextUtils.isEmpty(nickname) &&
                        !TextUtils.isEmpty(simpleIcon) &&
                        !TextUtils.isEmpty(gender) &&
                        !TextUtils.isEmpty(birthday) &&
                        !TextUtils.isEmpty(address)) {

                    TaskHelpUtils.submit("user_information", "growth");
                }

                // Local state takes the value that was sent, not the returned data, and only for
                // these four keys; icon commits come from uploadAvatar instead.
                if (ADDRESS.equals(key)) {
                    User.setAddress(value);
                    mLocale.setText(value);
                } else if (GENDER.equals(key)) {
                    user.setGender(value);
                    mSexTv.setText(value);
                } else if (NICKNAME.equals(key)) {
                    mNickNameTv.setText(value);
                    user.setNickname(value);
                } else if (BIRTHDAY.equals(key)) {
                    mBirthday.setText(value);
                    User.setBirthday(value);
                }
            } else if (FAILED_STATE == status) {
                ToastUtils.getInstance().showShortToast(jsonObject.optString("message"));
            }
        }, Throwable::printStackTrace);
    }

    private void showProvinceCityDistrictPicker() {
        // The asset is read and parsed off the main thread, and the dialog is built on the main
        // thread once the list arrives; this happens on every open.
        Observable.create(emitter -> {
            String json = getJson("province.json");
            emitter.onNext(new Gson().fromJson(json, new TypeToken<List<PickViewLocationDialog.Province>>() {
            }.getType()));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    PickViewLocationDialog pickViewLocationDialog = new PickViewLocationDialog();
                    pickViewLocationDialog.setData((List<PickViewLocationDialog.Province>) p);
                    pickViewLocationDialog.setListener((pro, city, area) -> {
                        String locale;
                        // When province and city names match, the city is left out: province X,
                        // city X, area Y gives X Y, while X, Z, Y gives X Z Y.
                        if (pro.equals(city)) {
                            locale = pro + " " + area;
                        } else {
                            locale = pro + " " + city + " " + area;
                        }

                        mLocale.setText(locale);
                        commitUserInfo(ADDRESS, locale);
                    });
                    pickViewLocationDialog.show(getSupportFragmentManager(), "LocationPickViewDialog");
                }, Throwable::printStackTrace);
    }

    private String getJson(String areaPath) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = getAssets();
        // Try-with-resources closes the reader on both success and failure.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(areaPath)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, which JSON parsing tolerates; on an
                // IOException whatever was read so far is returned.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private void showBirthdayPicker(String birthday) {
        PickViewTimeDialog mPickViewBirthdayDialog = new PickViewTimeDialog();
        mPickViewBirthdayDialog.setListener((year, month, day) -> {
            // Locale.US keeps ASCII digits, and month and day are zero-padded, so month 3 and day
            // 7 become 03 and 07.
            String time = String.format(Locale.US, "%d-%02d-%02d", year, month, day);
            mBirthday.setText(time);
            commitUserInfo(BIRTHDAY, time);
        });
        mPickViewBirthdayDialog.show(getSupportFragmentManager(), "TimePickViewDialog");

    }

    private void dismissClearConfirmDialog() {
        // Dismisses only when a dialog exists and is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showCommentDialog() {
        // Commits the entered text under the nickname key.
        EditNickNameDialog editNickNameDialog = new EditNickNameDialog("请输入昵称", content -> commitUserInfo(NICKNAME, content));
        editNickNameDialog.show(getSupportFragmentManager(), "comment");
    }

    private static class DefaultSexDialogOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismisses the dialog for any button pressed.
            dialog.dismiss();
        }
    }

    private int getStateCode(String result) {
        int state = 2;
        try {
            // A parse failure or a missing status, whose null fails to unbox, is caught, so the
            // result stays 2.
            state = JSON.parseObject(result).getInteger("status");
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
        return state;
    }

    private String getResult(String result, String key) {
        String state = null;
        try {
            // Returns null on a parse failure or when the key is absent.
            state = JSON.parseObject(result).getString(key);
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
        return state;
    }

    private int getDataContent(String result, String key) {
        int state = 2;
        try {
            com.alibaba.fastjson.JSONObject data = JSON.parseObject(result).getJSONObject("data");
            // Reads data[key] only when data has a status key; a missing data object, or a key
            // with no integer value, throws inside the try and leaves 2.
            if (data.containsKey("status")) {
                state = data.getInteger(key);
            }
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
        return state;
    }
}
