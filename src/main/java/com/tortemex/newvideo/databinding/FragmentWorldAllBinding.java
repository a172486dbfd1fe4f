/*
 * Binds the fragment_world_all layout, a LinearLayout root holding lists, a ViewPager, a
 * ScrollView, a SmartRefreshLayout, images and labels, to one final field per view. Callers either
 * inflate the layout through inflate or wrap an existing view with bind, and both paths end in
 * bind. bind resolves every required view before the private constructor runs. A single missing ID
 * aborts the whole bind, so a partly filled binding is never returned. The root is exposed twice,
 * through getRoot and as worldContainer.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CustomRecyclerView;
import com.tortemex.newvideo.widget.WorldHeadFlowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWorldAllBinding implements ViewBinding {
    /**
     * The layout's top-level LinearLayout, and the same object is also stored in worldContainer.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView RvVideo;

    @NonNull
    public final ImageView adIv;

    @NonNull
    public final FrameLayout flAllProgramEnter;

    @NonNull
    public final RelativeLayout flProgramLocation;

    @NonNull
    public final ImageView ivAllProgramEnter;

    @NonNull
    public final ImageView ivHotPlayBg;

    @NonNull
    public final LinearLayout llHotPlay;

    @NonNull
    public final FrameLayout llVpHotPlay;

    @NonNull
    public final TextView mySubscribe;

    /**
     * Found by ID below the root rather than being the root, so bind looks it up instead of
     * casting rootView to it.
     */
    @NonNull
    public final SmartRefreshLayout refreshlayout;

    @NonNull
    public final RelativeLayout rlEditChoose;

    @NonNull
    public final RelativeLayout rlHotPlay;

    @NonNull
    public final RelativeLayout rlNewest;

    @NonNull
    public final RecyclerView rvEditChoose;

    @NonNull
    public final CustomRecyclerView rvProgramIfengTv;

    @NonNull
    public final RecyclerView rvUpdateProgram;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final TextView tvAllProgramEnter;

    @NonNull
    public final TextView tvHotDes;

    @NonNull
    public final TextView tvHotTitle;

    @NonNull
    public final TextView tvModelName;

    @NonNull
    public final TextView tvModelNameChoose;

    @NonNull
    public final TextView tvWellVideo;

    @NonNull
    public final ViewPager vpHotPlay;

    /**
     * Not looked up by ID, because bind assigns the root view itself, so it is always the object
     * that getRoot returns.
     */
    @NonNull
    public final LinearLayout worldContainer;

    @NonNull
    public final WorldHeadFlowView worldHeadFlowView;

    /**
     * Reached only through bind, which passes every argument non-null after its checks. Many
     * parameters share a type, so the argument order in bind must match this list exactly.
     * Swapping the two ImageView arguments, for example, would still compile but bind the wrong
     * views.
     */
    private FragmentWorldAllBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView RvVideo,
            @NonNull ImageView adIv, @NonNull FrameLayout flAllProgramEnter,
            @NonNull RelativeLayout flProgramLocation, @NonNull ImageView ivAllProgramEnter,
            @NonNull ImageView ivHotPlayBg, @NonNull LinearLayout llHotPlay,
            @NonNull FrameLayout llVpHotPlay, @NonNull TextView mySubscribe,
            @NonNull SmartRefreshLayout refreshlayout, @NonNull RelativeLayout rlEditChoose,
            @NonNull RelativeLayout rlHotPlay, @NonNull RelativeLayout rlNewest,
            @NonNull RecyclerView rvEditChoose, @NonNull CustomRecyclerView rvProgramIfengTv,
            @NonNull RecyclerView rvUpdateProgram, @NonNull ScrollView scroll,
            @NonNull TextView tvAllProgramEnter, @NonNull TextView tvHotDes,
            @NonNull TextView tvHotTitle, @NonNull TextView tvModelName,
            @NonNull TextView tvModelNameChoose, @NonNull TextView tvWellVideo,
            @NonNull ViewPager vpHotPlay, @NonNull LinearLayout worldContainer,
            @NonNull WorldHeadFlowView worldHeadFlowView) {
        // These are plain reference assignments, so the binding points at the live views of the
        // inflated tree.
        this.rootView = rootView;
        this.RvVideo = RvVideo;
        this.adIv = adIv;
        this.flAllProgramEnter = flAllProgramEnter;
        this.flProgramLocation = flProgramLocation;
        this.ivAllProgramEnter = ivAllProgramEnter;
        this.ivHotPlayBg = ivHotPlayBg;
        this.llHotPlay = llHotPlay;
        this.llVpHotPlay = llVpHotPlay;
        this.mySubscribe = mySubscribe;
        this.refreshlayout = refreshlayout;
        this.rlEditChoose = rlEditChoose;
        this.rlHotPlay = rlHotPlay;
        this.rlNewest = rlNewest;
        this.rvEditChoose = rvEditChoose;
        this.rvProgramIfengTv = rvProgramIfengTv;
        this.rvUpdateProgram = rvUpdateProgram;
        this.scroll = scroll;
        this.tvAllProgramEnter = tvAllProgramEnter;
        this.tvHotDes = tvHotDes;
        this.tvHotTitle = tvHotTitle;
        this.tvModelName = tvModelName;
        this.tvModelNameChoose = tvModelNameChoose;
        this.tvWellVideo = tvWellVideo;
        this.vpHotPlay = vpHotPlay;
        this.worldContainer = worldContainer;
        this.worldHeadFlowView = worldHeadFlowView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
     * not attached.
     */
    @NonNull
    public static FragmentWorldAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorldAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so that inflate returns the LinearLayout root, which bind needs, rather
        // than the parent.
        View root = inflater.inflate(R.layout.fragment_world_all, parent, false);
        if (attachToParent) {
            // Attaching is done here instead, and it needs a non-null parent when the flag is
            // true, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorldAllBinding bind(@NonNull View rootView) {
        // id records the ID currently being looked up, so when a check breaks out of the block it
        // still names the missing view for the message below.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first null, so only the first missing
            // ID is reported. For example, if both rv_edit_choose and scroll are absent, the
            // thirteen lookups before rv_edit_choose succeed. The break then leaves id at
            // R.id.rv_edit_choose, and scroll is never searched.
            id = R.id.Rv_video;
            RecyclerView RvVideo = rootView.findViewById(id);
            if (RvVideo == null) {
                break missingId;
            }

            id = R.id.ad_iv;
            ImageView adIv = rootView.findViewById(id);
            if (adIv == null) {
                break missingId;
            }

            id = R.id.fl_all_program_enter;
            FrameLayout flAllProgramEnter = rootView.findViewById(id);
            if (flAllProgramEnter == null) {
                break missingId;
            }

            id = R.id.fl_program_location;
            RelativeLayout flProgramLocation = rootView.findViewById(id);
            if (flProgramLocation == null) {
                break missingId;
            }

            id = R.id.iv_all_program_enter;
            ImageView ivAllProgramEnter = rootView.findViewById(id);
            if (ivAllProgramEnter == null) {
                break missingId;
            }

            id = R.id.iv_hot_play_bg;
            ImageView ivHotPlayBg = rootView.findViewById(id);
            if (ivHotPlayBg == null) {
                break missingId;
            }

            id = R.id.ll_hot_play;
            LinearLayout llHotPlay = rootView.findViewById(id);
            if (llHotPlay == null) {
                break missingId;
            }

            id = R.id.ll_vp_hot_play;
            FrameLayout llVpHotPlay = rootView.findViewById(id);
            if (llVpHotPlay == null) {
                break missingId;
            }

            id = R.id.my_subscribe;
            TextView mySubscribe = rootView.findViewById(id);
            if (mySubscribe == null) {
                break missingId;
            }

            id = R.id.refreshlayout;
            SmartRefreshLayout refreshlayout = rootView.findViewById(id);
            if (refreshlayout == null) {
                break missingId;
            }

            id = R.id.rl_edit_choose;
            RelativeLayout rlEditChoose = rootView.findViewById(id);
            if (rlEditChoose == null) {
                break missingId;
            }

            id = R.id.rl_hot_play;
            RelativeLayout rlHotPlay = rootView.findViewById(id);
            if (rlHotPlay == null) {
                break missingId;
            }

            id = R.id.rl_newest;
            RelativeLayout rlNewest = rootView.findViewById(id);
            if (rlNewest == null) {
                break missingId;
            }

            id = R.id.rv_edit_choose;
            RecyclerView rvEditChoose = rootView.findViewById(id);
            if (rvEditChoose == null) {
                break missingId;
            }

            id = R.id.rv_program_ifeng_tv;
            // findViewById's result is cast on assignment, so a view at rv_program_ifeng_tv that
            // is not a CustomRecyclerView throws ClassCastException instead of reaching the null
            // check.
            CustomRecyclerView rvProgramIfengTv = rootView.findViewById(id);
            if (rvProgramIfengTv == null) {
                break missingId;
            }

            id = R.id.rv_update_program;
            RecyclerView rvUpdateProgram = rootView.findViewById(id);
            if (rvUpdateProgram == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = rootView.findViewById(id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.tv_all_program_enter;
            TextView tvAllProgramEnter = rootView.findViewById(id);
            if (tvAllProgramEnter == null) {
                break missingId;
            }

            id = R.id.tv_hot_des;
            TextView tvHotDes = rootView.findViewById(id);
            if (tvHotDes == null) {
                break missingId;
            }

            id = R.id.tv_hot_title;
            TextView tvHotTitle = rootView.findViewById(id);
            if (tvHotTitle == null) {
                break missingId;
            }

            id = R.id.tv_model_name;
            TextView tvModelName = rootView.findViewById(id);
            if (tvModelName == null) {
                break missingId;
            }

            id = R.id.tv_model_name_choose;
            TextView tvModelNameChoose = rootView.findViewById(id);
            if (tvModelNameChoose == null) {
                break missingId;
            }

            id = R.id.tv_well_video;
            TextView tvWellVideo = rootView.findViewById(id);
            if (tvWellVideo == null) {
                break missingId;
            }

            id = R.id.vp_hot_play;
            ViewPager vpHotPlay = rootView.findViewById(id);
            if (vpHotPlay == null) {
                break missingId;
            }

            // The root needs no lookup or null check since bind was handed it. id is not updated
            // here, so a later failure still reports the right ID. A root that is not a
            // LinearLayout throws ClassCastException at this point.
            LinearLayout worldContainer = (LinearLayout) rootView;

            // Because this check comes after the root cast, a non-LinearLayout root throws
            // ClassCastException even when worldHeadFlowView is also missing.
            id = R.id.worldHeadFlowView;
            WorldHeadFlowView worldHeadFlowView = rootView.findViewById(id);
            if (worldHeadFlowView == null) {
                break missingId;
            }

            // Reached only after all 25 ID lookups returned non-null. rootView is cast again and
            // passed alongside worldContainer, so both fields hold the same LinearLayout.
            return new FragmentWorldAllBinding((LinearLayout) rootView, RvVideo, adIv,
                    flAllProgramEnter, flProgramLocation, ivAllProgramEnter, ivHotPlayBg,
                    llHotPlay, llVpHotPlay, mySubscribe, refreshlayout, rlEditChoose, rlHotPlay,
                    rlNewest, rvEditChoose, rvProgramIfengTv, rvUpdateProgram, scroll,
                    tvAllProgramEnter, tvHotDes, tvHotTitle, tvModelName, tvModelNameChoose,
                    tvWellVideo, vpHotPlay, worldContainer, worldHeadFlowView);
        }
        // getResourceName gives the full package:id/name form of the failed ID, for example ending
        // in id/rv_edit_choose. The message therefore names the exact layout ID that could not be
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
