/*
 * Registers the camera and media-select activities under "/media/" paths, each paired with its
 * injection class. The table is built anew on every getMeta() call, holding two routes and two
 * injections.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType

@Keep
class SelectorModule : IModule {
    override fun getMeta(): RouteTable {
        val _meta = RouteTable()
        _meta.version = -1
        _meta.routes.put("/media/camera", RouteInfo("/media/camera", RouteType.ACTIVITY, com.obrovan.core.uikit.selector.ui.CameraActivity::class.java))
        _meta.routes.put("/media/select", RouteInfo("/media/select", RouteType.ACTIVITY, com.obrovan.core.uikit.selector.ui.SelectorActivity::class.java))
        // The injection keys repeat the fully qualified names of the same two route targets above.
        _meta.injections.put("com.obrovan.core.uikit.selector.ui.CameraActivity", InjectionInfo(com.obrovan.core.uikit.selector.ui.CameraActivity::class.java, com.obrovan.core.uikit.selector.ui.CameraActivityInjection::class.java))
        _meta.injections.put("com.obrovan.core.uikit.selector.ui.SelectorActivity", InjectionInfo(com.obrovan.core.uikit.selector.ui.SelectorActivity::class.java, com.obrovan.core.uikit.selector.ui.SelectorActivityInjection::class.java))
        return _meta
    }
}
