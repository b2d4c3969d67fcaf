package viewmodel

import androidx.lifecycle.ViewModel
import com.obrovan.gift_play.giftplay.bean.AvatarRingGift
import com.obrovan.gift_play.giftplay.bean.Gift
import com.obrovan.gift_play.giftplay.bean.GiftFaceTrack
import com.obrovan.gift_play.giftplay.bean.SimpleGift
import gift2.GiftProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The gift-play screens' view model (app.di7.module binds it). The room's screen (GiftPlayFragment) plays the gifts of
 * the room's chat room ([GiftProvider.getMoreGifts]); a chat's screen (GiftMessagePlayFragment) calls [start] and plays
 * the gifts of the member's own IM messages ([GiftProvider.getGiftList]). A message that carries no gift gives a gift
 * with id 0, which has nothing to play.
 */
class GiftViewModel(private val giftProvider: GiftProvider) : ViewModel() {

    private val roomGifts: Flow<Gift> = giftProvider.getMoreGifts().filter { it.id != 0 }

    /** Gifts that play in the middle of the room: neither on a seat, round an avatar, nor made of elements only. */
    val giftFlow: Flow<Gift> = roomGifts.filter { it.isNormal() }

    val faceTrackFlow: Flow<GiftFaceTrack> = roomGifts.filterIsInstance()

    val avatarRingFlow: Flow<AvatarRingGift> = roomGifts.filterIsInstance()

    val giftElementsFlow: Flow<SimpleGift> = roomGifts.filterIsInstance()

    private val messageGifts: Flow<Gift> = giftProvider.getGiftList().filter { it.id != 0 }

    /** Starts listening to the member's IM messages (the provider's show() adds its listener, hide() removes it). */
    fun start() {
        giftProvider.show()
    }

    fun normalGiftFlow(): Flow<Gift> = messageGifts.filter { it.isNormal() }

    fun avatarRingGiftFlow(): Flow<AvatarRingGift> = messageGifts.filterIsInstance()

    fun elementGiftFlow(): Flow<SimpleGift> = messageGifts.filterIsInstance()

    override fun onCleared() {
        giftProvider.hide()
    }

    private fun Gift.isNormal() = this !is GiftFaceTrack && this !is AvatarRingGift && this !is SimpleGift
}
