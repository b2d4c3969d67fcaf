/*
 * Registers the family and group-chat classes with the router by filling three parts of a fresh
 * RouteTable: routes keyed by path, injections keyed by class name, and a consumers list. Routes
 * and injections do not line up one to one. Two fragments have injection entries but no route, and
 * the two dialog activities and the tab-sub fragment have routes but no injection entries. Of the
 * modules shown, this is the only one that registers a consumer.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import com.obrovan.base.router.apt.consumers.FamilyModuleJoinFamilyConsumer
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.message.family.ui.apply.FamilyApplyListActivity
import com.jalralio.feature.message.family.ui.apply.FamilyApplyListActivityInjection
import com.jalralio.feature.message.family.ui.family.FamilyHomePageActivity
import com.jalralio.feature.message.family.ui.family.FamilyHomePageActivityInjection
import com.jalralio.feature.message.family.ui.family.FamilyHomePageDialogActivity
import com.jalralio.feature.message.family.ui.family.FamilyHomePageFragment
import com.jalralio.feature.message.family.ui.family.FamilyHomePageFragmentInjection
import com.jalralio.feature.message.family.ui.family.FamilySquareActivity
import com.jalralio.feature.message.family.ui.family.NormalGroupHomePageFragment
import com.jalralio.feature.message.family.ui.family.NormalGroupHomePageFragmentInjection
import com.jalralio.feature.message.family.ui.family.TabSubFamilyFragment
import com.jalralio.feature.message.family.ui.group.AtMembersDialogFragment
import com.jalralio.feature.message.family.ui.group.AtMembersDialogFragmentInjection
import com.jalralio.feature.message.family.ui.group.GroupChatActivity
import com.jalralio.feature.message.family.ui.group.GroupChatActivityInjection
import com.jalralio.feature.message.family.ui.group.GroupChatDialogActivity
import app.module.IModule
import app.router.table.ConsumerInfo
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable

@Keep
class MessageFamilyModule : IModule {
    /**
     * A new table is built and filled on each call, and apply returns it to the caller.
     */
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes.also {
            it["/family/apply_list"] = RouteInfo("/family/apply_list", RouteType.ACTIVITY, FamilyApplyListActivity::class.java)
            // TabSubFamilyFragment is routed as a FRAGMENT but has no injection entry below.
            it["/family/family_tab_sub"] = RouteInfo("/family/family_tab_sub", RouteType.FRAGMENT, TabSubFamilyFragment::class.java)
            it["/feature/family/square"] = RouteInfo("/feature/family/square", RouteType.ACTIVITY, FamilySquareActivity::class.java)
            it["/feature/message/family_home_page"] = RouteInfo("/feature/message/family_home_page", RouteType.ACTIVITY, FamilyHomePageActivity::class.java)
            // The dialog variants here and on the group_dialog path have routes but no injection
            // entries, unlike FamilyHomePageActivity and GroupChatActivity, which have both.
            it["/feature/message/family_home_page_dialog"] = RouteInfo("/feature/message/family_home_page_dialog", RouteType.ACTIVITY, FamilyHomePageDialogActivity::class.java)
            it["/feature/message/group"] = RouteInfo("/feature/message/group", RouteType.ACTIVITY, GroupChatActivity::class.java)
            it["/feature/message/group_dialog"] = RouteInfo("/feature/message/group_dialog", RouteType.ACTIVITY, GroupChatDialogActivity::class.java)
            // The path is under /message/family/ rather than /feature/message/. Callers must use
            // this exact string, because lookups are by the literal key.
            it["/message/family/at_members_dialog"] = RouteInfo("/message/family/at_members_dialog", RouteType.FRAGMENT, AtMembersDialogFragment::class.java)
        }
        // The keys are hand-written fully qualified names that must match the first class of each
        // InjectionInfo. FamilyHomePageFragment and NormalGroupHomePageFragment appear only here
        // and have no route in this table.
        injections.also {
            it["com.jalralio.feature.message.family.ui.apply.FamilyApplyListActivity"] = InjectionInfo(FamilyApplyListActivity::class.java, FamilyApplyListActivityInjection::class.java)
            it["com.jalralio.feature.message.family.ui.family.FamilyHomePageActivity"] = InjectionInfo(FamilyHomePageActivity::class.java, FamilyHomePageActivityInjection::class.java)
            it["com.jalralio.feature.message.family.ui.family.FamilyHomePageFragment"] = InjectionInfo(FamilyHomePageFragment::class.java, FamilyHomePageFragmentInjection::class.java)
            it["com.jalralio.feature.message.family.ui.family.NormalGroupHomePageFragment"] = InjectionInfo(NormalGroupHomePageFragment::class.java, NormalGroupHomePageFragmentInjection::class.java)
            it["com.jalralio.feature.message.family.ui.group.AtMembersDialogFragment"] = InjectionInfo(AtMembersDialogFragment::class.java, AtMembersDialogFragmentInjection::class.java)
            it["com.jalralio.feature.message.family.ui.group.GroupChatActivity"] = InjectionInfo(GroupChatActivity::class.java, GroupChatActivityInjection::class.java)
        }
        // Unlike the keyed maps above, consumers takes entries through add with no key, and the
        // only one added wraps FamilyModuleJoinFamilyConsumer from the router's own consumers
        // package.
        consumers.also {
            it.add(ConsumerInfo(FamilyModuleJoinFamilyConsumer::class.java))
        }
    }
}
