/*
 * Groups the option lists offered when setting up a normal red packet.
 */
package redpacket

data class NormalRedPacketData(

    val coinsList: List<CoinsData>,

    val redPacketList: List<CountData>,

    val delayList: List<OptionData>,

    val includeList: List<OptionData>
)
