/*
 * Bound service that watches the NIM IM service's login status while clients are bound. onBind
 * registers imObserver as a status listener, and onDestroy removes it, both only when ImManager
 * returns a NIM service. The observer only logs: the logged-in and logging-in states and the two
 * kick states each write a debug line, while the failure states are matched and ignored.
 */
package com.obrovan.core.im

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.obrovan.core.im.common.enums.ImServiceType
import com.obrovan.core.im.common.enums.ImStatusCode
import im.ImLogger
import im.ImManager
import event.listener.ImServiceEventListener

/**
 * 网易im 插件守护服务
 */
class ImDaemonService : Service() {

    private val tag = ImDaemonService::class.java.simpleName

    /**
     * A plain Binder with no methods, returned to every client, so binding gives clients nothing
     * to call on it.
     */
    val binder: Binder = Binder()

    val imObserver = object : ImServiceEventListener<ImStatusCode> {
        override fun onImServiceEvent(code: ImStatusCode, type: ImServiceType) {
            when {
                arrayOf(ImStatusCode.LOGINED, ImStatusCode.LOGINING).contains(code) -> {
                    ImLogger.logger.d(tag, "nimImObserver :: already login")
                }
                arrayOf(ImStatusCode.UNLOGIN, ImStatusCode.INVALID, ImStatusCode.NET_BROKEN, ImStatusCode.FORBIDDEN, ImStatusCode.TIMEOUT).contains(code) -> {
                }
                code == ImStatusCode.KICKOUT || code == ImStatusCode.KICK_BY_OTHER_CLIENT -> {//被踢
                    ImLogger.logger.d(tag, "nimImObserver :: kickOut")
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        ImLogger.logger.d(tag, "ImDaemonService :: onBind")
        ImManager.getServiceByType(ImServiceType.NIM)?.addStatusListener(imObserver)
        return binder
    }

    override fun onDestroy() {
        ImLogger.logger.d(tag, "ImDaemonService :: onDestroy")
        ImManager.getServiceByType(ImServiceType.NIM)?.removeStatusListener(imObserver)
        super.onDestroy()
    }
}
