/*
 * Mutable paging numbers for total, count, offset and limit, each starting at zero.
 */
package ui.state

class PagingCounters {
    var total: Int = 0
    var count: Int = 0
    var offset: Int = 0
    var limit: Int = 0
}
