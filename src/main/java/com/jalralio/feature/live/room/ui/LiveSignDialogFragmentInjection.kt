/*
 * Copies the route parameters liveId, roomId and mode onto a LiveSignDialogFragment when the
 * router opens it. inject asks the VariableProvider for each named value, passing its type token,
 * class and AUTO serialization. It assigns a value only when one came back, so an absent parameter
 * leaves the fragment's own default. getType marks the route as a fragment.
 */
package com.jalralio.feature.live.room.ui

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

/** The sign-in dialog's route parameters: the room it signs in (none on the live tab). */
@Keep
class LiveSignDialogFragmentInjection : RouteInjector<LiveSignDialogFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // A target of any other type becomes null here: the lookups still run, but nothing is
        // assigned.
        val targetT = target as? LiveSignDialogFragment
        val liveId = injector.getVariable(this, targetT, "liveId", object : TypeToken<String>() {
        }.type, String::class, SerializeType.AUTO) as String?
        if (liveId != null && targetT != null) {
            targetT.liveId = liveId
        }
        val roomId = injector.getVariable(this, targetT, "roomId", object : TypeToken<String>() {
        }.type, String::class, SerializeType.AUTO) as String?
        if (roomId != null && targetT != null) {
            targetT.roomId = roomId
        }
        // Unlike the two ids, mode is read as an Int.
        val mode = injector.getVariable(this, targetT, "mode", object : TypeToken<Int>() {
        }.type, Int::class, SerializeType.AUTO) as Int?
        if (mode != null && targetT != null) {
            targetT.mode = mode
        }
    }
}
