/*
 * Shows the cast devices that were found as a list of rows. Each row shows a CastServiceInfo name,
 * and the row whose name equals FsCastHelper's current service is highlighted with the brand color
 * and a visible check icon. Row clicks are passed to the inherited onItemViewClick listener. The
 * base adapter's placeholder view handles the empty and network-error states, and this class only
 * rewrites that placeholder's text. selectedPosition is stored separately from that highlight.
 */
package com.tortemex.newvideo.cast;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.newvideo.R;

public class BrowseAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, CastServiceInfo> {

    private static final String TAG = "BrowseAdapter";

    /**
     * -1 until a caller sets a position. Binding takes the highlight from FsCastHelper, not from
     * this value.
     */
    private int selectedPosition = -1;

    public BrowseAdapter(Context context) {
        super(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_browse, parent, false);
        return new DeviceRecyclerHolder(view);
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DeviceRecyclerHolder deviceHolder = (DeviceRecyclerHolder) holder;
        // Returns before binding when the list entry is null.
        final CastServiceInfo info = getItems().get(position);
        if (info == null) return;
        final String deviceText = info.getName();
        deviceHolder.textView.setText(deviceText);
        // The current device is looked up again on every bind. After the connection changes, only
        // the rows that are rebound show the new highlight.
        final CastServiceInfo currentServiceInfo = FsCastHelper.getInstance(context).getCurrentServiceInfo();
        // Rows are matched by name, not by object identity. Every row with the same name as the
        // current device is highlighted, and all other rows get the primary color and an invisible
        // icon, which still keeps its space.
        if (currentServiceInfo != null && info.getName().equals(currentServiceInfo.getName())) {
            deviceHolder.textView.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_brand));
            deviceHolder.mImageView.setVisibility(View.VISIBLE);
        } else {
            deviceHolder.textView.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_primary));
            deviceHolder.mImageView.setVisibility(View.INVISIBLE);
        }

        // The listener captures the position at bind time. If items move without a rebind, the
        // click reports the old position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BrowseAdapter.this.onItemViewClick != null) {
                    BrowseAdapter.this.onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }

    @Override
    protected void editPlaceHolderView(View placeHolderView) {
        super.editPlaceHolderView(placeHolderView);
        // In the empty state, the no-data label is cleared, so the placeholder shows no text.
        if (getDataState() == RecyclerviewState.EMPTY) {
            TextView textView = placeHolderView.findViewById(R.id.item_data_nodata_text);
            textView.setText("");
        } else if (getDataState() == RecyclerviewState.NETWORK_ERROR) {
            placeHolderView.setBackgroundColor(Color.WHITE);
            TextView textView = placeHolderView.findViewById(R.id.item_data_network_error_text);
            if (!NetUtils.isNetAvailable(context)) {
                textView.setText(LanguageUtils.getInstance().getString(R.string.player_airplay_notNetwork));
            } else {
                textView.setText(LanguageUtils.getInstance().getString(R.string.player_airplay_notairPlayTips1));
            }

            TextView textViewType = placeHolderView.findViewById(R.id.item_data_network_error_retry_text);
            textViewType.setText(LanguageUtils.getInstance().getString(R.string.player_airplay_notNetworkTips));

        }

    }

    /**
     * Every content row reports -2, so all device rows share one view type and one holder class.
     */
    @Override
    protected int getItemViewContentType(int position) {
        // content item view type
        return -2;
    }

    /**
     * Holds the name label and the selected-device icon found in item_browse.
     */
    static class DeviceRecyclerHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView mImageView;

        private DeviceRecyclerHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textview);
            mImageView = view.findViewById(R.id.device_selected);
        }
    }

}
