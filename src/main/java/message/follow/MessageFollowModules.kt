/*
 * Collects the follow feature's Koin modules, here just followModule.
 */
package message.follow

/**
 * 关注框架配置项
 */
object MessageFollowModules {

    val modules = arrayOf(
        /**
         * 关注框架
         */
        followModule
    )
}
