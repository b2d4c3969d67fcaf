/*
 * Downloads, unpacks and tracks the versions of game resource archives under the app's files
 * directory. downloadRes keeps https entries whose id and version resolve inside the resource
 * directory, asks needDownload whether each one is stale, and enqueues the rest with the download
 * engine, with a LiveGameInfoBean as each task's tag. The listener's onRetry handler checks for
 * the downloaded file and passes it to unzipGameRes. A successful extraction stores the version in
 * the secondary store and a failed one blanks it, so the next needDownload call fetches the
 * archive again.
 */
package app.livegame

import app.archive.ArchiveExtractor
import app.config3.AppRuntime
import app.core2.ActivityUtils
import app.download.DownloadData
import app.download.DownloadListenerAdapter
import app.download.DownloadManager
import app.download.DownloadTask
import app.gamestats.LiveGameTracker
import app.util2.UnzipListener
import com.obrovan.base.download.TaskCategoryPriority
import com.obrovan.base.util.utils.FileUtil
import com.jalralio.feature.live.game.bean.GameBean
import com.jalralio.feature.live.game.bean.LiveGameInfoBean
import storage.StorageManager
import java.io.File
import java.io.FileInputStream

object LiveGameDownloadManager {

    /**
     * Recomputed from the app context on every read rather than cached; canonicalPath resolves
     * symlinks and dot segments.
     */
    val gameResDir: String
        get() = ActivityUtils.getAppContext().filesDir?.canonicalPath + File.separator + "game_res"

    /**
     * For example, gameId "7" gives <gameResDir>/game_res_7, and each version directory sits
     * directly beneath it.
     */
    fun getGameRootDir(gameId: String): String {
        return gameResDir + File.separator + "game_res_" + gameId
    }

    fun getGameVersionDir(gameId: String, gameVersion: String): String {
        return gameResDir + File.separator + "game_res_" + gameId + File.separator + gameVersion
    }

    /**
     * Blank input or a path that escapes the resource directory yields false. Otherwise the result
     * is true when the saved version differs from the new one or the version directory is missing:
     * saved "1.2" and new "1.3" gives true.
     */
    fun needDownload(id: String?, newGameVersion: String?, downloadUrl: String?): Boolean {
        if (id.isNullOrBlank() || newGameVersion.isNullOrBlank()) {
            return false
        }
        if (!isInGameResDir(id, newGameVersion)) {
            app.ui.LOGGER.warn(TAG, "needDownload :: invalid game path, id = $id, newGameVersion = $newGameVersion")
            return false
        }
        val oldGameVersion = StorageManager.getSecondaryStore().getString("game_res_id_" + id)
        val gameRootDir = File(getGameVersionDir(id, newGameVersion))
        app.ui.LOGGER.info(TAG, "gameRootDir path = $gameRootDir")
        // A version blanked by clearSavedVersion never equals a non-blank new version, so it
        // always forces a download.
        val needDownload = (oldGameVersion != newGameVersion) || !gameRootDir.exists()
        if (needDownload) {
            // Stale version directories are pruned here, before the download is queued.
            delOldVersionGameRes(id, newGameVersion)
            LiveGameTracker.trackGameResNeedDownload(id, newGameVersion, oldGameVersion, downloadUrl, File(gameResDir).exists(), needDownload)
        }
        app.ui.LOGGER.verbose(
            TAG,
            "needDownload :: id = $id, newGameVersion = $newGameVersion, oldGameVersion = $oldGameVersion, needDownload = $needDownload, path = $gameRootDir"
        )
        return needDownload
    }

    /**
     * 删除旧的游戏包资源，AllSettingModule 默认开启
     */
    private fun delOldVersionGameRes(gameId: String, newGameVersion: String) {
        // The comparison is != false, so a null anywhere in the config chain counts as enabled.
        if (AppRuntime.instance.store.config.modules?.all?.delete_old_version_game_res != false) {
            try {
                // listFiles returns null when the root directory is absent, and the safe call then
                // skips the loop.
                File(getGameRootDir(gameId)).listFiles()?.forEach {
                    // Only directories are removed; plain files in the root directory stay.
                    if (it.isDirectory && it.name != newGameVersion) {
                        FileUtil.deleteDir(it)
                        app.ui.LOGGER.info(TAG, "Deleted: ${it.name}")
                    }
                }
            } catch (e: Exception) {
                app.ui.LOGGER.error(TAG, "e.message = ${e.message}")
            }
        }
    }

    fun clearSavedVersion(bean: LiveGameInfoBean?) {
        // The key is set to a blank string rather than removed, which needDownload treats as a
        // version mismatch.
        StorageManager.getSecondaryStore().putString("game_res_id_" + bean?.gameId, "")
    }

    fun saveVersion(bean: LiveGameInfoBean?) {
        StorageManager.getSecondaryStore().putString("game_res_id_" + bean?.gameId, bean?.gameVersion)
    }

