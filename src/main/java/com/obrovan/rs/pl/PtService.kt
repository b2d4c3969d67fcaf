/*
 * A sticky service the system may restart, whose binder is a FeatureCallback for it; on destroy it
 * kills its whole process.
 */
package com.obrovan.rs.pl

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process
import app.platform.FeatureCallback

class PtService : Service() {
    private val tag: String = this.javaClass.simpleName

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder {
        return FeatureCallback(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Process.killProcess(Process.myPid())
    }
}
