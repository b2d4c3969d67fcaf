package reactive

/** RxJava's Observable under the name the code imports. */
typealias VpState<T> = io.reactivex.Observable<T>
