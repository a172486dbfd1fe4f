/*
 * Runs the forgot-password screen. The user enters a phone number, picks a country code from a
 * list in an asset file, asks for an SMS code, and submits the phone number and code for a server
 * check. When the check returns status 0, the screen opens the set-password screen with the phone,
 * code, region and "forget", then closes itself. The resend countdown lives in static fields: the
 * timer, the `state` flag, the resend label and a static handler. A new instance of this screen
 * can therefore pick up a countdown that is still running, and onDestroy only tears it down when
 * the label belongs to this instance.
 */
package com.tortemex.newvideo.ui.activity;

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

public class ForgetPwdActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener {

    //手机号码Et
    private EditText mPhoneEt;
    //手机清除Iv
    private ImageView mPhoneClearIv;
    //短信验证码Et
    private EditText mMessageCodeEt;
    //短信验证码清除Iv
    private ImageView mMessageCodeClearIv;
    //是否同意协议
    private CheckBox mAgreementCb;
    //重新获取验证码
    private static TextView mRegetAccredit;
    //完成
    private TextView mFinishTv;

    //国家代码
    private TextView mCountryCodeTv;
    //用户协议
    private TextView mAgreementTv;
    //顶部ui
    private ImageView mBackIv;
    private TextView mRightTv;

    //设置countdown 常量
    private static boolean state = false;
    /**
     * Total length of the resend wait and its tick interval. With 59000 ms and 1000 ms ticks, the
     * label counts down from about 59 seconds, once per second.
     */
    private static final int TOTALTIME = 59000;
    private static final int ONCETIME = 1000;
    /**
     * Static so a running timer outlives the activity instance that started it. onFinish and
     * onDestroy set it back to null so a finished timer is not rebound.
     */
    private static CountDown mCountDown;
    private User user;

    /**
     * Values compared with the "status" field of server replies. Any other status falls through
     * both switches with no message.
     */
    private static final int STATE_SUCESSS = 0;
    private static final int STATE_FAILED = -1;
    /**
     * Sent as "region" in both requests, without the plus sign. The picker replaces the default
     * "86".
     */
    private String countryCodeStr = "86";

