/*
 * Holds nullable title, content and description text plus an optional list of AgentMemberResponse
 * entries.
 */
package com.pelvinix.jalralio.products.repo.bean

import androidx.annotation.Keep

@Keep
data class WithdrawAgentResponse(
    val title: String? = null,
    val content: String? = null,
    val desc: String? = null,
    val agent_list: List<AgentMemberResponse>? = null
)
