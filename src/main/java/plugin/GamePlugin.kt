package plugin

import com.obrovan.core.game.sud.di.sub_di_module
import org.koin.core.module.Module

/**
 * The game feature's Koin module, as listed in GameModule.plugins.
 */
fun createGamePlugin(): Module = sub_di_module
