package app.resources

/** The same unzip task as app.archive.UnzipTask. */
typealias UnzipTask = app.archive.UnzipTask
