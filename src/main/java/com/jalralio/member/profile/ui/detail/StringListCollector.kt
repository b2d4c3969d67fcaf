/*
 * Hands each non-null list of user tags to the activity's bindUserTags. Null emissions are
 * skipped, so the tags already shown stay as they are.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.flow.FlowCollector

class StringListCollector(private val activity: MemberDetailActivity) : FlowCollector<List<String>?> {
    override suspend fun emit(value: List<String>?) {
        onStringList(value)
    }

    private suspend fun onStringList(userTags: List<String>?) {
        userTags?.let {
            activity.bindUserTags(it)
        }
    }
}
