/*
 * Registers a single activity route, /message/say_hello to SayHelloActivity, in a RouteTable built
 * fresh on each getMeta call, with version -1 and no injection entries.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import com.cynovo.jalralio.feature.message.sayhello.SayHelloActivity
import com.obrovan.base.router.constant.RouteType
import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable

@Keep
class MessageSayObsaVel : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes.also {
            it["/message/say_hello"] = RouteInfo("/message/say_hello", RouteType.ACTIVITY, SayHelloActivity::class.java)
        }
    }
}
