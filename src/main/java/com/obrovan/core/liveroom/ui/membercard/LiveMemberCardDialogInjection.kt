/*
 * Copies three string route parameters, target_id, page_from and addFriendContent, into a
 * LiveMemberCardDialog. Each is fetched from the VariableProvider and passed to the matching
 * setter. Every block casts target again, so a target of another type leaves all three setters
 * uncalled. A parameter that comes back null is skipped.
 */
package com.obrovan.core.liveroom.ui.membercard

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class LiveMemberCardDialogInjection : RouteInjector<LiveMemberCardDialog>() {

    /**
     * Marks this injector as serving a fragment route.
     */
    override fun getType() = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
        // Shared by all three blocks, and reassigned by each fetch before that block's setter
        // reads it.
        var result: Any?
        ((target as? LiveMemberCardDialog)).let {
            // Inside also, it is the fetched value, which is stored in result. The following it !=
            // null checks the cast dialog, so the setter runs only when both are non-null.
            if (injector.getVariable(this, it, "target_id", object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO).also { result = it } != null && it != null) {
                it.setTargetId(result as String)
            }
        }
        ((target as? LiveMemberCardDialog)).let {
            if (injector.getVariable(this, it, "page_from", object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO).also { result = it } != null && it != null) {
                it.setPageFrom(result as String)
            }
        }
        ((target as? LiveMemberCardDialog)).let {
            if (injector.getVariable(this, it, "addFriendContent", object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO).also { result = it } != null && it != null) {
                it.setAddFriendContent(result as String)
            }
        }
    }
}
