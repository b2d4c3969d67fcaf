/*
 * Binds each emitted list as the activity's honor tags, passing an empty list when null arrives.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.flow.FlowCollector

class HonorTagsCollector(private val activity: MemberDetailActivity) : FlowCollector<List<String>?> {

    override suspend fun emit(value: List<String>?) {
        activity.bindHonorTags(value.orEmpty())
    }
}
