package event

/** An event that AnalysisExtModule uploads: its category, its action and the items it is about. */
interface AnalysisEvent {
    val category: String
    val action: String
    val items: List<String>
}
