/*
 * Passes each non-null emitted list to the activity's bindEmptyList. A null emission is ignored
 * and leaves the view untouched.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.flow.FlowCollector

class ListCollector(private val activity: MemberDetailActivity) : FlowCollector<List<Any>?> {
    override suspend fun emit(value: List<Any>?) {
        onList(value)
    }

    private suspend fun onList(tagList: List<Any>?) {
        tagList?.let {
            activity.bindEmptyList(it)
        }
    }
}
