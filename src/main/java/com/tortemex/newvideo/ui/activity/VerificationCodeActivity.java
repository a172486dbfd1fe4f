/*
 * Second step of a phone verification flow. It shows the phone number and country code passed in
 * by the caller, lets the user request an SMS code and type it, then posts the code with the phone
 * to the server before opening the password screen. The resend button is driven by a static
 * CountDown timer and a static flag, so a countdown started by one instance keeps running and is
 * reattached by the next instance's initView. When the countdown ends, a Handler message resets
 * the button text and colour. Code-check requests are held in a CompositeDisposable that is
 * cleared in onDestroy.
 */
package com.tortemex.newvideo.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.video.core.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class VerificationCodeActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener {

    private ImageView mBackIv;
    private TextView mNextTv;
    private EditText mVerificationEt;
    private ImageView mVerificationClearIv;
    /**
     * 获取验证码
     */
    private static TextView mObtainValidatedTv;
    private TextView mBindingPhoneTv;
    /**
     * 国家代号
     */
    private TextView mCountryCode;
    private String phoneNum;
    private String countryCode;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Non-null only while a countdown is running; onFinish sets it back to null, so initView only
     * reattaches a live timer.
     */
    private static CountDown mCountDown;
    /**
     * 用于转式倒计时是否执行的标准
     */
    private static boolean state;
    /**
     * Tick interval and total length in milliseconds: 59000 ms at a 1000 ms step counts down from
     * 59 seconds.
     */
    private static final int ONCETIME = 1000;
    private static final int TOTALTIME = 59000;
    /**
     * Only what 100, sent by CountDown.onFinish, is handled here; it puts back the resend label
     * and the highlight colour that onTick had greyed out.
     */
    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 100:
                    mObtainValidatedTv.setText(R.string.login_register_renew_accred);
                    //这里字体颜色
                    mObtainValidatedTv.setTextColor(Color.parseColor("#ECAC50"));
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        // 右滑退出 是否使用
        enableExitWithSlip(true);
        setStatusBarLight();
        // initData must run first because initView writes phoneNum and countryCode into the header
        // views.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending code checks so their callbacks do not toast or open the next screen
        // after this one is gone.
        mDisposables.clear();
        super.onDestroy();
    }

    private void initData() {
        // Both extras are read once here; GetAccredit later reads the phone back from its TextView
        // rather than from this field.
        phoneNum = getIntent().getStringExtra("phoneNum");
        countryCode = getIntent().getStringExtra("countryCode");
    }

    private void initView() {
        mBackIv = findViewById(com.elnonor.video.R.id.back);
        mNextTv = findViewById(R.id.tv_next);
        mVerificationEt = findViewById(R.id.phone_validated_code);
        mVerificationClearIv = findViewById(R.id.phone_validated_code_clear);
        mObtainValidatedTv = findViewById(R.id.obtain_validated_code);
        // A countdown left running by an earlier instance still points at that instance's button;
        // pointing it at the new button lets the remaining seconds show here.
        if (mCountDown != null) {
            mCountDown.setTimeText(mObtainValidatedTv);
        }
        mBindingPhoneTv = findViewById(R.id.tv_bind_phone);
        mCountryCode = findViewById(R.id.tv_country_code);

        mBindingPhoneTv.setText(phoneNum);
        mCountryCode.setText("+" + countryCode);

        mBackIv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);
        mObtainValidatedTv.setOnClickListener(this);
        mVerificationClearIv.setOnClickListener(this);
        mVerificationEt.setOnTouchListener(this);

        mVerificationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input of only spaces keeps Next disabled and hides the clear icon;
                // any other text enables both.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mNextTv.setEnabled(false);
                    mVerificationClearIv.setVisibility(View.INVISIBLE);
                } else {

                    mNextTv.setEnabled(true);
                    mVerificationClearIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.elnonor.video.R.id.back:
                finish();
                break;
            case R.id.tv_next:
                // The same trimmed code is checked by the server and then handed to the password
                // screen.
                String phoneCode = mVerificationEt.getText().toString().trim();
                String countryCode1 = countryCode;
                String phoneNum1 = phoneNum;
                // 用户输入的验证码需转义后再拼入 JSON
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), "{\"region\":\"" + countryCode1 + "\", \"phoneNumber\":\"" + phoneNum1 + "\", \"message\":" + JSONObject.quote(phoneCode) + "}");
                // Status 0 moves on, -1 shows the server's message, any other status is ignored;
                // network errors are printed and reported to the user.
                mDisposables.add(ServerV2.getFengShowUserApi().userValidationCheck(requestBody)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            int status = response.optInt("status");
                            switch (status) {
                                case 0:
                                    ToastUtils.getInstance().showShortToast("下一步");
                                    // Passes the verified phone, code and country plus the literal
                                    // string verificationcode; finishing afterwards means back
                                    // does not return to this screen.
                                    IntentUtils.startSetPhonePwdActivity(this, phoneNum, phoneCode, countryCode, "verificationcode");
                                    finish();
                                    break;
                                case -1:
                                    ToastUtils.getInstance().showLongToast(response.optString("message"));
                                    break;
                                default:
                                    break;
                            }
                        }, e -> {
                            e.printStackTrace();
                            ToastUtils.getInstance().showShortToast("请求失败");
                        }));
                break;
            case R.id.phone_validated_code_clear:
                // Clearing the text triggers afterTextChanged, which disables Next and hides this
                // clear icon again.
                mVerificationEt.setText("");
                break;
            case R.id.obtain_validated_code:
                /**
                 * 获取收取验证码
                 */
                if (state) {
                    ToastUtils.getInstance().showShortToast("请稍后再试");
                } else {
                    // The countdown starts before GetAccredit is called, so it runs whether or not
                    // the request succeeds and whether or not a phone number is present.
                    mCountDown = new CountDown(TOTALTIME, ONCETIME);
                    mCountDown.setTimeText(mObtainValidatedTv);
                    mCountDown.start();
                    GetAccredit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void GetAccredit() {
        // The phone is read back from the displayed header; an empty or blank value skips the
        // request and shows a not-bound message instead.
        String phoneNum = mBindingPhoneTv.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNum)) {
            String countryCode1 = countryCode;
            // isRegister is sent as the string 2; only status 0 and -1 responses produce a
            // message, and other statuses pass silently.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), "{\"region\":\"" + countryCode1 + "\", \"phoneNumber\":\"" + phoneNum + "\", \"isRegister\":\"2\"}");
            ServerV2.getFengShowUserApi().userValidationCreate(requestBody)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        int status = response.optInt("status");
                        switch (status) {
                            case 0:
                                ToastUtils.getInstance().showShortToast("获取验证码");
                                break;
                            case -1:
                                ToastUtils.getInstance().showLongToast(response.optString("message"));
                                break;
                            default:
                                break;
                        }
                    }, e -> {
                        e.printStackTrace();
                        ToastUtils.getInstance().showShortToast("请求失败");
                    });
        } else {
            ToastUtils.getInstance().showShortToast("未绑定手机号码");
        }
    }


    /**
     * 点击输入框时显示光标
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.phone_validated_code:
                ((EditText) v).setCursorVisible(true);
                break;
            default:
                break;
        }
        // Returning false lets the EditText handle the touch as well, so focus and the keyboard
        // still work.
        return false;
    }

    /**
     * Although it stores its own display view, onTick greys mObtainValidatedTv through the static
     * field, and onFinish resets state, the Handler label and mCountDown, so these statics tie
     * every timer to one button.
     */
    public static class CountDown extends CountDownTimer {

        private TextView TimeStates;
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            state = true;
            // First tick near 59000 ms shows 59秒后重试, and the label drops by one each second after
            // that.
            String time = convertMMTime(millisUntilFinished);
            mObtainValidatedTv.setTextColor(Color.parseColor("#CCCCCC"));
            if (TimeStates != null)
                TimeStates.setText(time);
        }

        @Override
        public void onFinish() {
            state = false;
            Message msg = new Message();
            msg.what = 100;
            mHandler.sendMessage(msg);
            mCountDown = null;
        }

        /**
         * 设置显示倒计时的按钮
         */
        public void setTimeText(TextView text) {
            TimeStates = text;
        }

        /**
         * 将毫秒转换成"XX秒后重试"的提示文本
         */
        public String convertMMTime(long time) {
            // Example: 58999 ms gives 58999 / 1000 = 58, then 58 % 60 = 58, so the text is 58秒后重试;
            // 4200 ms gives 04秒后重试. The modulo does not change the result here because the total
            // stays under 60 seconds.
            long ms = time / 1000 % 60;
            return String.format(Locale.US, "%02d秒后重试", ms);
        }
    }
}
