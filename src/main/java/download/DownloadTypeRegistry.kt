package download

import app.download.ResTypePath
import download.manager.DownloadManager

/** The download types registered with the engine, each with its storage path. */
object DownloadTypeRegistry {

    fun getTypePaths(): ArrayList<ResTypePath> {
        return ArrayList(DownloadManager.pathMap.map { ResTypePath(it.key, it.value) })
    }
}
