/*
 * Routes push client ids and incoming pushes from the individual push services to the host app's
 * listeners and to the server registration endpoint. In multi-process mode, onClientIdReceived
 * forwards the id over IPC when running outside the host process. Inside the host, it either
 * notifies listeners on every call or, when login is required, accepts one id per service type
 * until dispatchLogout clears reportedClientIds. Server registration runs as coroutines on
 * dispatchScope. bindIpcService must have connected before a non-host process can forward ids, and
 * setPushListener must be called before login, logout and accepted-id events can reach the host
 * listener.
 */
package push2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.push.listener.PushServiceListener
import app.util2.AppUtils
import com.obrovan.base.push.aidl.MlPushIpcService
import com.obrovan.base.push.bean.PushData
import com.obrovan.base.push.constant.PushServiceType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.NetworkManager
import pushcore.PushCore
import pushcore.PushIpc
import pushcore.PushLogger
import java.util.concurrent.ConcurrentHashMap

object PushDispatcher : PushCallback {

    private val tag = PushDispatcher::class.java.simpleName

    /**
     * Host-side listener for disabled and enabled service types and for accepted non-blank client
     * ids; while null those events are dropped.
     */
    private var pushListener: PushServiceListener? = null
    /**
     * Set only by serviceConnection once the bound service connects, and reset to null when it
     * disconnects.
     */
    private var ipcService: PushIpc? = null

