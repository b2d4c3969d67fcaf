package strings

import com.melnetia.jalralio.R

/** String ids read through EmailVerifyStrings (their resources: res/values/login-register.xml). */
object EmailVerifyStrings {
    @JvmField val emailVerifyTip: Int = R.string.email_verify_code_tip
}
