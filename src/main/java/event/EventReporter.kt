package event

/** The event reporter under the name the DNS settings import. */
typealias EventReporter = report.EventReporter
