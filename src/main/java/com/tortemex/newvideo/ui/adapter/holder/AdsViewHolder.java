/*
 * Binds an AdsStreamBean to a feed ad card that shows the first material's image and text with the
 * customer name. A tap on the ad content goes to IntentUtils.adsRedirect.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean;
import com.tortemex.newvideo.utils.IntentUtils;

public class AdsViewHolder extends BaseTrumpsViewHolder<AdsStreamBean> {

    public View layout;
    public ImageView cover;
    public TextView source;
    public TextView title;

    public AdsViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.ad_content);
        cover = (ImageView) itemView.findViewById(R.id.ad_iv);
        source = (TextView) itemView.findViewById(R.id.ad_source);
        title = (TextView) itemView.findViewById(R.id.ad_title);
    }

    @Override
    public void updateView(final AdsStreamBean item) {
        // Only the first material is shown, so adMaterials must hold at least one entry or get(0)
        // throws.
        AdsStreamBean.AdMaterials ad = item.adMaterials.get(0);
        Glide.with(cover)
                .load(ad.imageURL)
                .into(cover);
        source.setText(item.customer);
        title.setText(ad.text);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On each tap the first material's action URL is read again and passed along with
                // the item's resource type, id, customer and its BaseInfo conversion.
                IntentUtils.adsRedirect(layout.getContext(), item.adMaterials.get(0).adAction.url,
                        item.resource_type, item.resource_id, item.customer, item.convert2BaseInfo());
            }
        });
    }


}
