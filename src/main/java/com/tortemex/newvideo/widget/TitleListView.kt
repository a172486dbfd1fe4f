/*
 * Builds a composite view with a title bar (title text, right arrow, "more" hint), a brief line
 * and a FengRecycleView list, and keeps them in step with program data. Construction inflates the
 * layout through the overridable inflateLayout, binds the child views by id and applies styled
 * attributes such as list orientation, title and hint. The adapter property hands its value
 * straight to the list, and both updateView overloads fill the header views and push items into
 * that adapter. The adapter therefore has to be assigned before updateView is called, or the list
 * stays unfilled.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.program.ElnonorProgramModule
import com.elnonor.language.LanguageUtils
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.setAnyList

//带标题布局的RecyclerView，可作部分华丽的定制，视情况扩展
open class TitleListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Target of setViewPadding; the padding goes on this inner view rather than on the
     * ConstraintLayout itself.
     */
    protected lateinit var root: ViewGroup

    protected lateinit var lyTitle: ViewGroup

    protected lateinit var tvTitle: FengTextView

    protected lateinit var ivRightArrow: ImageView
    protected lateinit var tvRightMoreHint: FengTextView

    protected lateinit var tvBrief: FengTextView

    protected lateinit var listView: FengRecycleView

    /**
     * Holds the decoration currently attached to the list, so setItemDecoration can remove it
     * before adding a replacement.
     */
    private lateinit var itemDecoration: RecyclerView.ItemDecoration

    init {
        // initView calls the open inflateLayout, so a subclass override runs here, during
        // construction.
        initView(attrs)
    }

    open fun inflateLayout() {
        inflate(context, R.layout.view_title_listview, this)
    }

    private fun initView(attrs: AttributeSet?) {
        inflateLayout()
        // Each id is looked up in whatever inflateLayout added, so every layout used here must
        // contain all of these ids.
        root = findViewById(R.id.root)
        lyTitle = findViewById(R.id.ly_title)
        tvTitle = findViewById(R.id.tv_title)
        ivRightArrow = findViewById(R.id.iv_right_arrow)
        tvRightMoreHint = findViewById(R.id.tv_right_more_hint)
        tvBrief = findViewById(R.id.tv_brief)
        listView = findViewById(R.id.listView)
        // A view built without attrs skips this block, so it gets no layout manager, title text,
        // arrow state or hint from here.
        attrs?.apply {
            val typedArray = context.obtainStyledAttributes(this, R.styleable.TitleListView)
            // The default of 1 selects a vertical list; any other value gives a horizontal one.
            val listType = typedArray.getInt(R.styleable.TitleListView_tlvListType, 1)
            if (listType == 1) {
                listView.layoutManager = LinearLayoutManager(
                    context ,
                    RecyclerView.VERTICAL,
                    false
                )
            } else {
                listView.layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            }
            // -1 marks "no title given"; a real string id is resolved through LanguageUtils rather
            // than the plain resources.
            val title = typedArray.getResourceId(R.styleable.TitleListView_tlvTitle, -1)
            title.takeIf { it != -1 }?.run {
                tvTitle.setText(LanguageUtils.getInstance().getString(this))
            }
            val titleState = typedArray.getInt(R.styleable.TitleListView_tlvTitleState, 0)
            // Only state 4 hides the arrow, and INVISIBLE still keeps its space in the layout;
            // every other state leaves the arrow as inflated.
            if (titleState == 4) {
                ivRightArrow.visibility = View.INVISIBLE
            }
            val rightHint = typedArray.getString(R.styleable.TitleListView_tlvRightHint)
            rightHint.hasValue().takeIf { it }?.run {
                tvRightMoreHint.text = rightHint
            }
            typedArray.recycle()
        }
        // Values are converted from dp to pixels for the current density; for example, 16dp
        // becomes 32px at density 2.
        val spacing = DisplayUtils.convertDipToPixel(context, 16f)
        itemDecoration = LinearLayoutItemDecoration(
            0,
            DisplayUtils.convertDipToPixel(context,8f),
            0,
            0,
            spacing,
            spacing
        )
        listView.addItemDecoration(itemDecoration)
    }

    var adapter: BaseRecyclerViewAdapter<RecyclerView.ViewHolder, *>? = null
        /**
         * The JvmName keeps this generated setter from clashing with the explicit setAdapter
         * method, which has the same JVM signature.
         */
        @JvmName("adapterValue")
        set(value) {
            // The list receives the adapter before the field is stored, so the two always refer to
            // the same adapter.
            listView.adapter = value
            field = value
        }

    /**
     * The same as assigning adapter, in the call form some lists use.
     */
    fun setAdapter(adapter: BaseRecyclerViewAdapter<RecyclerView.ViewHolder, *>?) {
        this.adapter = adapter
    }

    /***
     * 设置标题
     */
    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun setRightMoreHint(hint: String) {
        tvRightMoreHint.text = hint
    }

    fun setMoreClickListener(onClickListener: OnClickListener) {
        lyTitle.setOnClickListener(onClickListener)
    }

    fun scrollToPosition(position: Int) {
        listView.scrollToPosition(position)
    }

    fun updateView(module: ElnonorProgramModule, gaLocationPage: String) {
        if (module.title_visible == 0) {
            lyTitle.visibility = View.GONE
        } else {
            lyTitle.visibility = View.VISIBLE
            tvTitle.text = module.title
        }
        if (module.brief.hasValue()) {
            tvBrief.visibility = View.VISIBLE
            tvBrief.text = module.brief
        } else {
            tvBrief.visibility = View.GONE
        }
        module.link?.run {
            if (visible != 0) {
                // Strips every ">" from the link title; for example, "More >" becomes "More " with
                // its trailing space kept.
                val rightText = title.replace(">", "")
                ivRightArrow.visibility = View.VISIBLE
                tvRightMoreHint.visibility = View.VISIBLE
                tvRightMoreHint.text = rightText
            } else {
                ivRightArrow.visibility = View.GONE
                tvRightMoreHint.visibility = View.GONE
            }
        } ?: run {
            ivRightArrow.visibility = View.GONE
            tvRightMoreHint.visibility = View.GONE
        }
        // is_show_default == 1 forces the hint on even when link.visible is 0, and the !! requires
        // link to be non-null in that case.
        if (module.is_show_default == 1) {
            var title = module.link!!.title
            title = title.replace(">", "")
            ivRightArrow.visibility = View.VISIBLE
            tvRightMoreHint.visibility = View.VISIBLE
            tvRightMoreHint.text = title
        }
        // The listener goes on the whole title layout and reads the adapter's items only when
        // clicked, so it sees the list as it is at that moment.
        setMoreClickListener {
            /**** 如果链接是看更多列表，那么直接跳转到视频列表页 */
            if (module.is_show_default == 1) {
                val newList = ArrayList<BaseInfo>()
                newList.addAll(adapter?.getItems() as MutableList<BaseInfo>)
                // Drops ads and items that carry a customId; for example, five items that include
                // one ad pass four items to the list page.
                newList.removeAll { baseInfo ->
                    baseInfo.resource_type.equals("ad") || baseInfo.customId != null
                }
                IntentUtils.startVideoModuleListActivity(
                    context,
                    module.title,
                    newList
                )
            } else {
                /** 如果该链接不是更多列表，那么直接路由跳转 */
                IntentUtils.startActivityForAppRoute(context, module.link?.uri)
            }
        }

        // dataList takes precedence over data.top, and when both are null the adapter is cleared.
        if (module.dataList != null) {
            adapter?.setAnyList(module.dataList!!)
        } else if (module.data != null) {
            adapter?.setAnyList(module.data!!.top)
        } else {
            adapter?.clear()
        }
        listView.setGAPParam(true, gaLocationPage, module._id)
    }

    /**
     * Empty strings leave the title and hint showing their previous text and visibility, and
     * nothing here ever hides them.
     */
    fun updateView(videoInfo: List<BaseInfo>, pageName: String, updateString: String) {
        if (pageName.isNotEmpty()) {
            tvTitle.text = pageName
            tvTitle.visibility = View.VISIBLE
        }
        if (updateString.isNotEmpty()) {
            tvRightMoreHint.text = updateString
            tvRightMoreHint.visibility = View.VISIBLE
        }
        if (videoInfo.isEmpty()) {
            adapter?.clear()
        } else {
            adapter?.setAnyList(videoInfo)
        }
    }


    fun setGAPParam(needUploadGAEvent: Boolean, gaLocationPage: String, gaLocationModule: String) {
        listView.setGAPParam(needUploadGAEvent, gaLocationPage, gaLocationModule)
    }

    fun setItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        // Removing the current decoration first stops the offsets from stacking each time a
        // decoration is set.
        listView.removeItemDecoration(this.itemDecoration)
        listView.addItemDecoration(itemDecoration)
        this.itemDecoration = itemDecoration
    }

    fun hideTitleView() {
        lyTitle.visibility = View.GONE
    }

    fun hideTitleViewAndBrief() {
        lyTitle.visibility = View.GONE
        tvBrief.visibility = View.GONE
        // The cast requires the list's parent in the inflated layout to be a LinearLayout.
        val layoutParams = listView.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = 0
        listView.layoutParams = layoutParams
    }


    fun setViewPadding(top: Int, right: Int, left: Int, bottom: Int) {
        // The parameters arrive as top, right, left, bottom and are reordered here into
        // setPadding's left, top, right, bottom order.
        root.setPadding(left, top, right, bottom)
    }

    fun uploadGA() {
        listView.uploadGAEvent(true)
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        listView.layoutManager = layoutManager
    }
}
