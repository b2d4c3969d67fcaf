/*
 * Route injector that fills a RoomWealthLevelProgressFragment's fields from route parameters and
 * reports the route as a fragment. For each of isWhiteTheme, isFromMessage, roomId, liveId and
 * mode, inject asks the VariableProvider for the value by name, passing a TypeToken type and the
 * Kotlin class. It assigns the value only when both the value and the cast target are non-null, so
 * an absent parameter leaves the field at its default. A target of another type still has each
 * parameter requested, with null as the target, but nothing is assigned.
 */
package com.jalralio.feature.live.level

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class RoomWealthLevelProgressFragmentInjection : RouteInjector<RoomWealthLevelProgressFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableProvider) {
        val targetT = target as? RoomWealthLevelProgressFragment
        val isWhiteTheme = injector.getVariable(this, targetT, "isWhiteTheme", object : TypeToken<Boolean>() {
        }.type, Boolean::class, SerializeType.AUTO) as Boolean?
        if (isWhiteTheme != null && targetT != null) {
            targetT.isWhiteTheme = isWhiteTheme
        }
        val isFromMessage = injector.getVariable(this, targetT, "isFromMessage", object : TypeToken<Boolean>() {
        }.type, Boolean::class, SerializeType.AUTO) as Boolean?
        if (isFromMessage != null && targetT != null) {
            targetT.isFromMessage = isFromMessage
        }
        val roomId = injector.getVariable(this, targetT, "roomId", object : TypeToken<Long>() {
        }.type, Long::class, SerializeType.AUTO) as Long?
        if (roomId != null && targetT != null) {
            targetT.roomId = roomId
        }
        val liveId = injector.getVariable(this, targetT, "liveId", object : TypeToken<String>() {
        }.type, String::class, SerializeType.AUTO) as String?
        if (liveId != null && targetT != null) {
            targetT.liveId = liveId
        }
        val mode = injector.getVariable(this, targetT, "mode", object : TypeToken<Int>() {
        }.type, Int::class, SerializeType.AUTO) as Int?
        if (mode != null && targetT != null) {
            targetT.mode = mode
        }
    }
}