    private fun unzipGameRes(filePath: String, bean: LiveGameInfoBean?) {
        // A null id or version falls back to an empty string, which shortens the target path.
        val unzipPath: String = getGameVersionDir(bean?.gameId ?: "", bean?.gameVersion ?: "")
        app.ui.LOGGER.debug(TAG, "unzip :: gameId = ${bean?.gameId}/${bean?.gameVersion}, unzip $filePath to $unzipPath ")
        ArchiveExtractor.unzip(FileInputStream(filePath), unzipPath, object : UnzipListener {
            override fun onStart() {
                app.ui.LOGGER.info(TAG, "downloadRes:: unzip onStart url=${bean?.downloadUrl}")
            }

            override fun onFailure(reason: String) {
                app.ui.LOGGER.info(TAG, "downloadRes:: unzip onFailure url=${bean?.downloadUrl} reason = $reason")
                // Clearing the version makes the next needDownload call return true for this game.
                clearSavedVersion(bean)
                LiveGameTracker.trackGameResZip(bean?.gameId, 1, reason)
            }

            override fun onSuccess() {
                app.ui.LOGGER.info(TAG, "downloadRes:: unzip success url=${bean?.downloadUrl}")
                saveVersion(bean)
                LiveGameTracker.trackGameResZip(bean?.gameId, 0)
            }

            override fun onEnd() {
                app.ui.LOGGER.info(TAG, "downloadRes:: unzip onEnd url=${bean?.downloadUrl}")
                // Removes the downloaded archive once extraction ends.
                FileUtil.deleteFile(filePath)
            }
        })
    }

    fun downloadRes(gameList: List<GameBean>?, forceDownload: Boolean = false) {
        app.ui.LOGGER.info(
            TAG, "downloadRes :: list = ${gameList?.joinToString { it.game_id ?: "" }}, forceDownload=$forceDownload"
        )
        // 只支持下载https类型的资源
        val downloadTasks = gameList?.filter {
            // Entries whose id or version would resolve outside game_res are dropped here, before
            // needDownload is consulted.
            it.download_url?.startsWith("https://") == true && isInGameResDir(it.game_id, it.game_version)
        }?.mapNotNull { bean ->
            if (needDownload(bean.game_id, bean.game_version, bean.download_url) || forceDownload) {
                // The archive is saved as the file game_res/<id>, beside the game_res_<id>
                // directory; the path is split into parent and name for DownloadData.
                val saveFilePath = "${gameResDir}${File.separator}${bean.game_id}"
                val downloadData = DownloadData(
                    url = bean.download_url ?: "",
                    parentFile = File(saveFilePath).parentFile,
                    fileName = File(saveFilePath).name,
                    downloadPriority = TaskCategoryPriority.APP_LOAD_RES,
                    tag = LiveGameInfoBean(
                        gameId = bean.game_id, gameVersion = bean.game_version, downloadUrl = bean.download_url ?: ""
                    )
                )
                downloadData
            } else {
                null
            }
        }
        if (downloadTasks.isNullOrEmpty()) {
            app.ui.LOGGER.warn(TAG, "downloadRes:: no res need download")
        } else {
            // One start time is shared by the whole batch, so each reported duration counts from
            // the enqueue call.
            val startTime = System.currentTimeMillis()
            DownloadManager.engine.enqueueAll(downloadTasks, object : DownloadListenerAdapter() {
                override fun onError(task: DownloadTask, e: Exception) {
                    app.ui.LOGGER.info(TAG, "downloadRes:: error task=${task.url}  e=${e.message}")
                    val bean = task.tag as? LiveGameInfoBean
                    LiveGameTracker.trackGameResDownload(
                        System.currentTimeMillis() - startTime, bean?.gameId, 1, e.message ?: ""
                    )
                }

                override fun onRetry(task: DownloadTask) {
                    val url = task.url
                    val filePath = task.file?.absolutePath
                    app.ui.LOGGER.debug(TAG, "downloadRes :: completed task=${url} filepath = $filePath  ")
                    val bean = task.tag as? LiveGameInfoBean
                    // Rebuilds the same path as saveFilePath instead of reading task.file.
                    val gameDir = gameResDir + File.separator + (bean?.gameId ?: "")
                    // A missing archive is tracked with code 1, and the saved version is cleared.
                    if (!File(gameDir).exists()) {
                        app.ui.LOGGER.error(
                            TAG, "downloadRes :: completed :: download error, code = ${task.taskStatus}, url=${task.url}"
                        )
                        LiveGameTracker.trackGameResDownload(
                            System.currentTimeMillis() - startTime, bean?.gameId, 1, "File does not exist"
                        )
                        clearSavedVersion(bean)
                    } else {
                        app.ui.LOGGER.debug(TAG, "downloadRes:: completed filePath=${gameDir}   ")
                        unzipGameRes(gameDir, bean)
                        // Tracked as success right after extraction starts; the extraction's own
                        // outcome is reported through trackGameResZip.
                        LiveGameTracker.trackGameResDownload(System.currentTimeMillis() - startTime, bean?.gameId, 0)
                    }
                }
            })
        }
    }

    /**
     * Id "../x" passes the first check, because "game_res_.." is a literal name, but game_res/../x
     * resolves outside baseDir, so the result is false. Version "../1" resolves to game_res/1,
     * which lies outside the root directory, so it is also rejected. A blank version passes.
     */
    private fun isInGameResDir(gameId: String?, gameVersion: String?): Boolean {
        val baseDir = File(gameResDir).canonicalPath + File.separator
        // String templating turns a null id into the text "null".
        val rootDir = File(getGameRootDir("$gameId")).canonicalPath
        if (!rootDir.startsWith(baseDir) || !File("$gameResDir${File.separator}$gameId").canonicalPath.startsWith(baseDir)) {
            return false
        }
        return gameVersion.isNullOrBlank() ||
            File(getGameVersionDir("$gameId", gameVersion)).canonicalPath.startsWith(rootDir + File.separator)
    }

    const val TAG = "LiveGameDownloadManager"
}
