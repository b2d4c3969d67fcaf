/*
 * Supplies default values for the enabled, logging and name settings: false, false and null.
 */
package defaults

interface ConfigSource {

    /**
     * 默认是否启用
     */
    fun isEnabledDefault(): Boolean = false

    /**
     * 默认是否输出日志
     */
    fun isLoggingDefault(): Boolean = false

    /**
     * 默认名称
     */
    fun getNameDefault(): String? = null

}
