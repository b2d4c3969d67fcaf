package disposables

/** RxJava's Disposable under the name the code imports. */
typealias Disposable = io.reactivex.disposables.Disposable
