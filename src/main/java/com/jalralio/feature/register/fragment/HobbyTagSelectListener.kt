/*
 * Receives tag toggles from a hobby tab and mirrors them into HobbyFragment's shared selectedTags
 * list. Selecting appends the item and deselecting removes it if present. Either way, the next
 * button is then re-evaluated.
 */
package com.jalralio.feature.register.fragment

import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean

class HobbyTagSelectListener(private val fragment: HobbyFragment) : (List<MemberEditConfigBean>, Boolean, MemberEditConfigBean) -> Unit {
    override fun invoke(
        selectedList: List<MemberEditConfigBean>,
        isSelected: Boolean,
        subConfig: MemberEditConfigBean
    ) {
        if (isSelected) {
            fragment.selectedTags.add(subConfig)
        } else if (fragment.selectedTags.contains(subConfig)) {
            fragment.selectedTags.remove(subConfig)
        }
        fragment.resetBtnNextEnabled()
    }
}
