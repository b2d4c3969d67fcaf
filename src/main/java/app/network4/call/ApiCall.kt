package app.network4.call

/** The app's Retrofit call type under the name these services import. */
typealias ApiCall<T> = network.ApiCall<T>
