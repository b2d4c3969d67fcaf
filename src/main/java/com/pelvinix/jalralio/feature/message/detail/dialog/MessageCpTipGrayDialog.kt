/*
 * Gray variant of the CP tip dialog: GrayBuilder overrides createDialog, so build() returns a
 * MessageCpTipGrayDialog filled with the builder's values.
 */
package com.pelvinix.jalralio.feature.message.detail.dialog

import android.content.Context

class MessageCpTipGrayDialog(activityContext: Context) : MessageCpTipDialog(activityContext) {
    class GrayBuilder(activityContext: Context) : MessageCpTipDialog.Builder(activityContext) {
        override fun createDialog(): MessageCpTipDialog {
            return MessageCpTipGrayDialog(activityContext)
        }
    }
}
