/*
 * Builds the Koin module from MemberCpModuleDefinition, and none of its definitions are created
 * eagerly at start.
 */
package app.module2

import org.koin.dsl.module

val module = module(createdAtStart = false, moduleDeclaration = MemberCpModuleDefinition::invoke)
