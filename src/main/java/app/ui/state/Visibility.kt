/*
 * Two-state visibility flag whose objects return fixed labels from toString instead of their
 * default names.
 */
package app.ui.state

sealed class Visibility {
    data object Shown : Visibility() {
        override fun toString(): String {
            return "Show"
        }
    }

    data object Hidden : Visibility() {
        override fun toString(): String {
            return "Hind"
        }
    }
}
