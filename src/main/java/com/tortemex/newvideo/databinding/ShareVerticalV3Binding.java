/*
 * Binds the children of the share_vertical_v3 layout to final, typed fields, using the same
 * inflate-then-bind path as ShareVerticalV2Binding. Both inflate overloads finish in bind, which
 * checks 22 children by id in a fixed order. It throws a NullPointerException naming the first
 * absent id, so no binding is ever built with a missing view. The root must be a RelativeLayout:
 * it backs both getRoot and shareParent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.elnonor.share.view.SharedBoardCollectViewView;

/**
 * Only bind creates instances, because the constructor is private. The final fields fix which
 * views a binding refers to for as long as it lives.
 */
public final class ShareVerticalV3Binding implements ViewBinding {
    /**
     * Top of the bound tree, returned by getRoot and also stored as shareParent.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final ImageView imageAutoStop;

    /**
     * Typed as a view class from the com.elnonor.share.view package. The view at iv_collect must
     * be that class or a subclass, or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final SharedBoardCollectViewView ivCollect;

    @NonNull
    public final LinearLayout lyAutoStop;

    @NonNull
    public final LinearLayout lyCard;

    @NonNull
    public final LinearLayout lyCollect;

    @NonNull
    public final LinearLayout lyCopyLink;

    @NonNull
    public final LinearLayout lyFaceBook;

    @NonNull
    public final LinearLayout lyFontSize;

    @NonNull
    public final LinearLayout lyLongPic;

    @NonNull
    public final LinearLayout lyMore;

    @NonNull
    public final LinearLayout lyReference;

    @NonNull
    public final LinearLayout lyReport110;

    @NonNull
    public final LinearLayout lySina;

    @NonNull
    public final LinearLayout lySubtitleLanguage;

    @NonNull
    public final LinearLayout lyTwitter;

    @NonNull
    public final LinearLayout lyVideoSpeed;

    @NonNull
    public final LinearLayout lyWeChat;

    @NonNull
    public final LinearLayout lyWeChatMoments;

    @NonNull
    public final LinearLayout shareContainer;

    /**
     * Filled from the root itself rather than from an id lookup, so it is the same object as
     * rootView.
     */
    @NonNull
    public final RelativeLayout shareParent;

    @NonNull
    public final TextView textAutoStop;

    @NonNull
    public final TextView tvCollect;

