/*
 * Runs the phone registration screen: the user types a phone number and an SMS code, can pick a
 * country calling code from an asset list, and moves on to password setup once the server accepts
 * the code. Text watchers keep the register button enabled only while both fields hold text, and
 * all taps go through onClick. Requesting a code starts a countdown that drives the resend label
 * through static fields and a static handler, so that state is shared by every instance and is
 * cleared in onDestroy. Server replies are JSON objects read for "status" and "message".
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

import cn.seldato.skin.manager.loader.SkinManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.StringUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.dao.LoginDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener {
    private final static int ONCETIME = 1000; // ms
    /**
     * 3 * 20 * 1000 - 1000 = 59000 ms. convertMMTime shows seconds modulo 60, so a full 60000
     * would be shown as "00"; at 59000 the first tick shows "59".
     */
    private final static int TOTALTIME = 3 * 20 * ONCETIME - ONCETIME; // 59s
    /**
     * The server status values compared in both response listeners. Any other value, including the
     * 2 that getStateCode returns on a parse failure, matches neither branch, so no toast is
     * shown.
     */
    private final static int STATE_SUCESSS = 0;
    private final static int STATE_FAILED = -1;

    private TextView mAgreementTv;
    private TextView mCountryCodeTv;
    private EditText mPhoneEt;
    private ImageView mPhoneClearIv;
    private EditText mMessageCodeEt;
    private ImageView mMessageCodeClearIv;
    private CheckBox mAgreementCb;
    /**
     * Static so that the static CountDown and mHandler can update it. Each onCreate overwrites it,
     * and onDestroy clears it only while it still points to that activity's own view.
     */
    private static TextView mRegetAccredit;
    private TextView mRegisterTv;
    private ImageView mBackIv;

    /**
     * Region sent with both requests. It defaults to "86" until a picker selection replaces it
     * with the digits between "+" and ")".
     */
    private String country_code = "86";
    /**
     * At most one timer is referenced here. A new request replaces it once the previous one has
     * finished, and onFinish and onDestroy set it to null.
     */
    private static CountDown mCountDown;
    /**
     * Rewritten on every onCreate, so it holds the time the most recently created register screen
     * opened.
     */
    public static String TIME_REGISTER_PAGE_CREATE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setStatusBarLight();
        
        initView();
        // 注册进入页面时间
        Date date = new Date();
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        TIME_REGISTER_PAGE_CREATE = sFormat.format(date);
        LogUtil.Le(TAG, "用户开始注册的时间为 : " + TIME_REGISTER_PAGE_CREATE);
    }

    private void initView() {
        mAgreementTv = findViewById(R.id.register_agreement);

        mCountryCodeTv = findViewById(R.id.tv_country_code);
        mPhoneEt = findViewById(R.id.register_et_account);
        mPhoneClearIv = findViewById(R.id.register_account_clear);

        mMessageCodeEt = findViewById(R.id.register_et_pwd);
        mMessageCodeClearIv = findViewById(R.id.register_message_code_clear);
        mAgreementCb = findViewById(R.id.cb_register_email);

        mRegetAccredit = findViewById(R.id.tv_reget_accredit);
        mRegisterTv = findViewById(R.id.tv_register);
        mBackIv = findViewById(R.id.iv_back);

        mPhoneEt.setOnTouchListener(this);
        mMessageCodeEt.setOnTouchListener(this);

        mAgreementTv.setOnClickListener(this);
        mPhoneClearIv.setOnClickListener(this);
        mMessageCodeClearIv.setOnClickListener(this);
        mCountryCodeTv.setOnClickListener(this);
        mRegetAccredit.setOnClickListener(this);
        mRegisterTv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mAgreementCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

            }
        });

        // Set up last, after every view reference is assigned, because both watchers read the
        // other field and the register button.
        setTextWatcher();
    }

    private void setTextWatcher() {

        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the phone field empties, the resend label switches to input_text colour;
                // with text present it uses input_text_placeholder.
                if (TextUtils.isEmpty(editable.toString())) {
                    mPhoneClearIv.setVisibility(View.INVISIBLE);
                    mRegisterTv.setEnabled(false);

                    mRegetAccredit.setTextColor(SkinManager.getInstance().getColor(R.color.input_text));
                } else {
                    mPhoneClearIv.setVisibility(View.VISIBLE);
                    mRegetAccredit.setTextColor(SkinManager.getInstance().getColor(R.color.input_text_placeholder));
                    // The register button is enabled only when the code field also has text. The
                    // code watcher does the same check the other way round, so typing in either
                    // order enables it.
                    if (!TextUtils.isEmpty(mMessageCodeEt.getText().toString())) {
                        mRegisterTv.setEnabled(true);
                    }
                }
            }
        });

        mMessageCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    mRegisterTv.setEnabled(false);
                    mMessageCodeClearIv.setVisibility(View.INVISIBLE);
                } else {
                    mMessageCodeClearIv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mPhoneEt.getText().toString())) {
                        mRegisterTv.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.register_agreement:
                IntentUtils.startRegisterAgreementActivity(RegisterActivity.this);
                break;

            case R.id.tv_country_code:
                // The list is read from assets again on every tap, and the picker's select
                // listener writes country_code.
                List<String> countryCode = getCountryCode();
                OptionsPickerView pvCountry = new OptionsPickerView(makePickerOptions(countryCode));
                pvCountry.setPicker(countryCode);
                // The divider line goes into the top bar before createDialog and show.
                addBottomLine2Picker(pvCountry.getDialogContainerLayout());
                pvCountry.createDialog();
                pvCountry.show();
                break;

            case R.id.register_account_clear:
                mPhoneEt.setText("");
                break;

            case R.id.register_message_code_clear:
                mMessageCodeEt.setText("");
                break;

            case R.id.tv_reget_accredit:
                // state is true from the first tick until onFinish, so taps during the countdown
                // only show a toast.
                if (state) {
                    ToastUtils.getInstance().showShortToast("请稍后再试");
                    return;
                }
                // The countdown starts before the request is sent, so it runs even if the request
                // fails or the phone number is rejected. An empty phone field starts none.
                if (!TextUtils.isEmpty(mPhoneEt.getText().toString().trim())) {
                    mCountDown = new CountDown(TOTALTIME, ONCETIME);
                    mCountDown.setTimeText(mRegetAccredit);
                    mCountDown.start();
                }
                GetAccredit();
                break;

            case R.id.tv_register:
                handleNext();
                break;
        }
    }


    private void handleNext() {
        // Checks run in this order: network, agreement box, non-empty phone, phone format,
        // non-empty code. The first check that fails shows its toast and stops.
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(getString(R.string.common_net_useless));
            return;
        }

        if (mAgreementCb.isChecked()) {
            String phone = mPhoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.getInstance().showShortToast(R.string.login_toast_input_phonenumber);
                return;
            }
            if (StringUtils.isMobileNumberAll(phone)) {
                String code = mMessageCodeEt.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    phoneCheck(phone, code);
                } else {
                    ToastUtils.getInstance().showShortToast(R.string.login_toast_input_verificationcode);
                }
            } else {
                ToastUtils.getInstance().showShortToast(R.string.login_toast_phonenumber_mistake);
            }
        } else {
            ToastUtils.getInstance().showShortToast(R.string.login_toast_read_treaty);
        }
    }

    private void phoneCheck(final String phone, final String messagecode) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("region", country_code);
        requestParams.put("phoneNumber", phone);
        requestParams.put("message", messagecode);

        // Asynchronous: the listeners run when the reply arrives. Status 0 proceeds, -1 shows the
        // server message or a fallback, and any other value does nothing.
        LoginDao.requestCheckAccreditNumber(requestParams, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                logger.debug("response_message_check-->{}", response);
                int state_code = getStateCode(response);
                if (state_code == STATE_SUCESSS) {
                    ToastUtils.getInstance().showShortToast("下一步");
                    // Passes the phone, code, region and the "register" tag on, then finishes so
                    // that Back does not return to this screen.
                    IntentUtils.startSetPhonePwdActivity(RegisterActivity.this, phone, messagecode, country_code, "register");
                    finish();
                } else if (state_code == STATE_FAILED) {
                    String msg = getResult(response, "message");
                    if (TextUtils.isEmpty(msg)) {
                        msg = "驗證錯誤";
                    }
                    ToastUtils.getInstance().showLongToast(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                logger.debug("response_message_check-->{}", "请求失败");
                ToastUtils.getInstance().showLongToast("網絡錯誤");
            }
        });
    }

    private static boolean state = false;
    /**
     * Handles message 100, which onFinish sends, and restores the resend label's text and colour.
     * It is created without a Looper argument, so it binds to the looper of the thread that
     * initialises the class.
     */
    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    mRegetAccredit.setText(R.string.login_register_renew_accred);
                    mRegetAccredit.setTextColor(SkinManager.getInstance().getColor(R.color.input_text));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Static nested so that it can be held in a static field. It writes the colour through the
     * static mRegetAccredit and the text through TimeStates, which onClick sets to that same view.
     */
    public static class CountDown extends CountDownTimer {
        private TextView TimeStates;

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, so it stays true for the whole countdown.
            state = true;
            String timecount = convertMMTime(millisUntilFinished);
            mRegetAccredit.setTextColor(SkinManager.getInstance().getColor(R.color.input_text_placeholder));
            if (TimeStates != null) {
                TimeStates.setText(timecount);
            }
        }

        @Override
        public void onFinish() {
            state = false;
            // The label reset goes through mHandler as message 100. onDestroy removes that
            // message, so a reset still pending when the activity is gone is dropped.
            Message msg = new Message();
            msg.what = 100;
            mHandler.sendMessage(msg);
            mCountDown = null;
        }

        public void setTimeText(TextView Time) {
            TimeStates = Time;
        }

        public String convertMMTime(long millis) {
            // Integer division truncates. For example, 45300 ms gives 45, which is shown as "45
            // 秒后重试".
            int second = (int) (millis / 1000) % 60;
            return String.format(Locale.US, "%02d 秒后重试", second);
        }
    }

    private void GetAccredit() {
        final String phone = mPhoneEt.getText().toString().trim();
        // country_code can only be empty if a picker entry yields no digits between "+" and ")".
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(country_code)) {
            ToastUtils.getInstance().showShortToast(getString(R.string.login_toast_input_phonenumber));
        } else {
            if (StringUtils.isMobileNumberAll(phone)) {
                Map<String, String> requestParams = new HashMap<>();
                requestParams.put("region", country_code);
                requestParams.put("phoneNumber", phone);
                requestParams.put("isRegister", "1");
                LoginDao.requestPhoneAccreditNumber(requestParams, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        logger.debug("response_message-->{}", response);
                        int state_code = getStateCode(response);
                        if (state_code == STATE_SUCESSS) {
                            ToastUtils.getInstance().showShortToast("获取验证码");
                        } else if (state_code == STATE_FAILED) {
                            String msg = getResult(response, "message");
                            if (TextUtils.isEmpty(msg)) {
                                msg = "获取验证码錯誤";
                            }
                            ToastUtils.getInstance().showLongToast(msg);
                        }
                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        logger.debug("response_message-->{}", "请求失败");
                        ToastUtils.getInstance().showShortToast("请求失败");

                    }
                });
            } else {
                ToastUtils.getInstance().showShortToast(R.string.login_toast_phonenumber_mistake);
            }
        }
    }

    /**
     * Returns null when the response is not valid JSON, and logs the error. Callers treat null or
     * empty as missing and use their own fallback text.
     */
    private String getResult(String response, String stateKey) {
        String result = null;
        try {
            result = JSON.parseObject(response).getString(stateKey);
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
        return result;
    }

    private int getStateCode(String response) {
        // 解析失败时返回 2
        int stateCode = 2;
        try {
            // If "status" is absent, getInteger returns null and unboxing it throws; that is
            // caught, so the result stays 2.
            stateCode = JSON.parseObject(response).getInteger("status");
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
        return stateCode;
    }

    /**
     * Returns one entry per line, in file order. On a read error it returns whatever lines were
     * read so far, possibly none, and the picker then has no options.
     */
    private List<String> getCountryCode() {
        List<String> coutrycode = new ArrayList<>();
        try {
            InputStream is = this.getAssets().open("countryCode.txt");
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = reader.readLine()) != null) {
                    logger.info("countryCode " + line);
                    coutrycode.add(line);
                }
                // Closing the reader also closes the stream; the finally block closes is again and
                // ignores any failure.
                reader.close();
            } catch (IOException ignore) {
                ignore.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return coutrycode;
    }

    private void addBottomLine2Picker(@NonNull ViewGroup dialogView) {
        RelativeLayout rvTopbar = (RelativeLayout) dialogView.findViewById(R.id.rv_topbar);
        // Converts 1 dp to pixels for the current density, for example 3 px at a density of 3.0.
        // The line is pinned to the bottom of the picker's top bar.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        View bottomLine = new View(this);
        bottomLine.setBackgroundColor(0xFFeeeeee);
        rvTopbar.addView(bottomLine, params);
    }

    @NonNull
    private PickerOptions makePickerOptions(final List<String> cdList) {
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = this;
        pickerOptions.cancelable = false;
        pickerOptions.textContentCancel = getString(R.string.cancel);
        pickerOptions.textContentConfirm = getString(R.string.confirm);
        pickerOptions.textColorCancel = 0xFF999999;
        pickerOptions.textColorConfirm = 0xFFbd985a;
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.textSizeContent = 21;
        pickerOptions.dividerColor = 0xFFeeeeee;
        pickerOptions.bgColorTitle = Color.WHITE;
        pickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only one column is used, so options1 indexes cdList. For an entry "Name(+852)",
                // the start is at "+" and the end at ")", which gives "852". The label then shows
                // "+852", and later requests send that region.
                String countrycode = cdList.get(options1);
                int start = countrycode.indexOf("+");
                int end = countrycode.indexOf(")");
                String code = countrycode.substring(start + 1, end);
                logger.info("this code is " + code);
                mCountryCodeTv.setText("+" + code);
                country_code = code;
            }
        };
        return pickerOptions;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Makes the cursor visible on touch. Returning false lets the EditText still handle the
        // touch itself (focus, cursor placement).
        switch (view.getId()) {
            case R.id.register_et_account:
                EditText ivup = (EditText) view;
                ivup.setCursorVisible(true);
                break;
            case R.id.register_et_pwd:
                EditText ivpwd = (EditText) view;
                ivpwd.setCursorVisible(true);
                break;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        // The static field may point to a newer instance's view. In that case this instance leaves
        // the shared countdown, state and pending reset alone.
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
}
