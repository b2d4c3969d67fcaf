package mmkvsupport

import android.content.Context

/**
 * MMKV's native-library loader (MMKV.initialize(root, loader)): loads the library MMKV names.
 */
object MmkvLogger {
    @JvmStatic
    fun log(context: Context, libName: String) {
        System.loadLibrary(libName)
    }
}
