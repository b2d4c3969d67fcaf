/*
 * Maps the two register paths to their activities and pairs each activity with its injection
 * class. Each route target has a matching injection entry keyed by its fully qualified name, so
 * the module carries two of each.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType

@Keep
class RegisterModule : IModule {
    override fun getMeta(): RouteTable {
        val _meta = RouteTable()
        _meta.version = -1
        _meta.routes.put("/base/register", RouteInfo("/base/register", RouteType.ACTIVITY, com.jalralio.feature.register.activity.BaseInfoActivity::class.java))
        _meta.routes.put("/base/register_a", RouteInfo("/base/register_a", RouteType.ACTIVITY, com.jalralio.feature.register.activity.BaseInfoActivityA::class.java))
        // Both keys below must spell out the class names exactly, since "BaseInfoActivity" and
        // "BaseInfoActivityA" differ by only one character.
        _meta.injections.put("com.jalralio.feature.register.activity.BaseInfoActivity", InjectionInfo(com.jalralio.feature.register.activity.BaseInfoActivity::class.java, com.jalralio.feature.register.activity.BaseInfoActivityInjection::class.java))
        _meta.injections.put("com.jalralio.feature.register.activity.BaseInfoActivityA", InjectionInfo(com.jalralio.feature.register.activity.BaseInfoActivityA::class.java, com.jalralio.feature.register.activity.BaseInfoActivityAInjection::class.java))
        return _meta
    }
}
