/*
 * Routes a change of any element's owner reference to the injected OwnerChangeHelper, passing
 * along the model state and id generator this strategy was built with. The new owner is resolved
 * from the first submitted id before the helper's command is built.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.diagram.base.handler.change.OwnerChangeHelper
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference

/**
 * owner 引用变更策略。
 */
class OwnerReferenceChangeStrategy(
    val ownerChangeHelper: OwnerChangeHelper,
    val state: ModelState,
    val idGenerator: IdGenerator
) : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        // The match uses the reference name alone, for any kind of semantic object.
        return "owner" == reference.name
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        // An empty list throws IndexOutOfBoundsException and a null first entry throws
        // NullPointerException, so callers must pass at least one non-null id.
        val newValue = newValueList[0]!!
        val newObject = service.resolveNewObject(semantic, newValue)
        // List.of rejects null elements, so a null command from changeOwner would throw here.
        return java.util.List.of(ownerChangeHelper.changeOwner(semantic, newObject, state, idGenerator))
    }
}
