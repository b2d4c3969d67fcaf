/*
 * Walks the current thread's stack trace to find the first class, past the frames of a given
 * object's class, that does not match the system-name filter below. Returns "" if there is no such
 * class.
 */
@file:JvmName("CallerResolver")

package effect.util

/**
 * Returns the first non-system class on the call stack after the class of [self], or "" if none.
 */
fun findCallerClassName(self: Any): String {
    val selfName = self.javaClass.name
    var foundSelf = false
    for (element in Thread.currentThread().stackTrace) {
        // Frames of the self class only set the flag. Consecutive self frames therefore resolve to
        // the first outside caller.
        if (element.className == selfName) {
            foundSelf = true
            continue
        }
        if (foundSelf && !isSystemClassName(element.className)) {
            return element.className
        }
    }
    return ""
}

fun isSystemClassName(className: String): Boolean {
    // The later checks use contains, so these fragments match anywhere in the name.
    return className.startsWith("java.") ||
        className.startsWith("android.") ||
        className.startsWith("androidx.") ||
        className.startsWith("com.android.") ||
        className.contains("sun.reflect") ||
        className.contains("kotlin.") ||
        className.contains("kotlinx.") ||
        className.contains("dalvik.system") ||
        className.contains("com.android.internal.os") ||
        className.contains("D8\$") ||
        className == "null"
}
