/*
 * Runs implied-relationship materialization over every root namespace of a model once it is
 * opened. handle reads the model from ModelState and passes its root namespaces to
 * handleNamespaces. handleNamespaces loads the standard library context once and hands it, with
 * each namespace, to an applier that defaults to ImpliedRelationshipApplicator.apply. Exceptions
 * become a WARN log and a false result, so opening the model is not blocked.
 */
package cn.com.norromex.artstudio.charon.project.implied

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import cn.com.norromex.artstudio.parrotw.implied.ImpliedRelationshipApplicator
import org.apache.logging.log4j.LogManager
import org.eclipse.syson.sysml.Namespace

/**
 * 加载后全量物化钩子：模型被打开时，为整个项目的每个根命名空间跑一次隐含关系物化。
 *
 * 设计边界：
 * - 物化对局部不完整容错：单条规则的异常由规则自身记为警告
 * - 物化链路（`ImpliedRelationshipApplicator.apply`）异常只打 WARN，不向上抛——避免阻断模型打开
 * - 失败时不打任何持久化标记，下次打开还会重试
 * - `state.model == null` 时整体跳过
 */
object ImpliedRelationshipLoadHook {

    private val LOGGER = LogManager.getLogger(ImpliedRelationshipLoadHook::class.java)

    /**
     * 模型加载完成后的钩子入口。
     *
     * 对模型的所有根命名空间执行隐含关系物化。
     *
     * @param state GLSP 后端的工作模型状态
     * @return `true` 表示处理完成或模型无根命名空间；`false` 表示 `state.model` 为空或物化失败
     */
    fun handle(state: ModelState): Boolean {
        val globalNamespace = state.model
        // A missing model returns false, whereas an empty namespace list returns true.
        if (globalNamespace == null) {
            LOGGER.warn("[Implied] 加载后全量物化跳过：state.model 为空")
            return false
        }
        val rootNamespaces = globalNamespace.rootNamespaces
        return handleNamespaces(rootNamespaces)
    }

    /**
     * 内部处理方法：对根命名空间列表执行物化。
     *
     * @param rootNamespaces 根命名空间列表
     * @param applier 对单个根命名空间执行物化的函数，默认使用 [ImpliedRelationshipApplicator.apply]
     * @return `true` 处理完成；`false` 捕获到异常（已记录 WARN，不中断调用链）
     */
    internal fun handleNamespaces(
        rootNamespaces: List<Namespace>,
        applier: (Namespace, InterpretRequestContext) -> Unit = { ns, context ->
            ImpliedRelationshipApplicator.apply(ns, context)
        },
    ): Boolean {
        // Returning here means the library context is never loaded for an empty model.
        if (rootNamespaces.isEmpty()) {
            LOGGER.info("[Implied] 加载后全量物化跳过：模型无根命名空间")
            return true
        }

        return try {
            // This context is shared by all namespaces, and a failure while loading it also
            // reaches the catch below.
            val context = LibraryLoader.getStandardLibraryContext()
            // Namespaces run in list order, and an exception stops the remaining ones for this
            // run.
            rootNamespaces.forEach { applier(it, context) }

            LOGGER.info("[Implied] 存量数据全量物化完成: 根命名空间数={}", rootNamespaces.size)
            true
        } catch (e: Exception) {
            // 失败不向上抛；下次打开该模型时自然重新触发
            LOGGER.warn("[Implied] 存量数据全量物化失败，本次跳过（下次打开将重试）: {}", e.message, e)
            false
        }
    }
}
