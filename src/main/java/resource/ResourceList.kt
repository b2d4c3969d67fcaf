/*
 * Holds an optional list of named paths; items stays null until assigned, and item fields may be
 * null.
 */
package resource

class ResourceList {
    var items: ArrayList<ResourceItem>? = null

    class ResourceItem {
        var name: String? = null
        var path: String? = null
    }
}
