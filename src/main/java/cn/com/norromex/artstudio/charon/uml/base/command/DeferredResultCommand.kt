/*
 * Gives a recording command a deferred result by delegating ILazyGet to a LazyGet.
 * setDeferredResult stores the value through set, and deferredResult returns whatever get yields.
 */
package cn.com.norromex.artstudio.charon.uml.base.command

import cn.com.norromex.artstudio.charon.uml.base.command.component.lazy.ILazyGet
import cn.com.norromex.artstudio.charon.uml.base.command.component.lazy.LazyGet
import cn.com.norromex.artstudio.command.DeferredResult
import org.eclipse.emf.ecore.EObject

abstract class DeferredResultCommand<T : EObject>(
    private val lazyGet: LazyGet<T> = LazyGet()
) : AbstractRecordingCommand(), ILazyGet<T> by lazyGet, DeferredResult<T> {

    fun setDeferredResult(e: T) = this.set(e)

    override val deferredResult: () -> T get() = get()
}