    /**
     * Keyed by PushServiceType.name. A null id is stored as "", which the blank checks treat as
     * not yet reported, so a later real id for the same type still passes.
     */
    private val reportedClientIds = ConcurrentHashMap<String, String>()
    /**
     * Guards the check-and-store on reportedClientIds so two threads cannot both accept the first
     * id for a type.
     */
    private val lock = Any()
    /**
     * SupervisorJob keeps one failed registration from cancelling the others, and the handler logs
     * anything they throw; with no dispatcher given, launches run on Dispatchers.Default.
     */
    val dispatchScope: CoroutineScope by lazy {
        CoroutineScope(
            SupervisorJob().plus(CoroutineName("mlPush")).plus(CoroutineExceptionHandler { _, e ->
                PushLogger.logger.error(tag, e, "dispatch :: exp")
            })
        )
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // asInterface turns the raw binder into a PushIpc proxy used by onClientIdReceived.
            ipcService = PushIpc.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            ipcService = null
        }
    }

    override fun onClientIdReceived(
        pushServiceType: PushServiceType,
        clientId: String?,
        source: String
    ) {
        val packageName = AppUtils.hostPackageName

        val context = PushCore.getContext()
        // Without a context nothing is forwarded, stored or reported.
        if (context == null) {
            PushLogger.logger.e(
                tag,
                "dispatchReceiveClientId :: [$packageName] IPC-CALL send from other process, type = $pushServiceType, clientId = $clientId, context is null"
            )
            return
        }

        // Outside the host process the client id is forwarded to it over IPC
        if (PushCore.getConfig().isMultiProcess() && !AppUtils.isHostPackage(context)) {
            try {
                // If the service is not yet connected, the safe call skips sending and the log
                // below records success = false; the id is not retried.
                ipcService?.sendClientId(clientId, pushServiceType.name)
                PushLogger.logger.w(
                    tag,
                    "dispatchReceiveClientId :: [$packageName] IPC-CALL send from other process, " +
                            "type = $pushServiceType, clientId = $clientId, " +
                            "success = ${ipcService != null}"
                )
            } catch (e: Exception) {
                // IPC failures are logged
                PushLogger.logger.error(
                    tag,
                    e,
                    "dispatchReceiveClientId :: [$packageName] IPC-CALL exp"
                )
            }
        } else {
            // In this mode there is no dedupe: listeners hear every call, null included,
            // pushListener is not told, and only non-blank ids are sent to the server.
            if (PushCore.getConfig().isDispatchWithoutLogin()) {
                PushLogger.logger.info(
                    tag,
                    "dispatchClientId :: [$packageName] serviceType = $pushServiceType, clientId = $clientId, source = $source",
                    true
                )
                PushCore.getListeners().forEach {
                    it.onPushToken(pushServiceType, clientId)
                }
                if (PushCore.getConfig().isReportEnabled()) {
                    if (clientId != null && !clientId.isBlank()) {
                        if (NetworkManager.isInitialized) {
                            // createService may return null, in which case the safe calls send
                            // nothing.
                            dispatchScope.launch {
                                val pushRegisterService = NetworkManager
                                    .createService(
                                        PushRegisterApi::class.java
                                    )
                                pushRegisterService?.registerDeviceToken(
                                    clientId,
                                    pushServiceType.v2
                                )?.awaitResponse()
                            }
                        }
                    }
                }
            } else if (PushCore.isLoggedIn()) {
                // Each service type reports its client id only once per login
                val reported = reportedClientIds[pushServiceType.name]
                // Fast path without the lock; the same check is repeated under the lock because
                // another thread may store an id in between.
                if (!reported.isNullOrBlank()) {
                    PushLogger.logger.d(
                        tag,
                        "dispatchClientId :: [$packageName] serviceType = $pushServiceType, " +
                                "source = $source, ignored repeat, reported = $reported",
                        true
                    )
                } else {
                    synchronized(lock) {
                        val reportedInLock = reportedClientIds[pushServiceType.name]
                        if (!reportedInLock.isNullOrBlank()) {
                            PushLogger.logger.d(
                                tag,
                                "dispatchClientId :: [$packageName] serviceType = $pushServiceType, " +
                                        "source = $source, ignored repeat, reported = $reportedInLock",
                                true
                            )
                            return
                        }
                        // Stored before listeners run, so a reentrant call for the same type with
                        // a non-blank id returns early. Example: a null id stores "", and a
                        // following "abc" is then accepted and stored.
                        reportedClientIds[pushServiceType.name] = clientId ?: ""

                        PushLogger.logger.info(
                            tag,
                            "dispatchClientId :: [$packageName] serviceType = $pushServiceType, clientId = $clientId, source = $source",
                            true
                        )
                        // Listeners are notified even when clientId is null or blank.
                        PushCore.getListeners().forEach {
                            it.onPushToken(pushServiceType, clientId)
                        }
                        if (PushCore.getConfig().isReportEnabled()) {
                            if (NetworkManager.isInitialized && clientId != null) {
                                if (!clientId.isBlank()) {
                                    dispatchScope.launch {
                                        val pushRegisterService = NetworkManager
                                            .createService(
                                                PushRegisterApi::class.java
                                            )
                                        pushRegisterService?.registerDeviceToken(
                                            clientId,
                                            pushServiceType.v2
                                        )?.awaitResponse()
                                    }
                                }
                            }
                        }
                        // pushListener hears only non-blank ids, unlike the listeners above.
                        if (clientId != null && !clientId.isBlank()) {
                            pushListener?.onServiceResult(pushServiceType, clientId)
                        }
                    }
                }
            } else {
                // The id is not stored while logged out, so the same id delivered again after
                // login is still accepted.
                PushLogger.logger.notice(
                    tag,
                    "dispatchClientId :: [$packageName] serviceType = $pushServiceType, source = $source, not login",
                    true
                )
            }
        }
    }

    /**
     * Only the host process tells pushListener that these service types are disabled; other
     * processes just log.
     */
    fun dispatchLogin(serviceList: List<PushService>) {
        PushLogger.logger.v(
            tag,
            "dispatchLogin ::"
        )
        if (AppUtils.isHostPackage(PushCore.getContext())) {
            pushListener?.onServicesDisabled(serviceList.map {
                it.getServiceType()
            })
        }
    }

    fun dispatchLogout(serviceList: List<PushService>, token: String) {
        // Cleared first, in every process, so each service type can report an id again after the
        // next login.
        this.reportedClientIds.clear()
        PushLogger.logger.v(
            tag,
            "dispatchLogout ::"
        )
        if (AppUtils.isHostPackage(PushCore.getContext())) {
            pushListener?.onServicesEnabled(serviceList.map {
                it.getServiceType()
            })
            if (PushCore.getConfig().isReportEnabled()) {
                if (token.isNotEmpty() && NetworkManager.isInitialized) {
                    dispatchScope.launch {
                        // map is used only for its side effect; the registrations run one after
                        // another in a single coroutine, each sending the auth token with an empty
                        // device token.
                        serviceList.map { service ->
                            val pushRegisterService = NetworkManager
                                .createService(PushRegisterApi::class.java)

                            pushRegisterService?.registerDeviceWithAuth(
                                token, service.getServiceType().v2, ""
                            )?.awaitResponse()
                        }
                    }
                }
            }

        }
    }

    /**
     * Listeners are called in order; for any type other than defaultType while third-party push is
     * off, every listener is skipped, so the push is only logged.
     */
    fun dispatchReceivedPush(
        serviceType: PushServiceType,
        pushData: PushData
    ) {
        val st = System.currentTimeMillis()
        PushLogger.logger.info(
            tag,
            "dispatchReceivedPush :: serviceType = $serviceType, pushData = ${pushData.raw}",
            true
        )
        PushCore.getListeners().forEach {
            if (serviceType != PushServiceType.defaultType && !PushCore.getConfig().isThirdPartyPushEnabled()) {
                return@forEach
            }
            it.onPushReceived(serviceType, pushData)
        }
        PushLogger.logger
            .debug(
                tag,
                "dispatchReceivedPush :: cost ${System.currentTimeMillis() - st}ms for String(${pushData.raw?.length})"
            )
    }

    /**
     * Returns "" both when nothing was reported and when the stored id came from a null.
     */
    fun getReportedClientId(type: PushServiceType): String {
        return reportedClientIds[type.name] ?: ""
    }

    /**
     * Binding completes asynchronously, so ipcService can still be null right after this returns;
     * BIND_AUTO_CREATE starts the service if needed.
     */
    fun bindIpcService(context: Context) {
        try {
            context.bindService(
                Intent(
                    context,
                    MlPushIpcService::class.java
                ),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
            PushLogger.logger.v(
                tag,
                "initialize :: ipc service bind"
            )
        } catch (e: Exception) {
            PushLogger.logger.error(
                tag,
                e,
                "initialize :: exp"
            )
        }
    }

    /**
     * Passing null detaches the current listener.
     */
    fun setPushListener(listener: PushServiceListener?) {
        pushListener = listener
    }
}
