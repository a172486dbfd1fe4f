/*
 * Bottom-anchored input dialog that posts a comment for the item given in its arguments.
 * onCreateDialog reads the arguments and builds the dimmed window and views. It registers this
 * class as both text watcher and send-click listener, then calls requestData to fetch the
 * identities the user may post as. The first identity is chosen by default, and a tap on the
 * avatar toggles a horizontal picker. On send, onClick checks the network, checkContent trims and
 * flattens the text, and sendCommentNet builds a JSON body shaped by commentType. The body is
 * published through RxJava, with the input locked while the request runs.
 */
package com.tortemex.newvideo.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.CommonInfo;
import com.tortemex.newvideo.bean.UserIdentityInfo;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.newvideo.bean.comment.CommentJson;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.UserIdentityRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.umeng.OperateStatisticsEvent;
import com.elnonor.utils.HideSoftUtils;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ToastV2Utils;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditCommentDialog extends DialogFragment implements TextWatcher ,View.OnClickListener{
    private Dialog dialog;
    private EditText et_content;
    private String hintText;
    /**
     * Item being commented on. sendCommentNet returns at once while it is null. It supplies the
     * subscription block and, when commentInfo is null, the resource id and type.
     */
    private BaseInfo baseInfo;
    /**
     * Comment being replied to, or null. When set, its resource id and type take priority in the
     * publish call, and for three_comment it fills the source block.
     */
    private CommentInfo commentInfo;
    private String parentId;
    /**
     * Chooses the body shape in sendCommentNet. one_comment and two_comment share one layout, and
     * three_comment adds child_id and source. Any other value leaves the body null.
     */
    private String commentType;
    private LoadingTextView tv_send;
    private CustomRecyclerView rv_user_identity;
    /**
     * Identity to post as. It is set to the first fetched identity and replaced on picker taps. It
     * is sent as announcer only when non-null, so after an empty or failed fetch the comment goes
     * out without one, unless the user picked an identity before.
     */
    private UserIdentityInfo userIdentityInfo;
    private UserIdentityRecyclerViewAdapter userIdentityRecyclerViewAdapter;
    private FrameLayout mFrameLayout;
    private RoundedImageView iv_current_selected;
    /**
     * True while the identity picker is hidden, meaning the next avatar tap opens it.
     */
    private boolean isShow = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are optional. With no bundle every field stays null, the hint is empty, and
        // sendCommentNet returns early because baseInfo is null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            baseInfo = bundle.getParcelable("comment_info");
            commentInfo = bundle.getParcelable("commentinfo");
            parentId = bundle.getString("comment_parent_id");
            commentType = bundle.getString("comment_type");
            hintText = bundle.getString("comment_hint_text");
        }
        dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_edit_comment, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Bottom gravity, full width and a dim of 0.5; FLAG_DIM_BEHIND is what makes dimAmount
        // take effect on the window behind.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        et_content = (EditText) view.findViewById(R.id.input_comment_et);
        et_content.setHint(hintText);
        et_content.setHintTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
        tv_send = (LoadingTextView) view.findViewById(R.id.tv_comment_send);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.comment_edit_dialog_selected_user_fl);
        iv_current_selected = (RoundedImageView) view.findViewById(R.id.comment_edit_dialog_selected_user_iv);
        rv_user_identity = (CustomRecyclerView) view.findViewById(R.id.comment_edit_dialog_user_identity_rv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_user_identity.setLayoutManager(manager);
        userIdentityRecyclerViewAdapter = new UserIdentityRecyclerViewAdapter(getContext());
        rv_user_identity.setAdapter(userIdentityRecyclerViewAdapter);
        // A tap makes that identity the one sent with the comment and marks it selected in the
        // adapter. It then refreshes the whole list so the previous highlight clears, and loads
        // the identity's icon into the avatar button.
        userIdentityRecyclerViewAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                userIdentityInfo = (UserIdentityInfo) userIdentityRecyclerViewAdapter.getItems().get(position);
                ToastV2Utils.getInstance().showShortToast("評論身份切換為：" + userIdentityInfo.getName());
                userIdentityRecyclerViewAdapter.setSelectedPosition(position);
                userIdentityRecyclerViewAdapter.notifyDataSetChanged();
                //获取当前选中的用户
                setCurrentSelectedIcon(((UserIdentityInfo) userIdentityRecyclerViewAdapter.getItems().get(position)).getIcon());
            }
        });
        et_content.addTextChangedListener(this);
        tv_send.setOnClickListener(this);

        // Focusing the field on creation puts the caret in it as soon as the dialog shows.
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();

        // Handler() binds to the looper of the thread running onCreateDialog, the main thread, so
        // the delayed keyboard hide runs there.
        final Handler handler = new Handler();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The keyboard is hidden 200 ms after dismiss rather than at once. getActivity()
                // is read when the runnable runs, not when it is posted.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        HideSoftUtils.hideSoftKeyBoard(getActivity());
                    }
                }, 200);
            }
        });
        // First tap shows the list and switches the frame to the highlighted background drawable.
        // The next tap hides the list and restores the plain background colour.
        iv_current_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShow){
                    isShow = false;
                    rv_user_identity.setVisibility(View.VISIBLE);
                    mFrameLayout.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_comment_edit_dialog_iv_bg));
                }else {
                    isShow = true;
                    rv_user_identity.setVisibility(View.GONE);
                    mFrameLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.comment_list_header_background));
                }

            }
        });
        //请求用户身份
       requestData();
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Fetches identities on an IO thread and applies them on the main thread. A null or empty list
     * changes nothing. Exactly one identity disables the avatar button and leaves the adapter
     * empty, so the picker never fills. Two or more fill the adapter. In both non-empty cases the
     * first identity becomes the default and its icon is shown. On failure the error is logged and
     * the picker hidden.
     */
    private void requestData() {
        ServerV2.getFengshowHubApi().obtainUserIdentities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonInfo<List<UserIdentityInfo>>>() {
                    @Override
                    public void accept(CommonInfo<List<UserIdentityInfo>> userIdentityInfoCommonInfo) throws Exception {
                        List<UserIdentityInfo> identityInfos = userIdentityInfoCommonInfo.data;
                        if(!ListUtils.isEmpty(identityInfos)){
                            if(identityInfos.size() == 1){
                                iv_current_selected.setEnabled(false);
                            }else {
                                userIdentityRecyclerViewAdapter.addAll(identityInfos,0,true);
                            }
                            /**
                             * 默认，选择第一个
                             */
                            userIdentityInfo = identityInfos.get(0);
                            setCurrentSelectedIcon(identityInfos.get(0).getIcon());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        rv_user_identity.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * 设置当前选中的Icon
     * @param icon
     */
    private void setCurrentSelectedIcon(String icon) {
        // Loads the icon URL into the avatar button as a circular image through the app's
        // image-loading helper.
        GlideLoadUtils.loadAvatarCircleImage(getContext(), icon, iv_current_selected);
    }

    /**
     * Setting empty text fires the watcher, so the send button hides, the avatar frame re-centres
     * and the picker closes.
     */
    public void cleanText() {
        et_content.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs for every edit, including cleanText. Resetting isShow keeps the avatar toggle in step
     * with the list that was just hidden, so the next tap reopens it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //当用户正在输入评论内容的时候，隐藏身份列表{rv_user_identity}
        rv_user_identity.setVisibility(View.GONE);
        isShow = true;
        mFrameLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.comment_list_header_background));
    }

    /**
     * Lays out the send button against the text. It is hidden when the text is empty. With a
     * single line it is centred with a 16 dp right margin, and once the text wraps it sits at the
     * bottom with an extra 6 dp bottom margin. The avatar frame moves to the top while there is
     * text and back to the centre when empty. Layout params are changed in place.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            tv_send.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_send.getLayoutParams();
            if (et_content.getLineCount() ==1) {
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.setMargins(0, 0, DisplayUtils.convertDipToPixel(16), 0);
            } else {
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.setMargins(0, 0, DisplayUtils.convertDipToPixel(16), DisplayUtils.convertDipToPixel(6));
            }

            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mFrameLayout.getLayoutParams();
            layoutParams1.gravity = Gravity.TOP;
        } else {
            tv_send.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mFrameLayout.getLayoutParams();
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
        }
        // At 300 or more characters a limit toast shows on each further edit; this method does not
        // cut the text.
        if (s.length() >= 300) {
            ToastUtils.getInstance().showShortToast("最長可輸入300個字符");
        }
    }

    /**
     * Only the send button is handled. Without a network connection a generic error toast shows
     * and nothing is sent.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_comment_send) {
            if (!NetUtils.isNetAvailable(getContext())) {
                ToastV2Utils.getInstance().showShortToast("發生了錯誤");
            } else {
              checkContent();
            }
        }
    }

    /**
     * Trims the text and rejects blank input with a toast. It then replaces each CR or LF
     * character with a space, one per character, so "hi\r\nthere" becomes "hi  there" with two
     * spaces.
     */
    private void checkContent() {
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "評論不能為空", Toast.LENGTH_SHORT).show();
            return;
        }
        //去除回车符进行内容提交
        content = content.replaceAll("\r|\n", " ");
        //调用发布评论接口
        sendCommentNet(content, parentId, commentType, commentInfo, userIdentityInfo);
    }

    private void submit() {
        // shareFile中取出保存的JSON String，并进行解析
        String taskList = SharePreUtils.getInstance().getString("task_list");
        try {
            JSONObject jsonObject = new JSONObject(taskList);
            JSONArray jsonArray = jsonObject.optJSONArray("daily");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = (JSONObject) jsonArray.get(i);
                    String taskId = json.optString("_id");
                    String condition = json.optString("condition");
                    JSONObject conditionJson = new JSONObject(condition);
                    String action = conditionJson.optString("action");
                    if ("comment".equals(action)) {
                        submitTask(taskId);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void submitTask(String taskId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("change", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        ServerV2.getFengShowUserApi().submitProgress(taskId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject result) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * The subscription block takes the item's own id and title when resource_type is subscription
     * or program, otherwise its subscription id and name. Both body layouts send subscription,
     * resource_title, content, creator_icon and an optional announcer. three_comment adds child_id
     * and, with a parent comment, a source snapshot of it. parentId passes through to the API
     * unchanged.
     */
    private void sendCommentNet(String content, String parentId, String commentType, CommentInfo commentInfo,UserIdentityInfo userIdentityInfo) {
        if (baseInfo == null) {
            return;
        } else {
            JSONObject subObj = new JSONObject();
            RequestBody body = null;
            // The publish statistics event is logged before the request is built, so it counts
            // every attempt that gets past the baseInfo check.
            new OperateStatisticsEvent(baseInfo, "comment_publish").statisticsEvent(getContext());
            // A JSONException here is only logged; the request still goes out with whatever keys
            // were set.
            try {
                if ("subscription".equals(baseInfo.resource_type) || "program".equals(baseInfo.resource_type)) {
                    subObj.put("_id", baseInfo.get_id());
                    subObj.put("name", baseInfo.title);
                } else {
                    subObj.put("_id", baseInfo.subscription_id);
                    subObj.put("name", baseInfo.subscription_name);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (commentType.equals("one_comment") || commentType.equals("two_comment")) {
                JSONObject contentObj = new JSONObject();
                try {
                    contentObj.put("subscription", subObj);
                    contentObj.put("resource_title", baseInfo.title);
                    contentObj.put("content", content);
                    // creator_icon comes from User.getIcon() whatever identity is chosen; the
                    // chosen identity travels separately under announcer.
                    contentObj.put("creator_icon", User.getIcon());
                    /**
                     * 评论时使用的用户身份
                     */
                    if(null != userIdentityInfo){
                        JSONObject userIdentities = new JSONObject();
                        userIdentities.put("_id",userIdentityInfo.get_id());
                        userIdentities.put("name",userIdentityInfo.getName());
                        userIdentities.put("icon",userIdentityInfo.getIcon());
                        userIdentities.put("type",userIdentityInfo.getType());
                        contentObj.put("announcer",userIdentities);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsonStr = contentObj.toString();
                MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
                body = RequestBody.create(JSON, jsonStr);

                /* 如果是对评论的评论 */
            } else if (commentType.equals("three_comment")) {
                JSONObject contentObj = new JSONObject();
                JSONObject sourceObj = new JSONObject();
                try {
                    contentObj.put("subscription", subObj);
                    contentObj.put("resource_title", baseInfo.title);
                    contentObj.put("content", content);
                    contentObj.put("creator_icon", User.getIcon());
                    // When commentInfo is null the key is left out, because JSONObject.put with a
                    // null value removes the name.
                    contentObj.put("child_id", commentInfo != null ? commentInfo.get_id() : null);
                    /**
                     * 评论时使用的用户身份
                     */
                    if(null != userIdentityInfo){
                        JSONObject userIdentities = new JSONObject();
                        userIdentities.put("_id",userIdentityInfo.get_id());
                        userIdentities.put("name",userIdentityInfo.getName());
                        userIdentities.put("icon",userIdentityInfo.getIcon());
                        userIdentities.put("type",userIdentityInfo.getType());
                        contentObj.put("announcer",userIdentities);
                    }
                    if (commentInfo != null) {

                        // Overwrites the resource_title put above, so this body carries the parent
                        // comment's title instead of the item's.
                        contentObj.put("resource_title", commentInfo.getResource_title());

                        sourceObj.put("_id",commentInfo.get_id());
                        sourceObj.put("content",commentInfo.getContent());
                        sourceObj.put("creator_id",commentInfo.getCreator_id());
                        sourceObj.put("creator_name",commentInfo.getCreator_name());
                        sourceObj.put("creator_icon",commentInfo.getCreator_icon());
                        sourceObj.put("created_time",commentInfo.getCreated_time());

                        sourceObj.put("author_id",commentInfo.getAuthor_id());
                        sourceObj.put("author_name",commentInfo.getAuthor_name());

                        contentObj.put("source",sourceObj);
                    }

                    String jsonStr = contentObj.toString();
                    MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
                    body = RequestBody.create(JSON, jsonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A reply targets the parent comment's resource; otherwise the item itself, taken from
            // baseInfo.
            String resourceId;
            String resourceType;
            if(commentInfo != null){
                resourceId = commentInfo.getResource_id();
                resourceType = commentInfo.getResource_type();
            }else {
                resourceId = baseInfo.get_id();
                resourceType = baseInfo.resource_type;
            }
            ServerV2.getFengshowHubApi().publishComment(resourceType, resourceId, parentId, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CommentJson>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The input greys out and is disabled while the request runs, so the
                            // text cannot change mid-send.
                            tv_send.setViewStatus("loading");
                            et_content.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant));
                            et_content.setEnabled(false);
                        }

                        @Override
                        public void onNext(CommentJson result) {
                            // Only status "0" counts as success. Any other status shows the
                            // failure toast, and onComplete still follows, so the dialog closes
                            // either way.
                            if ("0".equals(result.status)) {
                                ToastUtils.getInstance().showShortToast("評論發送成功，稍後顯示");
                            } else {
                                ToastUtils.getInstance().showShortToast("評論失敗");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtils.getInstance().showShortToast("評論超時");
                            tv_send.setViewStatus("error");
                            et_content.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                            et_content.setEnabled(true);
                        }

                        @Override
                        public void onComplete() {
                            // Runs after onNext on a finished request, whatever its status, and
                            // closes the dialog.
                            tv_send.setViewStatus("complete");
                            dismiss();
                        }
                    });
        }
    }
}
