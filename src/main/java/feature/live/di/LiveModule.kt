/*
 * Builds the live-feature Koin module with createdAtStart off, delegating its declarations.
 */
package feature.live.di

import org.koin.dsl.module

val liveModule = module(createdAtStart = false, moduleDeclaration = LiveModuleConfigurer)
