package ext

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * The recommendation id the fragment's screen was opened with (its activity's
 * "sensors_prop.recom_id" extra), or "" when there is none.
 */
fun getRecomIdFromFragment(fragment: Fragment): String =
    fragment.activity?.intent?.getStringExtra("sensors_prop.recom_id") ?: ""

/** The recommendation id the screen was opened with (its "sensors_prop.recom_id" extra), or "" when there is none. */
fun getRecomIdFromActivity(activity: Activity): String =
    activity.intent?.getStringExtra("sensors_prop.recom_id") ?: ""
