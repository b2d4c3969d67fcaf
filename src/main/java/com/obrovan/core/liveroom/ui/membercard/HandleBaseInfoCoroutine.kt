/*
 * Wraps a member card bean so that the dialog's base info handler can be run for it as a single
 * call.
 */
package com.obrovan.core.liveroom.ui.membercard

import com.obrovan.core.liveroom.ui.membercard.repo.MemberCardBean

class HandleBaseInfoCoroutine(
    private val dialog: LiveMemberCardDialog,
    private val bean: MemberCardBean
) {
    fun run() {
        dialog.handleBaseInfo(bean)
    }

}
