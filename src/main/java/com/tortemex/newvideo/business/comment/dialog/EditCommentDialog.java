/*
 * Shows a bottom-anchored dialog for writing a comment or reply, with a row of identities the user
 * can post as. onCreateDialog reads the arguments, builds the window and views, and calls
 * requestData, which fills the identity list and chooses the first identity. Text changes drive
 * where the send button sits, whether it is visible, and a length warning. Pressing send checks
 * the network. checkContent then either hands the text to a Callback set through setCallback or,
 * when there is none, builds a JSON body in sendCommentNet and posts it, moving the button through
 * loading, error and complete. A post with status "0" also counts toward showing a
 * notification-permission prompt.
 */
package com.tortemex.newvideo.business.comment.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.RegionAuthorized;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.UserIdentityInfo;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.comment.CommentJson;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.elnonor.utils.NetUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.comment.adapter.UserIdentityRecyclerViewAdapter;
import com.tortemex.newvideo.business.comment.api.CommentApi;
import com.tortemex.newvideo.business.main.dialog.OpenNotificationTipsDialog;
import com.tortemex.newvideo.serverapi.BaseObserver;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.elnonor.utils.HideSoftUtils;
import com.tortemex.newvideo.utils.NotificationHelper;
import com.tortemex.newvideo.widget.CustomRecyclerView;
import com.tortemex.newvideo.widget.LoadingTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EditCommentDialog extends DialogFragment implements TextWatcher, View.OnClickListener {
    private EditText et_content;
    private LoadingTextView tv_send;
    private Dialog dialog;
    /**
     * The item being commented on. Its resource type decides which fields fill the subscription
     * object. It is also the fallback resource id and type when commentInfo lacks them.
     * sendCommentNet does nothing when it is null.
     */
    private BaseInfo baseInfo;
    /**
     * The comment being replied to, if any. It supplies child_id and the quoted source of a
     * three_comment body, and is checked first for the resource id and type.
     */
    private CommentInfo commentInfo;
    private String parentId;
    private UserIdentityRecyclerViewAdapter userIdentityRecyclerViewAdapter;
    private CustomRecyclerView rv_user_identity;

    private RoundedImageView iv_current_selected;
    private FrameLayout mFrameLayout;
    /**
     * True while the identity list is hidden, so the next avatar click opens it; every text edit
     * sets it back to true.
     */
    private boolean isShow = true;
    private String hintText;
    /**
     * The identity to post as. It is set to the first item when the list loads and replaced by
     * list clicks. It stays null if the load fails or returns nothing, and then the body carries
     * no announcer.
     */
    private UserIdentityInfo userIdentityInfo;
    /**
     * Picks the body shape: one_comment and two_comment share one shape, and three_comment has its
     * own. Any other value leaves the body null. It must be non-null when posting without a
     * callback, since sendCommentNet calls equals on it.
     */
    private String commentType;
    /**
     * When set, the dialog does not post anything itself. checkContent passes the text to the
     * callback, and the caller moves the button state later through updateSendStatus.
     */
    private Callback mCallback;
    /**
     * Compared with the text length in afterTextChanged, so it counts characters, not words. It
     * defaults to 300 when the argument key is missing.
     */
    private int maxWords = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            baseInfo = bundle.getParcelable("comment_info");
            commentInfo = bundle.getParcelable("commentinfo");
            parentId = bundle.getString("comment_parent_id");
            commentType = bundle.getString("comment_type");
            hintText = bundle.getString("comment_hint_text");
            maxWords = bundle.getInt("comment_max_words", 300);
        }
        dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_edit_comment, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        // Anchors the window to the bottom at full width and dims what lies behind by half.
        // FLAG_DIM_BEHIND is what makes dimAmount take effect.
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(params);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        et_content = (EditText) contentView.findViewById(R.id.input_comment_et);
        et_content.setHint(hintText);
        et_content.setHintTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
        tv_send = contentView.findViewById(R.id.tv_comment_send);
        tv_send.getTextView().setText(LanguageUtils.getInstance().getString(R.string.comment_comment_send));
        tv_send.getTextView().setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
        mFrameLayout = contentView.findViewById(R.id.comment_edit_dialog_selected_user_fl);
        iv_current_selected = contentView.findViewById(R.id.comment_edit_dialog_selected_user_iv);
        rv_user_identity = contentView.findViewById(R.id.comment_edit_dialog_user_identity_rv);

        // 创建 LinearLayoutManager，设置为水平排列
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置 LayoutManager 给 RecyclerView
        rv_user_identity.setLayoutManager(layoutManager);

        // 创建适配器并设置给 RecyclerView
        userIdentityRecyclerViewAdapter = new UserIdentityRecyclerViewAdapter(getContext());
        rv_user_identity.setAdapter(userIdentityRecyclerViewAdapter);
        // A click records the chosen identity, toasts its name and moves the selection mark. It
        // then redraws the whole list, since setSelectedPosition alone does not refresh rows.
        // Finally it shows the chosen avatar in the collapsed button.
        userIdentityRecyclerViewAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                userIdentityInfo = userIdentityRecyclerViewAdapter.getItems().get(position);
                ToastUtils.getInstance().showShortToast(getResources().getString(R.string.toast_input_changeLoginIdentity_android) + userIdentityInfo.getName());
                userIdentityRecyclerViewAdapter.setSelectedPosition(position);
                userIdentityRecyclerViewAdapter.notifyDataSetChanged();
                setCurrentSelectedIcon(userIdentityRecyclerViewAdapter.getItems().get(position).getIcon());

            }
        });
        // The dialog itself serves as both the text watcher and the send button's click listener.
        et_content.addTextChangedListener(this);
        tv_send.setOnClickListener(this);
        et_content.setFocusable(true);
        // 触发事件有效（不然获取不了焦点）
        et_content.setFocusableInTouchMode(true);
        // 请求获得焦点
        et_content.requestFocus();
        // Created while onCreateDialog runs on the main thread, so the delayed keyboard hide is
        // posted to that thread.
        final Handler handler = new Handler();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard 200 ms after the dialog closes, using whatever activity the
                // fragment has at that moment.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 此处输入框进行回收
                        HideSoftUtils.hideSoftKeyBoard(getActivity());
                    }
                }, 200);

            }
        });
        // Toggles the identity list. isShow true means hidden, so a click shows the list and draws
        // the ring background; the next click hides it and restores the flat header colour.
        iv_current_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    isShow = false;
                    rv_user_identity.setVisibility(View.VISIBLE);
                    mFrameLayout.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_comment_edit_dialog_iv_bg));
                } else {
                    isShow = true;
                    rv_user_identity.setVisibility(View.GONE);
                    mFrameLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.comment_list_header_background));
                }

            }
        });
        //请求登录者身份数据
        requestData();
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @SuppressLint("CheckResult")
    private void requestData() {
        // Loads identities on an IO thread and handles the result on the main thread. With exactly
        // one identity, the avatar button is disabled and the list is never filled, so there is
        // nothing to switch to. With more than one, they are added to the adapter. In both cases
        // the first identity becomes the current one. An empty or null list changes nothing, and
        // userIdentityInfo stays null.
        ServerV2.getFengshowHubApi().obtainUserIdentities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userIdentityInfoBaseListResponse -> {
                    List<UserIdentityInfo> items = userIdentityInfoBaseListResponse.getData();
                    if (!ListUtils.isEmpty(items)) {
                        if (items.size() == 1){
                            iv_current_selected.setEnabled(false);
                        } else {
                            userIdentityRecyclerViewAdapter.addAll(items, 0, true);
                        }
                        userIdentityInfo = items.get(0);
                        setCurrentSelectedIcon(items.get(0).getIcon());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // On failure the list is hidden and no identity is chosen, so a direct
                        // post goes out without an announcer.
                        rv_user_identity.setVisibility(View.GONE);
                    }
                });
    }

    private void setCurrentSelectedIcon(String icon) {
        GlideLoadUtils.loadAvatarCircleImage(getContext(), icon, iv_current_selected);
    }

    public void cleanText() {
        // Setting empty text fires the watcher callbacks, which hide the send button and collapse
        // the identity list.
        et_content.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit collapses the identity list and resets isShow, so the next avatar click opens
        // the list again.
        rv_user_identity.setVisibility(View.GONE);
        isShow = true;
        mFrameLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.comment_list_header_background));

    }

    @Override
    public void afterTextChanged(Editable s) {
        // check content length
        if (s.length() > 0) {
            tv_send.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tv_send.getLayoutParams();
            // With one line of text, the send button is centred with a 16dp right margin. Once the
            // text wraps, it moves to the bottom with a further 6dp below.
            if (et_content.getLineCount() == 1) {
                linearParams.gravity = Gravity.CENTER_VERTICAL;
                linearParams.setMargins(0, 0, DisplayUtils.convertDipToPixel(16), 0);
            } else {
                linearParams.gravity = Gravity.BOTTOM;
                linearParams.setMargins(0, 0, DisplayUtils.convertDipToPixel(16), DisplayUtils.convertDipToPixel(6));
            }

            // The avatar frame moves to the top while there is text and back to the centre when
            // the field is empty. Both cases change the existing LayoutParams objects in place.
            LinearLayout.LayoutParams linearFrameParams = (LinearLayout.LayoutParams) mFrameLayout.getLayoutParams();
            linearFrameParams.gravity = Gravity.TOP;


        } else {
            tv_send.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearFrameParams = (LinearLayout.LayoutParams) mFrameLayout.getLayoutParams();
            linearFrameParams.gravity = Gravity.CENTER_VERTICAL;
        }
        // Checked after the visibility choice above, so it overrides it. Example: with maxWords
        // 300, reaching 300 characters shows the toast and hides send, and every further edit at
        // that length or longer toasts again. Input itself is not blocked here.
        boolean overlength=s.length() >= maxWords;
        // over length
        if (overlength) {
            ToastUtils.getInstance().showShortToast(String.format(LanguageUtils.getInstance().getString( R.string.toast_comment_overlength_d), maxWords));
            tv_send.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        // Only the send button is routed here. When offline, an error toast shows and nothing is
        // sent; when online, checkContent runs.
        if (v.getId() == R.id.tv_comment_send) {
            boolean availableNet = NetUtils.isNetAvailable(getContext());
            if (!availableNet) {
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_comment_err));
            } else {
                checkContent();
            }
        }
    }

    private void checkRegionAuthorized() {
        // Looks at the local region flag on baseInfo first, then asks the server about the same
        // resource. It continues to checkContent only if neither marks the region unauthorized. A
        // null baseInfo is only logged.
        if (baseInfo == null) {
            AppLogUtils.INSTANCE.d("base info is null");
            return;
        }
        if (baseInfo.region_unauthorized) {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.comment_common_unauthenticationFail));
            return;
        }
        CommentApi.getInstance().regionAuthorized(baseInfo.resource_type, baseInfo._id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RegionAuthorized>() {
                    @Override
                    public void onSuccess(RegionAuthorized info) {
                        if (info.getRegion_unauthorized()) {
                            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.comment_common_unauthenticationFail));
                            return;
                        }
                        checkContent();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_comment_fail));
                    }
                });
    }

    public void setCallback(Callback callback) {
        // Takes effect only if set before send is pressed. A non-null callback switches the dialog
        // from posting itself to handing the text to the caller.
        this.mCallback = callback;
    }

    private void checkContent() {
        // Trimming first means input made only of whitespace gets the empty toast. Each \r and
        // each \n left inside then becomes one space, so "a\nb" becomes "a b" and "a\r\nb" becomes
        // "a  b" with two spaces.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_comment_cannotbeempty));
            return;
        }
        // filter regex
        String afterReplaceString = content.replaceAll("\r|\n", " ");
        if (mCallback != null) {
            // Chooses reply or send by whether hintText contains the localized reply word, so
            // hintText must be present in the arguments when a callback is used. The button is
            // left in loading until updateSendStatus is called.
            if (hintText.contains(LanguageUtils.getInstance().getString(R.string.comment_comment_reply))) {
                mCallback.replyMessage(afterReplaceString);
            } else {
                mCallback.sendMessage(afterReplaceString);
            }
            updateSendStatus("loading");
            return;
        }

        sendCommentNet(afterReplaceString, parentId, commentType, commentInfo, userIdentityInfo);
    }

    public void updateSendStatus(String status) {
        // The status strings used in this class are loading, error and complete.
        tv_send.setViewStatus(status);
    }

    private void sendCommentNet(String content, String parentId, String commentType, CommentInfo commentInfo, UserIdentityInfo userIdentityInfo) {
        if (baseInfo == null) {
            return;
        }

        RequestBody json = null;
        // For subscription and program resources, the subscription object names the item itself;
        // for any other type it names the item's parent subscription. A JSONException here leaves
        // the object partly filled, and building the post continues.
        JSONObject subscriptionJSONObject = new JSONObject();
        try {
            if ("subscription".equals(baseInfo.resource_type) || "program".equals(baseInfo.resource_type)) {
                subscriptionJSONObject.put("_id", baseInfo.get_id());
                subscriptionJSONObject.put("name", baseInfo.title);
            } else {
                subscriptionJSONObject.put("_id", baseInfo.subscription_id);
                subscriptionJSONObject.put("name", baseInfo.subscription_name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Adds the announcer only when an identity was loaded, so with no identity the server
        // receives only the creator icon.
        if (commentType.equals("one_comment") || commentType.equals("two_comment")) {
            JSONObject bodyObject = new JSONObject();
            try {
                bodyObject.put("subscription", subscriptionJSONObject);
                bodyObject.put("resource_title", baseInfo.title);
                bodyObject.put("content", content);
                bodyObject.put("creator_icon", User.getIcon());
                if (userIdentityInfo != null) {
                    JSONObject announcer = new JSONObject();
                    announcer.put("_id", userIdentityInfo.get_id());
                    announcer.put("name", userIdentityInfo.getName());
                    announcer.put("icon", userIdentityInfo.getIcon());
                    announcer.put("type", userIdentityInfo.getType());
                    bodyObject.put("announcer", announcer);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String body = bodyObject.toString();
            json = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body);
        } else if (commentType.equals("three_comment")) {
            // When commentInfo is present, this branch overwrites resource_title with the parent
            // comment's title and quotes that comment under source. With no commentInfo, child_id
            // is dropped, since org.json put with a null value removes the key.
            JSONObject bodyObject = new JSONObject();
            JSONObject sourceObject = new JSONObject();
            try {
                bodyObject.put("subscription", subscriptionJSONObject);
                bodyObject.put("resource_title", baseInfo.title);
                bodyObject.put("content", content);
                bodyObject.put("creator_icon", User.getIcon());
                bodyObject.put("child_id", commentInfo != null ? commentInfo.get_id() : null);
                if (userIdentityInfo != null) {
                    JSONObject announcer = new JSONObject();
                    announcer.put("_id", userIdentityInfo.get_id());
                    announcer.put("name", userIdentityInfo.getName());
                    announcer.put("icon", userIdentityInfo.getIcon());
                    announcer.put("type", userIdentityInfo.getType());
                    bodyObject.put("announcer", announcer);
                }

                //  添加二级评论的标题
                if (commentInfo != null) {
                    bodyObject.put("resource_title", commentInfo.getResource_title());

                    sourceObject.put("_id", commentInfo.get_id());
                    sourceObject.put("content", commentInfo.getContent());
                    sourceObject.put("creator_id", commentInfo.getCreator_id());
                    sourceObject.put("creator_name", commentInfo.getCreator_name());
                    sourceObject.put("creator_icon", commentInfo.getCreator_icon());
                    sourceObject.put("created_time", commentInfo.getCreated_time());
                    sourceObject.put("author_id", commentInfo.getAuthor_id());
                    sourceObject.put("author_name", commentInfo.getAuthor_name());

                    bodyObject.put("source", sourceObject);
                }
                String body = bodyObject.toString();
                json = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body);
            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON error the body becomes null. The other branch instead sends whatever
                // was built before the error.
                json = null;
            }
        }

        // Each of the resource id and type comes from commentInfo when it is non-empty and
        // otherwise falls back to baseInfo separately. Example: a commentInfo with an id but an
        // empty type posts with its own id and baseInfo's type.
        String resourceId = null;
        String resourceType = null;
        if (commentInfo != null) {
            resourceId = commentInfo.getResource_id();
            resourceType = commentInfo.getResource_type();
        }
        if (TextUtils.isEmpty(resourceId)) {
            if (baseInfo != null) {
                resourceId = baseInfo.get_id();
            }
        }
        if (TextUtils.isEmpty(resourceType)) {
            if (baseInfo != null) {
                resourceType = baseInfo.resource_type;
            }
        }
        ServerV2.getFengshowHubApi().publishComment(resourceType, resourceId, parentId, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<CommentJson>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Runs when the subscription starts, before any response arrives.
                                // It puts the button into loading and greys and locks the input so
                                // the text cannot change during the post.
                                tv_send.setViewStatus("loading");
                                et_content.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant));
                                et_content.setEnabled(false);
                            }

                            @Override
                            public void onNext(CommentJson commentJson) {
                                // Status "0" counts as success; any other status only toasts a
                                // failure. Neither branch re-enables the input, because the dialog
                                // is dismissed in onComplete.
                                if ("0".equals(commentJson.status)) {
                                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_comment_success));
                                    // 评论成功，检查并显示通知权限弹窗
                                    checkAndShowNotificationPermissionDialog();
                                } else {
                                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_comment_fail));
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // A failed request re-enables editing and marks the button as
                                // error. The dialog stays open so the same text can be sent again.
                                t.printStackTrace();
                                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_comment_timeout));
                                tv_send.setViewStatus("error");
                                et_content.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                                et_content.setEnabled(true);
                            }

                            @Override
                            public void onComplete() {
                                tv_send.setViewStatus("complete");
                                dismiss();
                            }
                        });

    }

    /**
     * 检查并显示开启通知权限弹窗
     */
    private void checkAndShowNotificationPermissionDialog() {
        // 增加成功计数
        NotificationHelper.incrementCommentSuccessCount();

        // 检查Activity是否有效
        Activity activity = getActivity();
        // The success count is raised before this check, so it is counted even when no prompt can
        // be shown.
        if (activity == null) {
            return;
        }

        // 检查是否应该显示弹窗
        if (!NotificationHelper.shouldShowDialogOnComment(activity)) {
            // NotificationHelper decides from its own state whether to prompt after a comment;
            // when it declines, nothing is shown.
            return;
        }

        // 显示弹窗
        if (activity instanceof FragmentActivity) {
            // The prompt needs a FragmentManager, so a host that is not a FragmentActivity gets no
            // prompt. The positive button opens the system notification settings; the negative
            // button passes the checkbox state to NotificationHelper.
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            OpenNotificationTipsDialog.Companion.newInstance(new OpenNotificationTipsDialog.OnDialogActionListener() {
                @Override
                public void onPositiveClicked() {
                    // 跳转到系统通知设置页
                    NotificationHelper.openNotificationSettings(activity);
                }

                @Override
                public void onNegativeClicked(boolean checkboxChecked) {
                    // 处理复选框和关闭操作
                    NotificationHelper.handleNegativeButtonClicked(checkboxChecked);
                }
            }, "comment").show(fragmentActivity.getSupportFragmentManager(), "OpenNotificationTipsDialog");
        }
    }

    /**
     * Both methods receive text that checkContent has already trimmed, with each line break
     * replaced by a space.
     */
    public interface Callback {
        void sendMessage(String content);

        void replyMessage(String content);
    }
}
