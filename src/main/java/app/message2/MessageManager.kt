/*
 * Holds the process-wide message-data state and runs its lifecycle. login sets the login flag and,
 * on the first call after a logout, creates a coroutine scope in MessageSession, opens the
 * database and builds a MessageDataServiceImp. In the host package's process it then starts
 * message sync and resets member data. logout releases the same pieces and clears the flag.
 * configure hands the shared config to a caller-supplied block so the block can change it.
 */
package app.message2

import analytics.Analytics
import android.content.Context
import app.config.Config as MsgConfig
import app.core2.ActivityUtils
import app.db.perf.AppDatabaseProvider
import app.util2.AppUtils
import com.obrovan.data.message.db.RealAppDatabase
import im.service.ChatService
import im.service.MessageDataServiceImp
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.core.module.Module

object MessageManager {
    var messageService: ChatService? = null
    private val tag = MessageManager::class.java.simpleName
    val modules = arrayOf<Module>(MessageModule.module)
    var config: MsgConfig = MsgConfig()
    val loggedIn = AtomicBoolean(false)
    fun configure(
        context: Context,
        init: ((MsgConfig) -> Unit),
    ) {
        init(config)
    }

    fun login(uid: String) {
        loggedIn.set(true)
        // A null service marks a fresh start, so the scope, database and service are built
        // together here, and later logins reuse them until logout.
        if (messageService == null) {
            MessageSession.session =
                CoroutineScope(SupervisorJob() + CoroutineName("message-data"))
            AppDatabaseProvider.getOrCreateDatabase()
            messageService = MessageDataServiceImp();
        }
        messageService?.removeConversation(uid)
        Analytics.tracker.track("/data/message/login") {
            this["uid"] = uid
        }
        // Message sync only runs in the host package's process
        if (AppUtils.isHostPackage(ActivityUtils.getAppContext())) {
            MessageSession.logger.verbose(tag, "login :: start sync message...")
            messageService?.syncMessage()
            initDb()
        }
    }

    fun logout(uid: String?) {
        messageService?.release()
        messageService = null
        try {
            // Failures while cancelling are only printed, so the rest of logout still releases the
            // database and clears the login flag.
            MessageSession.session?.cancel("released")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MessageSession.session = null
        AppDatabaseProvider.release()
        loggedIn.set(false)
        Analytics.tracker.track("/data/message/logout") {
            this["uid"] = uid ?: ""
        }
    }

    /**
     * Wraps the member reset in one database transaction so it is applied as a single unit.
     */
    private object DbInitAction : (RealAppDatabase) -> Unit {
        override fun invoke(db: RealAppDatabase) {
            db.runInTransaction {
                db.memberDao().reset()
            }
        }
    }

    fun initDb() {
        MessageSession.logger.debug(tag, "dbInit :: ")
        AppDatabaseProvider.runOnDatabase {
            DbInitAction.invoke(it)
        }
    }
}
