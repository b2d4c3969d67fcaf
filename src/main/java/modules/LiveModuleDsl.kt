package modules

import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.ScopeDSL

/**
 * Declares [scopeSet]'s definitions in the live-room scope: the Koin scope each BaseLiveContainerFragment opens
 * (qualifier TypeQualifier(BaseLiveContainerFragment::class)), so they live as long as the room screen.
 */
fun Module.liveModule(scopeSet: ScopeDSL.() -> Unit) {
    scope(TypeQualifier(BaseLiveContainerFragment::class), scopeSet)
}
