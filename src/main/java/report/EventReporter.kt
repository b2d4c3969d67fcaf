package report

/**
 * Receives named events with their string parameters (the DNS resolver reports its lookups here).
 */
interface EventReporter {
    fun report(event: String, params: Map<String, String>)
}
