/*
 * Holds one Firebase Analytics instance, created when the object is first accessed, so module code
 * can turn analytics collection on or off.
 */
package analytics.firebase

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Firebase统计数据
 */
object FirebaseAnalyticsHelper {

    /**
     *  Firebase统计助手
     */
    private val analytics: FirebaseAnalytics = Firebase.analytics


    /**
     * 开启或者关闭 Firebase数据搜集
     */
    internal fun setAnalyticsCollectionEnabled(isEnable: Boolean) {
        // The flag is passed to Firebase unchanged.
        analytics.setAnalyticsCollectionEnabled(isEnable)
    }

}
