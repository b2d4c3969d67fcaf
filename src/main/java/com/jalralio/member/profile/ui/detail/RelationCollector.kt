/*
 * Renders the relation button from each non-null state: it shows the layout, sets text, color,
 * background, icon and accessibility text, and rebinds the click. A null state returns early and
 * leaves the views as they were, so a button shown earlier stays visible.
 */
package com.jalralio.member.profile.ui.detail

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import click.safeClick
import kotlinx.coroutines.flow.FlowCollector
import app.ui.state2.RelationBtnState

class RelationCollector(private val activity: MemberDetailActivity) :
    FlowCollector<RelationBtnState?> {
    override suspend fun emit(value: RelationBtnState?) {
        if (value == null) {
            return
        }
        activity.getBinding().layoutRelation.isVisible = true
        activity.getBinding().textRelation.text = value.content
        // Color.parseColor expects a form like "#RRGGBB" and throws IllegalArgumentException
        // otherwise.
        val color = Color.parseColor(value.color)
        activity.getBinding().textRelation.setTextColor(color)
        // Without an onClick the text is both disabled and not clickable.
        activity.getBinding().textRelation.isClickable = value.onClick != null
        activity.getBinding().textRelation.isEnabled = value.onClick != null
        activity.getBinding().layoutRelation.setBackgroundResource(value.bgRes)
        // Icon resource 0 means no icon, so the image is hidden.
        activity.getBinding().imageRelationIcon.visibility =
            if (value.iconRes == 0) View.GONE else View.VISIBLE
        activity.getBinding().imageRelationIcon.setImageResource(value.iconRes)

        activity.getBinding().textRelation.contentDescription = value.contentDescription
        activity.getBinding().textRelation.safeClick {
            value.onClick?.invoke()
        }
    }
}
