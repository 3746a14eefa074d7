/*
 * Holds one value that can be set once per process, read without locking through a volatile field,
 * and cleared only by resetForTest.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.server

/**
 * Thread-safe holder for a single process-wide registration. Once registered, a different instance
 * can only be registered after [resetForTest].
 */
open class SingleRegistrationDelegate<T>(private val registrationName: String) {

    @Volatile
    private var delegate: T? = null

    fun register(delegate: T) {
        // This fast path takes no lock, so re-registering the instance already held returns at
        // once.
        val current = this.delegate
        if (current === delegate) {
            return
        }

        synchronized(this) {
            // Reads the field again inside the lock because another thread may have registered
            // between the first read and taking the lock.
            val registered = this.delegate
            when {
                registered == null -> this.delegate = delegate
                // The comparison is by identity, so an equal but distinct instance still counts as
                // a different one and triggers the error.
                registered === delegate -> Unit
                else -> error("$registrationName has already been registered with a different instance.")
            }
        }
    }

    fun isRegistered(): Boolean = delegate != null

    fun resetForTest() {
        synchronized(this) {
            delegate = null
        }
    }

    protected fun requireDelegate(): T {
        // Throws IllegalStateException naming the registration when nothing has been registered
        // yet.
        return checkNotNull(delegate) {
            "$registrationName is not registered yet."
        }
    }
}
