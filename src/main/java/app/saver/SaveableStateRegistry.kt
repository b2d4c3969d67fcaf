package app.saver

/**
 * The returned map can be passed back as restored to createSaveableStateRegistry.
 */
interface SaveableStateRegistry {

    /**
     * Returns the map containing the saved states.
     */
    fun performSave(): Map<String, List<Any?>>
}
