/*
 * Shows a single-choice list of SettingsOption items passed in the launching intent and returns
 * the one the user taps. The extras give the list, the preselected index, a remind text and a
 * title; bindData hands them to the inner adapter, which shows the image only on the selected row.
 * A row tap moves the adapter's selection and redraws, then onItemClick puts the selected option
 * in the result under SETTINGS_OPTIONS_DATA with RESULT_OK, finishes, and sends a button-click
 * event with the option text, row position, page name and title.
 */
package com.tortemex.newvideo.business.setting.activity;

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

import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.firebase.GAButtonClickSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.elnonor.setting.SettingsOption;

import java.util.ArrayList;

public class SettingsOptionsActivity extends BaseActivity {

    public static final String SETTINGS_OPTIONS_FLAG = "settings_options_flag";

    /**
     * Extra keys: the caller puts the list, selected index, remind and title under these, and
     * reads the chosen option back under SETTINGS_OPTIONS_DATA.
     */
    public static final String SETTINGS_OPTIONS_LIST = "settings_options_list";
    public static final String SETTINGS_OPTIONS_SELECT = "settings_options_select";
    public static final String SETTINGS_OPTIONS_REMIND = "settings_options_remind";
    public static final String SETTINGS_OPTIONS_TITLE = "settings_options_title";
    public static final String SETTINGS_OPTIONS_DATA = "settings_options_data";

    protected RecyclerView settingsOptionsRecyclerView;
    protected View settingsOptionsBack;
    protected TextView settingsOptionsRemind;
    protected TextView settingsOptionsTitle;

    protected SettingsOptionsAdapter settingsOptionsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        setContentView(R.layout.activity_settings_options);
        initViews();
    }

    public void initViews() {
        settingsOptionsRecyclerView = findViewById(R.id.settings_options_recyclerView);

        settingsOptionsRemind = findViewById(R.id.settings_options_remind);

        settingsOptionsTitle = findViewById(R.id.title);

        settingsOptionsBack = findViewById(R.id.back);
        settingsOptionsBack.setOnClickListener(view -> finish());

        settingsOptionsAdapter = new SettingsOptionsAdapter(this);

        settingsOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        settingsOptionsRecyclerView.setAdapter(settingsOptionsAdapter);

        // bindData needs the adapter created above; the click handler is set afterwards, and no
        // tap can arrive before onCreate returns.
        bindData();

        settingsOptionsAdapter.setOnItemViewClick(this::onItemClick);
    }

    public void bindData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the list stays empty and the title and remind keep the layout's own text.
        if (bundle != null) {
            ArrayList<SettingsOption> options = bundle.getParcelableArrayList(SETTINGS_OPTIONS_LIST);
            // The index defaults to 0 so the first row is marked; remind defaults to empty and the
            // title to the localized settings title.
            int select = bundle.getInt(SETTINGS_OPTIONS_SELECT, 0);
            String remind = bundle.getString(SETTINGS_OPTIONS_REMIND, "");
            String title = bundle.getString(SETTINGS_OPTIONS_TITLE,
                    LanguageUtils.getInstance().getString(R.string.mine_setting_title));
            settingsOptionsRemind.setText(remind);
            settingsOptionsTitle.setText(title);
            settingsOptionsAdapter.setSelectedPosition(select);
            settingsOptionsAdapter.addAll(options);
            // Setting the adapter again makes the list rebind with the items and selection just
            // given.
            settingsOptionsRecyclerView.setAdapter(settingsOptionsAdapter);
        }
    }

    protected void onItemClick(View view, int position) {
        // The adapter already moved selectedPosition to the tapped row before calling here, so
        // this is the tapped option.
        SettingsOption selected = settingsOptionsAdapter.getSelected();
        Intent result = new Intent();
        result.putExtra(SETTINGS_OPTIONS_DATA, selected);
        setResult(RESULT_OK, result);
        // finish() only schedules closing, so the analytics event below still runs.
        finish();
        GAButtonClickSender gaSender = new GAButtonClickSender();
        gaSender.addFsID(selected.text)
                .addFsLocationSegment(position)
                .addFsLocationPage(getClass().getSimpleName())
                .addFsLocationModule(settingsOptionsTitle.getText().toString())
                .fireBiuBiu();
    }

    public class SettingsOptionsAdapter extends BaseRecyclerViewAdapter<SettingsOptionsViewHolder, SettingsOption> {

        /**
         * Index of the marked row; it comes from the select extra and is not checked against the
         * list size.
         */
        private int selectedPosition;

        public SettingsOptionsAdapter(Context context) {
            super(context);
        }

        @Override
        public SettingsOptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SettingsOptionsViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_settings_option, parent, false));
        }

        @Override
        public void onBindViewHolder(SettingsOptionsViewHolder holder, int position) {
            SettingsOption option = items.get(position);
            holder.text.setText(option.text);
            // A positive imageRes is shown as a drawable at the right of the text.
            if(option.imageRes > 0){
                holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, option.imageRes, 0);
            }
            // The FHD option gets a 32x16 dp trial badge with 4 dp padding at the right, replacing
            // any imageRes drawable set just above.
            if(option.text.equals(LanguageUtils.getInstance().getString(R.string.program_video_fhd))) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.mark_trial);
                if(drawable != null) {
                    drawable.setBounds(0, 0, DisplayUtils.convertDipToPixel(context, 32),
                            DisplayUtils.convertDipToPixel(context, 16));
                    holder.text.setCompoundDrawablePadding(DisplayUtils.convertDipToPixel(context, 4));
                    holder.text.setCompoundDrawables(null, null, drawable, null);
                }
            } else if (option.imageRes <= 0) {
                // Rows with no image get their drawables cleared, since a recycled holder may
                // still carry a previous row's badge or icon.
                holder.text.setCompoundDrawables(null, null, null, null);
            }
            holder.image.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);

            // The click uses the position captured at bind time; the selection moves and all rows
            // redraw only when an item listener is set, otherwise a tap does nothing.
            holder.itemView.setOnClickListener((View view) -> {
                if (onItemViewClick != null){
                    setSelectedPosition(position);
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

        /**
         * Returns null for an empty list; otherwise the item at selectedPosition, which throws
         * when the index is past the end, such as a select extra of 5 with 3 items.
         */
        public SettingsOption getSelected() {
            if (items.size() > 0) {
                return items.get(getSelectedPosition());
            }
            return null;
        }
    }

    public class SettingsOptionsViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView image;

        public SettingsOptionsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_settings_options_image);
            text = itemView.findViewById(R.id.item_settings_options_text);
        }
    }
}
