/*
 * One selectable count option; select defaults to false when not given.
 */
package redpacket

data class CountData(

    val count: Int, //数量

    val select: Boolean = false
)
