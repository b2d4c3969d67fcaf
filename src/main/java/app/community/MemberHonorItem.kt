/*
 * Holds one honor entry's numeric id, icon and name.
 */
package app.community

data class MemberHonorItem(
    val id: Int,
    val icon: String,
    val name: String
)
