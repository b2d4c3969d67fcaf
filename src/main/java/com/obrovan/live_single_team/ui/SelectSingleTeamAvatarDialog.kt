/*
 * Shows a bottom dialog with three tappable texts, each of which passes a choice number from 1 to
 * 3 to the onClick callback and then closes the dialog. onCreate sets the content view first, then
 * styles the window, turns off cancelling, and last wires the taps. Because cancelling is off, a
 * tap on one of the three texts is the dialog's own way to close.
 */
package com.obrovan.live_single_team.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.res.ResourcesCompat
import com.obrovan.core.uikit.component.UiKitBaseDialog
import live.ui.binding.SingleTeamItemBinding
import uikit.R

@UiKitBaseDialog.PopupType("编辑单身团头像弹窗")
class SelectSingleTeamAvatarDialog(
    private val context: Context,
    private val onClick: (Int) -> Unit,
) : UiKitBaseDialog(context) {
    private val tag = SelectSingleTeamAvatarDialog::class.java.simpleName

    /**
     * The values passed to onClick: 1 for nameText, 2 for valueText, and 3 for levelText. The
     * third is private, so callers compare only against the first two.
     */
    companion object {
        val CHOICE_FIRST = 1
        val CHOICE_SECOND = 2
        private val CHOICE_THIRD = 3
    }

    /**
     * The binding is inflated on first use, which is setContentView in onCreate. initView then
     * reuses the same instance.
     */
    private val binding by lazy {
        SingleTeamItemBinding.inflate(layoutInflater)
    }

    /**
     * Each listener reports its choice before calling dismiss, so the callback runs while the
     * dialog is still showing.
     */
    private fun initView() {
        binding.levelText.setOnClickListener {
            onClick.invoke(CHOICE_THIRD)
            dismiss()
        }
        binding.nameText.setOnClickListener {
            onClick.invoke(CHOICE_FIRST)
            dismiss()
        }
        binding.valueText.setOnClickListener {
            onClick.invoke(CHOICE_SECOND)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setDialogStyle()
        // Back press and outside taps cannot close the dialog, so onClick is always given a choice
        // when it closes this way.
        setCancelable(false)
        initView()
    }

    fun setDialogStyle() {
        // Resources come from the context passed to the dialog, not from the window
        val dialogContext = this@SelectSingleTeamAvatarDialog.context
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomDialogAnim)
            val lp = attributes
            // Sets the width to the full screen width taken from the dialog's context, so the
            // sheet spans edge to edge at the bottom.
            lp.width = dialogContext.resources.displayMetrics.widthPixels
            attributes = lp
            setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    dialogContext.resources,
                    R.drawable.bg_dialog,
                    null,
                )
            )

        }


    }
}
