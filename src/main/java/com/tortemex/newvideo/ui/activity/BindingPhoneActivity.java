/*
 * Lets a user bind a phone number: they pick a region code from an asset list, type a number,
 * request an SMS code guarded by a 59-second resend countdown, then submit. Submission first
 * checks the number and code with the server; on status 0 it either binds a third-party account,
 * when the launching intent carried a uid, or updates the current user's phone. Text watchers keep
 * the finish button enabled only while both fields hold text. The countdown, the resend label and
 * the busy flag are static fields shared with the nested CountDown timer, which posts message 100
 * to a static handler when it ends; onDestroy resets them.
 */
package com.tortemex.newvideo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.StringUtils;
import com.tortemex.video.core.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 绑定手机号
 */

public class BindingPhoneActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener {

    private ImageView mBackIv;
    private TextView mRightTv;
    private TextView mAgreementTv;

    private TextView mCountryCodeTv;
    private EditText mPhoneEt;
    private ImageView mPhoneClearIv;
    private EditText mMessageCodeEt;
    private CheckBox mAgreementCb;
    private ImageView mMessageCodeClearIv;
    private TextView mFinishTv;

    /**
     * Tick interval in milliseconds, also used by convertMMTime as the divisor that turns
     * remaining milliseconds into seconds.
     */
    private static final int ONCETIME = 1000;
    /**
     * With 1000 ms ticks the resend label counts down from about 59 seconds before the user may
     * ask for another code.
     */
    private static final int TOTALTIME = 59000;
    /**
     * Holds the running timer, or null when none is running; onFinish and onDestroy set it back to
     * null.
     */
    private static CountDown mCountDown;
    /**
     * Static so the static handler and the static nested CountDown can reach the resend label; set
     * in initView and cleared in onDestroy.
     */
    private static TextView mRegetAccredit;
    /**
     * True while the countdown is ticking; onClick reads it to refuse another code request. onTick
     * sets it, onFinish and onDestroy clear it.
     */
    private static boolean state = false;

    /**
     * Reacts only to what == 100, which CountDown.onFinish posts, and restores the resend label's
     * text and active colour.
     */
    private static final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                mRegetAccredit.setText(R.string.login_register_renew_accred);
                mRegetAccredit.setTextColor(Color.parseColor("#ECAC50"));
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Third-party login data copied from the launching intent; a non-empty uid makes phoneCheck
     * take the bind path instead of modifyPhone.
     */
    private String sns;
    private String uid;
    private String access_token;
    private String nickname;
    private String icon;
    private String ticket;
    /**
     * Region code kept without the plus sign, "86" until the picker changes it; every request body
     * carries it.
     */
    private String countryCodeStr = "86";

    /**
     * Created in onCreate; modifyPhone writes the new number into it after the server accepts it.
     */
    private User user;

