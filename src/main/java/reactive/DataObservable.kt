package reactive

/** RxJava's Observable of a list page under the name the code imports. */
typealias DataObservable = io.reactivex.Observable<out List<Any>>
