package app.image

/** The type of [LogHolder.logger], which no caller reads members of. */
interface GState
