/*
 * Forwards each emitted list of member card tag states to the dialog's info tag handler.
 */
package com.obrovan.core.liveroom.ui.membercard

import app.model.MemberCardTagState
import kotlinx.coroutines.flow.FlowCollector

class InfoTagCollector(private val dialog: LiveMemberCardDialog) :
    FlowCollector<List<MemberCardTagState>?> {
    override suspend fun emit(value: List<MemberCardTagState>?) {
        emitInfoTags(value)
    }

    private suspend fun emitInfoTags(list: List<MemberCardTagState>?) {
        // A null emission makes no handler call, while an empty list is still passed on.
        list?.let { dialog.handleInfoTags(it) }
    }
}
