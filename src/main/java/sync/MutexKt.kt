package sync

import internals.Symbol

/**
 * These sentinels are internal, visible only inside this module.
 */
internal val noOwner = Symbol("NO_OWNER")

internal val alreadyLockedByOwner = Symbol("ALREADY_LOCKED_BY_OWNER")

/**
 * Creates new [Mutex] instance.
 * @param locked initial state of the mutex.
 */
public fun createMutex(locked: Boolean = false): Mutex = MutexImpl(locked)
