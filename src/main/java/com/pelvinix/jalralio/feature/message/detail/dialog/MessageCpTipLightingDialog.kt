/*
 * Lighting variant of the CP tip dialog: LightingBuilder overrides createDialog, so build()
 * returns a MessageCpTipLightingDialog filled with the builder's values.
 */
package com.pelvinix.jalralio.feature.message.detail.dialog

import android.content.Context

class MessageCpTipLightingDialog(activityContext: Context) : MessageCpTipDialog(activityContext) {
    class LightingBuilder(activityContext: Context) : MessageCpTipDialog.Builder(activityContext) {
        override fun createDialog(): MessageCpTipDialog {
            return MessageCpTipLightingDialog(activityContext)
        }
    }
}
