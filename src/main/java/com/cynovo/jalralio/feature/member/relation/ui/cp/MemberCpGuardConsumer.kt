/*
 * Collects the open-guard flow; each true value opens MemberCpOpenGuardDialog with the dialog's
 * target, scene and chat ids, and false is ignored.
 */
package com.cynovo.jalralio.feature.member.relation.ui.cp

import kotlinx.coroutines.flow.FlowCollector

class MemberCpGuardConsumer(
    private val dialog: MemberCpBottomDialog
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            MemberCpOpenGuardDialog.show(
                dialog.targetId ?: "", dialog.sceneType ?: "",
                dialog.chatId, dialog.supportFragmentManager
            )
        }
    }
}
