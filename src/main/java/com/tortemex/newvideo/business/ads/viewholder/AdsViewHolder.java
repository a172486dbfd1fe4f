/*
 * Shows one AdsStreamBean in a list row: the first material's image as cover, the customer as
 * source and the material text as title. A click on the content area hands the action url and
 * resource fields to IntentUtils.adsRedirect.
 */
package com.tortemex.newvideo.business.ads.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.ads.AdsStreamBean;
import com.tortemex.newvideo.business.home.viewholder.BaseTrumpsViewHolder;
import com.tortemex.newvideo.utils.IntentUtils;

public class AdsViewHolder extends BaseTrumpsViewHolder<AdsStreamBean> {

    public View layout;
    public ImageView cover;
    public TextView source;
    public TextView title;

    public AdsViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.ad_content);
        cover = itemView.findViewById(R.id.ad_iv);
        source = itemView.findViewById(R.id.ad_source);
        title = itemView.findViewById(R.id.ad_title);
    }

    @Override
    public void updateView(AdsStreamBean item) {
        // adMaterials must hold at least one entry; only the first is used here and in the click
        // handler.
        AdsStreamBean.AdMaterials adMaterials = item.adMaterials.get(0);
        Glide.with(cover).load(adMaterials.imageURL).into(cover);
        source.setText(item.customer);
        title.setText(adMaterials.text);
        // A new listener is set on each update, so a reused row's click always follows the item it
        // shows now.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.adsRedirect(layout.getContext(), item.adMaterials.get(0).adAction.url,
                        item.resource_type, item.resource_id, item.customer, item.convert2BaseInfo());
            }
        });
    }
}
