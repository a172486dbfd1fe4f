/*
 * Shows a full-screen, edge-to-edge list of live entries that slides in, scrolls a chosen entry to
 * the vertical center, and reports the tapped entry to the host. The list, start position and
 * load-more flag are set by create before the dialog is shown, then read once the view exists.
 * onViewCreated wires the activity-scoped view model, the adapter, the click handlers and the
 * refresh layout, in that order. Loading more appends pages from the view model to the adapter,
 * and an error flag or an empty page stops the load-more spinner. Turning the device to landscape
 * closes the dialog.
 */
package com.tortemex.newvideo.business.live.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.LiveInfo
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.live.adapter.MoreLiveAdapter
import com.tortemex.newvideo.business.live.model.LiveViewModel
import com.tortemex.newvideo.databinding.DialogMoreLiveBinding
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue

class MoreLiveDialog : DialogFragment() {

    private lateinit var binding: DialogMoreLiveBinding
    private lateinit var adapter: MoreLiveAdapter
    private lateinit var liveViewModel: LiveViewModel
    /**
     * Set only through create; if the dialog is built another way, the adapter starts with no
     * items.
     */
    private var liveList: List<LiveInfo>? = null
    private var position: Int = 0
    private var enableLoadMore = false
    private var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is kept only when the host context implements Callback; otherwise a tap
        // just dismisses the dialog.
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.DialogFullScreen)

        // Without a window, the dialog is returned with no animation or full-screen setup.
        val window = dialog.window ?: return dialog

        window.attributes?.windowAnimations = R.style.SlideRightIn

        // Drawing behind the system bars lets the content fill the screen while the bars are
        // hidden, and a swipe shows them for a moment.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Cutout modes exist from Android P; the attributes are assigned back so the short-edges
        // mode takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMoreLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewModel must run before any load-more request, because requestLive uses
        // liveViewModel.
        initViewModel()
        initAdapter()
        initListener()
        initRefreshView()
    }

    private fun initViewModel() {
        // The view model is scoped to the activity, so this dialog shares one instance with its
        // host activity.
        liveViewModel = ViewModelProvider(requireActivity())[LiveViewModel::class.java]
        // A true error value stops the load-more animation, so the footer does not keep spinning.
        liveViewModel.errorLiveData.observe(this) {
            if (it) {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    private fun initAdapter() {
        // The dialog dismisses first, then passes the adapter's current list, including appended
        // pages, with the tapped index.
        adapter = MoreLiveAdapter(requireContext()) {
            dismiss()
            callback?.onMoreLiveItemClick(adapter.items, it)
        }
        adapter.items = liveList
        val manager = LinearLayoutManager(requireContext())
        binding.rvMoreLive.layoutManager = manager
        binding.rvMoreLive.adapter = adapter
        // Posting waits until the list has been laid out, so the layout manager can find and
        // scroll to the target.
        binding.rvMoreLive.post {
            val scroller = CenterSmoothScroller(requireContext())
            scroller.targetPosition = position
            manager.startSmoothScroll(scroller)
        }

        binding.rvMoreLive.setGAPParam(true, "BusinessLiveActivity", "")
    }

    private fun initListener() {
        // A tap outside the items returns the current list with the starting position.
        binding.root.setOnClickListener {
            dismiss()
            callback?.onMoreLiveItemClick(adapter.items, position)
        }

        binding.ivSearch.setOnClickListener {
            IntentUtils.toSearchActivity(requireContext(), "")
        }
    }

    private fun initRefreshView() {
        // Pull-to-refresh and automatic loading are off, so new pages load only on a manual
        // load-more, and only when create enabled it.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(enableLoadMore)
        binding.refreshLayout.setOnLoadMoreListener { requestLive() }
    }

    private fun requestLive() {
        // Each load-more observes a new result: a value is appended, otherwise an end-of-list
        // toast is shown, and the spinner stops in both cases.
        liveViewModel.requestLiveList().observe(this) {
            if (it.hasValue()) {
                adapter.addAll(it)
            } else {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.refresh_slide_end))
            }
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismiss()
        }
    }

    /** Scrolls the target item to the vertical center of the list. */
    class CenterSmoothScroller constructor(context: Context) :
        LinearSmoothScroller(context) {
        /**
         * Returns the gap between the box center and the view center. For example, a box of
         * 0..1000 and a view of 100..300 give 500 − 200 = 300, which moves the view down by 300.
         * snapPreference is ignored.
         */
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int,
        ) = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }

    companion object {
        /**
         * The position defaults to 0, so the first entry is centered unless another is given.
         */
        fun create(liveInfoList: List<LiveInfo>, position: Int = 0, enableLoadMore: Boolean) =
            MoreLiveDialog().apply {
                this@apply.liveList = liveInfoList
                this@apply.position = position
                this@apply.enableLoadMore = enableLoadMore
            }
    }

    interface Callback {
        fun onMoreLiveItemClick(liveList: List<LiveInfo>, position: Int)
    }
}
