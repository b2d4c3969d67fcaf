package koinext

import org.koin.core.module.Module
import org.koin.dsl.ScopeDSL
import modules.liveModule as liveRoomModule

/** Declares [scopeSet]'s definitions in the live-room scope (see modules.liveModule). */
fun Module.liveModule(scopeSet: ScopeDSL.() -> Unit) = liveRoomModule(scopeSet)
