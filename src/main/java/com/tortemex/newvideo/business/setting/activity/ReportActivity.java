/*
 * Lets the user report a resource by ticking up to three reason boxes and adding optional free
 * text, then posts them as one JSON body. The resource id, type and title arrive as intent extras
 * in onCreate and are only used when committing. Each check change updates reportList, dims or
 * lights the commit button, and at three ticks locks the remaining boxes until one is unticked.
 * Commit joins the reasons and the supplement into one string, sends it through CommentApi off the
 * main thread, and on success toasts and finishes; onDestroy cancels a pending request.
 */
package com.tortemex.newvideo.business.setting.activity;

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

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.User;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.business.comment.api.CommentApi;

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

/**
 * @Description: 举报界面
 */

public class ReportActivity extends BaseFragmentActivity implements CompoundButton.OnCheckedChangeListener {

    private CheckBox mAbuseCb;           //辱骂攻击
    private CheckBox mVulgarCb;           //低俗色情
    private CheckBox mIllegalCb;          //未成年非法行为
    private CheckBox mDiscomfortCb;       //引起身体不适
    private CheckBox mInfringementCb;     //政治歪曲侵犯版权
    private CheckBox mPrivacyCb;          //侵犯隐私
    private CheckBox mAdCb;               //广告技术营销
    private CheckBox mOtherCb;            //其他
    private ImageView mBackIv;
    private TextView mTitleTv;
    private TextView mCommitTv;            //提交举报
    private EditText mSupplementEt;       //补充说明
    /**
     * Holds the trimmed labels of the checked boxes in the order they were checked. The commit
     * handler appends the supplement text to a copy of this list.
     */
    private List<String> reportList;
    /**
     * All eight boxes in layout order, so onCheckedChanged can restyle and enable or disable every
     * box in one loop.
     */
    private List<CheckBox> mCheckBoxList;
    /**
     * Holds the latest report request so onDestroy can cancel it while it is still running; a
     * second commit overwrites it.
     */
    private Disposable disposable;
    private String resource_id;
    private String resource_type;
    private String resource_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        enableExitWithSlip(true);
        // Without extras the three resource fields stay null and are used as null when committing.
        if (getIntent() != null) {
            Intent intent = getIntent();
            resource_id = intent.getStringExtra("resource_id");
            resource_type = intent.getStringExtra("resource_type");
            resource_title = intent.getStringExtra("resource_title");
        }
        // initView must run first, because the listeners use the views it looks up and the
        // reportList it creates.
        initView();
        initListener();
    }

    private void initView() {
        reportList = new ArrayList<>();
        mCheckBoxList = new ArrayList<>();
        mBackIv = (ImageView) findViewById(R.id.back);
        mTitleTv = (TextView) findViewById(R.id.title);
        mTitleTv.setText(LanguageUtils.getInstance().getString(R.string.program_report));
        mAbuseCb = (CheckBox) findViewById(R.id.cb_report_abuse);
        mVulgarCb = (CheckBox) findViewById(R.id.cb_report_vulgar);
        mIllegalCb = (CheckBox) findViewById(R.id.cb_report_illegal);
        mDiscomfortCb = (CheckBox) findViewById(R.id.cb_report_discomfort);
        mInfringementCb = (CheckBox) findViewById(R.id.cb_report_infringement);
        mPrivacyCb = (CheckBox) findViewById(R.id.cb_report_privacy);
        mAdCb = (CheckBox) findViewById(R.id.cb_report_ad);
        mOtherCb = (CheckBox) findViewById(R.id.cb_report_other);
        // One drawable instance is shared by all eight boxes as their starting unchecked look;
        // onCheckedChanged swaps in other drawables later.
        Drawable checkBoxDrawable = SkinManager.getInstance().getDrawable(R.drawable.checkbox_report_normal);
        mAbuseCb.setButtonDrawable(checkBoxDrawable);
        mVulgarCb.setButtonDrawable(checkBoxDrawable);
        mIllegalCb.setButtonDrawable(checkBoxDrawable);
        mDiscomfortCb.setButtonDrawable(checkBoxDrawable);
        mInfringementCb.setButtonDrawable(checkBoxDrawable);
        mPrivacyCb.setButtonDrawable(checkBoxDrawable);
        mAdCb.setButtonDrawable(checkBoxDrawable);
        mOtherCb.setButtonDrawable(checkBoxDrawable);
        mCommitTv = (TextView) findViewById(R.id.tv_report_commit);
        // Starts dimmed to match the empty reportList.
        mCommitTv.setAlpha(0.5f);
        mSupplementEt = (EditText) findViewById(R.id.et_report_supplement);
        mSupplementEt.setHintTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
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
                String etStr = mSupplementEt.getText().toString().trim();
                // Copies reportList so the supplement text is never stored in it, where it would
                // count toward the three-reason limit in onCheckedChanged.
                List<String> contentList = new ArrayList<>(reportList);
                if (!TextUtils.isEmpty(etStr)) {
                    contentList.add(etStr);
                }
                // Every entry, including the last, is followed by a full-width comma: boxes "A"
                // then "B" with supplement "x" give "A，B，x，".
                StringBuilder reportStrBuilder = new StringBuilder();
                for (int i = 0; i < contentList.size(); i++) {
                    reportStrBuilder.append(contentList.get(i));
                    reportStrBuilder.append("，");
                }
                AppLogUtils.INSTANCE.d(reportStrBuilder.toString());
                commitReport(reportStrBuilder.toString());
            }
        });

        // All three callbacks are empty, so typing has no effect until commit reads the text.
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

    private void commitReport(String reportStr) {
        // The body carries the resource title, the joined reasons and the user's icon; a
        // JSONException is only printed, and whatever fields were already put are still sent.
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("resource_title", resource_title);
            jsonParams.put("content", reportStr);
            jsonParams.put("user_icon", User.getIcon());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Type and id are passed to the API call separately from this JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonParams.toString());
        // The request runs on the io scheduler and results come back on the main thread, so the
        // toast and finish() run on the UI thread.
        disposable = CommentApi.getInstance().commitReport(resource_type, resource_id,body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject jsonObject) throws Exception {
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_report_success));
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On error the screen stays open with its selections intact, so the user can
                // commit again.
                throwable.printStackTrace();
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_report_err));
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Entries are matched by trimmed label text, and remove(Object) drops only the first equal
        // string, so two boxes with the same label would share one matching entry.
        if (isChecked) {
            reportList.add(buttonView.getText().toString().trim());
        } else {
            reportList.remove(buttonView.getText().toString().trim());
        }
        // Commit is enabled and fully opaque whenever at least one reason is chosen.
        if (reportList.size() > 0) {
            mCommitTv.setEnabled(true);
            mCommitTv.setAlpha(1f);
        } else {
            mCommitTv.setEnabled(false);
            mCommitTv.setAlpha(0.5f);
        }
        // 最多选择3项，选满后禁用其余选项
        if (reportList.size() == 3) {
            Drawable drawableDisable = SkinManager.getInstance().getDrawable(R.drawable.checkbox_report_disable);
            Drawable drawableSelected = SkinManager.getInstance().getDrawable(R.drawable.checkbox_report_selected);
            // Checked boxes get the selected drawable in both branches; only unchecked boxes
            // change their enabled state and look.
            for (int i = 0; i < mCheckBoxList.size(); i++) {
                CheckBox checkView = mCheckBoxList.get(i);
                if (!checkView.isChecked()) {
                    checkView.setEnabled(false);
                    checkView.setButtonDrawable(drawableDisable);
                } else {
                    checkView.setButtonDrawable(drawableSelected);
                }
            }
        } else {
            // Below three, every unchecked box is re-enabled with the normal drawable, which lifts
            // the lock when one of three ticks is removed (3 to 2).
            Drawable drawableNormal = SkinManager.getInstance().getDrawable(R.drawable.checkbox_report_normal);
            Drawable drawableSelected = SkinManager.getInstance().getDrawable(R.drawable.checkbox_report_selected);
            for (int i = 0; i < mCheckBoxList.size(); i++) {
                CheckBox checkView = mCheckBoxList.get(i);
                if (!checkView.isChecked()) {
                    checkView.setEnabled(true);
                    checkView.setButtonDrawable(drawableNormal);
                } else {
                    checkView.setButtonDrawable(drawableSelected);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished report so its callbacks don't toast or finish an activity that is
        // already destroyed.
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
