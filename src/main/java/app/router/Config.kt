/*
 * Holds the router settings (currently only a debug flag) and can be shallow-copied through clone.
 */
package app.router

/**
 * 路由配置
 */
data class Config(

    /**
     * 是否开启调试
     */
    var debug: Boolean = false
) : Cloneable {

    public override fun clone(): Config {
        return super.clone() as Config
    }
}
