/*
 * Registers one activity route and its injection entry, both for PostRankActivity, in a RouteTable
 * built fresh on each getMeta call with version -1. The path uses the /post/ prefix, not /moment/,
 * so callers must use /post/rank exactly.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.moment.rank.PostRankActivity
import com.jalralio.feature.moment.rank.PostRankActivityInjection
import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable

@Keep
class MomentRankModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes.also {
            it["/post/rank"] = RouteInfo("/post/rank", RouteType.ACTIVITY, PostRankActivity::class.java)
        }
        injections.also {
            it["com.jalralio.feature.moment.rank.PostRankActivity"] = InjectionInfo(PostRankActivity::class.java, PostRankActivityInjection::class.java)
        }
    }
}
