package app.saver

/**
 * save runs with a SaverScope receiver, and either direction may return null.
 */
interface Saver<Original : Any?, Saveable : Any> {

    /**
     * Convert the current value to a saveable one.
     *
     * @param value current value
     */
    fun SaverScope.save(value: Original): Saveable?

    /**
     * Convert the saved value to the original one.
     *
     * @param value saved value
     */
    fun restore(value: Saveable): Original?
}
