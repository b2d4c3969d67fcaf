/*
 * Closed set of three singleton hiding modes: all, partial or none.
 */
package app.gift.model

sealed class HideTabType {
    object HideAll : HideTabType()
    object HidePartial : HideTabType()
    object HideNone : HideTabType()
}
