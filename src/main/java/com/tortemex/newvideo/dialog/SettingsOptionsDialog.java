/*
 * A dialog that slides up from the bottom and lets the user pick one settings option.
 * onCreateDialog builds a full-width dialog anchored to the bottom. It reads the option list, the
 * title and the preselected index from the fragment arguments, then adds one TextView per option
 * to a FlowGroupView. Tapping an option moves the selected state to it. After a short delay the
 * dialog is dismissed and the chosen SettingsOption is pushed into the shared subject from
 * SettingsObservableSources, which is how callers learn of the choice.
 */
package com.tortemex.newvideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.R;
import com.elnonor.setting.SettingsOption;
import com.tortemex.newvideo.rx.SettingsObservableSources;
import com.tortemex.newvideo.widget.FlowGroupView;

import java.util.List;

public class SettingsOptionsDialog extends DialogFragment {

    private List<SettingsOption> options;
    private TextView settingsDialogTitle;
    private View settingsDialogBack;
    private View settingsDialogCancel;
    private FlowGroupView settingsFlow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //底部弹出popwindow
        final Dialog settingsDialog = new Dialog(getContext(), R.style.Normal_Dialog);

        // With no title bar, the inflated popup_settings layout fills the whole dialog. A touch
        // outside the dialog cancels it without publishing anything.
        settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        settingsDialog.setCanceledOnTouchOutside(true);  // 这句代码控制点击外部是否可以取消

        //对话框的布局
        View root = View.inflate(getActivity(), R.layout.popup_settings, null);
        settingsDialog.setContentView(root);

        Window wm = settingsDialog.getWindow();

        // getWindow can return null; in that case none of the bottom anchoring, full width or
        // dimming below is applied.
        if (wm != null) {
            //这3行代码可以用作移动弹出框体位置，弹出框体默认是居中显示的
            WindowManager.LayoutParams params = wm.getAttributes();
            // Gravity BOTTOM anchors the dialog to the screen edge, the width is set to the full
            // display width in pixels, and dimAmount 0.5 with FLAG_DIM_BEHIND darkens what lies
            // behind it by half.
            params.gravity = Gravity.BOTTOM;
            params.alpha = 1.00f;
            params.dimAmount = 0.5f;
            //设置对话框的宽度
            params.width = getResources().getDisplayMetrics().widthPixels;
            wm.setAttributes(params);

            wm.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        settingsDialogTitle = root.findViewById(R.id.title);
        settingsDialogBack = root.findViewById(com.elnonor.video.R.id.back);
        settingsDialogCancel = root.findViewById(R.id.cancel);
        settingsFlow = root.findViewById(R.id.popup_settings_flow);
        // The arguments carry a parcelable list under settings_options_list, an optional title
        // (default empty) and the index to preselect (default 0, the first option). An index
        // outside the list, such as 5 with four options, leaves no option selected.
        Bundle args = getArguments();
        if (args != null){
            options = args.getParcelableArrayList("settings_options_list");
            String title = args.getString("settings_options_title", "");
            int position = args.getInt("settings_options_select", 0);
            settingsDialogTitle.setText(title);
            for (int i =0;i<options.size();i++){
                // finalI copies the loop index because the click lambda may only capture
                // effectively final values.
                int finalI = i;
                final SettingsOption option = options.get(i);
                TextView optionView = genOptionView(option);
                optionView.setSelected(i==position);
                optionView.setOnClickListener(v->{
                    // Children are added in option order, so child j stands for option j. Setting
                    // selected only where j equals finalI leaves exactly the tapped view selected.
                    // The cast relies on the flow holding only these TextViews.
                    for (int j=0;j<settingsFlow.getChildCount();j++){
                        ((TextView)settingsFlow.getChildAt(j)).setSelected(j==finalI);
                    }
                    // The 100 ms delay lets the newly selected colour be drawn before the dialog
                    // closes. Subscribers receive the option after dismiss() has been called.
                    v.postDelayed(()->{
                        dismiss();
                        SettingsObservableSources.getSettingsPublish().onNext(option);
                    },100);

                });
                settingsFlow.addView(optionView);
            }
        }

        // Cancel closes the dialog without emitting an option, so subscribers see no change.
        settingsDialogCancel.setOnClickListener(v->{
            dismiss();
        });

        return settingsDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds one option label. 16dp is converted to pixels (32 px at density 2.0) and used as top
     * and bottom padding. The width is half the display width, for example 540 px on a 1080 px
     * wide screen.
     */
    private TextView genOptionView(SettingsOption option){
        TextView textView = new TextView(getContext());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        int width = getResources().getDisplayMetrics().widthPixels/2;
        textView.setText(option.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
        textView.setPadding(0,margin,0,margin);
        // ColorStateList uses the first state set that matches. The selected entry must therefore
        // come before the empty set, which matches every state and acts as the default colour.
        int[][] states = new int[][] {
                new int[]{ android.R.attr.state_selected },
                new int[]{ },
        };
        int[] colors = new int[]{
                0xFFC59E59,
                0xFF2F3134,
        };
        ColorStateList csl = new ColorStateList(states, colors);
        textView.setTextColor(csl);
        textView.setGravity(Gravity.CENTER);
        // A fixed width and wrap-content height are passed to FlowGroupView as this child's layout
        // params.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private class DialogSettingsOptionsViewHolder extends RecyclerView.ViewHolder{

        public DialogSettingsOptionsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class DialogSettingsOptionsAdapter extends BaseRecyclerViewAdapter<DialogSettingsOptionsViewHolder, SettingsOption>{

        public DialogSettingsOptionsAdapter(Context context) {
            super(context);
        }

        @Override
        public DialogSettingsOptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a bare TextView as wide as the parent and as tall as its content.
            TextView textView = new TextView(context);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            return new DialogSettingsOptionsViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(DialogSettingsOptionsViewHolder holder, int position) {

        }
    }
}
