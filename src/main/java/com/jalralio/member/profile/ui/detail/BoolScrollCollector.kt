/*
 * Collapses the activity's app bar once: a true value while the activity is both preloaded and
 * ready posts an offset adjustment and clears isReady, so later true values do nothing.
 */
package com.jalralio.member.profile.ui.detail

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.FlowCollector
import app.util2.dpToPx

class BoolScrollCollector(private val activity: MemberDetailActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        handleState(value)
    }

    private fun handleState(value: Boolean) {
        if (value && activity.preloaded && activity.isReady) {
            val appBar = activity.getBinding().appBarLayout
            // Posting runs the adjustment later on the UI thread, so the bar's height is read then
            // rather than during emission.
            appBar.post {
                adjustAppBarOffset(appBar, activity)
            }
            activity.isReady = false
        }
    }

    companion object {
        // Collapses the app bar so that only 45dp of it stays visible.
        private fun adjustAppBarOffset(
            appBarLayout: AppBarLayout,
            activity: MemberDetailActivity
        ) {
            val headHeight = appBarLayout.height
            val extraHeight = 45.dpToPx()
            // Example: a 300px height and 45dp at density 2 (90px) give an offset of -210, leaving
            // 90px showing.
            val offset = -(headHeight - extraHeight)

            activity.updateTitleAlpha(appBarLayout, offset)

            val layoutParams = appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = layoutParams?.behavior
            if (behavior is AppBarLayout.Behavior) {
                behavior.setTopAndBottomOffset(offset)
            }
        }
    }
}
