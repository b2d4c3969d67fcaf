/*
 * Registered as enabled, it consumes back presses so the invite screen stays open.
 */
package com.jalralio.feature.live.room1v1.ui.match

import androidx.activity.OnBackPressedCallback

class BackPressCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // 什么都不做
    }

}
