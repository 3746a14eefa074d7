/*
 * Guards a one-time action with a lock and condition so that concurrent callers share a single
 * run. The first caller of ensureInitialized claims the run under the lock, runs the action
 * outside it, then records success or failure and wakes every waiter. Later callers return false,
 * rethrow the stored failure, or block on the condition until the outcome is recorded. FAILED is
 * final: no path leaves it, so each later call rethrows the same Throwable.
 */
package cn.com.norromex.artstudio.parrot.common.concurrent

import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Runs one initialization and publishes its outcome to every waiter.
 */
class SingleFlightInitializer(
    private val initialize: () -> Unit,
) {
    private enum class InitializationState {
        NOT_STARTED,
        INITIALIZING,
        INITIALIZED,
        FAILED,
    }

    private val lock = ReentrantLock()
    private val stateChanged: Condition = lock.newCondition()
    private var state = InitializationState.NOT_STARTED
    private var failure: Throwable? = null
    /**
     * Thread that claimed the run; used to detect re-entry from inside initialize, which would
     * otherwise wait forever on its own completion.
     */
    private var initializingThread: Thread? = null

    /** Returns true only for the caller that ran the initializer. */
    fun ensureInitialized(): Boolean {
        // Only the decision is made under the lock; initialize runs after the lock is released, so
        // other threads can still enter, see INITIALIZING and wait on the condition.
        val shouldInitialize = lock.withLock {
            when (state) {
                InitializationState.NOT_STARTED -> {
                    state = InitializationState.INITIALIZING
                    initializingThread = Thread.currentThread()
                    true
                }
                InitializationState.INITIALIZED -> false
                InitializationState.FAILED -> throw checkNotNull(failure)
                InitializationState.INITIALIZING ->
                    if (initializingThread === Thread.currentThread()) {
                        throw IllegalStateException(
                            "Single-flight initialization was re-entered by its initializing thread.",
                        )
                    } else {
                        // await releases the lock while blocked and reacquires it before
                        // returning, so the loop re-reads state under the lock and survives
                        // spurious wakeups.
                        awaitCurrentInitialization()
                        completedInitializationResult()
                    }
            }
        }
        // False for callers that found a finished run or waited on another thread's run.
        if (!shouldInitialize) return false

        // Any Throwable is recorded before it is rethrown; without this the state would stay
        // INITIALIZING and every waiter would block forever.
        try {
            initialize()
        } catch (cause: Throwable) {
            completeWithFailure(cause)
            throw cause
        }
        completeSuccessfully()
        return true
    }

    /** Waits until initialization has completed and rethrows its failure, if any. */
    fun awaitInitialized() {
        lock.withLock {
            // NOT_STARTED also waits, so this call never starts the run itself and blocks until
            // some thread calls ensureInitialized.
            while (state == InitializationState.NOT_STARTED || state == InitializationState.INITIALIZING) {
                // While NOT_STARTED, initializingThread is null, so this check only matches during
                // a run.
                if (initializingThread === Thread.currentThread()) {
                    throw IllegalStateException(
                        "Single-flight initialization cannot be awaited by its initializing thread.",
                    )
                }
                stateChanged.await()
            }
            when (state) {
                InitializationState.INITIALIZED -> Unit
                InitializationState.FAILED -> throw checkNotNull(failure)
                // Unreachable after the loop above.
                InitializationState.NOT_STARTED,
                InitializationState.INITIALIZING,
                -> error(state)
            }
        }
    }

    private fun awaitCurrentInitialization() {
        while (state == InitializationState.INITIALIZING) {
            stateChanged.await()
        }
    }

    /**
     * Called only after awaitCurrentInitialization, so the state is INITIALIZED or FAILED.
     */
    private fun completedInitializationResult(): Boolean = when (state) {
        InitializationState.INITIALIZED -> false
        InitializationState.FAILED -> throw checkNotNull(failure)
        InitializationState.NOT_STARTED,
        InitializationState.INITIALIZING,
        -> error(state)
    }

    /**
     * signalAll wakes threads waiting in both awaitCurrentInitialization and awaitInitialized.
     */
    private fun completeSuccessfully() = lock.withLock {
        state = InitializationState.INITIALIZED
        failure = null
        initializingThread = null
        stateChanged.signalAll()
    }

    private fun completeWithFailure(cause: Throwable) = lock.withLock {
        state = InitializationState.FAILED
        failure = cause
        initializingThread = null
        stateChanged.signalAll()
    }

    /**
     * Reports a state that the surrounding checks rule out.
     */
    private fun error(state: InitializationState): Nothing =
        throw IllegalStateException("Unexpected single-flight initialization state: $state")
}
