/*
 * Collects string ids for profile editing, tag limits, member search, nickname editing, reporting,
 * unfriending and unsaved-change prompts. Each @JvmField exposes its id as a static field for Java
 * callers.
 */
package res

import com.melnetia.jalralio.R

/** Resource ids read through StringRes (their resources: res/values/shared-base.xml, res/layout). */
object StringRes {
    @JvmField val editInfoFinished: Int = R.string.editInfoFinished
    @JvmField val tagsSelectLimit: Int = R.string.tagsSelectLimit
    @JvmField val editCompleted: Int = R.string.editCompleted
    /**
     * Snake-case fields keep their resource's own name. The camel-case report fields below do not,
     * so a search by either the resource name or the field name misses one side.
     */
    @JvmField val member_search_input_empty: Int = R.string.member_search_input_empty
    @JvmField val edit_nickname_title: Int = R.string.edit_nickname_title
    @JvmField val edit_nickname_exit_confirm: Int = R.string.edit_nickname_exit_confirm
    @JvmField val nickname_empty_tip: Int = R.string.nickname_empty_tip
    /**
     * Bound to report_reason_empty even though its field name omits "report". The next four report
     * fields follow the same pattern.
     */
    @JvmField val reasonEmptyTip: Int = R.string.report_reason_empty
    @JvmField val categoryEmptyTip: Int = R.string.report_category_empty
    @JvmField val reasonLengthFormat: Int = R.string.report_reason_length
    @JvmField val reportSuccessTip: Int = R.string.report_success
    @JvmField val pictureCountFormat: Int = R.string.report_picture_count
    @JvmField val unfriend_confirm: Int = R.string.unfriend_confirm
    @JvmField val unfriend_message: Int = R.string.unfriend_message
    @JvmField val unfriend_block_message: Int = R.string.unfriend_block_message
    @JvmField val save_changes_prompt: Int = R.string.save_changes_prompt
    @JvmField val input_invalid_tip: Int = R.string.input_invalid_tip
}
