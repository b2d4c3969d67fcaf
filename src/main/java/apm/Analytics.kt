package apm

/** Callers importing apm.Analytics reach the app's one analytics entry point. */
typealias Analytics = analytics.Analytics
