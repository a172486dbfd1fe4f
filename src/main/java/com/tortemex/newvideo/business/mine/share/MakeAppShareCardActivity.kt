/*
 * onCreate sizes and wires the ViewPager gallery, then fetches the card list, which is kept in
 * infoList and handed to the gallery adapter. Page changes update currentPosition and the
 * indicator. The share button loads the cover of the card at currentPosition through Glide and
 * passes the bitmap to AppShareGender, which generates and shares the poster. The fetch
 * subscription lives in a CompositeDisposable that is cleared in onDestroy.
 */
package com.tortemex.newvideo.business.mine.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.NetUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.mine.share.api.ShareApi
import com.tortemex.newvideo.databinding.ActivityMakeCardBinding
import com.tortemex.newvideo.umeng.AppSharedStatisticsEvent
import com.tortemex.newvideo.widget.ScaleAlphaPageTransformer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Share the app: the server's share cards (/share_card) in a gallery; the share button draws the
 * selected card into the app_shared poster (AppShareGender) and hands it to the system share sheet.
 */
class MakeAppShareCardActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityMakeCardBinding
    private lateinit var galleryAdapter: ShareAppGalleryAdapter
    private val disposables = CompositeDisposable()
    /**
     * Starts empty, so shareCurrentCard does nothing until cards arrive; an empty reply keeps it
     * empty.
     */
    private var infoList: List<BaseInfo> = ArrayList()
    /**
     * Index into infoList of the page on screen. Only onPageSelected changes it, so it stays 0
     * while the first page is shown.
     */
    private var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMakeCardBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initView()
        requestShareCards()
    }

    private fun initView() {
        val layoutParams = viewBinding.vpHotPlay.layoutParams as FrameLayout.LayoutParams
        // Pages are 9:16 portrait cards, 100 dp narrower than the window.
        val width = DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(100f)
        layoutParams.width = width
        // Height is 16/9 of the width in integer math. Example: a 1080 px window with 100 dp equal
        // to 300 px gives width 780 and height 12480 / 9 = 1386.
        layoutParams.height = width * 16 / 9
        viewBinding.vpHotPlay.layoutParams = layoutParams

        galleryAdapter = ShareAppGalleryAdapter(this, null)
        val transformer = ScaleAlphaPageTransformer(1f, 0.9f, 1f, .5f)
        transformer.setType(true, true)
        viewBinding.vpHotPlay.setPageTransformer(true, transformer)
        viewBinding.vpHotPlay.adapter = galleryAdapter
        // offscreenPageLimit keeps up to three pages on each side alive, and the 20 dp margin
        // separates the narrowed pages.
        viewBinding.vpHotPlay.offscreenPageLimit = 3
        viewBinding.vpHotPlay.pageMargin = DisplayUtils.convertDipToPixel(20f)
        viewBinding.vpHotPlay.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                // The indicator gets a 1-based position and the card count: on the third of five
                // cards it is given 3 and 5.
                viewBinding.indicator.text = getString(R.string.viewpager_indicator, position + 1, infoList.size)
            }
        })
        viewBinding.ivClose.setOnClickListener { finish() }
        viewBinding.tvShare.setOnClickListener { shareCurrentCard() }
    }

    private fun requestShareCards() {
        val subscribe = ShareApi.instance.getShareAppCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    infoList = it
                    // An empty list sets no data and leaves the indicator as it was. The adapter
                    // receives an empty ImageView list together with the cards.
                    if (it.isNotEmpty()) {
                        galleryAdapter.setData(ArrayList<ImageView>(), it)
                        galleryAdapter.notifyDataSetChanged()
                        // ViewPager does not call onPageSelected for the initial page, so the
                        // indicator for position 1 is set here.
                        viewBinding.indicator.text = getString(R.string.viewpager_indicator, 1, it.size)
                    }
                }, {
                    it.printStackTrace()
                    ToastUtils.getInstance().showShortToast(getString(R.string.make_card_error))
                })
        disposables.add(subscribe)
    }

    private fun shareCurrentCard() {
        // Nothing to share before the cards arrive, or when the server returned none.
        if (infoList.isEmpty()) {
            return
        }
        if (!NetUtils.isNetAvailable(this)) {
            ToastUtils.getInstance().showShortToast(getString(R.string.common_net_useless))
            return
        }
        // The loading toast and the statistics event come before the image load, so both happen
        // even if the load then fails.
        ToastUtils.getInstance().showShortToast(getString(R.string.make_card_loading))
        AppSharedStatisticsEvent("more").statisticsEvent(this)
        // The cover URL from ImageUrl_360 is loaded as a Bitmap. The poster is made only from a
        // loaded bitmap; a load failure shows the same error toast as a failed card fetch.
        Glide.with(this).asBitmap()
                .load(ImageUrlUtils.ImageUrl_360(infoList[currentPosition].cover))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        AppShareGender(this@MakeAppShareCardActivity, resource).genAndShare()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        ToastUtils.getInstance().showShortToast(getString(R.string.make_card_error))
                    }

                    // This target shows the bitmap in no view, so nothing needs clearing here.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing drops the card fetch if it is still pending, so its callback cannot touch the
        // destroyed views. The Glide load is tied to the activity's lifecycle through
        // Glide.with(this).
        disposables.clear()
    }
}
