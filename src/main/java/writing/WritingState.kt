package writing

import com.jalralio.member.profile.ui.edit.bean.EditInfoData
import com.jalralio.member.profile.ui.edit.bean.EditType

/**
 * What EditInfoWritingDialog shows and edits. editInfoList holds the fields still to fill, the current
 * one first; zero or less for maxLines or maxLength means the dialog's default.
 */
class WritingState(
    val title: String? = null,
    val subtitle: String? = null,
    val buttonText: String? = null,
    val inputText: String? = null,
    val inputHint: String? = null,
    val maxLines: Int = 0,
    val maxLength: Int = 0,
    val type: EditType = EditType.Default,
    val editInfoList: MutableList<EditInfoData>? = null,
    val onConfirm: ((String) -> Unit)? = null
)
