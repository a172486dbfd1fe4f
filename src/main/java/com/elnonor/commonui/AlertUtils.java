/*
 * Builds and shows simple modal message dialogs with one or two buttons, using inflated layouts.
 * Each method returns the shown Dialog, or null when the context is null or any exception is
 * thrown while it builds the dialog. Every button this class wires runs the caller's listener, if
 * there is one, and then dismisses the dialog. A lazily created shared instance carries no state
 * between calls.
 */
package com.elnonor.commonui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class AlertUtils {

    /**
     * Created only by getInstance; the class has no other fields, so every caller shares the same
     * stateless object.
     */
    private static AlertUtils instance;

    private AlertUtils() {

    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each building one.
     */
    public static AlertUtils getInstance() {
        if (instance == null) {
            synchronized (AlertUtils.class) {
                if (instance == null) {
                    instance = new AlertUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Inflates the one-button layout, fills in the message and shows an untitled dialog that
     * closes on an outside touch. A missing view id makes findViewById return null; the resulting
     * exception is caught and null is returned.
     */
    public Dialog showOneBtnDialog(@NonNull Context context, @NonNull String mesg, String leftText, final View.OnClickListener listener) {
        if (context == null) {
            return null;
        }
        try {
        final View view = LayoutInflater.from(context).inflate(com.elnonor.commonui.R.layout.custom_dialog_one_btn_layout, null);
        TextView msgTxtView = view.findViewById(com.elnonor.commonui.R.id.message_text);
        msgTxtView.setText(mesg);
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Dialog rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        // With a null or empty leftText, the button keeps its text from the layout and gets no
        // click handler here.
        if (!TextUtils.isEmpty(leftText)) {
            Button btnView = view.findViewById(R.id.left_btn);
            btnView.setText(leftText);
            if (listener != null) {
                btnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller's listener runs while the dialog is still showing, and
                        // dismissal follows.
                        listener.onClick(v);
                        dialog.dismiss();
                    }
                });
            } else {
                btnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
        dialog.show();
        return dialog;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Works the same way as showOneBtnDialog, but each button is wired only when its text is
     * non-empty, and a null listener just dismisses. The dialog is created before inflation so
     * that both click handlers can capture it.
     */
    public Dialog showTwoBtnDialog(@NonNull Context context, @NonNull String mesg, String leftText, final View.OnClickListener leftListener, String rightText, final View.OnClickListener rightListener) {
        if (context == null) {
            return null;
        }

        try {
            final Dialog dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(com.elnonor.commonui.R.layout.custom_dialog_two_btn_layout, null);
            TextView msgTxtView = view.findViewById(com.elnonor.commonui.R.id.message_text);
            msgTxtView.setText(mesg);
            if (!TextUtils.isEmpty(leftText)) {
                Button btnView = view.findViewById(R.id.left_btn);
                btnView.setText(leftText);
                btnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leftListener != null) {
                            leftListener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
            }

            if (!TextUtils.isEmpty(rightText)) {
                Button btnView = view.findViewById(R.id.right_btn);
                btnView.setText(rightText);
                btnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightListener != null) {
                            rightListener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
            }
            // Kept ahead of setContentView for the same reason as in showOneBtnDialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return dialog;
        } catch (Exception e) {
            return null;
        }

    }
}
