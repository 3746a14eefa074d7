/*
 * Builds the command that creates a "done" node from a CreateNodeOperation. It first finds the new
 * node's semantic owner, then the standard-library element and qualified name for the DONE
 * keyword. If any of these three is missing, it returns an empty Optional and nothing is created.
 * Otherwise it writes display arguments into operation.args, and the operation carries them into
 * the adapter it is passed to. The owner decides the shape: a 13×13 circle through
 * SimpleNodeCreateAdapter, or a rounded rectangle with keyword and CSS class through
 * PackageableNodeCreateAdapter.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.display.DisplayInheritedMemberHelper
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.FinderWrapper
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.AbstractNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SimpleNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.doneRectType
import cn.com.norromex.artstudio.charon.diagram.notation.types.doneType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.actions.DoneActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.StartDoneStandardLibraryResolver

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

/**
 * SysML v2 "done" 节点创建处理器。
 *
 * 单条 CreateNodeOperation 内写入显示所需参数；无独立 Feature 回填命令。
 *
 * - useCircleShape 为真 → 纯色填充圆形
 * - 否则 → 圆角矩形 + 关键字 + CSS 类
 */
class DoneActionUsageCreateOperationHandler : SysML2NodeCreateHandler(doneType) {

    /**
     * The size is a fixed 13×13 whatever the operation; only the circle branch hands this provider
     * to its adapter, so the rectangle does not get this size.
     */
    val styleProvider: StyleProvider = object : StyleProvider() {
        override fun getDimension(operation: CreateNodeOperation): GDimension? = GraphUtil.dimension(13.0, 13.0)
    }

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // A null here also covers a lookup that threw, since resolveSemanticOwner catches every
        // Exception.
        val semanticOwner = resolveSemanticOwner(operation) ?: return Optional.empty()
        val refSemantic = resolveRefSemantic(semanticOwner) ?: return Optional.empty()
        // The reference element and the qualified name are both required; a missing one aborts
        // before any argument is written into the operation.
        val refQualifiedName = StartDoneStandardLibraryResolver.resolveQualifiedName(
            semanticOwner, StartDoneStandardLibraryResolver.Keyword.DONE,
        ) ?: return Optional.empty()
        val useCircleShape = StartDoneStandardLibraryResolver.useCircleShape(semanticOwner)

        operation.args["semanticOrNotation"] = "notation"
        operation.args["refElementId"] = refSemantic.elementId
        operation.args["refQualifiedName"] = refQualifiedName
        (semanticOwner as? Element)?.let { ownerElement ->
            operation.args.putAll(
                DisplayInheritedMemberHelper.displayMemberOwnerArgs(
                    ownerElement,
                    refSemantic,
                ),
            )
            // This runs after putAll, so a non-blank elementId replaces any displayMemberOwnerId
            // that the helper's map held; a blank or null id leaves the helper's value in place.
            ownerElement.elementId?.takeIf { it.isNotBlank() }?.let { displayId ->
                operation.args["displayMemberOwnerId"] = displayId
            }
        }
        // This is set even when the owner is not an Element and no owner arguments were added.
        operation.args["displayMemberInherited"] = "true"

        // The circle branch returns early, so cssClass is written only for the rectangle shape.
        if (useCircleShape) {
            val creator = CreatorFactory.createSimpleNodeCreator(
                elementType = doneType,
                withInnerRectangle = true,
                fillPercent = 0.5,
                withHeadingLabel = false,
            )
            return SimpleNodeCreateAdapter(state.modelIndex, diagramId, DoneActionUsageDefine, creator, styleProvider).createCommand(operation)
        }

        val keywordValue = StartDoneStandardLibraryResolver.resolveBlockStereotype(semanticOwner)
        val cssClass = StartDoneStandardLibraryResolver.resolveBlockCssClass(semanticOwner)
        operation.args["cssClass"] = cssClass
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = keywordValue,
            elementType = doneRectType,
            cornerRadius = 4.0,
        )
        // No style provider is passed here, so this node does not take the 13×13 size.
        return PackageableNodeCreateAdapter(state.modelIndex, diagramId, DoneActionUsageDefine, creator).createCommand(operation)
    }

    private fun resolveSemanticOwner(operation: CreateNodeOperation): EObject? {
        return try {
            // component3 takes the third part of the finder's result as the raw owner, which is
            // then adjusted for creation.
            val owner = FinderWrapper(NodeOwnerFinder(state.modelIndex), state.modelIndex)
                .findOwner(operation.containerId, diagramId).component3()
            // On the diagram itself the owner is the view's ViewUsage: the done then belongs to the
            // ViewUsage's owner, as the other nodes created there.
            AbstractNodeCreateAdapter.resolveSemanticOwnerForCreate(state.modelIndex, diagramId, owner)
        } catch (e: Exception) {
            // Any failure during the lookup becomes null, which makes createCommand return an
            // empty Optional.
            null
        }
    }

    /**
     * Looks up the library element for the DONE keyword, starting from the resolved owner.
     */
    private fun resolveRefSemantic(semanticOwner: EObject): Element? {
        return StartDoneStandardLibraryResolver.resolve(
            semanticOwner,
            StartDoneStandardLibraryResolver.Keyword.DONE,
        ) as Element?
    }
}
