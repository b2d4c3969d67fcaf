/*
 * Module body handing defineLiveModule to the liveModule extension from app.fragment.
 */
package feature.live.di

import app.fragment.liveModule
import org.koin.core.module.Module

object LiveModuleConfigurer : (Module) -> Unit by { module ->
    module.liveModule(LiveModuleDefinitions::defineLiveModule)
}
