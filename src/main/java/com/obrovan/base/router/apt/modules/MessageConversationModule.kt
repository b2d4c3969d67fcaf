/*
 * Registers the message conversation fragments. Each getMeta call returns a new RouteTable with
 * three fragment routes and injection entries for two of them. TabConversationFragment is routed
 * but has no injection entry here.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.message.conversation.ConversationFragment
import com.jalralio.feature.message.conversation.ConversationFragmentInjection
import com.jalralio.feature.message.conversation.FriendsConversationFragment
import com.jalralio.feature.message.conversation.FriendsConversationFragmentInjection
import com.jalralio.feature.message.conversation.TabConversationFragment

@Keep
class MessageConversationModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1
            // All three paths sit under "/message", and every one is typed FRAGMENT.
            it.routes["/message/conversation"] = RouteInfo("/message/conversation", RouteType.FRAGMENT, ConversationFragment::class.java)
            it.routes["/message/friends_conversation_fragment"] = RouteInfo("/message/friends_conversation_fragment", RouteType.FRAGMENT, FriendsConversationFragment::class.java)
            it.routes["/message/tab_conversation"] = RouteInfo("/message/tab_conversation", RouteType.FRAGMENT, TabConversationFragment::class.java)
            // The key strings repeat the package paths in the imports above. The compiler does not
            // tie them to the classes, so moving or renaming a class means editing both.
            it.injections["com.jalralio.feature.message.conversation.ConversationFragment"] = InjectionInfo(ConversationFragment::class.java, ConversationFragmentInjection::class.java)
            it.injections["com.jalralio.feature.message.conversation.FriendsConversationFragment"] = InjectionInfo(FriendsConversationFragment::class.java, FriendsConversationFragmentInjection::class.java)

        }
    }

}
