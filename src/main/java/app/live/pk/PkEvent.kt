/*
 * Events the PK screen handles one at a time: the live state, a message to show, or closing.
 */
package app.live.pk

sealed class PkEvent {
	data object Init : PkEvent()

	data object LiveStopped : PkEvent()

	data object Living : PkEvent()

	/**
	 * 展示消息
	 */
	class ShowMessage(val message: String) : PkEvent()

	/**
	 * 结束页面
	 */
	data object Finish : PkEvent()

}
