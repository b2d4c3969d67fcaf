/*
 * Handles each member card bean emitted by the view model by running the dialog's base info
 * handler for it on the main thread.
 */
package com.obrovan.core.liveroom.ui.membercard

import com.obrovan.core.liveroom.ui.membercard.repo.MemberCardBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class MemberCardCollector(private val dialog: LiveMemberCardDialog) : FlowCollector<MemberCardBean> {
    override suspend fun emit(value: MemberCardBean) {
        emitMemberCard(value)
    }

    private suspend fun emitMemberCard(bean: MemberCardBean) {
        // emit returns only once the handler has finished on Main, since withContext suspends
        // until its block completes.
        withContext(Dispatchers.Main) {
            HandleBaseInfoCoroutine(dialog, bean).run()
        }
    }
}
