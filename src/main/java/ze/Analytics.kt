package ze

/** Callers importing ze.Analytics reach the app's one analytics entry point. */
typealias Analytics = analytics.Analytics
