/*
 * Copies route parameters onto a MemberCpBottomDialog through a VariableProvider. inject asks the
 * provider for four named values, passing each one's Gson TypeToken type and its Kotlin class.
 * Each value is written to the matching dialog field only when it is non-null, so missing keys
 * leave the existing field values in place.
 */
package com.cynovo.jalralio.feature.member.relation.ui.cp

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class MemberCpBottomDialogInjection : RouteInjector<MemberCpBottomDialog>() {
    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // The provider is asked for every parameter even when the target is not the dialog
        val realTarget = target as? MemberCpBottomDialog
        val target_id = injector.getVariable(
            this,
            realTarget,
            "target_id",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        )
        // A missing target_id keeps whatever targetId the dialog already holds.
        target_id?.let {
            realTarget?.targetId = it
        }
        val scene_type = injector.getVariable(
            this,
            realTarget,
            "scene_type",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        )
        scene_type?.let {
            realTarget?.sceneType = it
        }
        val chat_id = injector.getVariable(
            this,
            realTarget,
            "chat_id",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        )
        chat_id?.let {
            realTarget?.chatId = it
        }
        // Same pattern with an Int type token, so the tab index arrives as an Int.
        val default_select_tab = injector.getVariable(
            this,
            realTarget,
            "default_select_tab",
            object : TypeToken<Int>() {}.type,
            Int::class,
            SerializeType.AUTO
        )
        default_select_tab?.let {
            realTarget?.defaultSelectTab = it
        }
    }
}
