/*
 * Application subclass that brackets each startup stage (construction, attachBaseContext,
 * onCreate) with paired start and end traceMethod calls to VolcengineMonitorTools, so each stage
 * can be timed as a span. attachBaseContext hands the instance to AppHolder before onCreate runs
 * initKoin. String resources are replaced before the onCreate span begins.
 */
package com.melnetia.jalralio

import android.app.Application
import android.content.Context
import app.module4.AppHolder
import com.obrovan.core.apm.monitor.volcengine.VolcengineMonitorTools
import com.obrovan.i18n.xml.XmlStringResourceProcessor

class EvdeVik : Application() {

    override fun onCreate() {

        //替换多语言字符串资源
        XmlStringResourceProcessor.xmlStringResourceReplace(this)

        VolcengineMonitorTools.instance.traceMethod(
            VolcengineMonitorTools.MethodType.ON_CREATE,
            true
        )
        super.onCreate()
        // Runs after super.onCreate, and after AppHolder.setApp has already run in
        // attachBaseContext.
        AppHolder.initKoin()
        VolcengineMonitorTools.instance.traceMethod(
            VolcengineMonitorTools.MethodType.ON_CREATE,
            false
        )

    }

    init {
        // Start and end marks are issued back to back, so the construct span wraps no work of its
        // own.
        VolcengineMonitorTools.instance.traceMethod(
            VolcengineMonitorTools.MethodType.CONSTRUCT,
            true
        )
        VolcengineMonitorTools.instance.traceMethod(
            VolcengineMonitorTools.MethodType.CONSTRUCT,
            false
        )
    }
    
    public override fun attachBaseContext(base: Context?) {
        VolcengineMonitorTools.instance.traceMethod(
            VolcengineMonitorTools.MethodType.ATTACH_BASE_CONTEXT,
            true
        )
        super.attachBaseContext(base)
        AppHolder.setApp(this)
        VolcengineMonitorTools.instance.traceMethod(
            VolcengineMonitorTools.MethodType.ATTACH_BASE_CONTEXT,
            false
        )
    }

}
