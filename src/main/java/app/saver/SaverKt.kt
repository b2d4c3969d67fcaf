package app.saver

/**
 * Creates a new Saver object. Similar to doing object : Saver<T, S> {}
 */
fun <Original, Saveable : Any> saver(
    save: SaverScope.(Original) -> Saveable?,
    restore: (Saveable) -> Original?
) = object : Saver<Original, Saveable> {
    override fun SaverScope.save(value: Original) = save.invoke(this, value)
    override fun restore(value: Saveable) = restore.invoke(value)
}

/**
 * Identity saver: save and restore both return their input unchanged.
 */
val AnySaver: Saver<Any?, Any> = saver({ it }, { it })
