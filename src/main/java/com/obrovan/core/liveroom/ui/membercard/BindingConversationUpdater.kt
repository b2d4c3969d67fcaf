/*
 * Callback that takes a nullable SayHelloBean, resets the dialog's extra button to the hi icon and
 * label, and then stores the bean's conversation id on both the dialog and the member card bean.
 */
package com.obrovan.core.liveroom.ui.membercard

import app.config3.AppRuntime
import app.i18n.I18nResources
import chat.model.SayHelloBean
import com.obrovan.core.liveroom.ui.membercard.repo.MemberCardBean
import res.ChatStringRes
import res.LuckyGoldResources

class BindingConversationUpdater(
    private val dialog: LiveMemberCardDialog,
    private val member_card_bean: MemberCardBean
) : (SayHelloBean?) -> Unit {
    override fun invoke(it: SayHelloBean?) {
        updateBindingViews(it)
    }

    fun updateBindingViews(it: SayHelloBean?) {
        // With no binding the view update is skipped, but the conversation id below is still
        // stored.
        dialog.binding?.run {
            imageExtra?.setImageResource(LuckyGoldResources.hiButtonIcon)
            // The label comes from the runtime translation config's home hi-button value, and
            // falls back to the localized string resource when any link in that chain is null.
            textExtra.text = AppRuntime.store.config.translationConfig?.homeHiButton?.value
                ?: I18nResources.getFragmentString(dialog, ChatStringRes.hiButtonText)
        }
        // A null bean yields a null id, so the member card bean's conversation id is cleared as
        // well.
        dialog.conversationId = it?.conversationId
        member_card_bean.setConversationId(dialog.conversationId)
    }
}