    private ShareVerticalV3Binding(@NonNull RelativeLayout rootView, @NonNull Button cancelBtn,
            @NonNull ImageView imageAutoStop, @NonNull SharedBoardCollectViewView ivCollect,
            @NonNull LinearLayout lyAutoStop, @NonNull LinearLayout lyCard,
            @NonNull LinearLayout lyCollect, @NonNull LinearLayout lyCopyLink,
            @NonNull LinearLayout lyFaceBook, @NonNull LinearLayout lyFontSize,
            @NonNull LinearLayout lyLongPic, @NonNull LinearLayout lyMore,
            @NonNull LinearLayout lyReference, @NonNull LinearLayout lyReport110,
            @NonNull LinearLayout lySina, @NonNull LinearLayout lySubtitleLanguage,
            @NonNull LinearLayout lyTwitter, @NonNull LinearLayout lyVideoSpeed,
            @NonNull LinearLayout lyWeChat, @NonNull LinearLayout lyWeChatMoments,
            @NonNull LinearLayout shareContainer, @NonNull RelativeLayout shareParent,
            @NonNull TextView textAutoStop, @NonNull TextView tvCollect) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.imageAutoStop = imageAutoStop;
        this.ivCollect = ivCollect;
        this.lyAutoStop = lyAutoStop;
        this.lyCard = lyCard;
        this.lyCollect = lyCollect;
        this.lyCopyLink = lyCopyLink;
        this.lyFaceBook = lyFaceBook;
        this.lyFontSize = lyFontSize;
        this.lyLongPic = lyLongPic;
        this.lyMore = lyMore;
        this.lyReference = lyReference;
        this.lyReport110 = lyReport110;
        this.lySina = lySina;
        this.lySubtitleLanguage = lySubtitleLanguage;
        this.lyTwitter = lyTwitter;
        this.lyVideoSpeed = lyVideoSpeed;
        this.lyWeChat = lyWeChat;
        this.lyWeChatMoments = lyWeChatMoments;
        this.shareContainer = shareContainer;
        this.shareParent = shareParent;
        this.textAutoStop = textAutoStop;
        this.tvCollect = tvCollect;
    }

    /**
     * Returns RelativeLayout instead of ViewBinding's View, so the root can be used as a
     * RelativeLayout without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater creates no LayoutParams for the root, so the caller must
     * provide them when the view is later added somewhere.
     */
    @NonNull
    public static ShareVerticalV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise the attach step calls
     * addView on it.
     */
    @NonNull
    public static ShareVerticalV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent but attachToRoot false sizes the root's LayoutParams for the parent's type
        // without adding it. The add below then happens only when asked for.
        View root = inflater.inflate(R.layout.share_vertical_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose tree contains these ids. findViewById searches rootView and its
     * descendants and is cast to each field's type on assignment, so a view of the wrong class
     * fails with a ClassCastException, not the missing-view message.
     */
    @NonNull
    public static ShareVerticalV3Binding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named in the exception.
        int id;
        // Each failed lookup breaks out of this block past the return. Control leaves the block
        // normally only in that case, which leads to the throw.
        missingId: {
            // The same constant ShareVerticalV2Binding.bind uses for its cancelBtn, so both
            // layouts must carry a view with this id.
            id = com.elnonor.video.R.id.cancel_Btn;
            Button cancelBtn = rootView.findViewById(com.elnonor.video.R.id.cancel_Btn);
            if (cancelBtn == null) {
                break missingId;
            }

            // image_auto_stop and text_auto_stop come from the imported R, while every other id
            // here comes from com.elnonor.video.R. Moving an id between layouts or modules means
            // updating the class it is read from.
            id = R.id.image_auto_stop;
            ImageView imageAutoStop = rootView.findViewById(R.id.image_auto_stop);
            if (imageAutoStop == null) {
                break missingId;
            }

            // Example: if cancel_Btn and image_auto_stop are found but iv_collect is absent, id
            // holds the iv_collect constant at the break. The message then ends with that id's
            // full resource name.
            id = com.elnonor.video.R.id.iv_collect;
            SharedBoardCollectViewView ivCollect = rootView.findViewById(com.elnonor.video.R.id.iv_collect);
            if (ivCollect == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_auto_stop;
            LinearLayout lyAutoStop = rootView.findViewById(com.elnonor.video.R.id.ly_auto_stop);
            if (lyAutoStop == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_card;
            LinearLayout lyCard = rootView.findViewById(com.elnonor.video.R.id.ly_card);
            if (lyCard == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_collect;
            LinearLayout lyCollect = rootView.findViewById(com.elnonor.video.R.id.ly_collect);
            if (lyCollect == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_copy_link;
            LinearLayout lyCopyLink = rootView.findViewById(com.elnonor.video.R.id.ly_copy_link);
            if (lyCopyLink == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_FaceBook;
            LinearLayout lyFaceBook = rootView.findViewById(com.elnonor.video.R.id.ly_FaceBook);
            if (lyFaceBook == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_font_size;
            LinearLayout lyFontSize = rootView.findViewById(com.elnonor.video.R.id.ly_font_size);
            if (lyFontSize == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_long_pic;
            LinearLayout lyLongPic = rootView.findViewById(com.elnonor.video.R.id.ly_long_pic);
            if (lyLongPic == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_More;
            LinearLayout lyMore = rootView.findViewById(com.elnonor.video.R.id.ly_More);
            if (lyMore == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_reference;
            LinearLayout lyReference = rootView.findViewById(com.elnonor.video.R.id.ly_reference);
            if (lyReference == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_report_110;
            LinearLayout lyReport110 = rootView.findViewById(com.elnonor.video.R.id.ly_report_110);
            if (lyReport110 == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_Sina;
            LinearLayout lySina = rootView.findViewById(com.elnonor.video.R.id.ly_Sina);
            if (lySina == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_subtitle_language;
            LinearLayout lySubtitleLanguage = rootView.findViewById(com.elnonor.video.R.id.ly_subtitle_language);
            if (lySubtitleLanguage == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_Twitter;
            LinearLayout lyTwitter = rootView.findViewById(com.elnonor.video.R.id.ly_Twitter);
            if (lyTwitter == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_video_speed;
            LinearLayout lyVideoSpeed = rootView.findViewById(com.elnonor.video.R.id.ly_video_speed);
            if (lyVideoSpeed == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_WeChat;
            LinearLayout lyWeChat = rootView.findViewById(com.elnonor.video.R.id.ly_WeChat);
            if (lyWeChat == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.ly_WeChat_Moments;
            LinearLayout lyWeChatMoments = rootView.findViewById(com.elnonor.video.R.id.ly_WeChat_Moments);
            if (lyWeChatMoments == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.share_container;
            LinearLayout shareContainer = rootView.findViewById(com.elnonor.video.R.id.share_container);
            if (shareContainer == null) {
                break missingId;
            }

            // A cast instead of a lookup, so id is not updated here. A root of another class
            // throws a ClassCastException only after the 20 lookups above have passed.
            RelativeLayout shareParent = (RelativeLayout) rootView;

            id = R.id.text_auto_stop;
            TextView textAutoStop = rootView.findViewById(R.id.text_auto_stop);
            if (textAutoStop == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.tv_collect;
            TextView tvCollect = rootView.findViewById(com.elnonor.video.R.id.tv_collect);
            if (tvCollect == null) {
                break missingId;
            }

            // rootView is cast once more for the rootView field, matching shareParent.
            return new ShareVerticalV3Binding((RelativeLayout) rootView, cancelBtn, imageAutoStop,
                    ivCollect, lyAutoStop, lyCard, lyCollect, lyCopyLink, lyFaceBook, lyFontSize,
                    lyLongPic, lyMore, lyReference, lyReport110, lySina, lySubtitleLanguage,
                    lyTwitter, lyVideoSpeed, lyWeChat, lyWeChatMoments, shareContainer, shareParent,
                    textAutoStop, tvCollect);
        }
        // Converts the id of the last attempted lookup into its package:type/entry name.
        // Resources.NotFoundException would be thrown here for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers of bind and both inflate overloads receive it without any throws
        // declaration.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
