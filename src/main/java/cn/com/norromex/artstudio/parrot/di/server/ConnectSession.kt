/*
 * Holds the state shared by every WebSocket connection to one project: the per-connection LSP
 * injectors, the runtime config, the interpreter injector and a one-shot close flag. Connections
 * register their injectors while holding the monitor on lspInjectors and check isClosed under that
 * same lock. close takes its snapshot under that lock too, so every injector is either shut down
 * by close or rejected at registration.
 */
package cn.com.norromex.artstudio.parrot.di.server

import cn.com.norromex.artstudio.parrot.ParrotInterpreter
import cn.com.norromex.artstudio.parrot.ParrotRuntimeConfig
import com.google.inject.Injector
import java.util.concurrent.atomic.AtomicBoolean
import org.eclipse.lsp4j.services.LanguageServer

data class ConnectSession(
    /**
     * 需要连接的项目
     */
    val projectId: String,
    /**
     * LSP Injector 列表
     */
    val lspInjectors: MutableList<Injector>,
    /**
     * 编译配置
     */
    @Volatile
    var runtimeConfig: ParrotRuntimeConfig = ParrotRuntimeConfig.load(),
    /**
     * Workspace Initialize 事件发送标识
     */
    val workspaceInitializePublished: AtomicBoolean = AtomicBoolean(false)
) {
    /**
     * Flipped once, before any teardown starts.
     */
    private val closed = AtomicBoolean(false)

    /**
     * Interpreter Injector
     */
    lateinit var interpreterInjector: Injector

    fun isClosed() = closed.get()

    fun close() {
        // A second or concurrent call returns at once and does not wait for the first close to
        // finish.
        if (!closed.compareAndSet(false, true)) return

        // Snapshot and clear happen under the lock, but the shutdowns run outside it, so
        // registration is never blocked on a slow server.
        val injectors = synchronized(lspInjectors) {
            val copy = lspInjectors.toList()
            lspInjectors.clear()
            copy
        }

        var closeFailure: Throwable? = null
        // The first failure is kept and later ones are attached as suppressed; two failing
        // shutdowns yield one exception carrying one suppressed.
        fun recordFailure(failure: Throwable) {
            closeFailure?.addSuppressed(failure) ?: run {
                closeFailure = failure
            }
        }

        for (injector in injectors) {
            try {
                injector.getInstance(LanguageServer::class.java).shutdown().join()
            } catch (failure: Throwable) {
                recordFailure(failure)
            }
        }

        try {
            // Runs after every language server is shut down; an unassigned interpreterInjector
            // throws here and is recorded like any other failure.
            interpreterInjector.getInstance(ParrotInterpreter::class.java).close()
        } catch (failure: Throwable) {
            recordFailure(failure)
        }

        // Thrown only after every step has been attempted.
        closeFailure?.let { throw it }
    }
}
