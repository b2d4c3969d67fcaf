/*
 * Exposes the shared UiKit logger as a package-level property, read on each access.
 */
package uikit

import app.log4.Logger

val logger: Logger
    get() = UiKit.logger
