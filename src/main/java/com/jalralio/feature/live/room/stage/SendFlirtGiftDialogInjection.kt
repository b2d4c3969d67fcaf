/*
 * Assigns the dialog's four route parameters: inject casts the target, asks the VariableProvider
 * for each key with its Gson TypeToken type and Kotlin class, and writes only non-null results
 * into the matching fields.
 */
package com.jalralio.feature.live.room.stage

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.param.VariableProvider
import router.inject.RouteInjector

@Keep
class SendFlirtGiftDialogInjection : RouteInjector<SendFlirtGiftDialog>() {

    /**
     * Reports FRAGMENT as the route kind for this dialog.
     */
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // A target of any other type casts to null, so no field is assigned; a null value likewise
        // leaves that field's existing value in place.
        val _target = target as? SendFlirtGiftDialog
        var _v: Any? = null;
        _v = injector.getVariable(this, _target, "target_id", object : TypeToken<String>() {}.getType(), String::class, SerializeType.AUTO);
        if (_v != null && _target != null) _target.mTargetId = _v as String?;
        _v = injector.getVariable(this, _target, "live_id", object : TypeToken<Long>() {}.getType(), Long::class, SerializeType.AUTO);
        if (_v != null && _target != null) _target.liveId = _v as Long?;
        _v = injector.getVariable(this, _target, "room_id", object : TypeToken<Long>() {}.getType(), Long::class, SerializeType.AUTO);
        if (_v != null && _target != null) _target.roomId = _v as Long?;
        _v = injector.getVariable(this, _target, "target_avatar", object : TypeToken<String>() {}.getType(), String::class, SerializeType.AUTO);
        if (_v != null && _target != null) _target.targetAvatar = _v as String?;

    }
}
