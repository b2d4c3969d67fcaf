/*
 * Pairs an optional member with an optional live status; either may be null.
 */
package com.jalralio.feature.message.conversation.bean

import androidx.annotation.Keep

@Keep
class ConversationFootprint(
    val member: ConversationFootprintMember?, val live_status: ConversationFootprintLiveStatus?
)
