/*
 * Shows one image, given by URL, with a close button. newInstance stores the URL in the arguments
 * bundle, onCreate reads it back, and onCreateView binds the image, close and loading views.
 * onActivityCreated then has Glide load the URL into the image view, using request options built
 * from the default image shape drawable and a shared transition.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.luck.picture.lib.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    private String mImageUrl;
    private ImageView mImageView;
    private PhotoViewAttacher mAttacher;
    private ImageView mCloseIv;

    private ProgressBar progressBar;

    /**
     * Use this factory instead of the bare constructor: the URL travels in the arguments under the
     * key url, which the system restores when it recreates the fragment.
     */
    public static ImageDetailFragment newInstance(String url) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }

    /**
     * Public no-argument constructor that the system needs to recreate the fragment.
     */
    public ImageDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mImageUrl is null and that null is what gets passed to Glide.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);
        // The close id comes from the com.elnonor.video R class. Tapping it finishes the whole
        // host activity, not just this fragment.
        mCloseIv = (ImageView) v.findViewById(com.elnonor.video.R.id.iv_close);
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Glide.with(this) ties the load to this fragment's lifecycle, so the request stops when
        // the fragment is destroyed.
        Glide.with(this).load(mImageUrl).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).transition(GlideTransitionManager.makeTransition()).into(mImageView);
    }
}
