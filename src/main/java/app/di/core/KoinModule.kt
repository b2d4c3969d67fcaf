package app.di.core

/** A Koin module, as the app's module lists name it. */
typealias KoinModule = org.koin.core.module.Module
