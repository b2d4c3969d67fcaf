package analysis.event

import event.AnalysisEvent

/** The items of a list area that came into view (event code, area, the items' recommendation ids). */
data class ExposeEvent(
    val eventCode: String,
    val eventArea: String,
    val itemList: List<String>,
) : AnalysisEvent {
    override val category: String get() = eventCode
    override val action: String get() = eventArea
    override val items: List<String> get() = itemList
}
