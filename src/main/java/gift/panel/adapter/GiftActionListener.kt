/*
 * Callbacks for gift item actions: a plain gift click, and a repeat click that also passes the
 * tapped view and an optional RepeatClickView.
 */
package gift.panel.adapter

import android.view.View
import com.obrovan.gift_panel.giftpanel.repo.bean.Gift
import com.obrovan.gift_panel.giftpanel.ui.view.RepeatClickView

interface GiftActionListener {
    fun onRepeatClick(view: View, gift: Gift?, position: Int, repeatClickView: RepeatClickView?)
    fun onGiftClick(gift: Gift?, position: Int)
}
