package gift.panel.adapter

import com.obrovan.gift_panel.giftpanel.repo.bean.Gift

/**
 * Receives a list of selected gifts in one call.
 */
interface GiftSelectionListener {
    fun onGiftsSelected(gifts: List<Gift>)
}
