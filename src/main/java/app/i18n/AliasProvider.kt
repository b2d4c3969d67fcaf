package app.i18n

/** 别名key 字典回调对象*/
fun interface AliasProvider {
    /**
     * Return null or empty to fall back to the bundled Android string.
     */
    fun lookup(key: String): String?
}
