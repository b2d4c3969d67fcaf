/*
 * Registers three publishing activities by path in a RouteTable built fresh on each getMeta call,
 * with version -1. Only PhotographAndVideoActivity also gets an injection entry.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.moment.publish.ui.media.PhotographAndVideoActivity
import com.jalralio.feature.moment.publish.ui.media.PhotographAndVideoActivityInjection
import com.jalralio.feature.moment.publish.ui.publish.PublishPostActivity
import com.jalralio.feature.moment.publish.ui.publish.RegisterPublishImageActivity
import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable

@Keep
class MomentPublishModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes.also {
            it["/moment/photograph_and_video"] = RouteInfo("/moment/photograph_and_video", RouteType.ACTIVITY, PhotographAndVideoActivity::class.java)
            // PublishPostActivity and RegisterPublishImageActivity are routed here with no
            // matching entry in the injections map below.
            it["/moment/publish"] = RouteInfo("/moment/publish", RouteType.ACTIVITY, PublishPostActivity::class.java)
            it["/moment/register_publish"] = RouteInfo("/moment/register_publish", RouteType.ACTIVITY, RegisterPublishImageActivity::class.java)
        }
        injections.also {
            // The key is the hand-written fully qualified name of PhotographAndVideoActivity, so
            // it must be edited by hand if that class moves.
            it["com.jalralio.feature.moment.publish.ui.media.PhotographAndVideoActivity"] = InjectionInfo(PhotographAndVideoActivity::class.java, PhotographAndVideoActivityInjection::class.java)
        }
    }
}
