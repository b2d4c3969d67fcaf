/*
 * Mutable holder of player fields, each starting at zero or null.
 */
package app.live.state

class PlayerState {

    var kind = 0

    var url: String? = null

    var label: String? = null

    var size = 0

    var count = 0

    var level = 0
}
