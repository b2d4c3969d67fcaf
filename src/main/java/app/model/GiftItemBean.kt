/*
 * Immutable gift entry holding a numeric id, an icon string and a display name.
 */
package app.model

data class GiftItemBean(
    val id: Int,
    val icon: String,
    val name: String
) {

}
