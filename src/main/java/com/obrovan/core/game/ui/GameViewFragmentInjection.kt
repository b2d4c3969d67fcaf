/*
 * Copies route parameters into a GameViewFragment's fields. For each of eight keys it asks the
 * VariableProvider for a value of the matching type, then writes that value to one fragment
 * property. A key with no value leaves that property as it was. getType tells the router that the
 * target is a fragment.
 */
package com.obrovan.core.game.ui

import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.obrovan.core.game.GameModule
import router.inject.RouteInjector
import router.param.VariableProvider
import androidx.annotation.Keep

@Keep
class GameViewFragmentInjection : RouteInjector<GameViewFragment>() {
    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
        // The safe cast turns any other target type into null instead of throwing
        // ClassCastException, so such a call writes nothing.
        val substitute = target as? GameViewFragment
        // Each variable is always looked up; it is applied only when both it and the fragment are present
        val gameId: String? = injector.getVariable(this, substitute, "game_id", object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO)
        if (gameId != null && substitute != null) {
            substitute.gameId = gameId
        }
        val gameRoomId: String? = injector.getVariable(this, substitute, "game_room_id", object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO)
        if (gameRoomId != null && substitute != null) {
            substitute.gameRoomId = gameRoomId
        }
        // An anonymous TypeToken subclass is how Gson captures a full runtime Type; here it
        // carries GameModule.OperateUiSeat alongside its KClass.
        val operateUiSeat: GameModule.OperateUiSeat? = injector.getVariable(this, substitute, "game_operate_ui", object : TypeToken<GameModule.OperateUiSeat>() {}.type, GameModule.OperateUiSeat::class, SerializeType.AUTO)
        if (operateUiSeat != null && substitute != null) {
            substitute.operateUiSeat = operateUiSeat
        }
        // Only null is skipped, so a supplied false still overwrites mIsOnMic: game_on_mic=false
        // sets it to false, while a missing key keeps the fragment's own value.
        val isOnMic: Boolean? = injector.getVariable(this, substitute, "game_on_mic", object : TypeToken<Boolean>() {}.type, Boolean::class, SerializeType.AUTO)
        if (isOnMic != null && substitute != null) {
            substitute.mIsOnMic = isOnMic
        }
        val interceptMicState: Boolean? = injector.getVariable(this, substitute, "game_intercept_mic", object : TypeToken<Boolean>() {}.type, Boolean::class, SerializeType.AUTO)
        if (interceptMicState != null && substitute != null) {
            substitute.mInterceptMicState = interceptMicState
        }
        val gameSource: String? = injector.getVariable(this, substitute, "game_source", object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO)
        if (gameSource != null && substitute != null) {
            substitute.mGameSource = gameSource
        }
        val isGameOwner: Boolean? = injector.getVariable(this, substitute, "is_game_owner", object : TypeToken<Boolean>() {}.type, Boolean::class, SerializeType.AUTO)
        if (isGameOwner != null && substitute != null) {
            substitute.mIsGameOwner = isGameOwner
        }
        // The key string must match the sender's exactly, including its upper-case GAME suffix.
        val hostAutoInGame: Boolean? = injector.getVariable(this, substitute, "host_auto_in_GAME", object : TypeToken<Boolean>() {}.type, Boolean::class, SerializeType.AUTO)
        if (hostAutoInGame != null && substitute != null) {
            substitute.mHostAutoInGame = hostAutoInGame
        }
    }
}
