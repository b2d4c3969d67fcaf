/*
 * Runs checks from the native safeenv library; detectRisk passes detectType from the risk config,
 * while traceMe takes no input.
 */
package com.obrovan.rs.nsi

import androidx.annotation.Keep
import app.risk.RiskSdk

@Keep
object Nsi2 {


    @JvmStatic
    fun detectRisk() {
        nDct(RiskSdk.config.device.detectType)
    }

    @JvmStatic
    fun traceMe() {
        nTryTc()
    }


    private external fun nDct(type: Int)
    private external fun nTryTc()


    init {
        System.loadLibrary("safeenv")
    }

}
