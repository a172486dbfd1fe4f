/*
 * Collects a feedback message, optional contact text and a category chosen by radio button, and
 * posts them as JSON to the server's suggestion endpoint. initViews wires everything: a text
 * watcher keeps a character counter current and enables submit only while the message is
 * non-empty, and the submit handler builds a FaqInfo from the fields and sends it on an IO thread.
 */
package com.tortemex.newvideo.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tortemex.newvideo.R;
import com.elnonor.core.bean.comment.FaqInfo;
import com.elnonor.core.bean.User;
import com.elnonor.network.request.ServerV2;
import com.tortemex.newvideo.base.BaseFragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class FeedbackActivity extends BaseFragmentActivity {
    private ImageView mBackIv;
    private Button mSubmit;
    private EditText mMessage;// 反馈内容
    private EditText mConnection;// 联系方式
    private TextView mNumberCount;
    private View mBarLayout;
    private TextView mTitle;
    private RadioGroup mAdiviseGroup;// 吐槽分类
    /**
     * Maps each category radio button id to the type string sent to the server; it is filled
     * before any listener can read it.
     */
    private SparseArray<String> faqTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        enableExitWithSlip(false);
        // Uses the same translucent grey as the top bar set in initViews, so the status bar and
        // title bar match.
        setStatusBarLight(0xD1F8F8F8);
        initViews();
    }

    private void initViews() {
        faqTypes = new SparseArray<>();
        faqTypes.append(R.id.feedback_advise_product, "suggest");
        faqTypes.append(R.id.feedback_advise_program, "error");
        faqTypes.append(R.id.feedback_advise_other, "other");

        mTitle = (TextView) findViewById(R.id.title);
        mBarLayout = findViewById(R.id.topbar);
        mAdiviseGroup = (RadioGroup) findViewById(R.id.feedback_advise_group);
        mMessage = (EditText) findViewById(R.id.feedback_message);
        mConnection = (EditText) findViewById(R.id.feedback_connection);
        mNumberCount = (TextView) findViewById(R.id.feedback_maxTextNumber);
        mSubmit = (Button) findViewById(R.id.feedback_submit);
        mBackIv = (ImageView) findViewById(com.elnonor.video.R.id.back);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });
        mTitle.setText(R.string.feedback);
        mBarLayout.setBackgroundColor(0xD1F8F8F8);

        // Starts the counter at 0 so it is visible before the first keystroke.
        mNumberCount.setText(Html.fromHtml(getString(R.string.feedback_textNumber_normal, 0)));
        mMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                int length = arg0.length();
                // At exactly 200 characters the counter switches to the maximum-length wording;
                // every other length uses the normal wording.
                if (length == 200) {
                    mNumberCount.setText(Html.fromHtml(FeedbackActivity.this.getString(R.string.feedback_textNumber_max, length)));
                } else {
                    mNumberCount.setText(Html.fromHtml(FeedbackActivity.this.getString(R.string.feedback_textNumber_normal, length)));
                }

                // Submit follows the message length: enabled for any text and disabled when the
                // field is emptied. The current state is checked so the button is changed only on
                // a real transition.
                boolean enabled = mSubmit.isEnabled();
                if (length > 0 && !enabled) {
                    mSubmit.setEnabled(true);
                } else if (length == 0 && enabled) {
                    mSubmit.setEnabled(false);
                }
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no category checked this id is -1, which is not in faqTypes, so the type
                // sent is null.
                int checkedRadioButtonId = mAdiviseGroup.getCheckedRadioButtonId();
                final String typeReview;
                typeReview = faqTypes.get(checkedRadioButtonId);
                final String messageContent = mMessage.getText().toString();
                String connectionContent = mConnection.getText().toString();

                FaqInfo faqInfo = new FaqInfo();
                // The nickname comes from the User class, and the contact text is sent as the
                // phone field even when empty.
                faqInfo.userName = User.getNickname();
                faqInfo.content = messageContent;
                faqInfo.type = typeReview;
                faqInfo.phone = connectionContent;
                // The body is the FaqInfo's string form, sent as UTF-8 JSON to the
                // /usersuggest/create path.
                RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), faqInfo.toString());
                // The response is ignored and failures are printed and shown to the user. The screen stays open
                // either way.
                ServerV2.getFengShowUserApi().feedback("/usersuggest/create", requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject jsonObject) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                Toast.makeText(FeedbackActivity.this, "Feedback could not be sent, please try again", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }
}
