package app.saver

import androidx.compose.runtime.ProvidableCompositionLocal as p0_2
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Provides the current [SaveableStateRegistry]; null unless one is provided.
 */
val LocalRegistry: p0_2<SaveableStateRegistry?> = staticCompositionLocalOf { null }

/**
 * Create an instance of [SaveableStateRegistry] with the provided [restored] map inside.
 *
 * [restored] map will contain the map previously returned from
 * [SaveableStateRegistry.performSave].
 *
 * @param restored a snapshot of data restored from the previous saveable stated registry.
 * @param canBeSaved decides whether a value may be saved.
 */
fun createSaveableStateRegistry(
    restored: Map<String, List<Any?>>?,
    canBeSaved: (Any) -> Boolean
): SaveableStateRegistry = SaveableStateRegistryImpl(restored, canBeSaved)
