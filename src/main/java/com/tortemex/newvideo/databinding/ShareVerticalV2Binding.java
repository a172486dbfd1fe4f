/*
 * Holds typed references to the children of the share_vertical_v2 layout, so callers reach each
 * view through a field instead of their own findViewById calls. A binding comes either from one of
 * the two inflate methods, which inflate that layout and then hand the new tree to bind, or from
 * calling bind directly on a tree that is already inflated. bind looks up 29 children by id in a
 * fixed order and stops at the first one that is absent, naming it in the exception. As a result,
 * a returned binding has every field filled. The root of the tree must be a RelativeLayout: bind
 * casts it, and it is exposed both through getRoot and as shareParent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.SharedCollectLayout;

/**
 * Instances can only come from bind, because the constructor is private. Every field is final, so
 * a binding keeps pointing at the same views for its whole life, even if the tree later changes.
 */
public final class ShareVerticalV2Binding implements ViewBinding {
    /**
     * Top of the bound tree. getRoot returns it, and shareParent holds the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final LinearLayout copyLink;

    @NonNull
    public final LinearLayout facebookBtn;

    @NonNull
    public final ImageView genLongPicture;

    @NonNull
    public final LinearLayout genLongPictureLayout;

    @NonNull
    public final ImageView imageAutoStop;

    @NonNull
    public final ImageView imageCopy;

    @NonNull
    public final ImageView imageFacebook;

    @NonNull
    public final ImageView imageFontSize;

    @NonNull
    public final ImageView imageMore;

    @NonNull
    public final ImageView imageSina;

    @NonNull
    public final ImageView imageTwitter;

    @NonNull
    public final ImageView imageWecat;

    @NonNull
    public final ImageView imageWecatMoments;

    @NonNull
    public final LinearLayout moreBtn;

    @NonNull
    public final LinearLayout pAutoStop;

    /**
     * Unlike the other p-prefixed fields, this one is a FrameLayout. The view with id p_collect
     * must therefore be a FrameLayout or a subclass of it, or bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout pCollect;

    @NonNull
    public final LinearLayout pFontSize;

    @NonNull
    public final LinearLayout pSubtitleLanguage;

    @NonNull
    public final LinearLayout pSubtitleStyle;

    @NonNull
    public final LinearLayout shareContainer;

    /**
     * Not looked up by id: bind casts rootView itself into this field, so it is always the same
     * instance as rootView.
     */
    @NonNull
    public final RelativeLayout shareParent;

    /**
     * Typed as the app's own SharedCollectLayout widget. The view with id sharedCollectLayout must
     * be of that class or a subclass for bind to succeed.
     */
    @NonNull
    public final SharedCollectLayout sharedCollectLayout;

    @NonNull
    public final LinearLayout sinaweiboBtn;

    @NonNull
    public final TextView textAutoStop;

    @NonNull
    public final ImageView tickerGenPoster;

    @NonNull
    public final LinearLayout tickerGenPosterLayout;

    @NonNull
    public final LinearLayout twitterBtn;

    @NonNull
    public final LinearLayout wecatBtn;

    @NonNull
    public final LinearLayout wechatmomentsBtn;

