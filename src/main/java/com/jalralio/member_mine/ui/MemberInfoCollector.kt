/*
 * Forwards each non-null member bean from the flow to the fragment's handleMemberInfo. Null
 * emissions are dropped, so the screen keeps what it showed before.
 */
package com.jalralio.member_mine.ui

import com.jalralio.member_mine.repo.bean.MemberMineBean
import kotlinx.coroutines.flow.FlowCollector

internal class MemberInfoCollector(private val fragment: MemberMineFragment) : FlowCollector<MemberMineBean?> {
    override suspend fun emit(value: MemberMineBean?) = handleBean(value)

    private suspend fun handleBean(bean: MemberMineBean?) {
        if (bean != null) {
            fragment.handleMemberInfo(bean)
        }
    }
}
