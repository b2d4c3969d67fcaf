/*
 * Click listener base that passes a click to onDebouncedClick only when more than the interval has
 * passed since the last accepted click. Otherwise it can show a hint toast. Every click, accepted
 * or not, goes to Sensors auto-track.
 */
package ui.click

import android.view.View
import app.core2.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class DebouncedClickListener(debounceInterval: Long? = 1000) :
    View.OnClickListener {

    private var lastClickTime = 0L
    private var debounceInterval = 0L
    var hint: String? = null

    init {
        // A null interval leaves 0, so only clicks in the same millisecond are dropped.
        if (debounceInterval != null) {
            this.debounceInterval = debounceInterval
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // With 1000 ms and an accepted click at 5000, a click at 5800 is dropped and one at 6001
        // is accepted.
        if ((currentTime - lastClickTime) > debounceInterval) {
            lastClickTime = currentTime
            onDebouncedClick(v)
        } else {
            //防抖提示
            if (!hint.isNullOrEmpty()) {
                ToastUtils.showShortToast(hint!!)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    abstract fun onDebouncedClick(v: View)

}