    private ShareVerticalV2Binding(@NonNull RelativeLayout rootView, @NonNull Button cancelBtn,
            @NonNull LinearLayout copyLink, @NonNull LinearLayout facebookBtn,
            @NonNull ImageView genLongPicture, @NonNull LinearLayout genLongPictureLayout,
            @NonNull ImageView imageAutoStop, @NonNull ImageView imageCopy,
            @NonNull ImageView imageFacebook, @NonNull ImageView imageFontSize,
            @NonNull ImageView imageMore, @NonNull ImageView imageSina,
            @NonNull ImageView imageTwitter, @NonNull ImageView imageWecat,
            @NonNull ImageView imageWecatMoments, @NonNull LinearLayout moreBtn,
            @NonNull LinearLayout pAutoStop, @NonNull FrameLayout pCollect,
            @NonNull LinearLayout pFontSize, @NonNull LinearLayout pSubtitleLanguage,
            @NonNull LinearLayout pSubtitleStyle, @NonNull LinearLayout shareContainer,
            @NonNull RelativeLayout shareParent, @NonNull SharedCollectLayout sharedCollectLayout,
            @NonNull LinearLayout sinaweiboBtn, @NonNull TextView textAutoStop,
            @NonNull ImageView tickerGenPoster, @NonNull LinearLayout tickerGenPosterLayout,
            @NonNull LinearLayout twitterBtn, @NonNull LinearLayout wecatBtn,
            @NonNull LinearLayout wechatmomentsBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.copyLink = copyLink;
        this.facebookBtn = facebookBtn;
        this.genLongPicture = genLongPicture;
        this.genLongPictureLayout = genLongPictureLayout;
        this.imageAutoStop = imageAutoStop;
        this.imageCopy = imageCopy;
        this.imageFacebook = imageFacebook;
        this.imageFontSize = imageFontSize;
        this.imageMore = imageMore;
        this.imageSina = imageSina;
        this.imageTwitter = imageTwitter;
        this.imageWecat = imageWecat;
        this.imageWecatMoments = imageWecatMoments;
        this.moreBtn = moreBtn;
        this.pAutoStop = pAutoStop;
        this.pCollect = pCollect;
        this.pFontSize = pFontSize;
        this.pSubtitleLanguage = pSubtitleLanguage;
        this.pSubtitleStyle = pSubtitleStyle;
        this.shareContainer = shareContainer;
        this.shareParent = shareParent;
        this.sharedCollectLayout = sharedCollectLayout;
        this.sinaweiboBtn = sinaweiboBtn;
        this.textAutoStop = textAutoStop;
        this.tickerGenPoster = tickerGenPoster;
        this.tickerGenPosterLayout = tickerGenPosterLayout;
        this.twitterBtn = twitterBtn;
        this.wecatBtn = wecatBtn;
        this.wechatmomentsBtn = wechatmomentsBtn;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
     * methods on the root without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. LayoutInflater then has no parent to build LayoutParams from, so
     * the root's layout_ attributes are not applied, and the caller supplies params when it adds
     * the view.
     */
    @NonNull
    public static ShareVerticalV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls
     * parent.addView.
     */
    @NonNull
    public static ShareVerticalV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams
        // from the parent's type without adding the root yet. Adding happens below only on
        // request, and bind runs either way.
        View root = inflater.inflate(R.layout.share_vertical_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree holds these ids, not only one from inflate. findViewById
     * searches rootView and all its descendants. Its generic result is cast to the declared type
     * on assignment, so an id on a view of the wrong class throws a ClassCastException instead of
     * the missing-view exception.
     */
    @NonNull
    public static ShareVerticalV2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named in the exception.
        int id;
        // Every failed lookup leaves this labeled block through break, which skips the return at
        // its end. Falling out of the block is therefore the only way to reach the throw below.
        missingId: {
            // cancel_Btn and share_container are read from com.elnonor.video.R, while the other
            // ids come from the imported R. Renaming one of these ids means updating that class
            // reference.
            id = com.elnonor.video.R.id.cancel_Btn;
            Button cancelBtn = rootView.findViewById(com.elnonor.video.R.id.cancel_Btn);
            if (cancelBtn == null) {
                break missingId;
            }

            // Example: if cancel_Btn is found but copy_link is absent, id already holds
            // R.id.copy_link when the break runs. The exception message then ends with copy_link's
            // full resource name, in the form package:id/copy_link.
            id = R.id.copy_link;
            LinearLayout copyLink = rootView.findViewById(R.id.copy_link);
            if (copyLink == null) {
                break missingId;
            }

            id = R.id.facebook_btn;
            LinearLayout facebookBtn = rootView.findViewById(R.id.facebook_btn);
            if (facebookBtn == null) {
                break missingId;
            }

            id = R.id.gen_long_picture;
            ImageView genLongPicture = rootView.findViewById(R.id.gen_long_picture);
            if (genLongPicture == null) {
                break missingId;
            }

            id = R.id.gen_long_picture_layout;
            LinearLayout genLongPictureLayout = rootView.findViewById(R.id.gen_long_picture_layout);
            if (genLongPictureLayout == null) {
                break missingId;
            }

            id = R.id.image_auto_stop;
            ImageView imageAutoStop = rootView.findViewById(R.id.image_auto_stop);
            if (imageAutoStop == null) {
                break missingId;
            }

            id = R.id.image_copy;
            ImageView imageCopy = rootView.findViewById(R.id.image_copy);
            if (imageCopy == null) {
                break missingId;
            }

            id = R.id.image_facebook;
            ImageView imageFacebook = rootView.findViewById(R.id.image_facebook);
            if (imageFacebook == null) {
                break missingId;
            }

            id = R.id.image_fontSize;
            ImageView imageFontSize = rootView.findViewById(R.id.image_fontSize);
            if (imageFontSize == null) {
                break missingId;
            }

            id = R.id.image_more;
            ImageView imageMore = rootView.findViewById(R.id.image_more);
            if (imageMore == null) {
                break missingId;
            }

            id = R.id.image_sina;
            ImageView imageSina = rootView.findViewById(R.id.image_sina);
            if (imageSina == null) {
                break missingId;
            }

            id = R.id.image_twitter;
            ImageView imageTwitter = rootView.findViewById(R.id.image_twitter);
            if (imageTwitter == null) {
                break missingId;
            }

            id = R.id.image_wecat;
            ImageView imageWecat = rootView.findViewById(R.id.image_wecat);
            if (imageWecat == null) {
                break missingId;
            }

            id = R.id.image_wecatMoments;
            ImageView imageWecatMoments = rootView.findViewById(R.id.image_wecatMoments);
            if (imageWecatMoments == null) {
                break missingId;
            }

            id = R.id.more_btn;
            LinearLayout moreBtn = rootView.findViewById(R.id.more_btn);
            if (moreBtn == null) {
                break missingId;
            }

            id = R.id.p_auto_stop;
            LinearLayout pAutoStop = rootView.findViewById(R.id.p_auto_stop);
            if (pAutoStop == null) {
                break missingId;
            }

            id = R.id.p_collect;
            FrameLayout pCollect = rootView.findViewById(R.id.p_collect);
            if (pCollect == null) {
                break missingId;
            }

            id = R.id.p_fontSize;
            LinearLayout pFontSize = rootView.findViewById(R.id.p_fontSize);
            if (pFontSize == null) {
                break missingId;
            }

            id = R.id.p_subtitle_language;
            LinearLayout pSubtitleLanguage = rootView.findViewById(R.id.p_subtitle_language);
            if (pSubtitleLanguage == null) {
                break missingId;
            }

            id = R.id.p_subtitle_style;
            LinearLayout pSubtitleStyle = rootView.findViewById(R.id.p_subtitle_style);
            if (pSubtitleStyle == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.share_container;
            LinearLayout shareContainer = rootView.findViewById(com.elnonor.video.R.id.share_container);
            if (shareContainer == null) {
                break missingId;
            }

            // The root is cast here rather than found by id, and id is not updated for it. A root
            // of another class therefore throws a ClassCastException, and only once the 21 lookups
            // above have all passed.
            RelativeLayout shareParent = (RelativeLayout) rootView;

            id = R.id.sharedCollectLayout;
            SharedCollectLayout sharedCollectLayout = rootView.findViewById(R.id.sharedCollectLayout);
            if (sharedCollectLayout == null) {
                break missingId;
            }

            id = R.id.sinaweibo_btn;
            LinearLayout sinaweiboBtn = rootView.findViewById(R.id.sinaweibo_btn);
            if (sinaweiboBtn == null) {
                break missingId;
            }

            id = R.id.text_auto_stop;
            TextView textAutoStop = rootView.findViewById(R.id.text_auto_stop);
            if (textAutoStop == null) {
                break missingId;
            }

            id = R.id.ticker_gen_poster;
            ImageView tickerGenPoster = rootView.findViewById(R.id.ticker_gen_poster);
            if (tickerGenPoster == null) {
                break missingId;
            }

            id = R.id.ticker_gen_poster_layout;
            LinearLayout tickerGenPosterLayout = rootView.findViewById(R.id.ticker_gen_poster_layout);
            if (tickerGenPosterLayout == null) {
                break missingId;
            }

            id = R.id.twitter_btn;
            LinearLayout twitterBtn = rootView.findViewById(R.id.twitter_btn);
            if (twitterBtn == null) {
                break missingId;
            }

            id = R.id.wecat_btn;
            LinearLayout wecatBtn = rootView.findViewById(R.id.wecat_btn);
            if (wecatBtn == null) {
                break missingId;
            }

            id = R.id.wechatmoments_btn;
            LinearLayout wechatmomentsBtn = rootView.findViewById(R.id.wechatmoments_btn);
            if (wechatmomentsBtn == null) {
                break missingId;
            }

            // rootView is cast again for the rootView field, so that field and shareParent refer
            // to the same RelativeLayout.
            return new ShareVerticalV2Binding((RelativeLayout) rootView, cancelBtn, copyLink,
                    facebookBtn, genLongPicture, genLongPictureLayout, imageAutoStop, imageCopy,
                    imageFacebook, imageFontSize, imageMore, imageSina, imageTwitter, imageWecat,
                    imageWecatMoments, moreBtn, pAutoStop, pCollect, pFontSize, pSubtitleLanguage,
                    pSubtitleStyle, shareContainer, shareParent, sharedCollectLayout, sinaweiboBtn,
                    textAutoStop, tickerGenPoster, tickerGenPosterLayout, twitterBtn, wecatBtn,
                    wechatmomentsBtn);
        }
        // getResourceName turns the id recorded by the last attempted lookup into its
        // package:type/entry form. An id unknown to these resources would make this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException is unchecked, so neither bind nor the inflate methods declare
        // it; it reaches the caller of whichever entry point was used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
