package app.storage2

/**
 * 抽象类，用于存储键值对类型的数据
 */
abstract class KeyValueStore(val name: String) {

    /**
     * 获取字符串类型的数据
     *
     * @param key 键
     * @return 字符串，如果存储不存在，返回 null
     */
    abstract fun getString(key: String): String?

    /**
     * 获取字符串类型的数据
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return 字符串，如果存储不存在，返回默认值
     */
    abstract fun getStringOrDefault(key: String, defaultValue: String): String

    /** [getStringOrDefault] in the call form `getString(key, default)`. */
    fun getString(key: String, defaultValue: String): String = getStringOrDefault(key, defaultValue)

    /**
     * 存储字符串类型的数据
     *
     * @param key 键
     * @param value 字符串，如果为 null，删除指定存储的值
     */
    abstract fun putString(key: String, value: String?)

    fun put(key: String, value: String?) = putString(key, value)

    /**
     * 获取Long类型的数据
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return Long值，如果存储不存在，返回默认值默认值
     */
    abstract fun getLong(key: String, defaultValue: Long = 0): Long

    /**
     * 存储Long类型的数据
     *
     * @param key 键
     * @param value Long
     */
    abstract fun putLong(key: String, value: Long?)

    /**
     * 获取Int类型的数据
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return Int值，如果存储不存在，返回默认值默认值
     */
    abstract fun getInt(key: String, defaultValue: Int = 0): Int

    /**
     * 存储Int类型的数据
     *
     * @param key 键
     * @param value Int，如果为 null，删除指定存储的值
     */
    abstract fun putInt(key: String, value: Int?)

    /**
     * 获取Boolean类型的数据
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return Boolean值，如果存储不存在，返回默认值默认值
     */
    abstract fun getBoolean(key: String, defaultValue: Boolean = false): Boolean

    /**
     * 存储Boolean类型的数据
     *
     * @param key 键
     * @param value Boolean，如果为 null，删除指定存储的值
     */
    abstract fun putBoolean(key: String, value: Boolean?)

    /**
     * 删除指定的存储
     *
     * @param key 键
     * @return true 存储存在并移除，否则 false
     */
    abstract fun remove(key: String): Boolean

    /**
     * 清空当前文件夹下的所有数据
     */
    abstract fun clear()
}
