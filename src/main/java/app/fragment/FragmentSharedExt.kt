package app.fragment

import androidx.lifecycle.ViewModelStore as V_2

// Log tag for the fragment shared extensions.
val fragmentSharedTag = "FragmentSharedExt"

// Reads the store's keys through its non-public accessor; null if that fails.
internal fun V_2.getViewModelKeys(): Set<*>? = try {
    // Any exception here, including a failed cast to Set, makes the function return null instead
    // of throwing.
    val keysMethod = V_2::class.java.getDeclaredMethod("keys")
    keysMethod.isAccessible = true

    keysMethod(this) as Set<*>
} catch (e: Exception) {
    null
}
