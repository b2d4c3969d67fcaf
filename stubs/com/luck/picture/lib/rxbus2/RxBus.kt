package com.luck.picture.lib.rxbus2

import io.reactivex.subjects.PublishSubject

/**
 * Stands in for the customised PictureSelector's event bus (not in the served PictureSelector build): [post] hands
 * an event to the bus's subscribers, the selector library's own screens, none of which run here.
 */
class RxBus private constructor() {
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = bus.onNext(event)

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun getDefault(): RxBus = instance
    }
}
