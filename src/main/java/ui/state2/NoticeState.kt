/*
 * Either no notice, or notice text together with a count.
 */
package ui.state2

sealed class NoticeState {
    object Empty : NoticeState()
    class Notice(val notice: String, val count: Int) : NoticeState()
}
