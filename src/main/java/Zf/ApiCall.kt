package Zf

/** The app's Retrofit call type under the name these services import. */
typealias ApiCall<T> = network.ApiCall<T>

/** The same call type under the name some services import. */
typealias e_2<T> = network.ApiCall<T>
