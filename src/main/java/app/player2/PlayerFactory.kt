package app.player2

/**
 * 播放工厂类
 */
interface PlayerFactory {

    /**
     * 创建播放器。
     *
     * @param clazz 类
     * @param config 配置信息
     *
     * @return 播放器对象
     */
    fun <T: VideoPlayer> createPlayer(clazz: Class<T>, config: PlayerServiceConfig): VideoPlayer?
}
