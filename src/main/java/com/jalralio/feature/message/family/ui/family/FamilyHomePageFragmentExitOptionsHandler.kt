/*
 * Bridges a channel message to a bottom dialog: the fragment builds the options from the message,
 * and the dialog is shown on the fragment's child fragment manager, which ties it to this
 * fragment.
 */
package com.jalralio.feature.message.family.ui.family

import com.jalralio.feature.message.family.ui.family.dialog.FamilyHomePageBottomDialog

/**
 * 用 createRemoveOptions 生成的选项弹出底部弹窗。
 */
class FamilyHomePageFragmentExitOptionsHandler(
    private val fragment: FamilyHomePageFragment,
) {

    suspend fun showExitOptionsDialog(message: String) {
        val options = fragment.createRemoveOptions(message)
        FamilyHomePageBottomDialog.show(options, fragment.childFragmentManager)
    }
}
