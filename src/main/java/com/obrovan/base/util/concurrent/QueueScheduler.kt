package com.obrovan.base.util.concurrent

/** Where a task queue runs its tasks: the main (UI) thread or a background thread. */
enum class QueueScheduler {
    UI,
    BACKGROUND
}
