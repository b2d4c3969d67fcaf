/*
 * Acts on the hint dialog's confirm button: a buttonType of 2 asks the view model to unfriend, any
 * other value to open info editing. Cancel does nothing.
 */
package com.jalralio.member.profile.ui.detail

import com.obrovan.core.uikit.component.UiKitTextHintDialog

class TextHintDialogListener(private val buttonType: Int, private val activity: MemberDetailActivity) : UiKitTextHintDialog.OnClickListener {

    override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog, ) {
    }

    override fun onPositiveClick(
        customTextHintDialog: UiKitTextHintDialog,
    ) {
        // Determine action based on button type
        if (buttonType == 2) {
            activity.viewModel.unfriend()
        } else {
            activity.viewModel.openEditInfo()
        }
    }
}
