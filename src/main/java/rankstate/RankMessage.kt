package rankstate

/** What the ranking's countdown tells the page: the time left to show, or that the period ended. */
sealed class RankMessage {
    object Refresh : RankMessage()
    class Text(val text: String) : RankMessage()
}
