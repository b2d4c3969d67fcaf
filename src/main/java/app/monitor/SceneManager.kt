/*
 * Holds the process-wide current scene attached to analytics reports; it stays null until
 * setCurrentScene is called.
 */
package app.monitor

object SceneManager {

    private val tag = "SceneManager"
    private val defaultScene = "room_video"
    private var currentScene: String? = null
    private val sceneStates = HashMap<String, Boolean>()

    fun getDefaultScene(): String {
        return defaultScene
    }

    fun getCurrentScene(): String? {
        return currentScene
    }

    fun setCurrentScene(scene: String?) {
        currentScene = scene
    }

}
