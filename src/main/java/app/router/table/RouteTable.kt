/*
 * Holds a route table: routes and injections keyed by string, a list of consumers and a version.
 * merge copies another table's entries into this one while holding this table's lock. Existing
 * keys are overwritten and consumers are appended. equals and hashCode compare the version and all
 * three collections by content.
 */
package app.router.table

class RouteTable {

    val routes: HashMap<String, RouteInfo> = HashMap()
    val injections: HashMap<String, InjectionInfo<out Any>> = HashMap()

    /**
     * The live list, so changes made through it alter this table.
     */
    val consumers: ArrayList<ConsumerInfo> = ArrayList()
    /**
     * merge never changes this, so a merged table keeps its own version.
     */
    var version: Int = -1

    fun merge(table: RouteTable?) {
        synchronized(this) {
            // A null table is ignored. Only this table is locked, so the source table is read
            // without its own lock.
            with(table ?: return) {
                this@RouteTable.routes.putAll(routes)
                this@RouteTable.injections.putAll(injections)
                // Appended without checks, so merging the same table twice lists each consumer
                // twice.
                this@RouteTable.consumers.addAll(consumers)
            }
        }
    }

    // Tables are considered equal when their version and all collections match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteTable) return false
        return version == other.version && routes == other.routes &&
            injections == other.injections && consumers == other.consumers
    }

    override fun hashCode(): Int {
        // A fresh table with version -1 and empty collections gives 216, then 6696, then 207576,
        // and finally 6434856.
        var hash = 7
        hash = hash * 31 + version
        hash = hash * 31 + if (routes.isEmpty()) 0 else routes.hashCode()
        hash = hash * 31 + if (injections.isEmpty()) 0 else injections.hashCode()
        // An empty ArrayList hashes to 1, so this check makes an empty list add 0 instead.
        hash = hash * 31 + if (consumers.isEmpty()) 0 else consumers.hashCode()
        return hash
    }

    override fun toString(): String {
        // trimMargin strips each line up to its '|' and drops the blank first and last lines, so
        // the output starts with '-->'.
        return """
            |-->
            |   version:        $version
            |   routes:         $routes
            |   injections:     $injections
            |   consumers:      $consumers
        """.trimMargin()
    }
}
