/*
 * One selectable option pairing a type code with its display text.
 */
package redpacket

data class OptionData(

    val type: Int,

    val text: String,

    val select: Boolean = false
)
