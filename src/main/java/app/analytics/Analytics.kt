package app.analytics

/** Callers importing app.analytics.Analytics reach the app's one analytics entry point. */
typealias Analytics = analytics.Analytics
