package app.network

/** The parsed backend response under the name these files import. */
typealias ApiResponse<T> = network.ApiResponse<T>
