/*
 * Copies the "scene_type", "target_id" and "chat_id" route variables into the dialog's public
 * fields, reading each one as a nullable String. A null value is skipped, which leaves the field's
 * current value in place. If the target is not this dialog, the cast yields null and no field is
 * assigned.
 */
package com.cynovo.jalralio.feature.member.relation.ui.cp

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class MemberCpOpenGuardDialogInjection: RouteInjector<MemberCpOpenGuardDialog>() {
    /**
     * The route type is FRAGMENT, which matches the dialog being a DialogFragment.
     */
    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
        var tempVal: Any?
        val targetObj = target as? MemberCpOpenGuardDialog
        // The same call pattern repeats for each key, and only the key and the field it sets
        // differ.
        tempVal = injector.getVariable(this,  targetObj, "scene_type", object : TypeToken<String?>() {}.type, String::class, SerializeType.AUTO) as String?
        if (tempVal != null) {
            targetObj?.mSceneType = tempVal
        }

        tempVal = injector.getVariable(this,  targetObj, "target_id", object : TypeToken<String?>() {}.type, String::class, SerializeType.AUTO) as String?
        if (tempVal != null) {
            targetObj?.mTargetId = tempVal
        }

        tempVal = injector.getVariable(this,  targetObj, "chat_id", object : TypeToken<String?>() {}.type, String::class, SerializeType.AUTO) as String?
        if (tempVal != null) {
            targetObj?.mChatId = tempVal
        }
    }
}
