/*
 * Shows one local image in a pager page, choosing between a subsampling zoom view for very tall
 * images and a PhotoView filled through GlideLoadUtils for all others. The media info may arrive
 * before or after the views exist. setLocalMediaInfo always stores it but renders only once
 * onViewCreated has set viewCreate, and onViewCreated then replays the stored value, so either
 * call order ends with the image shown.
 */
package com.tortemex.newvideo.imageselector

import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.elnonor.utils.glide.GlideLoadUtils
import com.github.chrisbanes.photoview.PhotoView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.utils.FileUtils
import com.elnonor.utils.isContentUri

import java.io.File

class MediaSelectorImagePlayFragment : Fragment() {


    private lateinit var longImageView: SubsamplingScaleImageView
    private lateinit var normalImageView: PhotoView

    /**
     * Last value passed to setLocalMediaInfo, kept so onViewCreated can render it once the views
     * are bound.
     */
    private var localMediaInfo: LocalMediaInfo? = null
    /**
     * Stays false until onViewCreated; while it is false, setLocalMediaInfo only stores its
     * argument, because the lateinit views are not yet assigned.
     */
    private var viewCreate = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreate = true
        longImageView = view.findViewById(R.id.longImageView)
        normalImageView = view.findViewById(R.id.normalImageView)
        longImageView.apply {
            setQuickScaleEnabled(true)
            setZoomEnabled(true)
            setPanEnabled(true)
            setDoubleTapZoomDuration(100)
            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
            setDoubleTapZoomDpi(2)
        }
        // Replays any media info set before the view existed; a null value leaves both views as
        // inflated.
        setLocalMediaInfo(localMediaInfo)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_mediaselector_imageplay, container, false)
    }

    fun setLocalMediaInfo(localMedia: LocalMediaInfo?) {
        this.localMediaInfo = localMedia;
        if (!viewCreate || this.localMediaInfo == null) return
        val localMediaInfo = localMediaInfo!!;
        // Images taller than three times their width are shown in the subsampling view
        if (localMediaInfo.originalHeight > localMediaInfo.originalWidth * 3) {
            // For example, 1000x3500 takes this branch since 3500 > 3000, while 1000x3000 does
            // not, because the comparison is strict.
            longImageView.visibility = View.VISIBLE
            normalImageView.visibility = View.GONE
            // Drops the drawable of the now hidden PhotoView so it does not keep holding the
            // previous image.
            normalImageView.setImageDrawable(null);
            // Content URIs are parsed as they are; anything else is treated as a file path and
            // turned into a URI through FileUtils.getFileUri.
            if (localMediaInfo.url.isContentUri()) {
                longImageView.setImage(
                    ImageSource.uri(
                        Uri.parse(
                            localMediaInfo!!.url
                        )
                    ), ImageViewState(0f, PointF(0f, 0f), 0)
                );
            } else {
                longImageView.setImage(
                    ImageSource.uri(FileUtils.getFileUri(File(localMediaInfo!!.url), requireContext())),
                    ImageViewState(0f, PointF(0f, 0f), 0)
                );
            }


        } else {
            normalImageView.visibility = View.VISIBLE
            longImageView.visibility = View.GONE
            GlideLoadUtils.loadImage(this,localMediaInfo.url, normalImageView)

        }

    }
}
