/*
 * Shows a news or ticker card. It inflates its layout from the newsLayout attribute, fills it from
 * a BaseInfo in bindData, and handles taps through onClick and onShareClick. bindData sets the
 * time, the optional cover, the title styling and the label row, and returns a title that onClick
 * expanded to three lines, so a reused card starts collapsed. onShareClick only installs the share
 * button's listener; the frame around the button forwards its clicks there, so sharing does
 * nothing until onShareClick has been called. The setIs…Item methods colour the timeline lines
 * that only the small layout has.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.ArticleInfo
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.TickerInfo
import com.elnonor.firebase.FirBaseAnalyticsSender
import com.elnonor.firebase.GABundle
import com.elnonor.firebase.GAButtonResourceClickSender
import com.elnonor.language.getLocalString
import com.elnonor.utils.DateUtils
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.dialog.LoadingDialog
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.TextViewSpannableUtils

class NewsViewV6 : FrameLayout {

    private val ivTime: ImageView
    private val tvPublishTime: TextView
    private val tvTitle: FengTextView
    private val ivCover: ImageView
    private val labelViewGroup: LabelGroupViewV6
    private val ivShare: ImageView
    private val flShare: ViewGroup
    private val lyLabelShare: View
    private var leftTopLine: View? = null
    private var leftCenterLine: View? = null
    private var leftBottomLine: View? = null

    /**
     * Only bindData reads this flag, so it must be set before binding to take effect.
     */
    private var needShareView = true

    fun setNeedShareView(needShareView: Boolean) {
        this.needShareView = needShareView
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)
    constructor(context: Context, attributes: AttributeSet?, defStyle: Int) : super(
        context,
        attributes,
        defStyle
    ) {
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.NewsViewV6)
        // newsLayout selects the layout, defaulting to view_news_v6. The array is
        // recycled before inflating because only the id is needed.
        val resourceViewId = typedArray.getResourceId(R.styleable.NewsViewV6_newsLayout, R.layout.view_news_v6)
        typedArray.recycle()
        LayoutInflater.from(context).inflate(resourceViewId, this, true)
        ivTime = findViewById(R.id.iv_time)
        tvPublishTime = findViewById(R.id.tv_publish_time)
        tvTitle = findViewById(R.id.tv_title)
        ivCover = findViewById(R.id.iv_cover)
        labelViewGroup = findViewById(R.id.label_view_group)
        ivShare = findViewById(R.id.iv_share)
        flShare = findViewById(R.id.fl_share)
        lyLabelShare = findViewById(R.id.ly_label_share)
        // With any other layout the three lines stay null, and the setIs…Item calls do nothing.
        if (resourceViewId == R.layout.view_news_v6_small){
            leftTopLine = findViewById(R.id.left_top_line)
            leftCenterLine = findViewById(R.id.left_center_line)
            leftBottomLine = findViewById(R.id.left_bottom_line)
        }

    }

    fun bindData(baseInfo: BaseInfo) {
        // Uses the modification time when it has a value and falls back to the creation time
        // otherwise.
        val time = if (hasValue(baseInfo.modified_time)) baseInfo.modified_time else baseInfo.created_time
        tvPublishTime.text = DateUtils.timeStrTohmOrMdhmOryDmh(time)
        // The cover shows only for display type 5 with a cover present. Every other case hides it,
        // so a reused card does not keep an earlier image visible.
        if (baseInfo.display_type != 5 || !hasValue(baseInfo.cover)) {
            ivCover.visibility = View.GONE
        } else {
            ivCover.visibility = View.VISIBLE
            GlideLoadUtils.loadImage(
                ivCover.context,
                ImageUrlUtils.ImageUrl_750(baseInfo.cover),
                ivCover,
                R.color.imageview_default_color
            )
        }
        // Items with a positive duration get a 16dp play icon span ahead of the title text.
        if (baseInfo.duration > 0) {
            val imageSide = DisplayUtils.convertDipToPixel(context, 16f)
            val spannableStringBuilder = TextViewSpannableUtils.setImageSpannable(
                "视频 ",
                SkinManager.getInstance().getDrawable(R.drawable.history_news_playcircle),
                imageSide,
                imageSide
            )
            spannableStringBuilder.append(baseInfo.title)
            tvTitle.text = spannableStringBuilder
        } else {
            tvTitle.text = baseInfo.title
        }
        // Only article and ticker items carry an importance. All others get null and so use the
        // normal title colour.
        var importance: Int? = when (baseInfo) {
            is ArticleInfo -> {
                baseInfo.importance
            }
            is TickerInfo -> {
                baseInfo.importance
            }
            else -> {
                null
            }
        }
        // Importance 2 or 3 draws the title in the error colour. The colour is set on every bind,
        // so a reused card does not keep the previous one.
        if (importance == 2 || importance == 3){
            tvTitle.setTextColor(SkinManager.getInstance().getColor(R.color.v6_error6_normal))
        }else{
            tvTitle.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_primary))
        }

        // Labels are rebuilt on each bind, and blank entries are skipped.
        labelViewGroup.removeAllViews()
        if (hasValue(baseInfo.labels)){
            lyLabelShare.visibility = View.VISIBLE
            baseInfo.labels?.run {
                for (text in this){
                    if (hasValue(text)) {
                        val create = NewsLabelView(context).create(text)
                        labelViewGroup.addView(create)
                    }
                }
            }
            ivShare.visibility = if (needShareView) View.VISIBLE else View.GONE
        } else {
            // With no labels the row stays only for the share button. When there is no share
            // button the whole row is hidden, and ivShare's visibility is left as it was.
            if (needShareView){
                ivShare.visibility = View.VISIBLE
                lyLabelShare.visibility = View.VISIBLE
            } else {
                lyLabelShare.visibility = View.GONE
            }
        }
        // Taps anywhere in the share frame go to ivShare, whose listener comes from onShareClick.
        flShare.setOnClickListener {
            ivShare.performClick()
        }
        // Collapses only a title that onClick expanded; any other maxLines set by the layout is
        // kept.
        if (tvTitle.maxLines == Int.MAX_VALUE){
            tvTitle.maxLines = 3
        }
    }

    fun onClick(baseInfo: BaseInfo, list: List<BaseInfo?>) {
        // Ticker taps toggle the title. An ellipsized title expands to unlimited lines; otherwise
        // the title goes back to three lines.
        if (baseInfo.resource_type == "ticker") {
            if (tvTitle.isEllipsis) {
                tvTitle.maxLines = Int.MAX_VALUE
            } else {
                tvTitle.maxLines = 3
            }
        } else if (baseInfo is ArticleInfo) {
            // 跳转到文章详情
            val articles = list.filterIsInstance<ArticleInfo>()
            // The detail screen gets only the articles from the list and this article's index
            // among them. For example, list [ticker, A, ticker, B] with B gives articles [A, B]
            // and position 1.
            val position = articles.indexOf(baseInfo)
            IntentUtils.toArticleDetailActivity(
                context,
                articles,
                position
            )
        } else {
            IntentUtils.startResourceActivity(context, baseInfo)
        }
    }

    fun onShareClick(baseInfo: BaseInfo, gaParams: GABundle?) {
        // Replaces any earlier listener, so the item shared is the one passed in the latest call.
        ivShare.setOnClickListener {
            val biuBiuClick: FirBaseAnalyticsSender = GAButtonResourceClickSender("fs_share")
                .addFsType("button")
                .addFsBundle(gaParams)
                .addFsDataId("快報卡片")
                .addFsDataTitle("快報卡片")
            // Items with a subscription are reported under the subscription id and name; all
            // others use their own id and title.
            if (baseInfo.subscription_id.isNullOrEmpty()) {
                biuBiuClick.addFsID(baseInfo.get_id())
                biuBiuClick.addFsTitle(baseInfo.title)
            } else {
                biuBiuClick.addFsID(baseInfo.subscription_id)
                biuBiuClick.addFsTitle(baseInfo.subscription_name)
            }
            biuBiuClick.fireBiuBiu()

            // Not cancelable, so it stays up until the card callback dismisses it on success or on
            // error.
            val loading = LoadingDialog().apply {
                setTitle(R.string.make_card_loading.getLocalString())
                isCancelable = false
            }
            // The view's context must be a FragmentActivity, or this cast fails.
            loading.show((context as FragmentActivity).supportFragmentManager, "LoadingDialog")
            SharedGenderV6.startShareCardActivity(context, baseInfo, object : SharedGender.MarkCardResultCallBack{
                override fun onSuccess() {
                    loading.dismiss()
                }

                override fun onError() {
                    loading.dismiss()
                    ToastUtils.getInstance().showShortToast(R.string.make_card_error.getLocalString())
                }
            }, gaParams)
        }
    }

    /**
     * Top item: the gradient goes on the upper line and the border colour on the lower line.
     */
    fun setIsTopItem() {
        leftTopLine?.background = SkinManager.getInstance().getDrawable(R.drawable.quick_news_gradient_line)
        leftBottomLine?.setBackgroundColor(SkinManager.getInstance().getColor(R.color.v6_component_border))
    }

    /**
     * Bottom item: the border colour goes on the upper line and the gradient on the lower line.
     */
    fun setIsBottomItem() {
        leftTopLine?.setBackgroundColor(SkinManager.getInstance().getColor(R.color.v6_component_border))
        leftBottomLine?.background = SkinManager.getInstance().getDrawable(R.drawable.quick_news_gradient_line)
    }

    /**
     * Middle item: both lines take the plain border colour.
     */
    fun setIsCenterItem() {
        leftTopLine?.setBackgroundColor(SkinManager.getInstance().getColor(R.color.v6_component_border))
        leftBottomLine?.setBackgroundColor(SkinManager.getInstance().getColor(R.color.v6_component_border))
    }
}
