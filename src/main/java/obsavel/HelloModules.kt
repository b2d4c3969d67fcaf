package obsavel

/**
 * Holds only the SayHello.kt module. Other Koin modules go in this array.
 */
object HelloModules {

    // Koin 模块列表
    val modules = arrayOf(module)
}
