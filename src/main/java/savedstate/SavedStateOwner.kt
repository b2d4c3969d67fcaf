/*
 * Lifecycle owner that also exposes a SavedStateRegistry for its saved state.
 */
package savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * SavedStateOwner：一方面具备LifecycleOwner能力，同时提供[SavedStateRegistry]。
 */
interface SavedStateOwner : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}
