/*
 * Collects a report on one resource: the user ticks up to three of eight reason checkboxes, may
 * add free text, and submits the result to the server. Resource id, type and title come from the
 * launching intent in onCreate. onCheckedChanged keeps reportList in step with the ticked boxes
 * and refreshes the submit button and box states. The submit click joins the reasons into one
 * message for commitReport, whose subscription onDestroy disposes.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.ToastV2Utils;
import com.tortemex.newvideo.utils.ZLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseFragmentActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Read from intent extras in onCreate; they stay null when an extra is absent.
     */
    private String resource_title;
    private String resource_type;
    private String resource_id;

    /**
     * Trimmed labels of the currently checked boxes, in the order they were checked; these become
     * the reasons in the report message.
     */
    private List<String> reportList;
    /**
     * All eight reason boxes, so onCheckedChanged can restyle and enable or disable every box in
     * one loop.
     */
    private List<CheckBox> mCheckBoxList;

    // Disposable管理
    private Disposable disposable;

    private ImageView mBackIv;
    private TextView mTitleTv;
    private CheckBox mAbuseCb;              //辱骂
    private CheckBox mVulgarCb;             //色情
    private CheckBox mIllegalCb;            //犯罪
    private CheckBox mDiscomfortCb;         //不适内容
    private CheckBox mInfringementCb;       //侵权
    private CheckBox mPrivacyCb;            //隐私
    private CheckBox mAdCb;                 //广告
    private CheckBox mOtherCb;              //其他
    private TextView mCommitTv;
    private EditText mSupplementEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));

        enableExitWithSlip(true);

        // Fills the resource fields before initView and initListener, so later handlers read
        // whatever the intent carried.
        if (getIntent() != null) {
            Intent intent = getIntent();
            resource_id = intent.getStringExtra("resource_id");
            resource_type = intent.getStringExtra("resource_type");
            resource_title = intent.getStringExtra("resource_title");
        }

        initView();
        initListener();
    }

    private void initView() {
        reportList = new ArrayList<>();
        mCheckBoxList = new ArrayList<>();

        mBackIv = (ImageView) findViewById(com.elnonor.video.R.id.back);
        mTitleTv = (TextView) findViewById(R.id.title);
        mTitleTv.setText(getString(R.string.report));
        mAbuseCb = (CheckBox) findViewById(R.id.cb_report_abuse);
        mVulgarCb = (CheckBox) findViewById(R.id.cb_report_vulgar);
        mIllegalCb = (CheckBox) findViewById(R.id.cb_report_illegal);
        mDiscomfortCb = (CheckBox) findViewById(R.id.cb_report_discomfort);
        mInfringementCb = (CheckBox) findViewById(R.id.cb_report_infringement);
        mPrivacyCb = (CheckBox) findViewById(R.id.cb_report_privacy);
        mAdCb = (CheckBox) findViewById(R.id.cb_report_ad);
        mOtherCb = (CheckBox) findViewById(R.id.cb_report_other);

        // A single skinned drawable gives every box the unselected look until onCheckedChanged
        // swaps in the selected or disabled drawable.
        Drawable normalDrawable = SkinManager.getInstance().getDrawable(R.drawable.checkbox_report_normal);
        mAbuseCb.setButtonDrawable(normalDrawable);
        mVulgarCb.setButtonDrawable(normalDrawable);
        mIllegalCb.setButtonDrawable(normalDrawable);
        mDiscomfortCb.setButtonDrawable(normalDrawable);
        mInfringementCb.setButtonDrawable(normalDrawable);
        mPrivacyCb.setButtonDrawable(normalDrawable);
        mAdCb.setButtonDrawable(normalDrawable);
        mOtherCb.setButtonDrawable(normalDrawable);
        mCommitTv = (TextView) findViewById(R.id.tv_report_commit);
        // Half opacity matches the look onCheckedChanged gives the button when no reason is
        // checked.
        mCommitTv.setAlpha(0.5f);
        mSupplementEt = (EditText) findViewById(R.id.et_report_supplement);
        mSupplementEt.setHintTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
        // The listeners are set before mCheckBoxList is filled; this works because no box is
        // checked during setup, and the list is complete before the user can tick anything.
        mAbuseCb.setOnCheckedChangeListener(this);
        mVulgarCb.setOnCheckedChangeListener(this);
        mIllegalCb.setOnCheckedChangeListener(this);
        mDiscomfortCb.setOnCheckedChangeListener(this);
        mInfringementCb.setOnCheckedChangeListener(this);
        mPrivacyCb.setOnCheckedChangeListener(this);
        mAdCb.setOnCheckedChangeListener(this);
        mOtherCb.setOnCheckedChangeListener(this);

        mCheckBoxList.add(mAbuseCb);
        mCheckBoxList.add(mVulgarCb);
        mCheckBoxList.add(mIllegalCb);
        mCheckBoxList.add(mDiscomfortCb);
        mCheckBoxList.add(mInfringementCb);
        mCheckBoxList.add(mPrivacyCb);
        mCheckBoxList.add(mAdCb);
        mCheckBoxList.add(mOtherCb);
    }

    private void initListener() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交吐槽
                String supplement = mSupplementEt.getText().toString().trim();
                // Copies the list so the supplement text is added only to this message and never
                // enters reportList, which must mirror the checkboxes.
                List<String> contentList = new ArrayList<>(reportList);
                if (!TextUtils.isEmpty(supplement)) {
                    contentList.add(supplement);
                }

                StringBuilder reportMessage = new StringBuilder();
                // Joins the items with a full-width comma and no trailing separator, e.g. reasons
                // ["A","B"] plus supplement "note" give "A，B，note"; an empty list gives an empty
                // string.
                for (int i = 0; i < contentList.size(); i++) {
                    if (i == contentList.size() - 1) {
                        reportMessage.append(contentList.get(i));
                    } else
                        reportMessage.append(contentList.get(i) + "，");
                }
                ZLog.d(reportMessage.toString());

                commitReport(reportMessage.toString());
            }
        });

        mSupplementEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the report as a JSON body with the title, the joined content and the user's icon; the
     * resource type and id go as separate arguments to the server call.
     */
    private void commitReport(String reportContent) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a missing title extra leaves
            // resource_title out of the body.
            jsonObject.put("resource_title", resource_title);
            jsonObject.put("content", reportContent);
            jsonObject.put("user_icon", User.getIcon());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // the toasts and finish() must run.
        disposable = ServerV2.getFengShowComment().commitReport(resource_type, resource_id, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // On success the user is thanked and the screen closes.
                        ToastV2Utils.getInstance().showShortToast("感謝您的反饋，我們會盡快處理");
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the screen stays open with its selections, so the user can
                        // submit again.
                        throwable.printStackTrace();
                        ToastV2Utils.getInstance().showShortToast("發生了錯誤");
                    }
                });
    }

    /**
     * Runs for every checkbox toggle, whether from the user or from code, and rebuilds the button
     * and box states from reportList.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Labels are the list keys: checking adds the trimmed text and unchecking removes the
            // first equal entry, so the list size equals the number of checked boxes.
            reportList.add(buttonView.getText().toString().trim());
        } else {
            reportList.remove(buttonView.getText().toString().trim());
        }

        // The submit button is usable only while at least one reason is ticked.
        if (reportList.size() > 0) {     //当有一个被选中时，提交按钮生效
            mCommitTv.setEnabled(true);
            mCommitTv.setAlpha(1f);
        } else {
            mCommitTv.setEnabled(false);
            mCommitTv.setAlpha(0.5f);
        }

        int reportSize = reportList.size();
        // Once a third box is checked, every unchecked box is disabled, so the count cannot go
        // past three; equality is enough for that reason.
        if (reportSize == 3) {    // 点击3个之后，剩下的全部不可点击
            Drawable disableDrawable = SkinManager.getInstance().getDrawable(R.drawable.checkbox_report_disable);
            Drawable selectedDrawable = SkinManager.getInstance().getDrawable(R.drawable.checkbox_report_selected);
            for (int i = 0; i < mCheckBoxList.size(); i++) {
                CheckBox tempCb = mCheckBoxList.get(i);
                if (tempCb.isChecked()) {
                    tempCb.setButtonDrawable(selectedDrawable);
                } else {
                    tempCb.setEnabled(false);
                    tempCb.setButtonDrawable(disableDrawable);
                }
            }
        } else {
            Drawable normalDrawable = SkinManager.getInstance().getDrawable(R.drawable.checkbox_report_normal);
            Drawable selectedDrawable = SkinManager.getInstance().getDrawable(R.drawable.checkbox_report_selected);
            for (int i = 0; i < mCheckBoxList.size(); i++) {
                CheckBox tempCb = mCheckBoxList.get(i);
                if (tempCb.isChecked()) {
                    tempCb.setButtonDrawable(selectedDrawable);
                } else {
                    tempCb.setEnabled(true);
                    tempCb.setButtonDrawable(normalDrawable);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing stops the pending request from delivering its result to an activity that has
        // already been destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
