package api

/** The class form of [LaudCallback] that the preview screen's like button takes. */
abstract class ApiCallback<T> : LaudCallback<T>
