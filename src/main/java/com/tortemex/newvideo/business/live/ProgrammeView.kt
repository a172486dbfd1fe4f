/*
 * Shows one live channel's programme schedule for five days, from two days ago to two days ahead,
 * picked with a row of day buttons. A click or bindData turns a day offset into a yyyyMMdd date
 * and requests that day's programmes for liveId. The result goes into TvShowAdapter, and the list
 * then scrolls to the adapter's playIndex. bindData must supply the channel id before any request
 * is meaningful; the other setters only pass values through to the adapter or to views.
 */
package com.tortemex.newvideo.business.live

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.live.adapter.TvShowAdapter
import com.tortemex.newvideo.databinding.ViewProgrammeBinding
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.show
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class ProgrammeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs,defStyleAttr), View.OnClickListener {
    /**
     * Each new request disposes the previous one first, so an older, slower response can't
     * overwrite the list for a newly chosen day; detaching also disposes it.
     */
    private var disposable: Disposable? = null
    private lateinit var adapter: TvShowAdapter
    private var dayIndex: Int = 0
    private lateinit var binding: ViewProgrammeBinding

    /**
     * Channel id sent with every schedule request; it stays empty until bindData sets it.
     */
    private var liveId = ""

    init {
        binding = ViewProgrammeBinding.inflate(LayoutInflater.from(context),this, true)
        initView()
        setListener()
    }

    private fun initView() {
        // Deferred with post so it runs on a later UI-thread pass; checking a button in code does
        // not fire its click listener, so this makes no request.
        post {
            binding.rbToday.isChecked = true
        }
        // Labels run from two days ago to two days ahead, each a weekday name (or the today
        // string) above a month/day date.
        binding.rbQianday.text = getWeekAndDate(-2)
        binding.rbYesterday.text = getWeekAndDate(-1)
        binding.rbToday.text = getWeekAndDate(0)
        binding.rbTomorrow.text = getWeekAndDate(1)
        binding.rbHouday.text = getWeekAndDate(2)
        binding.rv.layoutManager = LinearLayoutManager(context)
        adapter = TvShowAdapter(context)
        binding.rv.adapter = adapter
    }

    private fun setListener() {
        binding.rbQianday.setOnClickListener(this)
        binding.rbYesterday.setOnClickListener(this)
        binding.rbToday.setOnClickListener(this)
        binding.rbTomorrow.setOnClickListener(this)
        binding.rbHouday.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Any other id, including today's button, maps to offset 0.
        dayIndex = when (v.id) {
            R.id.rb_qianday -> -2
            R.id.rb_yesterday -> -1
            R.id.rb_tomorrow -> 1
            R.id.rb_houday -> 2
            else -> 0
        }
        requestLiveResources(dayIndex)
    }

    private fun requestLiveResources(dayIndex: Int) {
        disposable?.dispose()
        // Sends today plus dayIndex as yyyyMMdd, sort order "asc", page 1 and page size 99, so a
        // day's schedule comes back in one page.
        disposable = ServerV2.getElnoNorContentApi().liveResources(liveId, getDateFormat(dayIndex), "asc", "", 1, 99)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only a non-empty result replaces the adapter's items; an empty result or an
                // error just switches the adapter to its empty state.
                if (it.isNotEmpty()) {
                    adapter.setItems(it)
                    adapter.setDayIndex(dayIndex)
                    scrollToPosition()
                } else {
                    adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY)
                }
            }, { error ->
                adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY)
                error.printStackTrace()
            })
    }

    private fun scrollToPosition() {
        val index = adapter.playIndex
        // A negative playIndex means there is no row to scroll to.
        if (index > -1) {
            // The jump brings the target row among the laid-out children; the posted pass then
            // finds that row and smooth-scrolls by its y offset so it ends at the top of the list.
            binding.rv.scrollToPosition(index)
            post {
                for (position in 0 until binding.rv.childCount) {
                    val view = binding.rv.getChildAt(position)
                    val childLayoutPosition = binding.rv.getChildAdapterPosition(view)
                    // The child at position 0 is skipped, so if the target is already the first
                    // visible child no further scroll happens.
                    if (position > 0) {
                        if (childLayoutPosition == index) {
                            val scrollHeight = view.y.toInt()
                            binding.rv.smoothScrollBy(0, scrollHeight)
                        }
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After a change to portrait, the target row is brought back into view.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            scrollToPosition()
        }
    }

    fun bindData(liveId: String, dayIndex: Int = 0) {
        this.liveId = liveId
        requestLiveResources(dayIndex)
        // The matching button is checked unless the day is today and today is already checked. The
        // array maps offsets -2..2 to indexes 0..4, so dayIndex 1 selects rbTomorrow; offsets
        // below -2 select nothing.
        if (dayIndex != 0 || !binding.rbToday.isChecked) {
            post {
                dayIndex.let {
                    val buttons = arrayOf(binding.rbQianday, binding.rbYesterday, binding.rbToday, binding.rbTomorrow, binding.rbHouday)
                    if (it + 2 >= 0) {
                        buttons[it + 2].isChecked = true
                    }
                }
            }
        }
    }

    fun setPlaybackId(id: String) {
        adapter.setId(id)
    }
    fun setPlaybackShow(playbackShow: Boolean){
        adapter.setPlaybackShow(playbackShow)
        // Passing false also shows the title bar; passing true leaves it as it was.
        if (!playbackShow){
            binding.rlTitle.show()
        }
    }

    fun setLiveProgrammesClickListener(onLiveProgrammesClickListener: TvShowAdapter.OnLiveProgrammesClickListener?) {
        adapter.setLiveProgrammesClickListener(onLiveProgrammesClickListener)
    }
    fun setDismiss(callback: () -> Unit) {
        binding.ivClose.setOnClickListener {
            callback()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }

    private fun getWeekAndDate(dayIndex: Int): String {
        // Builds a two-line label: for dayIndex -1, the weekday name, then the month and day
        // without leading zeros.
        return "${
            if (dayIndex == 0) getLocalString(R.string.live_programme_todayTitle) else getWeekName(dayIndex)
        }\n${getDateFormat(dayIndex, false)}"
    }

    /**
     * y picks the format: true gives the yyyyMMdd string sent to the server, with a fixed US
     * locale; false gives the short M/d label in the device locale.
     */
    private fun getDateFormat(dayIndex: Int = 0, y: Boolean = true): String {
        val calendar = GregorianCalendar()
        calendar.time = Date()
        calendar.add(Calendar.DATE, dayIndex)
        val simpleDateFormat = if (y) {
            SimpleDateFormat("yyyyMMdd", Locale.US)
        } else {
            SimpleDateFormat("M/d", Locale.getDefault())
        }
        return simpleDateFormat.format(calendar.time)
    }

    private fun getWeekName(dayIndex: Int): String {

        val weekName = listOf(
            getLocalString(R.string.live_programme_Sun),
            getLocalString(R.string.live_programme_Mon),
            getLocalString(R.string.live_programme_Tues),
            getLocalString(R.string.live_programme_Wednes),
            getLocalString(R.string.live_programme_Thurs),
            getLocalString(R.string.live_programme_Fri),
            getLocalString(R.string.live_programme_Satur)
        )
        val c = Calendar.getInstance()
        // A lenient Calendar carries a DAY_OF_WEEK outside 1..7 into the next or previous week, so
        // on a Saturday (7) a dayIndex of 2 gives 9, which resolves to Monday. DAY_OF_WEEK 1 is
        // Sunday, which is why the list starts with Sunday and the index is reduced by 1.
        c.set(Calendar.DAY_OF_WEEK, c[Calendar.DAY_OF_WEEK] + dayIndex)
        return weekName[c[Calendar.DAY_OF_WEEK] - 1]
    }
}
