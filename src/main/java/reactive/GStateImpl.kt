package reactive

/** RxJava's Observer under the name the code imports. */
typealias GStateImpl<T> = io.reactivex.Observer<T>
