/*
 * Extends a TV programme-list popup with a five-day date selector that runs from two days back to
 * two days ahead. inflateView loads the tab layout and finds the extra date buttons and the close
 * icon. bindData runs the parent's binding, labels every date button, and installs a listener that
 * turns the checked button into a day offset and requests that day's programmes. inflateView must
 * run before bindData and hideCloseBt, because both read lateinit views that it assigns.
 */
package com.tortemex.newvideo.business.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.elnonor.core.bean.LiveResourceInfo
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.widget.TvLiveProgramListPopWindow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class TabLiveProgramListPopWindow : TvLiveProgramListPopWindow {
    private lateinit var rbBeforeYesterday: RadioButton
    private lateinit var rbYesterday: RadioButton
    private lateinit var ivClose: ImageView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributes: AttributeSet?) : super(
        context,
        attributes,
        0
    )

    override fun inflateView() {
        var content = LayoutInflater.from(context).inflate(R.layout.popwindow_tab_live_tvprogram, this)
        initView(content)

        rbBeforeYesterday = content.findViewById(R.id.live_date_rb_before_yesterday)
        rbYesterday = content.findViewById(R.id.live_date_rb_yesterday)
        ivClose = content.findViewById(com.elnonor.video.R.id.iv_close)
    }

    override fun bindData(
        context: Context,
        liveChannelId: String,
        today_LiveResourceInfoList: List<LiveResourceInfo>?
    ) {
        super.bindData(context, liveChannelId, today_LiveResourceInfoList)
        initDate()
        // Maps the checked button to an offset from today: day2 is +1, day3 is +2, yesterday is -1
        // and before-yesterday is -2. Any other id, including today's, gives 0, and only that case
        // marks the adapter as showing today.
        mTvShowsIn3Day.setOnCheckedChangeListener { group: RadioGroup, i: Int ->
            val dateTime: Int
            when (i) {
                R.id.live_date_rb_day2 -> {
                    dateTime = 1
                }
                R.id.live_date_rb_day3 -> {
                    dateTime = 2
                }
                R.id.live_date_rb_yesterday -> {
                    dateTime = -1
                }
                R.id.live_date_rb_before_yesterday -> {
                    dateTime = -2
                }
                else -> {
                    dateTime = 0
                    mTvShowAdapter.setToday(true)
                }
            }
            requestTvShowsList(getDayOfWeekTime(dateTime), liveChannelId)
        }
    }

    fun hideCloseBt(){
        ivClose.visibility = View.GONE
    }

    private fun initDate() {
        rbBeforeYesterday.text = getWeekAndDay(-2)
        rbYesterday.text = getWeekAndDay(-1)
        // Labels are computed from the current date once for each bindData call.
        mTvShowsToday.text = getWeekAndDay(0)
        mTvShowsTomorrow.text = getWeekAndDay(1)
        mTvShowsAfterTomorrow.text = getWeekAndDay(2)
    }

    /**
     * Builds a two-line label with the localized today title for offset 0, or the weekday name
     * otherwise, followed by the date. For example, with today on 3 March, offset -1 gives the
     * weekday name, then 3/02.
     */
    private fun getWeekAndDay(index: Int): String {
        val sb = StringBuilder()
        if (index == 0) {
            sb.append(getLocalString(R.string.live_programme_todayTitle))
        } else {
            sb.append(getDayOfWeekName(index))
        }
        sb.append("\n").append(calculateDate(index))
        return sb.toString()
    }

    /**
     * Calendar.add rolls over months and years, so -1 on 1 January yields 12/31. The pattern M/dd
     * pads only the day, giving 3/05 rather than 03/05.
     */
    private fun calculateDate(index: Int): String {
        val calendar: Calendar = GregorianCalendar()
        calendar.setTime(Date())
        calendar.add(Calendar.DATE, index)
        val date: Date = calendar.getTime()
        val fmt = SimpleDateFormat("M/dd", Locale.getDefault())
        return fmt.format(date)
    }

    /**
     * Forwards the playback flag to the adapter.
     */
    fun setPlayback(playback: Boolean) {
        mTvShowAdapter.setPlayback(playback)
    }


}
