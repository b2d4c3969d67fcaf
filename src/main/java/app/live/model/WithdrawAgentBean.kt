/*
 * Withdrawal agent section: title, content and description texts plus the agent members.
 */
package app.live.model

data class WithdrawAgentBean(
    val title: String,
    val content: String,
    val desc: String,
    val agentList: List<app.live.model.AgentMember>
)
