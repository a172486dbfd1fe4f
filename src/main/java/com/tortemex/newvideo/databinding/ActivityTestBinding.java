/*
 * Binds the activity_test layout, whose root is a ConstraintLayout, to a DanmakuView and a
 * NiceVideoPlayer. inflate always ends in bind, which looks up both views by id and creates the
 * binding only if both exist. Otherwise bind throws a NullPointerException naming the first one
 * missing.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class ActivityTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DanmakuView danmaku;

    @NonNull
    public final NiceVideoPlayer niceVideoPlayer;

    /**
     * Private; only bind creates instances.
     */
    private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull DanmakuView danmaku,
                                @NonNull NiceVideoPlayer niceVideoPlayer) {
        this.rootView = rootView;
        this.danmaku = danmaku;
        this.niceVideoPlayer = niceVideoPlayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root, not parent; the manual addView afterwards
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId:
        {
            // Checked first, so if both views are missing the message names danmaku.
            id = R.id.danmaku;
            DanmakuView danmaku = rootView.findViewById(R.id.danmaku);
            if (danmaku == null) {
                break missingId;
            }

            // This id comes from com.elnonor.video.R while danmaku's comes from
            // com.tortemex.newvideo.R.
            id = com.elnonor.video.R.id.nice_video_player;
            NiceVideoPlayer niceVideoPlayer = rootView.findViewById(com.elnonor.video.R.id.nice_video_player);
            if (niceVideoPlayer == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; a LinearLayout root would throw
            // ClassCastException here.
            return new ActivityTestBinding((ConstraintLayout) rootView, danmaku, niceVideoPlayer);
        }
        // getResourceName maps the int id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
