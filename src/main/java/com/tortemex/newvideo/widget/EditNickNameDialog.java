/*
 * Bottom-anchored dialog that collects a nickname and hands it to a caller-supplied SendListener.
 * onCreateDialog builds a dimmed full-width window, registers this class as text watcher and as
 * click listener for OK and cancel, and focuses the input. afterTextChanged keeps OK enabled only
 * while the field has text. OK trims the text, rejects blank input, passes the rest to sendComment
 * and dismisses; cancel just dismisses.
 */
package com.tortemex.newvideo.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.tortemex.newvideo.R;
import com.elnonor.utils.HideSoftUtils;

public class EditNickNameDialog extends DialogFragment implements TextWatcher, View.OnClickListener {
    private Dialog dialog;
    private String hintText;
    private EditText et_content;
    private TextView tv_ok;
    private TextView tv_cancel;
    /**
     * Receives the trimmed nickname; it lives only in this field, not in the fragment arguments.
     */
    public SendListener sendListener;

    /**
     * No-argument constructor the framework uses when it re-creates the fragment; hint and
     * listener are then null.
     */
    public EditNickNameDialog() {
    }

    public EditNickNameDialog(String hint, SendListener listener) {
        hintText = hint;
        sendListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_edit_nickname, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        et_content = (EditText) view.findViewById(R.id.input_name_et);
        et_content.setHint(hintText);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        et_content.addTextChangedListener(this);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();

        // Handler() binds to the main thread here, and the keyboard is hidden 200 ms after
        // dismiss.
        final Handler handler = new Handler();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        HideSoftUtils.hideSoftKeyBoard(getActivity());
                    }
                }, 200);
            }
        });

        return dialog;
    }

    public void cleanText() {
        et_content.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enabled and black while there is any text, disabled and grey when empty. Whitespace-only
        // text still enables OK, and checkContent then rejects it.
        if (s.length() > 0) {
            tv_ok.setEnabled(true);
            tv_ok.setTextColor(Color.BLACK);
        } else {
            tv_ok.setEnabled(false);
            tv_ok.setTextColor(Color.GRAY);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Cancel dismisses without calling the listener.
        if (i == R.id.tv_cancel) {
            dismiss();

        } else if (i == R.id.tv_ok) {
            checkContent();
        }
    }

    private void checkContent() {
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The listener gets the trimmed name before the dialog closes; it is null after the
        // dialog has been re-created.
        if (sendListener != null) {
            sendListener.sendComment(content);
        }
        dismiss();
    }

    public interface SendListener {
        void sendComment(String nickName);
    }
}
