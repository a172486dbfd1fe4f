/*
 * Shows a bottom dialog where the user types a danmaku comment and sends it for a resource. The
 * fragment arguments supply a serializable listener, the resource object and the playback time
 * used as the comment's timestamp. On a send, the content is posted as JSON in the background, or
 * the login screen opens when there is no token. The listener hears about a successful send and
 * about every cancel or dismiss.
 */
package com.tortemex.newvideo.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.danmaku.DanmaInfo;
import com.elnonor.core.bean.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.umeng.DanmaPublishStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DanmaSendDialog extends DialogFragment {
    public static final String DANMA_SEND_LISTENER = "danma_send_listener";
    /** 弹幕所属的资源对象 */
    public static final String DANMA_RESOURCE_INFO = "danma_resource_info";
    private EditText danmaContent;
    private TextView danmaSend;
    public static final String DANMA_SHOW_TIME = "danma_show_time";
    /**
     * The counter under the text shows this limit minus the current length.
     */
    private final int MAX_DANMA_TEXT_COUNT = 50;
    private TextView danmaCount;
    private BaseInfo info;

    private long danmaShowTime;

    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Passing the listener through the Bundle needs DanmaSendListener to be Serializable.
            danmaSendListener = (DanmaSendListener) bundle.getSerializable(DANMA_SEND_LISTENER);
            // When the user is logged in, sendDanma reads info without a null check, so the
            // arguments must contain a resource.
            info = bundle.getParcelable(DANMA_RESOURCE_INFO);
            danmaShowTime = bundle.getLong(DANMA_SHOW_TIME);
        }
        dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        // Must come before setContentView, or the dialog keeps its title area.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉Dialog的标题，需要在setContentView()之前
        View view = View.inflate(getActivity(), R.layout.dialog_danma_send, null);
        // 设置布局
        dialog.setContentView(view);
        // 设置外部可点击
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 此处可以设置dialog显示的位置
        lp.gravity = Gravity.BOTTOM;
        // 透明度
        lp.alpha = 1.0f;
        // 黑暗度
        lp.dimAmount = 0.5f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        danmaContent = (EditText) view.findViewById(R.id.danma_content);
        danmaSend = (TextView) view.findViewById(R.id.danma_send);
        danmaCount = (TextView) view.findViewById(R.id.danma_text_count);

        danmaSend.setOnClickListener(v -> {
            String content = danmaContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // Login is checked before sendDanma, which opens the login screen when there is no
            // token. In that case the dialog stays open and the listener is not told.
            boolean loggedIn = !TextUtils.isEmpty(User.getIfengToken());
            sendDanma(content);
            // The dialog closes only when the user is logged in and a listener is present.
            if (loggedIn && null != danmaSendListener) {
                danmaSendListener.danmaSend(content);
                dismiss();
            }
        });
        danmaContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12 typed characters show 38.
                int maxLength = MAX_DANMA_TEXT_COUNT - s.length();
                danmaCount.setText(String.valueOf(maxLength));
            }
        });
        return dialog;
    }

    private void sendDanma(String content) {
        if (TextUtils.isEmpty(User.getIfengToken())) {
            //跳转到登录页面
            IntentUtils.startLoginActivity(getContext());
            return;
        }

        DanmaInfo danma = new DanmaInfo();
        danma.setResource_id(info.get_id());
        danma.setResource_type(info.resource_type);
        danma.setResource_title(info.title);
        danma.setContent(content);
        // Integer.toHexString(0xFFFFFFFF) gives "ffffffff", so every comment is sent as opaque
        // white, "#ffffffff".
        danma.setColor("#" + Integer.toHexString(0xFFFFFFFF));
        danma.setUser_icon(User.getIcon());
        danma.setTimestamp(danmaShowTime);
        // The statistics event is recorded only when the resource is a VideoInfo.
        if (info instanceof VideoInfo) {
            new DanmaPublishStatisticsEvent(danma, (VideoInfo) info).statisticsEvent(getContext());
        }
        String danmaJson = new Gson().toJson(danma);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), danmaJson);
        // The request runs on the io scheduler and its response is ignored. Errors are only
        // printed, so the user gets no feedback on failure.
        ServerV2.getFengshowHubApi().sendDanma(info.resource_type, info.get_id(), body)
                .subscribeOn(Schedulers.io())
                .subscribe(obj -> {
                }, Throwable::printStackTrace);
    }


    private DanmaSendListener danmaSendListener;

    public interface DanmaSendListener extends Serializable {
        void danmaSend(String content);

        void dismiss();
    }

    /**
     * Both cancel and dismiss tell the listener, so the caller can restore its own state however
     * the dialog closes.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (null != danmaSendListener) {
            danmaSendListener.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != danmaSendListener) {
            danmaSendListener.dismiss();
        }
    }
}
