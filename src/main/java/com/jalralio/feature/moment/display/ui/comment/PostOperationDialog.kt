/*
 * Shows a comment's actions as a plain Dialog whose content is a vertical LinearLayout. Each
 * setFirstText or setSecondText call appends one TextView row, in call order. A tap dismisses the
 * dialog and then hands that row's ActionType to the listener. Both setters do the same thing and
 * return the dialog for chaining.
 */
package com.jalralio.feature.moment.display.ui.comment

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/** A comment's long-press menu: one or two actions (delete, report), the tapped one handed to the listener. */
class PostOperationDialog(context: Context, private val listener: ActionListener) : Dialog(context) {

    class Action(val type: ActionType, val text: String) {
        enum class ActionType { delete, report }
    }

    interface ActionListener {
        fun onActionSelected(type: Action.ActionType)
    }

    private val panel = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        setContentView(panel)
    }

    fun setFirstText(action: Action): PostOperationDialog = addAction(action)

    fun setSecondText(action: Action): PostOperationDialog = addAction(action)

    private fun addAction(action: Action) = apply {
        panel.addView(TextView(context).apply {
            text = action.text
            // The padding is in pixels, not dp.
            setPadding(48, 32, 48, 32)
            setOnClickListener {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                dismiss()
                listener.onActionSelected(action.type)
            }
        })
    }
}
