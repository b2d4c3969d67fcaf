/*
 * Log tag shared by the reporter and processor manager in this package.
 */
package app.bootstrap

internal val TAG = "ProcessorInitializer"
