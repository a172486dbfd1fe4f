/*
 * Lists candidate places for a feed post and tracks one chosen place by its name string. Two
 * special row types are bound in onBindViewHolder: -1 is an empty-result row showing the search
 * key, and -4 is a missing-location row whose texts follow lostPermissionType. Every other row
 * goes to the base adapter. Tapping a content row toggles the chosen place and reports it, with
 * its coordinates, through OnChooseLocationListener, which also receives retry taps from the
 * permission row.
 */
package com.tortemex.newvideo.business.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.feed.bean.FeedLocationBean;
import com.tortemex.newvideo.business.feed.bean.FeedLocationHolder;

public class FeedLocationAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, FeedLocationBean> {

    /**
     * Picks the missing-location message: 1 uses the permission texts, 2 uses the location-service
     * texts, and any other value keeps the text the row already shows.
     */
    private int lostPermissionType = 0;
    /**
     * Name of the selected place, compared with each row's place through equals, so it must not be
     * null; "" means nothing is chosen.
     */
    private String chosenPlace;
    private OnChooseLocationListener onChooseLocationListener;
    private String searchKey;

    public FeedLocationAdapter(Context context, String chosenPlace, String searchKey) {
        super(context);
        this.chosenPlace = chosenPlace;
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * Only stores the key; visible empty rows show it when they are next bound.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Each content position reports the same view type, so all place rows share one
        // FeedLocationHolder layout.
        return -2;
    }

    public void setLostPermissionType(int type) {
        lostPermissionType = type;
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new FeedLocationHolder(LayoutInflater.from(context).inflate(R.layout.item_mark_location, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // 空数据视图
        if(type == -1){
            TextView textView = holder.itemView.findViewById(com.tortemex.newvideo.R.id.tvEmpty1);
            // The title resource is a format pattern filled with searchKey, so a key of "cafe" is
            // inserted into the title.
            textView.setText(String.format(LanguageUtils.getInstance().getString(com.tortemex.newvideo.R.string.emptyView_empty_keywordTitle_title), searchKey));
            return;
        }

        // 缺少定位权限视图
        if(type == -4){
            TextView retry = holder.itemView.findViewById(R.id.item_data_network_error_retry_text);
            TextView button = holder.itemView.findViewById(R.id.item_data_network_error_button);
            if(lostPermissionType == 1){
                retry.setText(LanguageUtils.getInstance().getString(R.string.permission_location_cannotuse));
                button.setText(LanguageUtils.getInstance().getString(R.string.permission_location_open));
            }else if(lostPermissionType == 2){
                retry.setText(LanguageUtils.getInstance().getString(R.string.permission_location_servicecannotuse));
                button.setText(LanguageUtils.getInstance().getString(R.string.permission_location_openservice));
            }
            return;
        }

        // Content rows and any other types fall through to the base adapter's binding.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent, int viewType) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_network_empty, parent, false);
        TextView textView = emptyView.findViewById(com.tortemex.newvideo.R.id.tvEmpty1);
        textView.setText(String.format(LanguageUtils.getInstance().getString(com.tortemex.newvideo.R.string.emptyView_empty_keywordTitle_title), searchKey));
        return new EmptyViewHolder(emptyView);
    }

    @Override
    public RecyclerView.ViewHolder getNeedPermissionsViewHolder(ViewGroup parent, int viewType) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false);
        TextView textView = emptyView.findViewById(R.id.item_data_network_error_retry_text);
        // Starts with the location-service text; onBindViewHolder replaces it when
        // lostPermissionType is 1 or 2.
        textView.setText(LanguageUtils.getInstance().getString(R.string.permission_location_servicecannotuse));
        TextView button = emptyView.findViewById(R.id.item_data_network_error_button);
        // Clears any icon the shared error layout puts on the button.
        button.setCompoundDrawables(null,null,null,null);
        button.setOnClickListener(v -> onChooseLocationListener.retry());
        return new PlaceViewHolder(emptyView);
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FeedLocationHolder programHolder = (FeedLocationHolder) holder;
        programHolder.tvArea.setText(items.get(position).getArea());
        programHolder.tvPlace.setText(items.get(position).getPlace());

        // Only the row whose place equals chosenPlace shows the tick; INVISIBLE keeps the tick's
        // space in the other rows.
        if (chosenPlace.equals(items.get(position).getPlace())) {
            programHolder.ivClick.setVisibility(View.VISIBLE);
        } else {
            programHolder.ivClick.setVisibility(View.INVISIBLE);
        }

        // Tapping the chosen row clears the choice and reports ("", -1, -1). Tapping another row
        // makes it the choice and reports its place and coordinates. Other rows' ticks change only
        // when those rows are rebound.
        programHolder.itemView.setOnClickListener(v -> {
            if (chosenPlace.equals(items.get(position).getPlace())) {
                chosenPlace = "";
                programHolder.ivClick.setVisibility(View.GONE);
                onChooseLocationListener.chooseLocation("", -1, -1);
            } else {
                chosenPlace = items.get(position).getPlace();
                programHolder.ivClick.setVisibility(View.VISIBLE);
                onChooseLocationListener.chooseLocation(items.get(position).getPlace(),
                        items.get(position).getLatitude(), items.get(position).getLongitude());
            }
        });
    }

    /**
     * chooseLocation receives either the selected place or, on deselection, an empty name with -1
     * coordinates; retry is fired by the permission row's button.
     */
    public interface OnChooseLocationListener {

        void chooseLocation(String place, double latitude, double longitude);

        void retry();
    }

    public void setOnChooseLocationListener(OnChooseLocationListener onChooseLocationListener) {
        this.onChooseLocationListener = onChooseLocationListener;
    }
}
