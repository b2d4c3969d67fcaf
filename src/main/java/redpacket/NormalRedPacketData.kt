package redpacket

/**
 * Lists are mutable, so edits are seen by every holder.
 */
data class NormalRedPacketData(

    val coinsList: MutableList<CoinsData>,

    val redPacketList: MutableList<CountData>,

    val delayList: MutableList<OptionData>,

    val includeList: MutableList<OptionData>
)
