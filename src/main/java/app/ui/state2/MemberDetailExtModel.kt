/*
 * Holds extra detail-page context such as source, room, live and chat ids, and mode, all
 * defaulting to null or zero.
 */
package app.ui.state2

/**
 * The four gift fields are var, so they can change after construction.
 */
data class MemberDetailExtModel(
    val source:String? = null,
    val roomId:Long = 0L,
    val liveId:Long = 0L,
    val mode:Int = 0,
    val chatId: String? = null,
    var showFlirtGift: Boolean = false,     //是否展示小礼物
    var flirtGiftIcon: String? = null,  //小礼物icon
    var flirtGiftId: Int = 0,         //小礼物id
    var flirtGiftPrice: Int = 0          //小礼物定价
)
