/*
 * Collects recent visitor unread counts into the badge, doing nothing if the service or its flow
 * is null.
 */
package com.jalralio.member_mine.ui

import app.message2.MessageManager

internal suspend fun MemberMineFragment.loadVisitorBadge() {
    val chatService = MessageManager.messageService ?: return
    chatService.getUnreadCount("ctrecentvisitor")?.collect(VisitorBadgeCollector(this))
}
