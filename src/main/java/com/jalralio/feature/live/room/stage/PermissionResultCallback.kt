/*
 * Resumes the action that needed a permission once it is granted: mode 1 says hello with the text,
 * and any other mode applies for the mic.
 */
package com.jalralio.feature.live.room.stage

class PermissionResultCallback(
    private val mode: Int,
    private val fragment: LiveRoomGuestFragment,
    private val text: String,
    private val requestCode: Int
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        // A denied result does nothing.
        if (result) {
            when (mode) {
                1 -> fragment.sayHello(text)
                else -> fragment.applyMicWithRequestPermission(requestCode)
            }
        }
    }
}
