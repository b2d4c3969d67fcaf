/*
 * Contract to show or hide gifts and supply Gift streams through Flow3.
 */
package gift2

import com.obrovan.gift_play.giftplay.bean.Gift
import stream.Flow3

interface GiftProvider {
    fun hide()
    fun show()
    fun getGiftList(): Flow3<Gift>
    fun getMoreGifts(): Flow3<Gift>
}
