/*
 * Pairs a generic payload with a reassignable recommendation id.
 */
package ui.recom

data class UiKitRecomBean<T>(var recomId: String, val data: T)
