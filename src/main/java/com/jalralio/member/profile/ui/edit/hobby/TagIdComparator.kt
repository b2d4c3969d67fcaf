/*
 * Sorts hobby beans by ascending id using `compareValues`, which puts null ids first.
 */
package com.jalralio.member.profile.ui.edit.hobby

import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean

class TagIdComparator: Comparator<MemberEditConfigBean> {
    override fun compare(o1: MemberEditConfigBean, o2: MemberEditConfigBean): Int {
        return compareValues(o1.id, o2.id)
    }

}
