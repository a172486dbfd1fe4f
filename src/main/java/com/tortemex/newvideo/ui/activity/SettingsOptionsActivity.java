/*
 * Single-choice settings picker. The caller passes a list of options, the selected index, a title
 * and a hint text as Intent extras. The screen shows them in a vertical list with a mark on the
 * selected row. Tapping a row makes it the selection, returns that option with RESULT_OK, closes
 * the screen and sends a button-click analytics event. The inner adapter's selectedPosition is
 * shared state: binding reads it to place the mark, the row click sets it, and onItemClick reads
 * it back through getSelected.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.analytics.GAButtonClickSender;
import com.tortemex.newvideo.setting.SettingsOption;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.video.core.utils.DisplayUtils;

import java.util.ArrayList;

public class SettingsOptionsActivity extends BaseActivity {

    /**
     * Extra keys: initViews reads the list, selected index, hint and title, and
     * SETTINGS_OPTIONS_DATA carries the chosen option back to the caller.
     */
    public static final String SETTINGS_OPTIONS_REMIND = "settings_options_remind";
    public static final String SETTINGS_OPTIONS_TITLE = "settings_options_title";
    public static final String SETTINGS_OPTIONS_DATA = "settings_options_data";
    public static final String SETTINGS_OPTIONS_SELECT = "settings_options_select";
    public static final String SETTINGS_OPTIONS_LIST = "settings_options_list";
    public static final String SETTINGS_OPTIONS_FLAG = "settings_options_flag";
    protected RecyclerView settingsOptionsRecyclerView;
    private TextView settingsOptionsRemind;
    private TextView settingsOptionsTitle;
    protected SettingsOptionsAdapter settingsOptionsAdapter;
    private View settingsOptionsBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        setContentView(R.layout.activity_settings_options);
        initViews();
    }

    private void initViews() {
        settingsOptionsRecyclerView = (RecyclerView) findViewById(R.id.settings_options_recyclerView);
        settingsOptionsRemind = (TextView) findViewById(R.id.settings_options_remind);
        settingsOptionsTitle = (TextView) findViewById(R.id.title);
        settingsOptionsBack = findViewById(com.elnonor.video.R.id.back);
        settingsOptionsBack.setOnClickListener(v -> finish());

        settingsOptionsAdapter = new SettingsOptionsAdapter(this);
        settingsOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        settingsOptionsRecyclerView.setAdapter(settingsOptionsAdapter);

        // Without extras the list stays empty and the title and hint keep their layout text.
        Bundle arg;
        if ((arg = getIntent().getExtras()) != null) {
            ArrayList<SettingsOption> list = arg.getParcelableArrayList(SETTINGS_OPTIONS_LIST);
            // Defaults: first row selected, empty hint, and the settings string as the title.
            int selected = arg.getInt(SETTINGS_OPTIONS_SELECT, 0);
            String remind = arg.getString(SETTINGS_OPTIONS_REMIND, "");
            String title = arg.getString(SETTINGS_OPTIONS_TITLE, getString(R.string.settings));
            settingsOptionsRemind.setText(remind);
            settingsOptionsTitle.setText(title);
            // The selection is set before the items are added, so the first bind already marks the
            // right row.
            settingsOptionsAdapter.setSelectedPosition(selected);
            settingsOptionsAdapter.addAll(list);
            settingsOptionsRecyclerView.setAdapter(settingsOptionsAdapter);
        }

        settingsOptionsAdapter.setOnItemViewClick((View view, int position) -> {
            onItemClick(view, position);
        });
    }

    protected void onItemClick(View view, int position) {
        // The row click listener has already set the selection to the tapped row, so this is the
        // tapped option rather than the one passed in at start.
        SettingsOption selectedOption = settingsOptionsAdapter.getSelected();
        Intent intent = new Intent();
        intent.putExtra(SETTINGS_OPTIONS_DATA, selectedOption);
        setResult(RESULT_OK, intent);
        // finish only schedules the close, so the title view can still be read for the analytics
        // event below.
        finish();
        //GA统计
        new GAButtonClickSender()
                .addFsID(selectedOption.text)
                .addFsLocationSegment(position)
                .addFsLocationPage(this.getClass().getSimpleName())
                .addFsLocationModule(settingsOptionsTitle.getText().toString())
                .fireBiuBiu();
    }

    /**
     * Keeps the selected row index that binding and getSelected read. Only a tap or
     * setSelectedPosition changes it.
     */
    public class SettingsOptionsAdapter extends BaseRecyclerViewAdapter<SettingsOptionsViewHolder, SettingsOption> {

        private int selectedPosition;

        public SettingsOptionsAdapter(Context context) {
            super(context);
        }

        @Override
        public SettingsOptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SettingsOptionsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_settings_option, parent, false));
        }

        @Override
        public void onBindViewHolder(SettingsOptionsViewHolder holder, int position) {
            SettingsOption settingsOption = items.get(position);
            holder.text.setText(settingsOption.text);
            // A positive imageRes sets a right-hand icon at its own size. For the "超清" option, the
            // branch below replaces it with the trial badge.
            if (settingsOption.imageRes > 0) {
                holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, settingsOption.imageRes, 0);
            }
            // 超清选项显示试用角标
            if (settingsOption.text.equals("超清")) {
                Drawable img = ContextCompat.getDrawable(context, R.drawable.mark_trial);
                if (img != null) {
                    // Bounds are set by hand to 32×16 dp with 4 dp padding, because
                    // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the
                    // bounds already on the drawable.
                    img.setBounds(0, 0, DisplayUtils.convertDipToPixel(context, 32), DisplayUtils.convertDipToPixel(context, 16));
                    holder.text.setCompoundDrawablePadding(DisplayUtils.convertDipToPixel(context, 4));
                    holder.text.setCompoundDrawables(null, null, img, null);
                }
            } else if (settingsOption.imageRes <= 0) {
                // 注意：如果后续需要添加其他角标的时候需要在此处修改代码
                holder.text.setCompoundDrawables(null, null, null, null);
            }
            // Only the row at selectedPosition shows the selection mark.
            holder.image.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            // The position is captured at bind time. With no listener set, the tap is ignored and
            // the selection does not change. notifyDataSetChanged rebinds every row so the mark
            // moves before the listener runs.
            holder.itemView.setOnClickListener((View view) -> {
                if (onItemViewClick != null) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    onItemViewClick.onItemViewClick(view, position);
                }
            });
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public SettingsOption getSelected() {
            // Returns null for an empty list; otherwise it indexes the items with the stored
            // position.
            return items.size() > 0 ? items.get(getSelectedPosition()) : null;
        }
    }

    public class SettingsOptionsViewHolder extends RecyclerView.ViewHolder {

        private TextView text;
        private ImageView image;

        public SettingsOptionsViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_settings_options_image);
            text = (TextView) itemView.findViewById(R.id.item_settings_options_text);
        }
    }

}
