package app.di.viewmodel

import org.koin.core.module.Module

/**
 * ViewModel 模块注册表。
 */
object ModuleRegistry {
    /**
     * 当前 Koin 模块集合。
     */
    val modules: List<Module>
        get() = listOf(
            ViewModelModule.module
        )
}
