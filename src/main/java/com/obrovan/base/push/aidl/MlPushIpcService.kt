/*
 * Bound Android service through which another process hands a push client id to this one. onBind
 * returns a single PushBinder instance. Its sendClientId turns the service-type string into a
 * PushServiceType and forwards it to PushDispatcher, tagged "multi-process". A companion
 * AtomicBoolean tracks whether the service is alive.
 */
package com.obrovan.base.push.aidl

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.obrovan.base.push.constant.PushServiceType
import push2.PushDispatcher
import pushcore.PushIpc
import sdk.sdkLogger
import app.util2.AppUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Desc: 多进程场景使用的推送 IPC 服务
 */
internal class MlPushIpcService : Service() {

    private val tag = MlPushIpcService::class.java.simpleName

    /**
     * One binder per service instance; every bind returns this same object.
     */
    private val binder = PushBinder()

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        isRunning.set(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning.set(false)
    }

    ///////////////////////////////////////////////////////////////////////////
    //  Binder 实现类
    ///////////////////////////////////////////////////////////////////////////
    private class PushBinder : PushIpc.Stub() {

        private val TAG = PushBinder::class.java.simpleName

        override fun sendClientId(clientId: String?, serviceType: String?) {
            try {
                // A null type becomes "", so valueOf throws for it and for any unknown name. The
                // catch below then logs the error and drops the call.
                val type = PushServiceType.valueOf(serviceType ?: "")

                sdkLogger().debug(
                    TAG,
                    "dispatchClientId :: [${AppUtils.hostPackageName}]" +
                            " serviceType = $type, clientId = $clientId"
                )

                // The "multi-process" label tells the dispatcher that this id arrived over IPC.
                PushDispatcher.onClientIdReceived(type, clientId, "multi-process")
            } catch (exp: Exception) {
                sdkLogger().error(TAG, exp, "dispatchClientId :: error")
            }
        }
    }

    companion object {

        /**
         * Set in onCreate and cleared in onDestroy. Being in the companion, it is shared by all
         * instances of the service.
         */
        private val isRunning = AtomicBoolean(false)
    }
}
