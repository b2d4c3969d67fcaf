/*
 * Callbacks the bridge fires on game start, load and close.
 */
package game2

interface GameCallback {
    fun startLoadGame() //开始加载游戏

    fun gameLoaded() //游戏加载完成

    fun close() {
    }
}
