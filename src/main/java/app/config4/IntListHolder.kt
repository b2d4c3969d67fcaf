/*
 * Holds two fixed integer lists, shared through the interface's companion object.
 */
package app.config4

interface IntListHolder {
    companion object LISTS {
        val primaryList = listOf(6, 0, 12, 11, 9, 5, 7)
        val secondaryList = listOf(0, 10, 12, 1, 4, 2, 9, 6, 7)
    }
}
