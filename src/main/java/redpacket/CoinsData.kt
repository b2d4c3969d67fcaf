/*
 * One selectable coin option with its icon and amount, unselected by default.
 */
package redpacket

data class CoinsData(

    val icon: String, //币种图标

    val count: Int, //币数量

    val select: Boolean = false
)
