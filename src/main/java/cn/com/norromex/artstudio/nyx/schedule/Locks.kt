package cn.com.norromex.artstudio.nyx.schedule

import java.util.concurrent.locks.Lock

/**
 * Runs the action while holding the lock.
 */
inline fun <T> locked(lock: Lock, action: () -> T): T {
    lock.lock()
    try {
        return action()
    } finally {
        lock.unlock()
    }
}

@JvmName("lockedOn")
inline fun <T> Lock.locked(action: () -> T): T = locked(this, action)

/**
 * Runs the action only if the lock can be taken at once; otherwise returns null.
 */
inline fun <T> Lock.tryLocked(action: () -> T): T? {
    if (!tryLock()) {
        return null
    }
    try {
        return action()
    } finally {
        unlock()
    }
}
