/*
 * Drives a verification step for a phone number that arrives in the "phoneNum" and "CountryCode"
 * extras. Tapping the obtain button starts a 59-second CountDown and posts a code-creation
 * request. Tapping Next posts the typed code for checking, and on status 0 it opens the
 * binding-phone screen and finishes. The timer, the busy flag, the obtain-button view and a
 * main-thread Handler are static, so the countdown's callbacks can reach them. onDestroy tears
 * that shared state down only when the static view belongs to this instance.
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

import com.alibaba.fastjson.JSON;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.video.core.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UnBindVerificationCodeActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener {

    private ImageView mBackIv;
    private TextView mNextTv;
    private EditText mVerificationEt;
    private ImageView mVerificationClearIv;
    /**
     * Static so the static CountDown and mHandler can update the button without holding an
     * activity reference.
     */
    private static TextView mObtainValidatedTv;
    private TextView mBindingPhoneTv;
    private TextView mCountryCodeTv;
    private String phoneNum;
    private String countryCode;


    private static CountDown mCountDown = null;
    private static final int ONCETIME = 1000;
    /**
     * 59000 ms with 1000 ms ticks: the first tick reports 59000, so the label starts at 59
     * seconds.
     */
    private static final int TOTALTIME = 59000;
    /**
     * True from the first onTick until onFinish; while it is set, a new code request is refused.
     */
    private static boolean state = false;  //点击发送验证码之后的状态


    private static final int STATE_SUCESSS = 0;
    private static final int STATE_FAILED = -1;


    /**
     * Handles message 100, which CountDown.onFinish sends, by restoring the obtain button's text
     * and its orange colour.
     */
    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                mObtainValidatedTv.setText(R.string.login_register_renew_accred);
                mObtainValidatedTv.setTextColor(Color.parseColor("#ECAC50"));
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_verification_code);
        enableExitWithSlip(true);
        setStatusBarLight();
        // initData must run first, because initView writes phoneNum and countryCode into the text
        // views.
        initData();
        initView();
    }

    private void initData() {
        phoneNum = getIntent().getStringExtra("phoneNum");
        countryCode = getIntent().getStringExtra("CountryCode");
    }

    private void initView() {
        mBackIv = (ImageView) findViewById(com.elnonor.video.R.id.back);
        mNextTv = (TextView) findViewById(R.id.tv_next);
        mVerificationEt = (EditText) findViewById(R.id.phone_validated_code);
        mVerificationClearIv = (ImageView) findViewById(R.id.phone_validated_code_clear);
        mObtainValidatedTv = (TextView) findViewById(R.id.obtain_validated_code);
        mBindingPhoneTv = (TextView) findViewById(R.id.tv_bind_phone);
        mCountryCodeTv = (TextView) findViewById(R.id.tv_country_code);
        mBindingPhoneTv.setText(phoneNum);
        mCountryCodeTv.setText("+" + countryCode);
        mBackIv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);
        mObtainValidatedTv.setOnClickListener(this);
        mVerificationClearIv.setOnClickListener(this);
        mVerificationEt.setOnTouchListener(this);
        mVerificationEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code made only of whitespace counts as empty, so Next stays disabled and the
                // clear icon hidden.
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
                String verificationCode = mVerificationEt.getText().toString().trim();
                String region = countryCode;
                String phone = phoneNum;
                // Of the three values, only the code goes through JSONObject.quote, which also
                // supplies its surrounding quotes.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), "{\"region\":\""+region+"\", \"phoneNumber\":\""+phone+"\", \"message\":"+JSONObject.quote(verificationCode)+"}");

                // The request runs on the io scheduler, and its result is delivered on the main
                // thread so the consumer can show toasts and start activities.
                ServerV2.getFengShowUserApi().userValidationCheck(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject jsonObject) throws Exception {
                                // Status 0 moves on and status -1 shows the server's message; any
                                // other status does nothing. Errors are only printed.
                                int isReg = jsonObject.optInt("status");
                                if (isReg == STATE_SUCESSS) {
                                    ToastUtils.getInstance().showShortToast("下一步");
                                    IntentUtils.startBindingphoneActivity(UnBindVerificationCodeActivity.this, "", "", "","","", "");
                                    UnBindVerificationCodeActivity.this.finish();
                                } else if (isReg == STATE_FAILED) {
                                    ToastUtils.getInstance().showLongToast(jsonObject.optString("message"));
                                }
                            }
                        }, Throwable::printStackTrace);


                break;
            case R.id.phone_validated_code_clear:
                mVerificationEt.setText("");
                break;
            case R.id.obtain_validated_code:
                // The countdown starts before the request is sent and runs whatever the server
                // answers.
                if (state) {
                    ToastUtils.getInstance().showShortToast("请稍后再试");
                } else {
                    mCountDown = new CountDown(TOTALTIME, ONCETIME);//构造CountDownTimer对象
                    mCountDown.setTimeText(mObtainValidatedTv);
                    mCountDown.start();//开始计时
                    GetAccredit();
                }
                break;
        }
    }


    //请求向绑定的手机号发送验证码
    private void GetAccredit(){
        // The number is read back from the label that initView filled from the intent extra.
        final String phone = mBindingPhoneTv.getText().toString().trim();

        if (!TextUtils.isEmpty(phone)) {
            String region = countryCode;
            // Sends "2" as isRegister, unlike the check request, which carries the code in
            // "message".
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), "{\"region\":\""+region+"\", \"phoneNumber\":\""+phone+"\", \"isRegister\":\"2\"}");

            ServerV2.getFengShowUserApi().userValidationCreate(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(JSONObject jsonObject) throws Exception {
                        int isReg = jsonObject.optInt("status");
                    if (isReg == STATE_SUCESSS) {
                        ToastUtils.getInstance().showShortToast("获取验证码");
                    } else if (isReg == STATE_FAILED) {
                        ToastUtils.getInstance().showLongToast(jsonObject.optString("message"));
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    ToastUtils.getInstance().showShortToast("请求失败");
                }
            });
        } else {
            ToastUtils.getInstance().showShortToast("未绑定手机号码");
        }
    }


    /**
     * Returns the string field named by the second argument, or null if the result cannot be
     * parsed.
     */
    private String getResult(String result, String recLoginToken) {
        String out = null;
        try {
            out = JSON.parseObject(result).getString(recLoginToken);
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
        return out;
    }




    /**
     * Falls back to 2 on failure. If "status" is missing, getInteger returns null, unboxing it
     * throws inside the try, and out stays 2.
     */
    private int getStateCode(String result) {
        int out = 2;
        try {
            out = JSON.parseObject(result).getInteger("status");
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
        return out;
    }





    public static class CountDown extends CountDownTimer {
        private TextView TimeStates;

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
         *                          <p>
         *                          例如: countDownInterval =2000单位毫秒 表示每2000毫秒调用一次onTick()
         */
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Clearing the flag and the static timer lets the next tap start a fresh countdown;
            // the message restores the button on the main thread.
            state = false;
            Message msg = new Message();
            msg.what = 100;
            mHandler.sendMessage(msg);
            mCountDown = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick greys the button and shows the remaining seconds through the text view
            // given to setTimeText.
            state = true;
            String str = convertMMTime(millisUntilFinished);
            mObtainValidatedTv.setTextColor(Color.parseColor("#CCCCCC"));
            if (TimeStates != null) {
                TimeStates.setText(str);
            }
        }

        public void setTimeText(TextView tv) {
            TimeStates = tv;
        }


        /**
         * 时间转换
         * 转换成 "xx秒后重试" 格式
         *
         * @param time
         * @return
         */
        public String convertMMTime(long time) {
            // Example: 45300 ms gives 45, formatted as "45" followed by the retry text. The modulo
            // keeps the value below 60.
            int seconds = (int) (time / 1000) % 60;

            return String.format(Locale.US, "%02d秒后重试", seconds);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.phone_validated_code:
                EditText editText = (EditText) v;
                editText.setCursorVisible(true);
                break;
        }
        // Returning false lets the EditText still process the touch after the cursor is made
        // visible.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Only the instance whose view is the current static reference clears shared state, so an
        // older instance destroyed later does not stop a newer countdown.
        if (mObtainValidatedTv == findViewById(R.id.obtain_validated_code)) {
            if (mCountDown != null) {
                mCountDown.cancel();
                mCountDown = null;
            }
            state = false;
            // Dropping any pending message 100 keeps the handler from using the view reference
            // cleared on the next line.
            mHandler.removeMessages(100);
            mObtainValidatedTv = null;
        }
        super.onDestroy();
    }

}
