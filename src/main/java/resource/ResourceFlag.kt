/*
 * Mutable pair of an on/off switch, off by default, and a text label.
 */
package resource

class ResourceFlag {
    var enabled = false
    var label = ""
}
