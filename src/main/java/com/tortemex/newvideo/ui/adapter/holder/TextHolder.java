/*
 * Gives list adapters a cached set of view references for an article row, stored as the row's tag
 * so a recycled row skips the id lookups. getTextHolder either builds the holder from the row's
 * ids or reuses the tagged one. In both cases it then resizes the preview image height to a fixed
 * ratio of the window width.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.elnonor.utils.DisplayUtils;

public class TextHolder {

    public TextView title;
    public TextView when;
    public ImageView mPicPreview;
    public RelativeLayout mPicOrVideoLayout;
    public ImageView mVideoIcon;
    public TextView top;
    public TextView source;
    public TextView point;
    public TextView point0;

    public static TextHolder getTextHolder(View convertView) {
        TextHolder textHolder;
        // A null tag marks a freshly inflated row; any non-null tag is cast to TextHolder, so the
        // row must not carry a tag of another type.
        if (convertView.getTag() == null) {
            textHolder = new TextHolder();
            textHolder.title = (TextView) convertView.findViewById(R.id.tv_article_title);
            textHolder.when = (TextView) convertView.findViewById(R.id.tv_article_time);
            textHolder.mPicOrVideoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_article_pic);
            textHolder.mPicPreview = (ImageView) convertView.findViewById(R.id.iv_article_pic);
            textHolder.mVideoIcon = (ImageView) convertView.findViewById(R.id.iv_article_video);
            textHolder.top = (TextView) convertView.findViewById(R.id.tv_article_top);
            textHolder.source = (TextView) convertView.findViewById(R.id.tv_article_source);
            textHolder.point = (TextView) convertView.findViewById(R.id.point);
            textHolder.point0 = (TextView) convertView.findViewById(R.id.point0);
            convertView.setTag(textHolder);
        } else {
            textHolder = (TextHolder) convertView.getTag();
        }
        // The height is reset on every call, for new and recycled rows alike, and the cast
        // requires the preview's parent to be a RelativeLayout. With a 1080 px window and
        // convertDipToPixel(26) returning 78, the height is 1002 * 96 / 337 = 285 px after integer
        // division.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textHolder.mPicPreview.getLayoutParams();
        params.height = (DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(26)) * 96 / 337;
        textHolder.mPicPreview.setLayoutParams(params);

        return textHolder;
    }
}
