/*
 * Registers the message-detail classes with the router: getMeta fills a RouteTable's routes map
 * with path-to-class entries and its injections map with class-to-injector pairs, then returns the
 * table. Each route key is written twice, once as the map key and once as the first RouteInfo
 * argument, so a path change must edit both strings together. All six COMPONENT entries sit under
 * /schema/ and point at handler classes imported from app.message.uri, while the rest are FRAGMENT
 * or ACTIVITY entries. Routes and injections are filled independently, so a class can appear in
 * one map and not the other.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import com.pelvinix.jalralio.feature.message.detail.MessageActivity
import com.pelvinix.jalralio.feature.message.detail.MessageActivityInjection
import com.pelvinix.jalralio.feature.message.detail.MessageDialogActivity
import com.pelvinix.jalralio.feature.message.detail.fragment.BeFriendEffectFragment
import com.pelvinix.jalralio.feature.message.detail.fragment.BeFriendEffectFragmentInjection
import com.pelvinix.jalralio.feature.message.detail.fragment.CallVideoStatusFragment
import com.pelvinix.jalralio.feature.message.detail.fragment.CallVideoStatusFragmentInjection
import com.pelvinix.jalralio.feature.message.detail.fragment.MessageBottomFragment
import com.pelvinix.jalralio.feature.message.detail.fragment.MessageBottomFragmentInjection
import com.pelvinix.jalralio.feature.message.detail.fragment.MessageDorlaTraFragment
import com.pelvinix.jalralio.feature.message.detail.fragment.MessageListFragment
import com.pelvinix.jalralio.feature.message.detail.fragment.MessageListFragmentInjection
import com.pelvinix.jalralio.feature.message.detail.fragment.MessageTopFragment
import com.pelvinix.jalralio.feature.message.detail.fragment.MessageTopFragmentInjection
import com.pelvinix.jalralio.feature.message.detail.fragment.NormalEffectPlayFragment
import com.obrovan.base.router.constant.RouteType
import app.message.uri.AliveDetectedUriHandler
import app.message.uri.CallInviteUriHandler
import app.message.uri.ConsumeRecordUriHandler
import app.message.uri.FriendCheckUriHandler
import app.message.uri.MedalInfoUriHandler
import app.message.uri.TransparentWebUriHandler
import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable

@Keep
class MessageDetailModule : IModule {
    /**
     * The expression body calls the RouteTable constructor on every call, so each caller gets a
     * new table; apply returns that receiver once both maps are filled, and nothing is cached
     * between calls.
     */
    override fun getMeta() = RouteTable().apply {
        // Set before any entries are added; every module shown here uses the same -1.
        this.version = -1
        routes.also {
            // The class is passed as a Class object through ::class.java, so renaming or moving it
            // is caught by the compiler, but the path string is only checked by whoever looks it
            // up.
            it["/call/video/status"] = RouteInfo("/call/video/status", RouteType.FRAGMENT, CallVideoStatusFragment::class.java)
            it["/gift/normal_effect_fragment"] = RouteInfo("/gift/normal_effect_fragment", RouteType.FRAGMENT, NormalEffectPlayFragment::class.java)
            it["/message/be_friend_effect_fragment"] = RouteInfo("/message/be_friend_effect_fragment", RouteType.FRAGMENT, BeFriendEffectFragment::class.java)
            it["/message/message_bottom"] = RouteInfo("/message/message_bottom", RouteType.FRAGMENT, MessageBottomFragment::class.java)
            // The path segment message_cp_seat and the class name MessageDorlaTraFragment share no
            // words, so find this fragment through this entry rather than by matching names.
            it["/message/message_cp_seat"] = RouteInfo("/message/message_cp_seat", RouteType.FRAGMENT, MessageDorlaTraFragment::class.java)
            it["/message/message_detail_dialog"] = RouteInfo("/message/message_detail_dialog", RouteType.ACTIVITY, MessageDialogActivity::class.java)
            it["/message/message_list"] = RouteInfo("/message/message_list", RouteType.FRAGMENT, MessageListFragment::class.java)
            it["/message/message_top"] = RouteInfo("/message/message_top", RouteType.FRAGMENT, MessageTopFragment::class.java)
            // The path /schema/call/income resolves to ConsumeRecordUriHandler, so the path and
            // the handler name do not match. Check this table rather than inferring the handler
            // from the path.
            it["/schema/call/income"] = RouteInfo("/schema/call/income", RouteType.COMPONENT, ConsumeRecordUriHandler::class.java)
            it["/schema/member/auth"] = RouteInfo("/schema/member/auth", RouteType.COMPONENT, AliveDetectedUriHandler::class.java)
            it["/schema/message/be_friend"] = RouteInfo("/schema/message/be_friend", RouteType.COMPONENT, FriendCheckUriHandler::class.java)
            it["/schema/message/medal_info"] = RouteInfo("/schema/message/medal_info", RouteType.COMPONENT, MedalInfoUriHandler::class.java)
            // medal_rule goes to the general TransparentWebUriHandler, while the neighbouring
            // medal_info path has its own MedalInfoUriHandler, so the two medal paths resolve to
            // different handler classes.
            it["/schema/message/medal_rule"] = RouteInfo("/schema/message/medal_rule", RouteType.COMPONENT, TransparentWebUriHandler::class.java)
            it["/schema/video/invite"] = RouteInfo("/schema/video/invite", RouteType.COMPONENT, CallInviteUriHandler::class.java)
        }
        // Keyed by the fully qualified name of the first class in each InjectionInfo.
        // MessageDialogActivity, MessageDorlaTraFragment and NormalEffectPlayFragment have routes
        // but no injection entry.
        injections.also {
            // The key is a hand-written string equal to the class's fully qualified name, not
            // derived from ::class.java.name, so moving or renaming MessageActivity needs a manual
            // key edit. MessageActivity has an injection entry here but no route in this table.
            it["com.pelvinix.jalralio.feature.message.detail.MessageActivity"] = InjectionInfo(MessageActivity::class.java, MessageActivityInjection::class.java)
            // Each InjectionInfo pairs a class with the class of the same name plus the suffix
            // Injection, for example BeFriendEffectFragment with BeFriendEffectFragmentInjection.
            it["com.pelvinix.jalralio.feature.message.detail.fragment.BeFriendEffectFragment"] = InjectionInfo(BeFriendEffectFragment::class.java, BeFriendEffectFragmentInjection::class.java)
            it["com.pelvinix.jalralio.feature.message.detail.fragment.CallVideoStatusFragment"] = InjectionInfo(CallVideoStatusFragment::class.java, CallVideoStatusFragmentInjection::class.java)
            it["com.pelvinix.jalralio.feature.message.detail.fragment.MessageBottomFragment"] = InjectionInfo(MessageBottomFragment::class.java, MessageBottomFragmentInjection::class.java)
            it["com.pelvinix.jalralio.feature.message.detail.fragment.MessageListFragment"] = InjectionInfo(MessageListFragment::class.java, MessageListFragmentInjection::class.java)
            it["com.pelvinix.jalralio.feature.message.detail.fragment.MessageTopFragment"] = InjectionInfo(MessageTopFragment::class.java, MessageTopFragmentInjection::class.java)
        }
    }
}
