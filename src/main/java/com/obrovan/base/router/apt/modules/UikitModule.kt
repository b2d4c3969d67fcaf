/*
 * Adds no routes at all, only one injection pair and one consumer class. UiKitMediaPreviewActivity
 * therefore has an injection entry but no path in this module, and the consumer is added by class
 * alone.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.ConsumerInfo
import app.router.table.InjectionInfo
import app.router.table.RouteTable

@Keep
class UikitModule : IModule {
    override fun getMeta(): RouteTable {
        val _meta = RouteTable()
        _meta.version = -1
        _meta.injections.put("com.obrovan.core.uikit.component.UiKitMediaPreviewActivity", InjectionInfo(com.obrovan.core.uikit.component.UiKitMediaPreviewActivity::class.java, com.obrovan.core.uikit.component.UiKitMediaPreviewActivityInjection::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.FragmentLauncherStartFragmentConsumer::class.java))
        return _meta
    }
}
