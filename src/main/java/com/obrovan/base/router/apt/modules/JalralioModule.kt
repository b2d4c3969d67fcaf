/*
 * Builds the routing table for this module: thirty path routes, one injection pair and fourteen
 * consumer classes, all referenced by class literal. The only entry point is getMeta(), which
 * fills a new RouteTable in a fixed order (version, routes, injections, consumers) and returns it.
 * Paths under "/schema/" point at handler classes typed COMPONENT, and "/home/main" is the only
 * ACTIVITY route. The type, its fields and its collections live in the imported router table
 * package, so this file only supplies data to them.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.ConsumerInfo
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType

@Keep
class JalralioModule : IModule {
    /**
     * Every call builds the table from scratch with no shared state, so two calls return two
     * separate objects with the same contents. A caller that changes one table does not affect the
     * other.
     */
    override fun getMeta(): RouteTable {
        // The table is local to this call, so nothing outside sees it until it is returned.
        val _meta = RouteTable()
        // All nine modules in this package set the same value of -1 here.
        _meta.version = -1
        // Each route is stored under a key equal to the path given to its RouteInfo. For example,
        // "/home/main" is both the key and the path, with MainActivity as the target. When
        // editing, change both strings together so that a lookup by key and the RouteInfo's own
        // path still agree.
        _meta.routes.put("/home/main", RouteInfo("/home/main", RouteType.ACTIVITY, com.melnetia.jalralio.MainActivity::class.java))
        // From here down every route is COMPONENT and points at a handler class. None of these
        // handlers gets an entry in injections below, so only MainActivity has an injection pair
        // in this module.
        _meta.routes.put("/schema/conversations", RouteInfo("/schema/conversations", RouteType.COMPONENT, app.schema.handlers.ConversationDetailHandler::class.java))
        _meta.routes.put("/schema/conversations/normal_group", RouteInfo("/schema/conversations/normal_group", RouteType.COMPONENT, app.schema.handlers.GroupMessageHandler::class.java))
        _meta.routes.put("/schema/diamond", RouteInfo("/schema/diamond", RouteType.COMPONENT, app.schema.handlers.ExchangeDiamondHandler::class.java))
        _meta.routes.put("/schema/diamond/record", RouteInfo("/schema/diamond/record", RouteType.COMPONENT, app.schema.handlers.ConsumeRecordDiamondHandler::class.java))
        _meta.routes.put("/schema/family", RouteInfo("/schema/family", RouteType.COMPONENT, app.schema.handlers.FamilyHomePageHandler::class.java))
        _meta.routes.put("/schema/family_apply_list", RouteInfo("/schema/family_apply_list", RouteType.COMPONENT, app.schema.handlers.FamilyApplyListHandler::class.java))
        _meta.routes.put("/schema/grab_red_packet_result", RouteInfo("/schema/grab_red_packet_result", RouteType.COMPONENT, app.schema.handlers.GrabRedPacketHandler::class.java))
        _meta.routes.put("/schema/live/create", RouteInfo("/schema/live/create", RouteType.COMPONENT, app.schema.handlers.LiveRoomHandler::class.java))
        _meta.routes.put("/schema/live/daily_contribution_list", RouteInfo("/schema/live/daily_contribution_list", RouteType.COMPONENT, app.schema.handlers.ContributionHandler::class.java))
        _meta.routes.put("/schema/main_tab", RouteInfo("/schema/main_tab", RouteType.COMPONENT, app.schema.handlers.MainTabHandler::class.java))
        _meta.routes.put("/schema/member/edit_profile", RouteInfo("/schema/member/edit_profile", RouteType.COMPONENT, app.schema.handlers.MemberEditHandler::class.java))
        _meta.routes.put("/schema/member/dorvelio", RouteInfo("/schema/member/dorvelio", RouteType.COMPONENT, app.schema.handlers.ExclusiveSpaceHandler::class.java))
        _meta.routes.put("/schema/member/face_auth", RouteInfo("/schema/member/face_auth", RouteType.COMPONENT, app.schema.handlers.AliveDetectedHandler::class.java))
        _meta.routes.put("/schema/member/subscribe_list", RouteInfo("/schema/member/subscribe_list", RouteType.COMPONENT, app.schema.handlers.SubscribeListHandler::class.java))
        _meta.routes.put("/schema/member_card", RouteInfo("/schema/member_card", RouteType.COMPONENT, app.schema.handlers.MemberProfileHandler::class.java))
        _meta.routes.put("/schema/member_detail", RouteInfo("/schema/member_detail", RouteType.COMPONENT, app.schema.handlers.MemberDetailHandler::class.java))
        _meta.routes.put("/schema/member_edit", RouteInfo("/schema/member_edit", RouteType.COMPONENT, app.schema.handlers.RequestEditInfoHandler::class.java))
        _meta.routes.put("/schema/member_guard", RouteInfo("/schema/member_guard", RouteType.COMPONENT, app.schema.handlers.MemberCpHandler::class.java))
        _meta.routes.put("/schema/moment/moment_publish", RouteInfo("/schema/moment/moment_publish", RouteType.COMPONENT, app.schema.handlers.MomentPublishHandler::class.java))
        _meta.routes.put("/schema/moment_detail", RouteInfo("/schema/moment_detail", RouteType.COMPONENT, app.schema.handlers.MomentDetailHandler::class.java))
        _meta.routes.put("/schema/open_game", RouteInfo("/schema/open_game", RouteType.COMPONENT, app.schema.handlers.GameHandler::class.java))
        _meta.routes.put("/schema/post/rank", RouteInfo("/schema/post/rank", RouteType.COMPONENT, app.schema.handlers.PostRankHandler::class.java))
        _meta.routes.put("/schema/product_coins", RouteInfo("/schema/product_coins", RouteType.COMPONENT, app.schema.handlers.PurchaseGoldHandler::class.java))
        _meta.routes.put("/schema/promote/invite", RouteInfo("/schema/promote/invite", RouteType.COMPONENT, app.schema.handlers.HostRecommendHandler::class.java))
        _meta.routes.put("/schema/report_center", RouteInfo("/schema/report_center", RouteType.COMPONENT, app.schema.handlers.MemberReportHandler::class.java))
        _meta.routes.put("/schema/share_family", RouteInfo("/schema/share_family", RouteType.COMPONENT, app.schema.handlers.FamilyShareHandler::class.java))
        _meta.routes.put("/schema/svip/center", RouteInfo("/schema/svip/center", RouteType.COMPONENT, app.schema.handlers.SvipCenterHandler::class.java))
        _meta.routes.put("/schema/video_rooms", RouteInfo("/schema/video_rooms", RouteType.COMPONENT, app.schema.handlers.VideoRoomHandler::class.java))
        // "/schema/webview" is a different key from the "/webview" route added by WebviewModule,
        // so the two entries do not clash even though the names look alike.
        _meta.routes.put("/schema/webview", RouteInfo("/schema/webview", RouteType.COMPONENT, app.schema.handlers.WebViewHandler::class.java))
        // The injection key is the fully qualified name of the target class, written as a string.
        // It must match MainActivity's real class name character for character, or a lookup by
        // that class's name will miss this entry.
        _meta.injections.put("com.melnetia.jalralio.MainActivity", InjectionInfo(com.melnetia.jalralio.MainActivity::class.java, com.melnetia.jalralio.MainActivityInjection::class.java))
        // Fourteen consumer classes are added below, each wrapped in a ConsumerInfo that takes
        // only the class. Unlike routes and injections, they have no key.
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteGetConversationFragmentClassConsumer::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteGetFriendsConversationFragmentClassConsumer::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteGetLiveRoomConsumer::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteGetMessageDetailDialogConsumer::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteGoMainConsumer::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteGoMessageDetailConsumer::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteIsLiveRoomPipConsumer::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteIsOnCallPipConsumer::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteIsTargetMessageConsumer::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteJoinLiveRoomConsumer::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteLive1v1MathConsumer::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteOpenLiveRoomConsumer::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteSet1v1CallInviteTypeConsumer::class.java))
        _meta.consumers.add(ConsumerInfo(com.obrovan.base.router.apt.consumers.AppRouteShowEvaluateDialogConsumer::class.java))
        // The caller receives the filled table and this module keeps no reference to it.
        return _meta
    }
}
