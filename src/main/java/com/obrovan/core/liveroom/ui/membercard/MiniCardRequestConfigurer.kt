/*
 * Fills an effect request from the member card bean's first mini card border entry, marks it as
 * looping, and tags it with the dialog's scene name.
 */
package com.obrovan.core.liveroom.ui.membercard

import effect.EffectRequest
import com.obrovan.core.liveroom.ui.membercard.repo.MemberCardBean

class MiniCardRequestConfigurer(private val member_card_bean: MemberCardBean) : (EffectRequest) -> Unit {
    override fun invoke(request: EffectRequest) {
        configureRequest(request)
    }

    fun configureRequest(request: EffectRequest) {
        val id = member_card_bean.effect?.mini_card_border?.getOrNull(0)?.id
        // A missing effect, border list or first entry gives a null id, which toString turns into
        // the text "null".
        request.id = id.toString()
        request.loop = true
        request.scene = "LiveMemberCardDialog"
    }
}
