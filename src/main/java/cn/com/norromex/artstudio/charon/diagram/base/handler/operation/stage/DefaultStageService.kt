/*
 * Adapts the id-based StageService calls to a StageManager by resolving each id to a UML model
 * element through the ModelIndex. Each string overload resolves its id, then calls the matching
 * typed overload, which forwards straight to stageManager.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.nyx.service.StageService
import kotlin.jvm.optionals.getOrNull
import org.eclipse.uml2.uml.Behavior
import org.eclipse.uml2.uml.NamedElement

/**
 * The typed overloads pass their argument through unchecked, so a null behavior or node reaches
 * stageManager as it is.
 */
class DefaultStageService(
    val stageManager: StageManager,
    private val index: ModelIndex
) : StageService {
    override fun executingStage() {
        stageManager.executingStage()
    }

    override fun suspendStage() {
        stageManager.suspendStage()
    }

    fun cleanSessionStage(behavior: Behavior?) {
        stageManager.cleanSessionStage(behavior)
    }

    /**
     * A null id, or an id with no Behavior in the index, returns without any call, so unknown ids
     * are dropped silently.
     */
    override fun cleanSessionStage(behaviorId: String?) {
        if (behaviorId == null) return
        val behavior = index.getModel(behaviorId, Behavior::class.java).getOrNull() ?: return
        cleanSessionStage(behavior)
    }

    fun addStage(node: NamedElement?) {
        stageManager.addStage(node)
    }

    /**
     * The lookup asks for a NamedElement, so an id that names a model of some other type is
     * treated as not found.
     */
    override fun addStage(nodeId: String?) {
        if (nodeId == null) return
        val node = index.getModel(nodeId, NamedElement::class.java).getOrNull() ?: return
        addStage(node)
    }

    fun cleanStage(behavior: Behavior?) {
        stageManager.cleanStage(behavior)
    }

    /**
     * This follows the same resolution as cleanSessionStage, but it ends in
     * stageManager.cleanStage.
     */
    override fun cleanStage(behaviorId: String?) {
        if (behaviorId == null) return
        val behavior = index.getModel(behaviorId, Behavior::class.java).getOrNull() ?: return
        cleanStage(behavior)
    }
}
