package app.location4

/** A pending location request that its caller can give up; LocationProvider.requestLocation hands it out. */
interface LocationCancellable {
    fun cancel()
}
