/*
 * Renders the follow, followed and visitor counts, plus the new-follower and subscriber sections,
 * from each emitted relation bean. A null bean blanks the three counts.
 */
package com.jalralio.member_mine.ui

import android.view.View
import com.jalralio.member_mine.repo.bean.RelationBean
import kotlinx.coroutines.flow.FlowCollector
import text.isNullOrEmpty as isStrictEmpty

internal class RelationCollector(private val fragment: MemberMineFragment) : FlowCollector<RelationBean?> {
    override suspend fun emit(value: RelationBean?) = renderRelation(value)

    private suspend fun renderRelation(relationBean: RelationBean?) {
        val binding = fragment.binding
        binding?.appCompatText3?.text = relationBean?.follow ?: ""
        binding?.appCompatText2?.text = relationBean?.followed ?: ""
        binding?.appCompatText4?.text = relationBean?.visitor ?: ""

        // The badge is hidden for an empty count or the literal "0", so "3" shows it and "0" hides
        // it.
        binding?.fansNew?.visibility = if (isStrictEmpty(relationBean?.new_followed)
                || relationBean?.new_followed == "0"
        ) View.GONE else View.VISIBLE
        binding?.fansNew?.text = relationBean?.getFollowUnreadNum()

        // The subscriber group and its divider are shown or hidden together.
        if (isStrictEmpty(relationBean?.subscriber)) {
            binding?.layoutGroup4?.visibility = View.GONE
            binding?.divider?.visibility = View.GONE
        } else {
            binding?.layoutGroup4?.visibility = View.VISIBLE
            binding?.divider?.visibility = View.VISIBLE
            binding?.subscriberText?.text = relationBean?.subscriber ?: ""
        }
    }
}
