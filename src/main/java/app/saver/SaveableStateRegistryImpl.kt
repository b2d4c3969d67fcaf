/*
 * Builds a save snapshot by laying the current results of registered value providers over a copy
 * of the restored map. Each non-null value is first checked with the supplied canBeSaved
 * predicate.
 */
package app.saver

class SaveableStateRegistryImpl(
    restored: Map<String, List<Any?>>?,
    private val canBeSaved: (Any) -> Boolean
) : SaveableStateRegistry {
    private val restoredValues: MutableMap<String, List<Any?>> = restored?.toMutableMap() ?: mutableMapOf()
    private val valueProviders: MutableMap<String, MutableList<() -> Any?>> = mutableMapOf()

    override fun performSave(): Map<String, List<Any?>> {
        val map = restoredValues.toMutableMap()
        // A key with one provider keeps its restored entry when that provider returns null. With
        // two providers that return 5 and null, the key gets [5, null].
        valueProviders.forEach { (key, list) ->
            when (val size = list.size) {
                1 -> {
                    list[0].invoke()?.let { value ->
                        check(isValueSaveable(value))
                        map[key] = listOf(value)
                    }
                }
                else -> {
                    val array = ArrayList<Any?>(size)
                    for (i in 0 until size) {
                        val value = list[i].invoke()
                        check(value == null || isValueSaveable(value))
                        array.add(value)
                    }
                    map[key] = array
                }
            }
        }
        return map
    }

    fun isValueSaveable(value: Any): Boolean = canBeSaved(value)
}