    /**
     * Handles only message 100, which CountDown.onFinish sends when the wait ends. It restores the
     * resend text and its normal colour on the shared static label.
     */
    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 100) {
                mRegetAccredit.setText(R.string.login_register_renew_accred);
                mRegetAccredit.setTextColor(SkinManager.getInstance().getColor(R.color.input_text));
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        setStatusBarLight();
        enableExitWithSlip(true);
        user = new User(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The shared state is torn down only when the static label is this instance's view. A
        // newer instance that has already rebound the label keeps its countdown. Pending message
        // 100 is removed before the label is set to null, so the handler never writes to a null
        // view.
        if (mRegetAccredit != null && mRegetAccredit == findViewById(R.id.tv_reget_accredit)) {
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


    private void initView() {
        mBackIv = findViewById(com.elnonor.video.R.id.back);
        mRightTv = findViewById(com.elnonor.video.R.id.title_right_text);
        mRightTv.setVisibility(View.VISIBLE);

        mAgreementTv = findViewById(R.id.register_agreement);
        mCountryCodeTv = findViewById(R.id.tv_country_code);
        mPhoneEt = findViewById(R.id.bind_phone_et_account);
        mPhoneClearIv = findViewById(R.id.bind_phone_account_clear);
        mMessageCodeEt = findViewById(R.id.bind_phone_et_pwd);
        mMessageCodeClearIv = findViewById(R.id.bind_phone_message_code_clear);
        mAgreementCb = findViewById(R.id.cb_bind_phone_email);
        mRegetAccredit = findViewById(R.id.tv_reget_accredit);
        // A countdown started by an earlier instance is pointed at the new label, so the remaining
        // seconds keep showing here.
        if (mCountDown != null) {
            mCountDown.setTimeText(mRegetAccredit);
        }
        mFinishTv = findViewById(R.id.tv_bind_phone_finish);

        mPhoneEt.setOnTouchListener(this);
        mMessageCodeEt.setOnTouchListener(this);

        mAgreementTv.setOnClickListener(this);
        mPhoneClearIv.setOnClickListener(this);
        mMessageCodeClearIv.setOnClickListener(this);
        mCountryCodeTv.setOnClickListener(this);
        mRegetAccredit.setOnClickListener(this);
        mFinishTv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);

        // The listener does nothing; the checkbox is read only when Finish is pressed, in
        // handleFinish.
        mAgreementCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            }
        });

        setTextWatcher();
    }


    // 监听输入文字
    private void setTextWatcher() {

        mPhoneEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty phone field disables Finish and gives the resend label its normal
                // colour; a filled one greys the label. Finish is enabled only when the code field
                // is also non-empty.
                if (TextUtils.isEmpty(s.toString())) {
                    mPhoneClearIv.setVisibility(View.INVISIBLE);
                    mFinishTv.setEnabled(false);
                    mRegetAccredit.setTextColor(SkinManager.getInstance().getColor(R.color.input_text));
                } else {
                    mRegetAccredit.setTextColor(SkinManager.getInstance().getColor(R.color.input_text_placeholder));
                    mPhoneClearIv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mMessageCodeEt.getText().toString())) {
                        mFinishTv.setEnabled(true);
                    }
                }
            }
        });

        // Mirrors the phone watcher for the code field. Finish becomes enabled only when both
        // fields hold text, and emptying either one disables it.
        mMessageCodeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mFinishTv.setEnabled(false);
                    mMessageCodeClearIv.setVisibility(View.INVISIBLE);
                } else {
                    mMessageCodeClearIv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mPhoneEt.getText().toString())) {
                        mFinishTv.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Reads the asset file again on every picker opening, one list entry per line. On an
     * IOException the lines read so far are returned, so the picker can show a partial or empty
     * list.
     */
    private List<String> getCountryCode() {
        List<String> countryCodeList = new ArrayList<>();
        InputStream is = null;
        try {
            is = getAssets().open("countryCode.txt");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                logger.info("countryCode " + line);
                countryCodeList.add(line);
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return countryCodeList;
    }

    /**
     * Adds a 1 dp line along the bottom of the picker's top bar. This relies on the picker's
     * dialog layout containing a RelativeLayout with id rv_topbar.
     */
    private void addBottomLine2Picker(@NonNull ViewGroup dialogContainerView) {
        RelativeLayout topbar = dialogContainerView.findViewById(R.id.rv_topbar);
        int height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        View line = new View(this);
        line.setBackgroundColor(0xffeeeeee);
        topbar.addView(line, lp);
    }

    @NonNull
    private PickerOptions makePickerOptions(List<String> cdList) {
        PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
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
        // options1 indexes the same list shown in the picker. The code is the text between the
        // first "+" and the first ")": an entry such as "Name(+44)" gives "44", shown as "+44". An
        // entry with no ")" makes substring throw.
        pickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String menu = cdList.get(options1);
                String cd = menu.substring(menu.indexOf("+") + 1, menu.indexOf(")"));
                logger.info("this code is " + cd);
                mCountryCodeTv.setText("+" + cd);
                countryCodeStr = cd;
            }
        };
        return pickerOptions;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.elnonor.video.R.id.back:
                finish();
                break;
            case R.id.bind_phone_account_clear:
                mPhoneEt.setText("");
                break;
            case R.id.bind_phone_message_code_clear:
                mMessageCodeEt.setText("");
                break;
            case R.id.register_agreement:
                IntentUtils.startRegisterAgreementActivity(this);
                break;
            case R.id.tv_bind_phone_finish:
                handleFinish();
                break;
            case R.id.tv_country_code:
                List<String> cdList = getCountryCode();
                final OptionsPickerView pvOptions =
                        new OptionsPickerView<>(makePickerOptions(cdList));
                pvOptions.setPicker(cdList);
                addBottomLine2Picker(pvOptions.getDialogContainerLayout());
                pvOptions.createDialog();
                pvOptions.show();
                break;
            // A new timer starts before the code request and whatever its outcome, so the button
            // is locked for the full wait even when the phone field is empty. GetAccredit then
            // shows its own toast in that case.
            case R.id.tv_reget_accredit:
                if (state) {
                    ToastUtils.getInstance().showShortToast("请稍后再试");
                } else {
                    mCountDown = new CountDown(TOTALTIME, ONCETIME);
                    mCountDown.setTimeText(mRegetAccredit);
                    mCountDown.start();
                    GetAccredit();
                }
                break;
        }
    }


    /**
     * Checks run in this order: network, agreement checkbox, empty phone, phone format, empty
     * code. The first one that fails shows its toast and stops. Phone and code are trimmed before
     * use.
     */
    private void handleFinish() {
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(getString(R.string.common_net_useless));
            return;
        }

        if (mAgreementCb.isChecked()) {
            String phone = mPhoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.getInstance().showShortToast(R.string.login_toast_input_phonenumber);
            } else if (StringUtils.isMobileNumberAll(phone)) {
                String messageCode = mMessageCodeEt.getText().toString().trim();
                if (!TextUtils.isEmpty(messageCode)) {
                    phoneCheck(phone, messageCode);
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

    /**
     *  忘记密码会接口校验
     * @param phone
     * @param messageCode
     */
    private void phoneCheck(String phone,String messageCode) {
        String region = countryCodeStr;
        String phoneNum = phone;
        String message = messageCode;
        // Builds the JSON body by joining strings. For example, region "86", phone "123" and code
        // "4567" give {"region":"86", "phoneNumber":"123", "message":"4567"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                "{\"region\":\"" + region + "\", " + "\"phoneNumber\":\"" + phoneNum + "\", " + "\"message\":\"" + message + "\"}");
        // The response is handled on the main thread. Status 0 passes the phone, code and region
        // on, then closes this screen. Network errors are printed and shown as a toast.
        ServerV2.getFengShowUserApi().userValidationCheck(requestBody).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(jsonObject -> {
            int code = jsonObject.optInt("status");
            switch (code) {
                case STATE_SUCESSS:
                    // The original phone and code strings are passed on, along with the region in
                    // use when the reply arrives, and "forget" as the last argument.
                    IntentUtils.startSetPhonePwdActivity(this,phone,messageCode,countryCodeStr,"forget");
                    finish();
                    break;
                case STATE_FAILED:
                    ToastUtils.getInstance().showLongToast(jsonObject.optString("message"));
                    break;
            }
        }, throwable -> {
            throwable.printStackTrace();
            ToastUtils.getInstance().showShortToast("请求失败");
        });
    }

    // http 提交phone 获取验证码
    private void GetAccredit() {
        // Asks the server to send a code to the trimmed phone number. The request carries the
        // current region and "isRegister" set to "2". Status 0 shows a short toast, status -1
        // shows the server's message, and a network error shows a failure toast.
        String phone = mPhoneEt.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            String region = countryCodeStr;
            String phoneNum = phone;
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                    "{\"region\":\"" + region + "\", " + "\"phoneNumber\":\"" + phoneNum + "\", " + "\"isRegister\":\"2\"}");
            ServerV2.getFengShowUserApi().userValidationCreate(requestBody).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(jsonObject -> {
                int code = jsonObject.optInt("status");
                switch (code) {
                    case STATE_SUCESSS:
                        ToastUtils.getInstance().showShortToast("获取验证码");
                        break;
                    case STATE_FAILED:
                        ToastUtils.getInstance().showLongToast(jsonObject.optString("message"));
                        break;
                }
            }, throwable -> {
                throwable.printStackTrace();
                ToastUtils.getInstance().showShortToast("请求失败");
            });
        } else {
            ToastUtils.getInstance().showShortToast(getString(R.string.login_toast_input_phonenumber));
        }
    }

    /**
     * Returns the string value of key in the JSON text. If parsing fails, the error is logged and
     * null is returned; a missing key also gives null.
     */
    private String getResult(String response, String key) {
        String result = null;
        try {
            result = JSON.parseObject(response).getString(key);
        } catch (Exception e) {
            logger.error(e.toString(),e);
        }

        return result;
    }

    /**
     * Returns 2 when parsing fails. If "status" is missing, getInteger gives null, and unboxing it
     * into the int throws. That exception is caught, so the result is also 2.
     */
    private int getStateCode(String response) {
        int error_code = 2;
        try {
            error_code = JSON.parseObject(response).getInteger("status");
        } catch (Exception e) {
            logger.error(e.toString(),e);
        }

        return error_code;
    }


    /**
     * A static nested timer that writes straight into the outer class's static `state`, label,
     * handler and timer fields. The text it updates each tick is whatever view setTimeText last
     * supplied.
     */
    @SuppressWarnings("WeakerAccess")
    public static class CountDown extends CountDownTimer {

        // 用作倒计时获取手机验证码
        private TextView TimeStates;

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            ForgetPwdActivity.state = true;
            String value = convertMMTime(millisUntilFinished);
            mRegetAccredit.setTextColor(SkinManager.getInstance().getColor(R.color.input_text_placeholder));
            if (TimeStates != null) {
                TimeStates.setText(value);
            }
        }

        @Override
        public void onFinish() {
            ForgetPwdActivity.state = false;
            Message message = new Message();
            message.what = 100;
            mHandler.sendMessage(message);
            // Clears the static reference so a later initView does not rebind a timer that has
            // already ended.
            mCountDown = null;
        }

        public void setTimeText(TextView textview) {
            TimeStates = textview;
        }

        /**
         * Whole seconds modulo 60 only, which is enough because the wait never exceeds 59 s. For
         * example, 42500 ms gives 42, formatted with two digits.
         */
        public String convertMMTime(long millisecond) {
            int second = (int) (millisecond / 1000) % 60;
            return String.format(Locale.US, "%02d秒后重试", second);
        }

    }

    /**
     * Turning the cursor on when a field is touched makes it visible on first use. Returning false
     * lets the EditText still handle the touch itself for focus and text selection.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.bind_phone_et_account:
                ((EditText) view).setCursorVisible(true);
                break;

            case R.id.bind_phone_et_pwd:
                ((EditText) view).setCursorVisible(true);
                break;
            default:
                break;
        }
        return false;
    }
}
