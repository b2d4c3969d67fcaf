/*
 * Copies routing parameters into a FamilyHomePageFragment's fields. inject reads six keys from the
 * VariableProvider, and each read carries a Gson TypeToken that describes the expected type. A
 * value is assigned only when both it and the cast fragment are non-null, so an absent key leaves
 * that field as it was. The keys match the ones FamilyHomePageTabFragment.newInstance writes into
 * its arguments bundle.
 */
package com.jalralio.feature.message.family.ui.family

import androidx.annotation.Keep

import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType

import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class FamilyHomePageFragmentInjection : RouteInjector<FamilyHomePageFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    /**
     * target arrives untyped, so it is cast here before any field can be set.
     */
    override fun inject(target: Any, injector: VariableProvider) {
        // A target of another type becomes null, and every assignment below is then skipped,
        // although the provider is still queried with a null fragment.
        val fragment = target as? FamilyHomePageFragment
        // The anonymous TypeToken subclass keeps the generic type at runtime; each key builds its
        // own token in the same way.
        val type = object : TypeToken<String>() {}.type
        val key_source =
            injector.getVariable<String>(this, fragment, "key_source", type, String::class, SerializeType.AUTO) as String?
        if (key_source != null && fragment != null) {
            fragment.mSource = key_source
        }
        val type2 = object : TypeToken<Int>() {}.type
        val key_family_id =
            injector.getVariable<Int>(this, fragment, "key_family_id", type2, Int::class, SerializeType.AUTO) as Int?
        if (key_family_id != null && fragment != null) {
            // When key_family_id is absent, mFamilyId keeps whatever value it already held rather
            // than becoming zero.
            fragment.mFamilyId = key_family_id
        }
        val type3 = object : TypeToken<String>() {}.type
        val key_inviter_id =
            injector.getVariable<String>(this, fragment, "key_inviter_id", type3, String::class, SerializeType.AUTO) as String?
        if (key_inviter_id != null && fragment != null) {
            fragment.mInviterId = key_inviter_id
        }
        val type4 = object : TypeToken<Boolean>() {}.type
        val key_show_loading_view = injector.getVariable<Boolean>(
            this,
            fragment,
            "key_show_loading_view",
            type4,
            Boolean::class,
            SerializeType.AUTO
        ) as Boolean?
        if (key_show_loading_view != null && fragment != null) {
            fragment.mShowLoadingView = key_show_loading_view
        }
        val type5 = object : TypeToken<Long>() {}.type
        val key_room_id =
            injector.getVariable<Long>(this, fragment, "key_room_id", type5, Long::class, SerializeType.AUTO) as Long?
        if (key_room_id != null && fragment != null) {
            fragment.mRoomId = key_room_id
        }
        val type6 = object : TypeToken<Boolean>() {}.type
        val key_normal_group =
            injector.getVariable<Boolean>(this, fragment, "key_normal_group", type6, Boolean::class, SerializeType.AUTO) as Boolean?
        if (key_normal_group != null && fragment != null) {
            fragment.isNormalGroup = key_normal_group
        }
    }
}
