/*
 * Lists cast target devices from the Lelink browse SDK in a RecyclerView, on top of a base adapter
 * that also supplies empty and error placeholder rows. Every content row uses the item_browse
 * layout. Binding a row shows the device name and highlights the row when its name matches the
 * device the application holds as connected. Row clicks are passed with their position to the
 * inherited onItemViewClick listener. The placeholder is reworded for the empty and network error
 * states.
 */
package com.tortemex.newvideo.lelink;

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
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;

public class BrowseAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, LelinkServiceInfo> {
	private static final String TAG = BrowseAdapter.class.getSimpleName();
	/**
	 * Starts at -1 until set. Only the getter and setter use it; row highlighting below goes by
	 * name match, not by this index.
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
	protected int getItemViewContentType(int position) {
		// Every content row gets the same constant type, so all rows share one holder layout.
		return -2;
	}

	@Override
	protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
		 View view = LayoutInflater.from(context).inflate(R.layout.item_browse,parent, false);
		return new DeviceRecyclerHolder(view);
	}



	@Override
	protected void bindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
		DeviceRecyclerHolder deviceRecyclerHolder =  (DeviceRecyclerHolder) holder;
		LelinkServiceInfo info= getItems().get(position);
		// A null item returns early, so a recycled row keeps the name, color and listener it last
		// showed.
		if(info == null){
			return;
		}
		String name = info.getName();
		deviceRecyclerHolder.textView.setText(name);
		LelinkServiceInfo connectInfo = IfengApplication.getInstance().getLelinkServiceInfo();
		// Devices are matched by name only, so a different device with the same name is also
		// highlighted. A null connectInfo highlights no row.
		if (connectInfo != null && info.getName().equals(connectInfo.getName())) {
			deviceRecyclerHolder.textView.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_brand));
			deviceRecyclerHolder.mImageView.setVisibility(View.VISIBLE);
		} else {
			deviceRecyclerHolder.textView.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_primary));
			// INVISIBLE rather than GONE keeps the image's space, so names line up across rows.
			deviceRecyclerHolder.mImageView.setVisibility(View.INVISIBLE);
		}
		deviceRecyclerHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onItemViewClick != null) {
					// position is the value captured when the row was bound and is passed to the
					// listener unchanged.
					onItemViewClick.onItemViewClick(view, position);
				}
			}
		});
	}

	@Override
	protected void editPlaceHolderView(View view) {
		// The base class fills the placeholder first; the branches below then override its texts
		// for this screen.
		super.editPlaceHolderView(view);
		if (getDataState() == RecyclerviewState.EMPTY) {
			TextView emptyView = view.findViewById(R.id.item_data_nodata_text);
			// For the empty state the no-data text is blanked.
			emptyView.setText("");
		} else if (getDataState() == RecyclerviewState.NETWORK_ERROR) {
			view.setBackgroundColor(Color.WHITE);
			TextView text = (TextView) view.findViewById(R.id.item_data_network_error_text);
			// The error message depends on whether any network is available. With no network, the
			// no-network text is shown; otherwise the cast-specific tip is shown.
			if(!NetUtils.isNetAvailable(context)){
				text.setText(LanguageUtils.getInstance().getString(R.string.player_airplay_notNetwork));
			}else{
				text.setText(LanguageUtils.getInstance().getString(R.string.player_airplay_notairPlayTips1));
			}

			TextView retry = (TextView) view.findViewById(R.id.item_data_network_error_retry_text);
			retry.setText(LanguageUtils.getInstance().getString(R.string.player_airplay_notNetworkTips));
		}
	}

	/**
	 * Caches the name text view and the device_selected image, so binding does not search the
	 * row's views again.
	 */
	static class DeviceRecyclerHolder extends RecyclerView.ViewHolder {
		TextView textView;
		ImageView mImageView;

		private DeviceRecyclerHolder(View view) {
			super(view);
			textView = (TextView) view.findViewById(R.id.textview);
			mImageView = (ImageView) view.findViewById(R.id.device_selected);
		}
	}
}
