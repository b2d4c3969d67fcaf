/*
 * Holds the setup of a single-choice picker. It carries the options, an optional preselected
 * option, an optional callback taking the chosen bean, the edit type, optional texts and edit
 * records.
 */
package pick

import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import com.jalralio.member.profile.ui.edit.bean.EditInfoData
import com.jalralio.member.profile.ui.edit.bean.EditType

data class SinglePickModel(
    val title: String? = null,
    val list: List<MemberEditConfigBean>,
    val onSelected: ((MemberEditConfigBean) -> Unit)? = null,
    val defaultConfig: MemberEditConfigBean? = null,
    val editType: EditType,
    val desc: String? = null,
    val button: String? = null,
    val editInfoList: MutableList<EditInfoData>? = null

)
