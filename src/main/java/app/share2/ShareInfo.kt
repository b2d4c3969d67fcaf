/*
 * Mutable holder for share items, title, subtitle and visible and enabled flags.
 */
package app.share2

open class ShareInfo{
    var items : List<String>? = null
    var title : String? = null
    var subtitle : String? = null
    var visible: Boolean = false
    var enabled : Boolean = false
}
