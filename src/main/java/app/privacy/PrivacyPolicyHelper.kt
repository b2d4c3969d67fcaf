package app.privacy

import android.app.Activity
import android.widget.TextView
import com.melnetia.jalralio.R

/**
 * Fills the sign-in screens' policy line under the sign-in buttons.
 */
class PrivacyPolicyHelper {

    fun bind(activity: Activity, textView: TextView) {
        textView.text = activity.getString(R.string.login_privacy_policy)
    }
}
