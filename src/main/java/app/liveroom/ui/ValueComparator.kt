/*
 * Orders LiveMember objects by mic.micId in ascending order.
 */
package app.liveroom.ui

import app.live.model2.LiveMember

class ValueComparator<T> : Comparator<Any?> {
    override fun compare(obj1: Any?, obj2: Any?): Int {
        // Both arguments must be LiveMember instances, otherwise the cast throws.
        return compareValues((obj1 as LiveMember).mic.micId, (obj2 as LiveMember).mic.micId)
    }
}
