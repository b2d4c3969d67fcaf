/*
 * Holds one logger created for the tag core:game:game.
 */
package app.game

import app.log4.LogFacade
import app.log4.Logger

object GameBundle {
    val gameBundle: Logger = LogFacade.forTag("core:game:game")
}
