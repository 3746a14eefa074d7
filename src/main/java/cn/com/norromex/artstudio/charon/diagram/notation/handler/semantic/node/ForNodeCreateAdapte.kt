/*
 * Extends node creation for for-loop actions. After the parent adapter's compound command creates
 * the node, an extra step appended to it fills the new ForLoopActionUsage with a loop variable
 * "i", an input parameter "seq" and an input action "body". It then points the notation of two
 * compartments at these new elements. The created element is only known once the earlier commands
 * have run, so the step reads it through the DeferredResultCommand in the parent's list.
 * Compartments are found in the current diagram through the ModelIndex, by their "semanticType"
 * arg.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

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
import org.eclipse.syson.sysml.ForLoopActionUsage
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SysmlFactory

/**
 * For 循环节点适配器
 *
 * 创建 for 循环节点后，在 ForLoopActionUsage 内部创建循环变量 i、输入参数 seq 与 body；
 * seq 绑定到 semanticType="as_comp_comp" 的 UCompartment 中的 ULabel，
 * body 绑定到 semanticType="as_freeform_comp" 的 UCompartment。
 */
class ForNodeCreateAdapte<E : EObject>(
    index: ModelIndex,
    diagramId: String,
    define: NodeDefine<E>,
    creator: NodeNotationCommandCreator?,
    styleProvider: Style = StyleProvider(),
) : NodeCreateAdapter<E>(index, diagramId, define, creator, styleProvider) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Expects the parent to return a present Optional holding a CompoundCommand; an empty
        // Optional makes get() throw, and any other command type makes the cast throw.
        val command = super.createCommand(operation).get()
        val compoundCommand = command as CompoundCommand
        val commandList = compoundCommand.commandList
        // Without a DeferredResultCommand, the parent command is returned with nothing added.
        val deferred = commandList.filterIsInstance<DeferredResultCommand<*>>().firstOrNull()
        if (deferred != null) {
            // Appended last, so this step runs after every command already in the list, once the
            // node and its notation exist.
            compoundCommand.append(
                SimpleCommand(deferred.getRootObject()) {
                    val rawResult = deferred.get()
                    // get() yields a function; invoking it returns the created element, and any
                    // element that is not a ForLoopActionUsage makes the step do nothing.
                    val forNode = rawResult.invoke()
                    if (forNode !is ForLoopActionUsage) return@SimpleCommand
                    //添加i
                    createLoopVariableFeature(forNode)
                    // ReferenceUsage seq，绑定到第一个 UCompartment 的 ULabel
                    val seq = createSeqFeature(forNode)
                    // If a compartment is not found, the feature is still added to the model but
                    // stays unbound in the diagram. The features are added in the order i, seq,
                    // body.
                    val firstCompartment = findFirstCompartment(forNode)
                    if (firstCompartment != null) {
                        bindExistingLabelToSemantic(firstCompartment, seq)
                    }
                    //添加body
                    val bodyFeature = createBodyFeature(forNode)
                    val secondCompartment = findSecondCompartment(forNode)
                    if (secondCompartment != null) {
                        bindCompartmentToSemantic(secondCompartment, bodyFeature)
                    }
                })
        }

        return Optional.of(compoundCommand)
    }

    /** 给 forNode 创建 ReferenceUsage 变量 i，放在 ForLoopActionUsage 内部 ownedRelationship 中 */
    private fun createLoopVariableFeature(owner: ForLoopActionUsage): ReferenceUsage {
        val feature = SysmlFactory.eINSTANCE.createReferenceUsage()
        feature.declaredName = "i"

        // i uses a plain FeatureMembership, while seq and body use ParameterMembership, so only
        // seq and body are parameters of the loop.
        val membership = SysmlFactory.eINSTANCE.createFeatureMembership()
        membership.ownedRelatedElement.add(feature)
        owner.ownedRelationship.add(membership)

        return feature
    }

    /** 给 forNode 创建 ReferenceUsage seq，声明IN，默认指向空表达式 */
    private fun createSeqFeature(owner: ForLoopActionUsage): ReferenceUsage {
        val feature = SysmlFactory.eINSTANCE.createReferenceUsage()
        feature.declaredName = "seq"
        feature.direction = FeatureDirectionKind.IN

        // seq gets a FeatureValue that owns a NullExpression, so its initial value is a null
        // expression.
        val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
        val nullExpr = SysmlFactory.eINSTANCE.createNullExpression()
        featureValue.ownedRelatedElement.add(nullExpr)
        feature.ownedRelationship.add(featureValue)

        val membership = SysmlFactory.eINSTANCE.createParameterMembership()
        membership.ownedRelatedElement.add(feature)
        owner.ownedRelationship.add(membership)

        return feature
    }

    /** 给 forNode 创建 ActionUsage body，声明IN */
    private fun createBodyFeature(owner: ForLoopActionUsage): ActionUsage {
        val feature = SysmlFactory.eINSTANCE.createActionUsage()
        feature.declaredName = "body"
        feature.direction = FeatureDirectionKind.IN

        val membership = SysmlFactory.eINSTANCE.createParameterMembership()
        membership.ownedRelatedElement.add(feature)
        owner.ownedRelationship.add(membership)

        return feature
    }

    /** 查找 forNode 在 diagram 中 semanticType="as_comp_comp" 的 UCompartment */
    private fun findFirstCompartment(forNode: EObject): cn.com.norromex.artstudio.charon.diagram.notation.UContainable? {
        // The first value of the returned map must be a list whose first entry is the node's
        // UContainable; any other shape returns null.
        val nodeId = index.idGen.getOrCreateId(forNode)
        val notationMap = index.getNotationBySemanticElement(nodeId, diagramId)
        val notation = notationMap.values.firstOrNull() as? List<*>
        val nodeNotation = notation?.firstOrNull() as? cn.com.norromex.artstudio.charon.diagram.notation.UContainable
            ?: return null
        // Only direct children are searched, and the first compartment with a matching
        // "semanticType" is returned.
        return nodeNotation.children
            .filterIsInstance<cn.com.norromex.artstudio.charon.diagram.notation.UCompartment>()
            .firstOrNull { it.args?.get("semanticType") == "as_comp_comp" }
    }

    /** 查找 forNode 在 diagram 中 semanticType="as_freeform_comp" 的 UCompartment */
    private fun findSecondCompartment(forNode: EObject): cn.com.norromex.artstudio.charon.diagram.notation.UCompartment? {
        // Same lookup as findFirstCompartment, but matching "as_freeform_comp" and returning a
        // UCompartment.
        val nodeId = index.idGen.getOrCreateId(forNode)
        val notationMap = index.getNotationBySemanticElement(nodeId, diagramId)
        val notation = notationMap.values.firstOrNull() as? List<*>
        val nodeNotation = notation?.firstOrNull() as? cn.com.norromex.artstudio.charon.diagram.notation.UContainable
            ?: return null
        return nodeNotation.children
            .filterIsInstance<cn.com.norromex.artstudio.charon.diagram.notation.UCompartment>()
            .firstOrNull { it.args?.get("semanticType") == "as_freeform_comp" }
    }

    /** 将已有 ULabel 绑定到语义元素 */
    private fun bindExistingLabelToSemantic(
        compartment: cn.com.norromex.artstudio.charon.diagram.notation.UContainable,
        semantic: EObject,
    ) {
        // Only the first ULabel child is rebound; a compartment with no label is left unchanged.
        val label = compartment.children
            .filterIsInstance<ULabel>()
            .firstOrNull()
            ?: return
        val semanticId = index.idGen.getOrCreateId(semantic)
        label.semantic = createSemanticReference(semanticId)
    }

    /** 将容器 compartment 绑定到语义元素 */
    private fun bindCompartmentToSemantic(
        compartment: cn.com.norromex.artstudio.charon.diagram.notation.UCompartment,
        semantic: EObject,
    ) {
        // The assignment replaces any semantic reference the compartment already had with one
        // built from the element's id.
        val semanticId = index.idGen.getOrCreateId(semantic)
        compartment.semantic = createSemanticReference(semanticId)
    }
}
