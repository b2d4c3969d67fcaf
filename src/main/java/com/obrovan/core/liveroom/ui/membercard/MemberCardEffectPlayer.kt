/*
 * Function object that prepares an effect queue request for the member card. It applies the mini
 * card border configurer built from the bean, then sets the play mode to SINGLE_LOOP.
 */
package com.obrovan.core.liveroom.ui.membercard

import effect.queue.request.EffectQueueRequest
import com.obrovan.core.effect.queue.view.IEffectQueuePlayer
import com.obrovan.core.liveroom.ui.membercard.repo.MemberCardBean

class MemberCardEffectPlayer(private val member_card_bean: MemberCardBean) : (EffectQueueRequest) -> Unit {
    override fun invoke(request: EffectQueueRequest) {
        playEffect(request)
    }

    fun playEffect(request: EffectQueueRequest) {
        request.configureData(MiniCardRequestConfigurer(member_card_bean))
        request.playMode = IEffectQueuePlayer.PlayMode.SINGLE_LOOP
    }
}
