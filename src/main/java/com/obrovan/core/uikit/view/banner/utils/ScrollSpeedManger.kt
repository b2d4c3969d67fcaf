/*
 * A LinearLayoutManager for the banner that makes every smooth scroll take its timing from the
 * BannerView passed at construction. Each `smoothScrollToPosition` call builds a fresh
 * LinearSmoothScroller, gives it the target and starts it.
 */
package com.obrovan.core.uikit.view.banner.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.core.uikit.view.banner.BannerView

class ScrollSpeedManger protected constructor(private val bannerView: BannerView) : LinearLayoutManager(null) {

    companion object

    /**
     * Every smooth scroll uses w(i) = bannerView.scrollTime, whatever i is; the banner is given at
     * construction.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {

        // `scrollTime` is read each time `w` is called, so changes made on the banner apply to
        // later scrolls.
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun w(i: Int): Int {
                return bannerView.scrollTime
            }
        }

        // The target must be set before `startSmoothScroll` hands the scroller to the layout
        // manager.
        scroller.setTargetPosition(position)
        startSmoothScroll(scroller)
    }
}
