/*
 * Opens the member edit screen through the router on click, ignoring the clicked view.
 */
package com.jalralio.member_mine.ui

import android.view.View
import app.router.Router.buildRoute

internal object MemberEditClick : Function1<View?, Unit> {
    fun openMemberEdit(view: View?) {
        buildRoute("/member/member_edit").navigation()
    }

    override fun invoke(p1: View?) = openMemberEdit(p1)
}
