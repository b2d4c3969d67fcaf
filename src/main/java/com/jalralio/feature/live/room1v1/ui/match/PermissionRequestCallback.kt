/*
 * Sets up the permission request: a grant sends the accept through AcceptGrantedAction, and a
 * denial is handled by RefuseDeniedAction.
 */
package com.jalralio.feature.live.room1v1.ui.match

import app.permission2.PermissionCallbacks

class PermissionRequestCallback(private val activity: CallInviteHalfActivity) :
    (PermissionCallbacks) -> Unit {
    override fun invoke(callbacks: PermissionCallbacks) {
        callbacks.onGranted(AcceptGrantedAction(activity))
        callbacks.onDenied(RefuseDeniedAction(activity))
    }

}
