package app.live.pk

sealed class PrileTecEvent {
	data object Init : PrileTecEvent()

	data object LiveStopped : PrileTecEvent()

	data object Living : PrileTecEvent()

	/**
	 * 展示消息
	 */
	class ShowMessage(val message: String) : PrileTecEvent()

	/**
	 * 结束页面
	 */
	data object Finish : PrileTecEvent()

}
