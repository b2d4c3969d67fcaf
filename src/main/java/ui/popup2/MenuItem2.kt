/*
 * Holds one popup menu entry: an action key and its display title.
 */
package ui.popup2

class MenuItem2(val action: String, val title: String)
