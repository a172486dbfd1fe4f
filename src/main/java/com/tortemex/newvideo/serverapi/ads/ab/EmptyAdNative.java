/*
 * Implements the native ad interface with no ad behind it. Title, description, icon URL, image
 * list and creative type return fixed test content when contentEnabled is non-zero and null when
 * it is zero. Every other getter always returns null, and the lifecycle and interaction methods do
 * nothing, so display code can be run both with and without content by setting one public flag.
 */
package com.tortemex.newvideo.serverapi.ads.ab;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ab.ads.abadinterface.ABNativeAd;
import com.ab.ads.abadinterface.configs.ABAdNativeVideoPolicy;
import com.ab.ads.abadinterface.entity.Image;
import com.ab.ads.abadinterface.enums.AdCreativeType;
import com.ab.ads.abadinterface.enums.AdInteractType;
import com.ab.ads.abadinterface.enums.AdPlatform;
import com.ab.ads.abadinterface.enums.ClickType;
import com.ab.ads.abadinterface.listener.ABAdNativeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EmptyAdNative implements ABNativeAd {

    /**
     * When non-zero, title, description, icon, images and creative type return test content;
     * otherwise they return null.
     */
    public int contentEnabled = 0;

    @Override
    public String getTitle() {
        return contentEnabled != 0 ? "test" : null;
    }

    @Override
    public String getIconUrl() {
        return contentEnabled != 0 ? "https://img3.chouti.com/CHOUTI_20200616/01D7A17567424FAC963551B20E532065_W1242H932.jpg?imageView2/1/q" : null;
    }

    @Override
    public String getDesc() {
        return contentEnabled != 0 ? "test" : null;
    }

    @Override
    public AdCreativeType getCreativeType() {
        // With content enabled it reports a single-image creative, which matches the one-entry
        // image list below.
        return contentEnabled != 0 ? AdCreativeType.kSingleImage : null;
    }

    @Override
    public AdInteractType getInteractType() {
        return null;
    }

    @Override
    public String getAudioUrl() {
        return null;
    }

    @Override
    public List<Image> getImageList() {
        // A new one-element list is built on each call, so callers never share an instance. When
        // the flag is zero the result is null rather than an empty list, so callers must check for
        // null before iterating.
        if (contentEnabled != 0) {
            List<Image> list = new ArrayList<>();
            Image image = new Image();
            image.setUrl("https://img3.chouti.com/CHOUTI_20200616/01D7A17567424FAC963551B20E532065_W1242H932.jpg?imageView2/1/q");
            list.add(image);
            return list;
        }
        return null;
    }

    @Override
    public String unionPlacementId() {
        return null;
    }

    @Override
    public AdPlatform getAdSourcePlatform() {
        return null;
    }

    @Override
    public String getCreativeUid() {
        return null;
    }

    @Override
    public String getPlacementId() {
        return null;
    }

    /**
     * There is no SDK resource behind this object, so there is nothing to release here.
     */
    @Override
    public void destroyNativeAd() {

    }

    @Override
    public View getVideoView(Activity activity, ABAdNativeVideoPolicy abAdNativeVideoPolicy) {
        return null;
    }

    @Override
    public void resume() {

    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, Map<ClickType, View> map, ABAdNativeListener abAdNativeListener, ViewGroup viewGroup1) {

    }
}
