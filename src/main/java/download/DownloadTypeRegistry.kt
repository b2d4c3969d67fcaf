package download

import app.download.ResTypePath
import app.module4.AppHolder
import java.io.File

/** The call module's download types, each with its folder under the app's files: live_1v1_bg_music, the match screens' music. */
object DownloadTypeRegistry {

    fun getTypePaths(): ArrayList<ResTypePath> {
        return arrayListOf(ResTypePath("live_1v1_bg_music", File(AppHolder.app.filesDir, "live_1v1_bg_music").absolutePath))
    }
}
