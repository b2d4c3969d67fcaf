/*
 * Exposes the module's shared logger as a top-level property for package code.
 */
@file:JvmName("SudGameModuleKt")

package com.obrovan.core.game.sud

import app.log4.Logger

val logger: Logger = SudGameModule.logger
