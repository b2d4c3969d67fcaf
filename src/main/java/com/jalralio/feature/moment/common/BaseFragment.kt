/*
 * Base fragment that adds a placeholder for empty data and a shared time filter for repeated
 * requests. Subclasses supply getDataWithRefresh, which runs when the placeholder is tapped.
 * addEmptyDataView must run before showEmptyDataView, because showing does nothing while
 * emptyDataView is still null. Each lifecycle override calls super and then reports the same event
 * to FragmentTrackHelper.
 */
package com.jalralio.feature.moment.common

import android.text.TextUtils
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import moment.MomentDrawables as LiveRoomViewModel
import moment.MomentStrings as EnvHolder
import com.obrovan.core.uikit.view.UiKitPlaceholderView
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 基础Fragment类，用以展示数据为空时的<无数据>占位视图的显示与隐藏。
 * 以及设置同一个Fragment设置短时间内连续请求数据的过滤策略。
 */
abstract class BaseFragment : Fragment() {

    /**
     * 数据展示为空时的界面显示
     */
    var emptyDataView: UiKitPlaceholderView? = null
    /**
     * Millisecond timestamp of the last isValidInterval call; it starts at 0, so the first call
     * always passes.
     */
    private var mStoreLastRequestTime: Long = 0


    /**
     * 重新刷新数据
     */
    abstract fun getDataWithRefresh()

    fun isValidInterval(): Boolean {
        // 距上次调用超过过滤间隔则返回true代表可以实施下一次请求；无论结果如何都会更新请求时间戳
        val valid = System.currentTimeMillis() - mStoreLastRequestTime > 800L
        // The timestamp moves even when a call is rejected, so calls 500 ms apart keep returning
        // false; a call at 1000 ms followed by one at 1801 ms passes, because 801 > 800, while a
        // gap of exactly 800 ms fails.
        mStoreLastRequestTime = System.currentTimeMillis()
        return valid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }


    //添加空数据View
    fun addEmptyDataView(contentView: ViewGroup?, topMargin: Int) {
        // The view is created only once; later calls with another container or margin are ignored,
        // so a second container never receives it.
        if (emptyDataView == null) {
            emptyDataView = UiKitPlaceholderView(requireContext())
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            // topMargin goes straight to setMargins, which takes pixels, and offsets only the top
            // edge.
            layoutParams.setMargins(0, topMargin, 0, 0)
            emptyDataView!!.layoutParams = layoutParams
            // With a null container the view is still created and stored but not attached here, so
            // showing it has no visible effect.
            if (contentView != null) {
                contentView.addView(emptyDataView)
            }
        }
    }


    //展示空数据View
    fun showEmptyDataView(show: Boolean, tipsText: String?) {
        if (emptyDataView != null) {
            if (show) {
                emptyDataView!!.visibility = View.VISIBLE
                emptyDataView!!.setPlaceholderType(
                    if (!TextUtils.isEmpty(tipsText)) {
                        1
                    } else {
                        0
                    }
                )
                emptyDataView?.setPlaceholderResource(LiveRoomViewModel.placeholderResource)
                emptyDataView?.setPlaceholderTitle(EnvHolder.placeholderTitle)
                // The listener is replaced on every show call; a tap re-runs the subclass refresh.
                emptyDataView!!.setOnClickListener { view ->
                    getDataWithRefresh()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            } else {
                // GONE rather than INVISIBLE, so the hidden placeholder takes no layout space.
                emptyDataView!!.visibility = View.GONE
            }
        }
    }
}
