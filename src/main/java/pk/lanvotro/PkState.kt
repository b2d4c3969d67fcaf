/*
 * Sealed PK state type; its only case carries a duration as text.
 */
package pk.lanvotro

sealed class PkState {
    class Duration(val pkDuration: String) : PkState()
}
