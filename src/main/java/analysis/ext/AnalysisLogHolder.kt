/*
 * Holds a single logger, created once under a fixed tag.
 */
package analysis.ext

import app.log4.LogFacade

internal object AnalysisLogHolder {
    private const val tag = "data:analysis:ext"
    internal val logger = LogFacade.forTag(tag)
}
