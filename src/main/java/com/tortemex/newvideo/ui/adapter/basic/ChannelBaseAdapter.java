/*
 * Base for ListView adapters of channel feeds. mDataList holds the feed items, addData and setData
 * change it without refreshing the list, and subclasses build rows with the ad-configuring and
 * image helpers. Ad rows are filled through holders fetched from a row view, text views are hidden
 * when their value is empty, and images load through Glide with mContext. Tapping an app ad's
 * download area reports the click and starts a download for the item tagged on the row.
 */
package com.tortemex.newvideo.ui.adapter.basic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.ui.adapter.holder.AdBigPicHolder;
import com.tortemex.newvideo.ui.adapter.holder.AdMixTextPicHolder;
import com.tortemex.newvideo.utils.DownLoadUtils;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.video.dao.db.dao.AdvertExposureDao;
import com.tortemex.video.dao.db.model.ChannelBean;
import com.tortemex.video.dao.db.model.HomePageBeanBase;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ChannelBaseAdapter extends BaseAdapter {
    protected Context mContext;
    protected String mChannelId;
    /**
     * Incremented by setRefreshTimes for each pull-down refresh.
     */
    protected int refresh_times;
    public static final String AD_TYPE_IMG = "text";//纯文本（配图广告右侧 ==》文字上 图片竖直居中）
    public static final String AD_TYPE_LARGE = "large";//大图
    public static final String AD_TYPE_APP = "app";//应用下载（应用下载右侧 ==》文字混合排列 图片居中）
    public static final String AD_TYPE_MiX = "mix_text_pic";//混合
    /**
     * 广告类型 ==》展示类型
     */
    protected static final int AD_LAGER = 0;
    protected static final int AD_IMG = 1;


    /**
     * Named after the runtime subclass's simple name, so each feed adapter logs under its own tag.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Backs the rows. getDataList returns this same list, so changes made outside show up at the
     * next refresh.
     */
    protected List<BaseInfo> mDataList = new ArrayList<>();

    public void setRefreshTimes(boolean pullDown) {
        if (pullDown) {
            refresh_times++;
        }
    }


    public boolean addData(List<BaseInfo> data, boolean pullDown) {
        if (!ListUtils.isEmpty(data)) {//增加更新数据
            // A pull-down puts the new batch ahead of the existing items, and a load-more appends
            // it. Example: list [a, b] with data [c] and pullDown true gives [c, a, b].
            if (pullDown) {
                return mDataList.addAll(0, data);
            } else {
                return mDataList.addAll(data);
            }
        }
        // Empty input changes nothing and returns false. Neither path calls notifyDataSetChanged,
        // so the caller must.
        return false;
    }

    public void setData(List<BaseInfo> data) {
        // An empty batch keeps the old items rather than clearing them.
        if (!ListUtils.isEmpty(data)) {//增加更新数据
            mDataList.clear();
            mDataList.addAll(data);
        }
    }

    protected int getAdShowType(String advShowType) {
        // Only "large", in any letter case, maps to AD_LAGER. Every other value, null included,
        // maps to AD_IMG, since each equalsIgnoreCase is called on a constant. Example: "LARGE"
        // gives 0 and "app" gives 1.
        if (ChannelBaseAdapter.AD_TYPE_LARGE.equalsIgnoreCase(advShowType)) {
            return AD_LAGER;
        } else if ("img".equalsIgnoreCase(advShowType)) {
            return AD_IMG;
        } else if (ChannelBaseAdapter.AD_TYPE_MiX.equalsIgnoreCase(advShowType)) {
            return AD_IMG;
        }
        return AD_IMG;
    }

    public List<BaseInfo> getDataList() {
        return mDataList;
    }

    public BaseInfo getLastItem(){
        try {
            // An empty list makes get(-1) throw; the error is logged and null is returned, so
            // callers must handle null.
            return mDataList.get(mDataList.size() - 1);
        }catch (Exception e){
            logger.error("getLastItem error ! {}",e);
        }
        return null;
    }

    public String getImageUrl(ChannelBean.HomePageBean homePageBean) {
        String img = "";
        // The first entry of the image list wins over the single image field; homePageBean itself
        // must not be null.
        if (!ListUtils.isEmpty(homePageBean.getImageList())) {
            img = ((HomePageBeanBase.ImageBean) homePageBean.getImageList().get(0)).getImage();
        } else {
            img = homePageBean.getImage();
        }

        if (TextUtils.isEmpty(img) && homePageBean.getMemberItem() != null) {
            // Reached when the first two sources give an empty URL and a member item is
            // present.
            img = homePageBean.getMemberItem().imageURL;
        }

        return img;
    }

    /**
     * 配置 混合文本图片 View
     *
     * @param convertView
     * @param tag        角标名称
     * @param title         标题
     * @param adType
     * @param imgUrl      图片URL
     * @param desc          文字描述
     */
    protected void configAdMixTextPicConvertView(View convertView, String tag, String title, String adType, String imgUrl, String desc) {

        // convertView is a recycled row, so every branch below sets visibility and listeners both
        // ways to clear state left by the previous ad.
        AdMixTextPicHolder holder = AdMixTextPicHolder.getHolder(convertView);

        //配置下载按钮
        if (AD_TYPE_APP.equalsIgnoreCase(adType)) {
            holder.download.setVisibility(View.VISIBLE);
            // The click target is the download button's parent, so the whole area around the
            // button starts the download.
            if (holder.download.getParent() instanceof View) {
                ((View) holder.download.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the item tagged on the row at click time, not when the listener
                        // was made, so the listener follows whatever item the row holds now.
                        Object t = convertView.getTag(R.id.tag_key_click);
                        if (t != null && t instanceof ChannelBean.HomePageBean) {
                            ChannelBean.MemberItemBean advertBean = ((ChannelBean.HomePageBean) t).getMemberItem();
                            if (advertBean == null) {
                                return;
                            }
                            // The asynchronous completion URLs go first, then the plain ones, in
                            // one list passed to the download.
                            List<String> doneUrls = new ArrayList<>();
                            if (!ListUtils.isEmpty(advertBean.adAction.async_downloadCompletedurl)) {
                                doneUrls.addAll(advertBean.adAction.async_downloadCompletedurl);
                            }
                            if (!ListUtils.isEmpty(advertBean.adAction.downloadCompletedurl)) {
                                doneUrls.addAll(advertBean.adAction.downloadCompletedurl);
                            }

                            // The click is reported before the download starts. adAction must not
                            // be null, and async_download must be an ArrayList at runtime or the
                            // cast throws.
                            AdvertExposureDao.sendAdvertClickReq(advertBean.adId, advertBean.adAction.async_click);
                            DownLoadUtils.download(IfengApplication.getAppContext(), advertBean.adId, advertBean.adAction.loadingurl,
                                    (ArrayList<String>) advertBean.adAction.async_download, (ArrayList<String>) doneUrls);
                        }
                    }
                });
            }
        } else {
            // Non-app ads drop the listener and clickability that the same row may have carried as
            // an app ad.
            holder.download.setVisibility(View.GONE);
            if (holder.download.getParent() instanceof View) {
                ((View) holder.download.getParent()).setOnClickListener(null);
                ((View) holder.download.getParent()).setClickable(false);
            }
        }

        //配置标题
        if (TextUtils.isEmpty(title)) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setText(title);
            holder.title.setVisibility(View.VISIBLE);
        }

        //配置图片
        setImageUrl(holder.right_pic, imgUrl, R.drawable.bg_default_mid);

        //配置描述
        if (TextUtils.isEmpty(desc)) {
            holder.ad_des.setVisibility(View.GONE);
        } else {
            holder.ad_des.setText(desc);
            holder.ad_des.setVisibility(View.VISIBLE);
        }

        //配置角标
        if (TextUtils.isEmpty(tag)) {
            holder.tag.setVisibility(View.GONE);
        } else {
            holder.tag.setText(tag);
            holder.tag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 配置 大图 View
     *
     * @param convertView
     * @param tag
     * @param advTitle
     * @param imgUrl
     * @param desc
     */
    protected void configAdBigPic(View convertView, String tag, String advTitle, String imgUrl, String desc) {

        // Hides each text view whose value is empty. The picture loads imgUrl as given, without
        // the ImageUrl_360 conversion that setImageUrl applies.
        AdBigPicHolder holder = AdBigPicHolder.getHolder(convertView);
        //广告标题
        if(TextUtils.isEmpty(advTitle)){
            holder.ad_title.setVisibility(View.GONE);
        }else {
            holder.ad_title.setText(advTitle);
            holder.ad_title.setVisibility(View.VISIBLE);
        }
        //广告描述
        if(TextUtils.isEmpty(desc)){
            holder.ad_des.setVisibility(View.GONE);
        }else {
            holder.ad_des.setText(desc);
            holder.ad_des.setVisibility(View.VISIBLE);
        }
        //广告角标
        if(TextUtils.isEmpty(tag)){
            holder.ad_tag.setVisibility(View.GONE);
        }else {
            holder.ad_tag.setText(tag);
            holder.ad_tag.setVisibility(View.VISIBLE);
        }

        //广告图片
        Glide.with(mContext)
                .load(imgUrl)
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .into(holder.ad_pic);


    }


    protected void setImageUrl(ImageView iv, String url, int placeRes) {
        // Passes the URL through ImageUrlUtils.ImageUrl_360 before Glide loads it into iv.
        Glide.with(mContext)
                .load(ImageUrlUtils.ImageUrl_360(url))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .into(iv);
    }

    protected void markTextGray(TextView textView, HomePageBeanBase bean) {
        // Watched items get gray text, while others and a null bean get dark text. The color is
        // set on every call so recycled rows do not keep the old one.
        if (bean != null && bean.isWatched()) {
            textView.setTextColor(Color.parseColor("#a0a0a0"));
        } else {
            textView.setTextColor(Color.parseColor("#262626"));
        }
    }
}
