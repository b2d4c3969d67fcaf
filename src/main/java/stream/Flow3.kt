package stream

/** The gift streams' flow type, Kotlin's Flow. */
typealias Flow3<T> = kotlinx.coroutines.flow.Flow<T>
