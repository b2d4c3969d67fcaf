/*
 * Holds one room-entry effect: avatar, text, dynamic and static image URLs, optional medals, a
 * display time, an optional effect id and untyped extra data.
 */
package live.effect.state

import com.obrovan.core.liveroom.ui.chat.bean.ImageMedalBean

data class EnterRoomEffectState(
    val avatar: String,
    val content: String,
    val dynamicUrl: String,
    val staticUrl: String,
    var imageMedalList: List<ImageMedalBean>?,
    var displayTime: Long,
    val effectId: String?,
    var extraData: Any?,
)
