/*
 * One monthly task: progress as current count over total count, with a description, a diamond
 * reward and an icon.
 */
package member.model

data class MonthsTaskBean(
    val currentCount: Int,
    val totalCount: Int,
    val desc: String,
    val diamond: Int,
    val icon: String
)
