/*
 * Pairs a button type code with an optional URL, with constants for the codes 1 to 5.
 */
package app.live.state

data class BtnState(val type: Int, val url: String? = null) {

    companion object {

        const val TYPE_1 = 1

        const val TYPE_2 = 2

        const val TYPE_3 = 3

        const val TYPE_4 = 4

        const val TYPE_5 = 5
    }
}
