/*
 * Registers two FRAGMENT routes for the open-live button fragments and one consumer class, with no
 * injection entries. The two paths differ only by the trailing "2" and point at separate classes.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.ConsumerInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType

@Keep
class RecommendModule : IModule {
    override fun getMeta(): RouteTable {
        val _meta = RouteTable()
        _meta.version = -1
        _meta.routes.put("/home/open_live_button_fragment", RouteInfo("/home/open_live_button_fragment", RouteType.FRAGMENT, com.pelvinix.jalralio.feature.home.recommend.fragments.OpenLiveButtonFragment::class.java))
        _meta.routes.put("/home/open_live_button_fragment2", RouteInfo("/home/open_live_button_fragment2", RouteType.FRAGMENT, com.pelvinix.jalralio.feature.home.recommend.fragments.OpenLiveButtonFragment2::class.java))
        // This is the module's single consumer, added with its class only and no key.
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.HomeRecommendModuleOnHomeListScrollConsumer::class.java))
        return _meta
    }
}
