/*
 * Stateless click listener that routes to the moment publish page, ignoring the clicked view.
 */
package com.jalralio.member.profile.ui.detail

import android.view.View
import app.router.Router

object PublishMomentHandler : (View) -> Unit {
    override fun invoke(view: View) {
        Router.navigate2("/moment/publish")
    }
}
