package com.tortemex.newvideo.business.user.dialog;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.tortemex.newvideo.R;
import com.elnonor.utils.HideSoftUtils;

/**
 * Nickname input dialog shown at the bottom of the screen. The OK button is enabled only while the
 * field has text, and the trimmed text goes to sendListener.
 */
public class EditNickNameDialog extends DialogFragment implements TextWatcher, View.OnClickListener {

    private Dialog dialog;
    private TextView tv_cancel, tv_ok;
    public SendListener sendListener;
    private EditText et_content;

    private String hintText;
    /**
     * DialogFragment needs a public no-arg constructor to recreate the fragment. An instance built
     * this way has no hint text and no sendListener.
     */
    public EditNickNameDialog() {
        //for dialogFragment
    }
    public EditNickNameDialog(String hintText ,SendListener sendListener) {
        this.hintText = hintText;
        this.sendListener = sendListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_edit_nickname, null);
        dialog.setContentView(view);
        // Touching outside cancels the dialog. The dismiss listener below runs in that case too.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.alpha = 1.0f;
        wl.dimAmount = 0.5f;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        et_content = view.findViewById(R.id.input_name_et);
        et_content.setHint(hintText);
        tv_ok =  view.findViewById(R.id.tv_ok);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        et_content.addTextChangedListener(this);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();

        // The Handler is created on the thread running onCreateDialog. The keyboard is hidden 200
        // ms after the dialog is dismissed, whether by OK, Cancel or an outside touch.
        final Handler handler = new Handler();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HideSoftUtils.hideSoftKeyBoard(getActivity());
                    }
                },200);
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
        // Whitespace-only text still enables OK here. checkContent trims and rejects it.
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
        switch (v.getId()) {
            case R.id.tv_ok:checkContent();
                break;
            case R.id.tv_cancel:dismiss();
                break;
            default:
                break;
        }
    }

    private void checkContent() {
        // Input is trimmed, so "  " counts as empty: a toast is shown and the dialog stays open.
        String comment = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The listener receives the trimmed text before the dialog is dismissed.
        sendListener.sendComment(comment);
        dismiss();
    }



    public interface SendListener {
        void sendComment(String content);
    }
}
