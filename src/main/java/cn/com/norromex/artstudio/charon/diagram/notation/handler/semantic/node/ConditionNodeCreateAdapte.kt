/*
 * Extends node creation so that, after the base commands run, one more command adds two parameters
 * to a root ActionUsage and links notation parts to them. The condition parameter is a
 * LiteralBoolean, bound to the existing label in the as_comp_comp compartment. The body parameter
 * is an ActionUsage, bound to the as_freeform_comp compartment itself. The extra command is
 * appended to the base compound, so it runs after the deferred command whose result it reads, and
 * after any notation it looks up has been created.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.createSemanticReference
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.SysmlFactory

/**
 * If 等条件节点的语义绑定适配器
 *
 * ## Notation ↔ Semantic 绑定规则：
 * | Notation                                                              | Semantic                                 |
 * |-----------------------------------------------------------------------|------------------------------------------|
 * | 条件节点                                                                | ActionUsage（根 action）                   |
 * | UCompartment(semanticType=as_comp_comp) 内的 ULabel                     | LiteralBoolean（第一个 parameter）          |
 * | UCompartment(semanticType=as_freeform_comp)                           | ActionUsage（第二个 parameter）            |
 */
class ConditionNodeCreateAdapte<E : EObject>(
    index: ModelIndex,
    diagramId: String,
    define: NodeDefine<E>,
    creator: NodeNotationCommandCreator?,
    styleProvider: Style? = StyleProvider(),
    private val conditionParamName: String = "ifTest",
    private val bodyParamName: String = "thenClause",
) : NodeCreateAdapter<E>(index, diagramId, define, creator, styleProvider ?: StyleProvider()) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The base result must be present and must be a CompoundCommand, or the get or the cast
        // throws.
        val compound = super.createCommand(operation).get() as CompoundCommand
        // Only the first DeferredResultCommand is used; if there is none, the base compound is
        // returned unchanged.
        val semanticCmd = compound.commandList
            .filterIsInstance<DeferredResultCommand<*>>()
            .firstOrNull()

        if (semanticCmd != null) {
            compound.append(SimpleCommand(semanticCmd.getRootObject()) {
                // The root is resolved only when this command executes, by invoking what get
                // returns. Any root that is not an ActionUsage, null included, skips all parameter
                // creation.
                val root = semanticCmd.get()() as EObject?

                if (root !is ActionUsage) return@SimpleCommand

                // The condition is created before the body, so it is the first ParameterMembership
                // added here and the body is the second, matching the binding table.
                val conditionParam = createConditionFeature(root)

                // If no notation or compartment is found, the semantic parameter still exists but
                // is left unbound.
                val conditionComp = findFirstCompartment(root)
                if (conditionComp != null) {
                    bindExistingLabelToSemantic(conditionComp, conditionParam)
                }

                val bodyParam = createBodyFeature(root)

                val bodyComp = findSecondCompartment(root)
                if (bodyComp != null) {
                    bindCompartmentToSemantic(bodyComp, bodyParam)
                }
            })
        }

        // Always present, even when no semantic step was appended.
        return Optional.of(compound)
    }

    /**
     * 创建第一个 compartment(或 label) 的 parameter
     * Notation 侧: UCompartment(semanticType=as_comp_comp) 内部有一个已存在的 ULabel
     * Semantic 侧: 创建 ParameterMembership + LiteralBoolean 作为第一个 parameter
     */
    internal fun createConditionFeature(owner: ActionUsage): LiteralBoolean {
        // The condition defaults to true, is an input, and is named by the constructor argument.
        val feature = SysmlFactory.eINSTANCE.createLiteralBoolean().apply {
            declaredName = conditionParamName
            direction = FeatureDirectionKind.IN
            value = true
        }
        // The feature is owned through a ParameterMembership, and adding that membership to the
        // owner's ownedRelationship makes the feature a parameter of the owner.
        val membership = SysmlFactory.eINSTANCE.createParameterMembership().apply {
            ownedRelatedElement.add(feature)
        }
        owner.ownedRelationship.add(membership)
        return feature
    }

    /**
     * 创建第二个 compartment(或 label) 的 parameter
     * Semantic 侧: 创建 ParameterMembership + ActionUsage 作为第二个 parameter
     */
    internal fun createBodyFeature(owner: ActionUsage): ActionUsage {
        val feature = SysmlFactory.eINSTANCE.createActionUsage().apply {
            declaredName = bodyParamName
            direction = FeatureDirectionKind.IN
        }
        val membership = SysmlFactory.eINSTANCE.createParameterMembership().apply {
            ownedRelatedElement.add(feature)
        }
        owner.ownedRelationship.add(membership)
        return feature
    }

    /** 找到第一个 compartment(semanticType=as_comp_comp) */
    internal fun findFirstCompartment(root: EObject): UContainable? {
        val semanticId = index.idGen.getOrCreateId(root)
        val notations = index.getNotationBySemanticElement(semanticId, diagramId)
        // Takes the first notation of the first diagram entry and returns null if there is none. A
        // non-null element that is not a UContainable makes the cast throw.
        val node = notations.values.firstOrNull()?.firstOrNull() as UContainable? ?: return null
        // Matches on the semanticType argument and returns the first compartment with it, or null.
        return node.children
            .filterIsInstance<UCompartment>()
            .firstOrNull { it.args?.get("semanticType") == "as_comp_comp" }
    }

    /** 找到第二个 compartment(semanticType=as_freeform_comp) */
    internal fun findSecondCompartment(root: EObject): UContainable? {
        // Same lookup as findFirstCompartment, differing only in the semanticType value searched
        // for.
        val semanticId = index.idGen.getOrCreateId(root)
        val notations = index.getNotationBySemanticElement(semanticId, diagramId)
        val node = notations.values.firstOrNull()?.firstOrNull() as UContainable? ?: return null
        return node.children
            .filterIsInstance<UCompartment>()
            .firstOrNull { it.args?.get("semanticType") == "as_freeform_comp" }
    }

    /**
     * 复用 compartment 内的已有 ULabel，绑定到刚创建的 parameter。
     * 不重新创建，只回填 semantic 引用。
     */
    internal fun bindExistingLabelToSemantic(compartment: UContainable, feature: EObject) {
        // Only the first ULabel is bound; a compartment without a label is left untouched.
        val label = compartment.children.filterIsInstance<ULabel>().firstOrNull() ?: return
        val featureId = index.idGen.getOrCreateId(feature)
        // Replaces any semantic reference the label already had.
        label.semantic = createSemanticReference(featureId)
    }

    /**
     * Binds the compartment itself rather than a label inside it.
     */
    internal fun bindCompartmentToSemantic(compartment: UContainable, feature: EObject) {
        val featureId = index.idGen.getOrCreateId(feature)
        compartment.semantic = createSemanticReference(featureId)
    }

}
