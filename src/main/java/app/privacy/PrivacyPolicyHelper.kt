package app.privacy

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.router.Router
import app.setting3.SettingConfigurator
import com.melnetia.jalralio.R

/**
 * Fills the sign-in screens' policy line under the sign-in buttons: its Terms of Service and Privacy Policy open the
 * user agreement and the privacy policy, the pages that settings opens.
 */
class PrivacyPolicyHelper {

    fun bind(activity: Activity, textView: TextView) {
        val terms = activity.getString(R.string.login_terms_of_service)
        val policy = activity.getString(R.string.login_privacy_policy_name)
        val line = SpannableString(activity.getString(R.string.login_privacy_policy, terms, policy))
        link(line, terms, SettingConfigurator.config.userAgreementUrl)
        link(line, policy, SettingConfigurator.config.privacyPolicyUrl)
        textView.text = line
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun link(line: SpannableString, name: String, url: () -> String) {
        val start = line.indexOf(name)
        line.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Router.navigateWithParams("/webview", "page_url" to url())
            }
        }, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
