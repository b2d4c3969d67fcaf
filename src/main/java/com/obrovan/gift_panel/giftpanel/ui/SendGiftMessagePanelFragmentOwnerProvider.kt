/*
 * Wraps a fragment in a no-argument function that returns that same fragment.
 */
package com.obrovan.gift_panel.giftpanel.ui

import androidx.fragment.app.Fragment

class SendGiftMessagePanelFragmentOwnerProvider(private val fragment:Fragment):Function0<Fragment>{
    override operator fun invoke():Fragment{
        return this.fragment
    }

}
