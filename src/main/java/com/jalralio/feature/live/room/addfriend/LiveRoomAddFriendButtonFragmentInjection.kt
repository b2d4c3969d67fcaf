/*
 * Copies routing arguments into a LiveRoomAddFriendButtonFragment's fields. The router calls
 * inject with the target object and a VariableProvider. For each of six argument keys it asks the
 * provider for a value of a declared type and writes it to the matching fragment field. Each
 * lookup is independent and sets a different field, so their order does not change the result.
 */
package com.jalralio.feature.live.room.addfriend

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class LiveRoomAddFriendButtonFragmentInjection : RouteInjector<LiveRoomAddFriendButtonFragment>() {

    /**
     * Marks this injector as serving a fragment route.
     */
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // The safe cast gives null when the target is not this fragment type, and then every
        // assignment below is skipped.
        var fragment = target as? LiveRoomAddFriendButtonFragment

        // The anonymous TypeToken subclass keeps the full runtime Type, which is passed with the
        // Kotlin class and AUTO serialize type so the provider can convert the stored argument.
        val sceneType = object : TypeToken<String>(){}.type
        val sceneSerializeType: SerializeType = SerializeType.AUTO
        val scene = injector.getVariable(this, fragment, "arg_scene", sceneType, String::class, sceneSerializeType) as String?
        if (scene != null && fragment != null) fragment.mAddFriendScene = scene
        val targetIdType = object : TypeToken<String>(){}.type
        val targetIdSerializeType: SerializeType = SerializeType.AUTO
        val targetId = injector.getVariable(this, fragment, "arg_target_id", targetIdType, String::class, targetIdSerializeType) as String?
        if (targetId != null && fragment != null) fragment.mAddFriendTargetId = targetId
        val liveIdType = object : TypeToken<Long>(){}.type
        val liveIdSerializeType: SerializeType = SerializeType.AUTO
        val liveId = injector.getVariable(this, fragment, "arg_live_id", liveIdType, Long::class, liveIdSerializeType) as Long?
        if (liveId != null && fragment != null) fragment.mLiveId = liveId
        val roomIdType = object : TypeToken<Long>(){}.type
        val roomIdSerializeType: SerializeType = SerializeType.AUTO
        val roomId = injector.getVariable(this, fragment, "arg_room_id", roomIdType, Long::class, roomIdSerializeType) as Long?
        if (roomId != null && fragment != null) fragment.mRoomId = roomId
        // Int for arg_mode; a stored 2 arrives as 2 and sets mMode.
        val modeType = object : TypeToken<Int>(){}.type
        val modeSerializeType: SerializeType = SerializeType.AUTO
        val mode = injector.getVariable(this, fragment, "arg_mode", modeType, Int::class, modeSerializeType) as Int?
        if (mode != null && fragment != null) fragment.mMode = mode
        val chatIdType = object : TypeToken<String>(){}.type
        val chatIdSerializeType: SerializeType = SerializeType.AUTO
        val chatId = injector.getVariable(this, fragment, "arg_chat_id", chatIdType, String::class, chatIdSerializeType) as String?
        if (chatId != null && fragment != null) fragment.mChatId = chatId
    }

}
