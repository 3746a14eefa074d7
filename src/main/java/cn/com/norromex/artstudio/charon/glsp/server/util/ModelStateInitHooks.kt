/*
 * Keeps two callback registries for a ModelState, plain hooks and after-load hooks, and runs each
 * in registration order through fire and fireAfterLoad.
 */
package cn.com.norromex.artstudio.charon.glsp.server.util

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState

/**
 * 在 ModelState 初始化后触发的钩子注册表。
 *
 * - 普通钩子（[register] / [fire]）：每次 [fire] 时依次执行全部已注册钩子。
 * - 延迟重载钩子（[registerAfterLoad] / [fireAfterLoad]）：钩子返回 true 表示已处理，
 *   返回 false 表示暂未处理；只要有一个钩子返回 true，[fireAfterLoad] 即返回 true。
 *
 * [fire]/[fireAfterLoad] 是同步执行的——如需异步处理需由钩子自行调度。
 */
object ModelStateInitHooks {

    @Volatile
    private var hooks: List<(ModelState) -> Unit> = emptyList()

    @Volatile
    private var afterLoadHooks: List<(ModelState) -> Boolean> = emptyList()

    @JvmStatic
    fun register(hook: (ModelState) -> Unit) {
        // Registration builds a new list instead of changing the old one, so a fire already
        // looping keeps its snapshot and a hook added meanwhile first runs on the next call.
        hooks = hooks + hook
    }

    @JvmStatic
    fun fire(modelState: ModelState) {
        for (hook in hooks) {
            hook(modelState)
        }
    }

    /**
     * 注册延迟重载钩子：返回 true 表示已处理。
     */
    @JvmStatic
    fun registerAfterLoad(hook: (ModelState) -> Boolean) {
        afterLoadHooks = afterLoadHooks + hook
    }

    @JvmStatic
    fun fireAfterLoad(modelState: ModelState): Boolean {
        var anyHandled = false
        // Every hook runs even after one returns true; the result only records whether any did.
        for (hook in afterLoadHooks) {
            if (hook(modelState)) anyHandled = true
        }
        return anyHandled
    }
}