    /**
     * Only 0 and -1 are handled in the response callbacks. Any other status is dropped with no
     * message to the user, except in the third-party bind callback.
     */
    private static final int STATE_SUCESSS = 0;              //成功状态
    private static final int STATE_FAILED = -1;      //验证码错误

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        setStatusBarLight();
        enableExitWithSlip(true);
        user = new User(this);
        // Views and listeners are wired before the intent is read; the intent fields are only
        // needed later, inside the network callbacks.
        initView();
        initIntent();
    }

    /**
     * An absent extra leaves its field null; escapeJson then turns it into the text null inside
     * the quoted value of the bind request.
     */
    private void initIntent() {
        Intent intent = getIntent();
        sns = intent.getStringExtra("sns");
        uid = intent.getStringExtra("uid");
        access_token = intent.getStringExtra("access_token");
        nickname = intent.getStringExtra("nickname");
        icon = intent.getStringExtra("icon");
        ticket = intent.getStringExtra("ticket");
    }

    private void initView() {
        // The back button and title view ids come from a different package's R class than the rest
        // of the layout.
        mBackIv = (ImageView) findViewById(com.elnonor.video.R.id.back);
        mRightTv = (TextView) findViewById(com.elnonor.video.R.id.title_right_text);
        mRightTv.setVisibility(View.VISIBLE);
        mAgreementTv = (TextView) findViewById(R.id.register_agreement);
        mCountryCodeTv = (TextView) findViewById(R.id.tv_country_code);
        mPhoneEt = (EditText) findViewById(R.id.bind_phone_et_account);
        mPhoneClearIv = (ImageView) findViewById(R.id.bind_phone_account_clear);
        mMessageCodeEt = (EditText) findViewById(R.id.bind_phone_et_pwd);
        mMessageCodeClearIv = (ImageView) findViewById(R.id.bind_phone_message_code_clear);
        mAgreementCb = (CheckBox) findViewById(R.id.cb_bind_phone_email);
        mRegetAccredit = (TextView) findViewById(R.id.tv_reget_accredit);
        mFinishTv = (TextView) findViewById(R.id.tv_bind_phone_finish);

        mPhoneEt.setOnTouchListener(this);
        mMessageCodeEt.setOnTouchListener(this);
        mAgreementTv.setOnClickListener(this);
        mPhoneClearIv.setOnClickListener(this);
        mMessageCodeClearIv.setOnClickListener(this);
        mCountryCodeTv.setOnClickListener(this);
        mRegetAccredit.setOnClickListener(this);
        mFinishTv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        // The listener does nothing; handleFinish reads the checkbox state directly when the user
        // submits.
        mAgreementCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        setTextWatcher();
    }


    /**
     * Together the two watchers give one rule: finish is enabled only while both the phone and
     * code fields contain text, and emptying either field disables it.
     */
    private void setTextWatcher() {
        //手机号
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty phone field also greys the resend label; during a countdown onTick
                // repaints it grey on the next second anyway.
                if (TextUtils.isEmpty(s.toString())) {      //手机号为空
                    mPhoneClearIv.setVisibility(View.INVISIBLE);
                    mFinishTv.setEnabled(false);
                    mRegetAccredit.setTextColor(Color.parseColor("#CCCCCC"));
                } else {          //手机号不为空的情况
                    mPhoneClearIv.setVisibility(View.VISIBLE);
                    mRegetAccredit.setTextColor(Color.parseColor("#ECAC50"));
                    // Finish turns on only if the code field already has text, so typing "138"
                    // into an empty form leaves the button disabled.
                    if (!TextUtils.isEmpty(mMessageCodeEt.getText().toString())) {
                        mFinishTv.setEnabled(true);
                    }
                }
            }
        });
        //验证码
        mMessageCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the code disables finish whatever the phone field holds.
                if (TextUtils.isEmpty(s.toString())) {      //验证码为空
                    mFinishTv.setEnabled(false);
                    mMessageCodeClearIv.setVisibility(View.INVISIBLE);
                } else {      //验证码不为空
                    mMessageCodeClearIv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mPhoneEt.getText().toString())) {      //手机号不为空
                        mFinishTv.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Reads assets/countryCode.txt one line per entry, keeping file order, each time the picker
     * opens; on an IOException it returns the lines read so far, which may be none.
     */
    private List<String> getCountryCode() {
        List<String> mCountryCode = new ArrayList<>();
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("countryCode.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            String str;
            while ((str = br.readLine()) != null) {
                logger.info("countryCode " + str);
                mCountryCode.add(str);
            }
            // Closing the reader closes the asset stream on the normal path; the finally block
            // closes it when reading throws.
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mCountryCode;
    }

    /**
     * 给picker加一个底线
     *
     * @param dialog 容器 {@link OptionsPickerView#getDialogContainerLayout()}
     */
    private void addBottomLine2Picker(@NonNull ViewGroup dialog) {
        // Finds the picker's top bar by id and appends a 1 dp line aligned to its bottom edge.
        RelativeLayout topbar = dialog.findViewById(R.id.rv_topbar);
        // Converts 1 dp to pixels, truncated to int; at a density of 3.0 the line is 3 px tall.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        View bottomLine = new View(this);
        bottomLine.setBackgroundColor(0xffeeeeee);
        topbar.addView(bottomLine, layoutParams);
    }

    /**
     * 构造地区码 picker 的 option
     *
     * @param cdList 地区码list
     * @return option
     */
    @NonNull
    private PickerOptions makePickerOptions(List<String> cdList) {
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = this;
        pickerOptions.cancelable = false;
        pickerOptions.textContentCancel = getString(R.string.cancel);
        pickerOptions.textContentConfirm = getString(R.string.confirm);
        pickerOptions.textColorCancel = 0xff999999;
        pickerOptions.textColorConfirm = 0xffbd985a;
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.textSizeContent = 21;
        pickerOptions.dividerColor = 0xffeeeeee;
        pickerOptions.bgColorTitle = 0xffffffff;
        pickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                // Each entry must contain "+" followed later by ")"; the code is the text between
                // them, so "China(+86)" yields "86". Without ")" the substring call throws.
                String mCode = cdList.get(options1);
                String code = mCode.substring(mCode.indexOf("+") + 1, mCode.indexOf(")"));
                logger.info("this code is " + code);
                mCountryCodeTv.setText("+" + code);
                // The label shows "+86" while the stored value stays "86", the form the request
                // bodies expect.
                countryCodeStr = code;
            }
        };
        return pickerOptions;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.elnonor.video.R.id.back:
                finish();
                break;
            case R.id.bind_phone_account_clear:       //手机号输入框清空内容
                mPhoneEt.setText("");
                break;
            case R.id.bind_phone_message_code_clear:   //验证码输入框清空内容
                mMessageCodeEt.setText("");
                break;
            case R.id.register_agreement:      //用户协议
                IntentUtils.startRegisterAgreementActivity(this);
                break;
            case R.id.tv_reget_accredit:      //获取验证码
                if (state) {
                    ToastUtils.getInstance().showShortToast("请稍后再试");
                    return;
                }
                // The countdown starts before GetAccredit runs, and only when the phone field
                // is not empty.
                if (!TextUtils.isEmpty(mPhoneEt.getText().toString().trim())) {
                    // A fresh timer replaces the static reference on every accepted request; an
                    // empty phone field starts no countdown.
                    mCountDown = new CountDown(TOTALTIME, ONCETIME);
                    mCountDown.setTimeText(mRegetAccredit);
                    mCountDown.start();
                }
                // Runs even for an empty phone field; GetAccredit then shows the enter-phone toast
                // and sends nothing.
                GetAccredit();
                break;
            case R.id.tv_bind_phone_finish:    //完成
                handleFinish();
                break;
            case R.id.tv_country_code:    //国家注册码
                //选项选择器
                final List<String> cdList = getCountryCode();

                OptionsPickerView mPv = new OptionsPickerView(makePickerOptions(cdList));
                mPv.setPicker(cdList);
                addBottomLine2Picker(mPv.getDialogContainerLayout());
                mPv.createDialog();
                mPv.show();
                break;

        }
    }


    /**
     * Checks run in order (network, agreement box, non-empty phone, phone format, non-empty code)
     * and the first failure shows its toast and stops; only when all pass does phoneCheck send
     * anything.
     */
    private void handleFinish() {
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(getString(R.string.common_net_useless));
            return;
        }
        if (mAgreementCb.isChecked()) {
            final String phoneNumberStr = mPhoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumberStr)) {
                ToastUtils.getInstance().showShortToast(R.string.login_toast_input_phonenumber);
            } else {
                if (StringUtils.isMobileNumberAll(phoneNumberStr)) {
                    final String messageCodeStr = mMessageCodeEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(messageCodeStr)) {
                        //验证手机号和验证码是否匹配
                        phoneCheck(phoneNumberStr, messageCodeStr);
                    } else {
                        ToastUtils.getInstance().showShortToast(R.string.login_toast_input_verificationcode);
                    }
                } else {
                    ToastUtils.getInstance().showShortToast(R.string.login_toast_phonenumber_mistake);
                }
            }
        } else {
            ToastUtils.getInstance().showShortToast(R.string.login_toast_read_treaty);
        }

    }

    // 转义拼入 JSON 字符串值中的特殊字符
    private static String escapeJson(String value) {
        if (value == null) {
            return "null";
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }

    /**
     * 手机号验证
     *
     * @param phoneNumberStr
     * @param messageCodeStr
     */
    @SuppressLint("CheckResult")
    private void phoneCheck(final String phoneNumberStr, String messageCodeStr) {
        // The region is inserted unescaped; it comes from the picker's asset line or the "86"
        // default. The SMS code travels under the key "message".
        String json = "{\"region\":\"" + countryCodeStr + "\", \"phoneNumber\":\"" + escapeJson(phoneNumberStr) + "\", \"message\":\"" + escapeJson(messageCodeStr) + "\"}";
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
        // The call runs on the io scheduler and both callbacks run on the main thread; inside the
        // lambda, user is the response object, not the field.
        ServerV2.getFengShowUserApi().userValidationCheck(reqBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((user) -> {
            final int stateCode = user.optInt("status");
            if (stateCode == STATE_SUCESSS) {            //0:表示手机号验证成功
                // A non-empty uid means a third-party login is being completed; otherwise the
                // signed-in user's phone is changed.
                if (!TextUtils.isEmpty(uid)) {
                    disanfangBindPhone(phoneNumberStr);
                } else {
                    modifyPhone(phoneNumberStr);
                }
            } else if (stateCode == STATE_FAILED) {                //-1:表示校验错误
                ToastUtils.getInstance().showLongToast(user.optString("message"));
            }
        }, e -> {
            e.printStackTrace();
            ToastUtils.getInstance().showShortToast("请求失败");
        });
    }

    /**
     * 第三方绑定手机
     *
     * @param phoneNumberStr
     */
    @SuppressLint("CheckResult")
    private void disanfangBindPhone(final String phoneNumberStr) {
        // Every third-party value is escaped; the region is sent under the key "code", not
        // "region".
        String json = "{\"phone\":\"" + escapeJson(phoneNumberStr) + "\", \"sns_id\":\"" + escapeJson(uid) + "\", \"sns_type\":\"" + escapeJson(sns) + "\", \"sns_token\":\"" + escapeJson(access_token) + "\", \"sns_name\":\"" + escapeJson(nickname) + "\", \"sns_icon\":\"" + escapeJson(icon) + "\", \"ticket\":\"" + escapeJson(ticket) + "\", \"code\":\"" + countryCodeStr + "\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
        ServerV2.getFengShowUserApi().oauthBind(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((user1) -> {
            final int stateCode = user1.optInt("status");
            if (stateCode == STATE_SUCESSS) {
                // A User built from the response is stored, the login broadcast goes out with
                // state 1, and the screen closes.
                final User user = new User(this, user1);
                user.storeUserInfo();
                sendLoginStatusBroadcast(true);
                finish();
            } else {
                String message = user1.optString("message");
                ToastUtils.getInstance().showShortToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }
        }, e -> {
            e.printStackTrace();
            ToastUtils.getInstance().showShortToast("请求失败");
        });
    }

    //登录成功后发送广播
    private void sendLoginStatusBroadcast(boolean isSuccess) {
        if (isSuccess) {
            Intent mIntentRegister = new Intent("loginCast");
            mIntentRegister.putExtra("state", 1);
            this.sendBroadcast(mIntentRegister);
        } else {
            Intent mIntentRegister = new Intent("loginCast");
            mIntentRegister.putExtra("state", 0);
            this.sendBroadcast(mIntentRegister);
        }
    }

    /**
     * Parses with fastjson and reads dataItem from the nested "data" object; invalid JSON, a
     * missing "data" object or any other exception is logged and the result is null.
     */
    private String getDataContent(String data, String dataItem) {
        String result = null;
        try {
            JSONObject object = JSON.parseObject(data);
            JSONObject jsonObject = object.getJSONObject("data");
            result = jsonObject.getString(dataItem);
        } catch (Exception e1) {
            logger.error(e1.toString(), e1);
        }
        return result;
    }

    @SuppressLint("CheckResult")
    private void modifyPhone(final String phoneNumberStr) {
        String json = "{\"phone\":\"" + escapeJson(phoneNumberStr) + "\", \"code\":\"" + countryCodeStr + "\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
        // On status 0 the local user gets the new phone and the main tab is brought forward with
        // CLEAR_TOP; status -1 shows the server message, and errors are only printed with no
        // toast.
        ServerV2.getFengShowUserApi().userInfo(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((modifyUser) -> {
                    final int stateCode = modifyUser.optInt("status");
                    if (stateCode == STATE_SUCESSS) {                //成功状态
                        ToastUtils.getInstance().showShortToast("修改成功");
                        user.setPhone(phoneNumberStr);
                        Intent intent = new Intent(this, ActivityMainTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else if (stateCode == STATE_FAILED) {                //失败状态
                        ToastUtils.getInstance().showShortToast(modifyUser.optString("message"));
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 获取验证码
     */
    @SuppressLint("CheckResult")
    private void GetAccredit() {
        final String phoneNumberStr = mPhoneEt.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumberStr)) {
            // Requests an SMS code for region and number with isRegister set to "2"; status 0 and
            // -1 give toasts, other statuses give none.
            String json = "{\"region\":\"" + countryCodeStr + "\", \"phoneNumber\":\"" + escapeJson(phoneNumberStr) + "\", \"isRegister\":\"2\"}";
            RequestBody bodyRequest = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
            ServerV2.getFengShowUserApi().userValidationCreate(bodyRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((user) -> {
                        final int stateCode = user.optInt("status");
                        if (stateCode == STATE_SUCESSS) {
                            ToastUtils.getInstance().showShortToast("获取验证码");
                        } else if (stateCode == STATE_FAILED) {
                            ToastUtils.getInstance().showLongToast(user.optString("message"));
                        }
                    }, e -> {
                        e.printStackTrace();
                        ToastUtils.getInstance().showShortToast("请求失败");
                    });
        } else {
            ToastUtils.getInstance().showShortToast(getString(R.string.login_toast_input_phonenumber));
        }
    }


    /**
     * Like getDataContent but reads dataItem from the top-level object; any failure is logged and
     * null returned.
     */
    private String getResult(String data, String dataItem) {
        String result = null;
        try {
            JSONObject object = JSON.parseObject(data);
            result = object.getString(dataItem);
        } catch (Exception e1) {
            logger.error(e1.toString(), e1);
        }
        return result;
    }

    /**
     * Starts at 2 and keeps it when parsing fails; if "status" is absent, getInteger yields null
     * and unboxing throws before the assignment, so 2 is returned.
     */
    private int getStateCode(String data) {
        int code = 2;
        try {
            JSONObject object = JSON.parseObject(data);
            code = object.getInteger("status");
        } catch (Exception e1) {
            logger.error(e1.toString(), e1);
        }
        return code;
    }


    /**
     * Shows the cursor in whichever field was touched; returning false leaves the touch to the
     * EditText, which still gains focus and moves the cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.bind_phone_et_account:
                EditText edtPhone = (EditText) v;
                edtPhone.setCursorVisible(true);
                break;

            case R.id.bind_phone_et_pwd:
                EditText edtPwd = (EditText) v;
                edtPwd.setCursorVisible(true);
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Resets the shared static state only if the static label is still this activity's view,
        // so a newer instance that replaced it keeps its countdown running.
        if (mRegetAccredit == findViewById(R.id.tv_reget_accredit)) {
            if (mCountDown != null) {
                mCountDown.cancel();
                mCountDown = null;
            }
            state = false;
            mHandler.removeMessages(100);
            mRegetAccredit = null;
        }
        super.onDestroy();
    }

    /**
     * Static nested timer that works through the outer class's static fields rather than an
     * activity reference.
     */
    public static class CountDown extends CountDownTimer {
        private TextView tv;

        public CountDown(long totaltime, long oncetime) {
            super(totaltime, oncetime);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set again on every tick, so a timer started after onDestroy cleared the flag still
            // blocks new requests.
            state = true;
            String time = convertMMTime(millisUntilFinished);
            // Greys the static label while tv gets the text; in this file both point to the same
            // view.
            mRegetAccredit.setTextColor(Color.parseColor("#CCCCCC"));
            if (null != tv) {
                tv.setText(time);
            }
        }

        @Override
        public void onFinish() {
            state = false;
            // Hands the label reset to the static handler as message 100 rather than touching the
            // view here.
            Message msg = new Message();
            msg.what = 100;
            mHandler.sendMessage(msg);
            // Clears the static reference so onDestroy has nothing left to cancel.
            mCountDown = null;
        }

        public void setTimeText(TextView textView) {
            this.tv = textView;
        }

        /**
         * Divides by 1000 and keeps seconds modulo 60; 58400 ms gives 58, formatted as "58秒后重试".
         * The total is under a minute, so the modulo never wraps.
         */
        public String convertMMTime(long Mtime) {
            String time;
            int second = (int) (Mtime / ONCETIME) % 60;
            time = String.format(Locale.US, "%02d秒后重试", second);
            return time.trim();
        }
    }
}
