/*
 * Holds a mutable list of library names and a settable shared loader name.
 */
package app.loader

class ExternalLibraryLoader {
    val libraries = arrayListOf<String>()

    companion object {
        var loaderName = "ExternalLibraryLoader"
    }
}
