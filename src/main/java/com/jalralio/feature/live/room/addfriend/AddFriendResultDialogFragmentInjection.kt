/*
 * Copies the "add_friend_data" route parameter into a result dialog's mAddFriendData.
 * VariableProvider resolves that parameter as a nullable LiveAddFriendState with automatic
 * serialization. getType identifies this as a fragment route.
 */
package com.jalralio.feature.live.room.addfriend

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import relation.live.LiveAddFriendState
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class AddFriendResultDialogFragmentInjection :
    RouteInjector<AddFriendResultDialogFragment>() {
    override fun inject(target: Any, injector: VariableProvider) {
        // A target that is not a result dialog casts to null, which skips the assignment.
        val fragment = target as? AddFriendResultDialogFragment
        var variable = injector.getVariable(
            this,
            fragment,
            "add_friend_data",
            object :
                TypeToken<LiveAddFriendState?>() {}.type,
            LiveAddFriendState::class,
            SerializeType.AUTO
        ) as LiveAddFriendState?
        if (variable != null) {
            // The assignment is skipped on null, which keeps initData's fallback to the arguments
            // bundle available.
            fragment?.mAddFriendData = variable
        }
    }

    override fun getType(): RouteType = RouteType.FRAGMENT
}
