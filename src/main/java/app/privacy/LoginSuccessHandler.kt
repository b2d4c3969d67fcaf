package app.privacy

import android.app.Activity
import app.account.AccountManager
import app.router.Router
import com.jalralio.feature.login.base.base.AuthBean
import com.jalralio.feature.register.activity.BaseInfoActivity
import com.obrovan.core.account.bean.Credential

/**
 * Finishes a sign-in: an account that has a member is stored and goes home; one without starts the register
 * wizard with its auth id (and the invite id it came with).
 */
object LoginSuccessHandler {

    fun handleSuccess(activity: Activity, bean: AuthBean, inviteId: String?) {
        if (bean.isRegister) {
            AccountManager.login(Credential(bean.memberId, bean.token, imToken = bean.imToken), false)
            Router.navigate("/home/main")
            activity.finish()
        } else {
            BaseInfoActivity.startNext(
                activity, bean.authId, 0, null, null, null, null, null, null,
                null, null, null, inviteId, null, null
            )
        }
    }
}
