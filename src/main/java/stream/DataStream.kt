package stream

/** RxJava's Observable under the name the code imports. */
typealias DataStream<T> = io.reactivex.Observable<T>
