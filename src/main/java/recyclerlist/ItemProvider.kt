package recyclerlist

/**
 * getItem may return null, so callers must handle a missing item.
 */
interface ItemProvider<T> {

    /**
     * Returns the object at the specified position.
     */
    fun getItemOrNull(position: Int): T?
}
