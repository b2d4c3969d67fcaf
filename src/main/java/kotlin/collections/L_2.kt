package kotlin.collections

object L_2 {
    /** A mutable copy of the map, for SDK calls that take a HashMap. */
    @JvmStatic
    fun <K, V> x(map: Map<K, V>): HashMap<K, V> = HashMap(map)
}
