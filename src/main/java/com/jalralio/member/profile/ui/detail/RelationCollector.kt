package com.jalralio.member.profile.ui.detail

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import core.safeClick
import kotlinx.coroutines.flow.FlowCollector
import app.ui.state2.RelationBtnState

class RelationCollector(private val activity: MemberDetailActivity) :
    FlowCollector<RelationBtnState?> {
    override suspend fun emit(value: RelationBtnState?) {
        // A null state leaves the relation views as they were.
        if (value == null) {
            return
        }
        activity.getBindingOf(activity).layoutRelation.isVisible = true
        activity.getBindingOf(activity).textRelation.text = value.content
        // parseColor throws on a malformed color string.
        val color = Color.parseColor(value.color)
        activity.getBindingOf(activity).textRelation.setTextColor(color)
        // Without an onClick the text is both disabled and not clickable.
        activity.getBindingOf(activity).textRelation.isClickable = value.onClick != null
        activity.getBindingOf(activity).textRelation.isEnabled = value.onClick != null
        activity.getBindingOf(activity).layoutRelation.setBackgroundResource(value.bgRes)
        activity.getBindingOf(activity).imageRelationIcon.visibility =
            if (value.iconRes == 0) View.GONE else View.VISIBLE
        activity.getBindingOf(activity).imageRelationIcon.setImageResource(value.iconRes)

        activity.getBindingOf(activity).textRelation.contentDescription = value.contentDescription
        // The listener is replaced on each emission, so a tap runs the latest state's onClick.
        activity.getBindingOf(activity).textRelation.safeClick {
            value.onClick?.invoke()
        }
    }
}
