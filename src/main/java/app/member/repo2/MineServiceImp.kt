/*
 * Links the IM message stream to a cash-out dialog. Construction starts a coroutine in the app
 * scope that collects imDataRepo.messageFlow. Each IMMessageCashOut message, and each login,
 * triggers a user-info fetch. If that fetch returns data, a routed dialog is shown over the top
 * activity. When AppScope.getScope() returns null, nothing is launched, so no message is observed
 * and no dialog appears.
 */
package app.member.repo2

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.core2.ActivityUtils
import app.router.Router
import appscope.AppScope
import com.obrovan.base.router.route.parameter.SerializeType
import com.jalralio.member_mine.repo.bean.IMMessageCashOut
import com.jalralio.member_mine.repo.bean.IMMsgBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineServiceImp constructor(
    private val repo: UserInfoSource,
    private val imDataRepo: ImDataRepo
) : ImDataSource {

    init {
        // Reload the cash-out info whenever a cash-out IM message arrives
        AppScope.getScope()?.launch(Dispatchers.Default) {
            // Collection runs for as long as the app scope lives; message types other than
            // cash-out are ignored.
            imDataRepo.messageFlow.collect { msg ->
                when (msg) {
                    is IMMessageCashOut -> {
                        getCashOutInfo()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun getMessageFlow(): Flow<IMMsgBase> = imDataRepo.messageFlow

    private fun getCashOutInfo() {
        // The dialog is shown only when getUserInfo returns non-null and the top activity is an
        // AppCompatActivity; otherwise nothing happens.
        AppScope.getScope()?.launch(Dispatchers.Default) {
            val cashOut = repo.getUserInfo()
            cashOut?.also {
                val activity = ActivityUtils.getTopActivity()
                val appCompatActivity = activity as? AppCompatActivity
                appCompatActivity?.also {
                    // Showing a DialogFragment touches the fragment manager, so this step switches
                    // to the main thread.
                    withContext(Dispatchers.Main) {
                        (Router.buildRoute("/member/cash_out_dialog")
                            .withParam("data", cashOut, SerializeType.PARCELABLE)
                            .navigate() as? DialogFragment)?.show(it.supportFragmentManager, "cash_out_dialog")
                    }
                }
            }
        }
    }

    /**
     * After IM login, the cash-out check runs at once, without waiting for a cash-out message.
     */
    override fun login() {
        imDataRepo.login()
        getCashOutInfo()
    }

    override fun logout() {
        imDataRepo.logout()
    }

}
