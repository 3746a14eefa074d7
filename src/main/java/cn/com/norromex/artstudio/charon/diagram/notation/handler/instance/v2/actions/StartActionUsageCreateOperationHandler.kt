/*
 * Creates a StartActionUsage node whose look depends on the owner it is placed in. createCommand
 * first resolves the semantic owner from the container and diagram. It then asks
 * StartDoneStandardLibraryResolver for the START library element, its qualified name and whether
 * the circle shape applies; a null from the owner, element or name lookup ends with no command.
 * Next it writes display arguments into operation.args before the operation reaches an adapter.
 * Finally it builds either a 13 by 13 circle through SimpleNodeCreateAdapter or a keyword-framed
 * block through PackageableNodeCreateAdapter.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.display.DisplayInheritedMemberHelper
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.OwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.FinderWrapper
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.AbstractNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SimpleNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.Style
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.startRectType
import cn.com.norromex.artstudio.charon.diagram.notation.types.startType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.v2.actions.StartActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.StartDoneStandardLibraryResolver

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

/**
 * CreateOperationHandler for StartActionUsage.
 *
 * Depending on the standard library resolution for the owner, the node is created
 * either as a small circle or as a framed block with a keyword.
 *
 * @see PerformActionUsageCreateOperationHandler
 * @see TerminateActionUsageCreatorOperationHandler
 */
class StartActionUsageCreateOperationHandler : SysML2NodeCreateHandler(startType) {

  /**
   * The owner must be resolved before the library lookups, and all args are filled in before
   * either adapter receives the operation.
   */
  override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
    // 初始化
    val semanticOwner = resolveSemanticOwner(operation) ?: return Optional.empty()
    // An empty result here means no node is created when the owner yields no START element from
    // the library resolution.
    val refSemantic = resolveRefSemantic(semanticOwner) ?: return Optional.empty()
    val refName = StartDoneStandardLibraryResolver.resolveQualifiedName(
      semanticOwner, StartDoneStandardLibraryResolver.Keyword.START
    ) ?: return Optional.empty()
    val useCircleShape = StartDoneStandardLibraryResolver.useCircleShape(semanticOwner)

    // 传递元素格式化输出信息
    operation.args["semanticOrNotation"] = "notation"
    // The referenced element's id and qualified name travel with the operation under fixed keys.
    operation.args["refElementId"] = refSemantic.getElementId()
    operation.args["refQualifiedName"] = refName
    (semanticOwner as? Element)?.let { ownerElement ->
      val inheritedOwner = DisplayInheritedMemberHelper.displayMemberOwnerArgs(ownerElement, refSemantic)
      // The inherited-member owner args are merged only when the owner is an Element. Map.putAll
      // overwrites any existing keys of the same name.
      operation.args.putAll(inheritedOwner)
      // A null or blank owner id leaves displayMemberOwnerId as it stands, so a value put there by
      // the preceding putAll remains.
      ownerElement.elementId?.takeIf { it.isNotBlank() }?.let { operation.args["displayMemberOwnerId"] = it }
    }
    // This is set after the merge, so it replaces any displayMemberInherited entry from
    // displayMemberOwnerArgs. It is set even when the owner is not an Element.
    operation.args["displayMemberInherited"] = "true"

    // 根据解析结果创建圆形节点或带边框的方形节点
    return when {
      // The circle branch uses no inner rectangle and takes the fixed 13 by 13 size from
      // styleProvider.
      useCircleShape -> {
        // 圆形节点
        val notationCommandCreator = CreatorFactory.createSimpleNodeCreator(
          startType,
          withInnerRectangle = false
        )
        SimpleNodeCreateAdapter(
          state.modelIndex,
          diagramId,
          StartActionUsageDefine as NodeDefine<*>,
          notationCommandCreator as NodeNotationCommandCreator,
          styleProvider as Style
        ).createCommand(operation)
      }

      else -> {
        // 带边框的方形节点
        val operationRefKeyWord =
          StartDoneStandardLibraryResolver.resolveBlockStereotype(semanticOwner)
        // cssClass is stored only in the block branch; the circle branch leaves that key
        // untouched.
        val refCssClass = StartDoneStandardLibraryResolver.resolveBlockCssClass(semanticOwner)
        operation.args["cssClass"] = refCssClass
        val notationCommandCreator = CreatorFactory.createFreeformNodeCreator(
          true,   // edit
          keywordValue = operationRefKeyWord,
          elementType = startRectType,
          cornerRadius = 4.0
        )
        // Unlike the circle branch, no Style is passed to this adapter.
        PackageableNodeCreateAdapter(
          state.modelIndex,
          diagramId,
          StartActionUsageDefine as NodeDefine<*>,
          notationCommandCreator as NodeNotationCommandCreator
        ).createCommand(operation)
      }
    }
  }

  /**
   * Any exception thrown while finding or mapping the owner becomes null, which createCommand
   * turns into an empty result.
   */
  private fun resolveSemanticOwner(operation: CreateNodeOperation): EObject? {
    return try {
      val finder: OwnerFinder = NodeOwnerFinder(state.modelIndex)
      // Only the third component of the finder's result is used.
      val (_, _, owner) = FinderWrapper(finder, state.modelIndex)
        .findOwner(operation.containerId, diagramId)
      // On the diagram itself the owner is the view's ViewUsage: the start then belongs to the
      // ViewUsage's owner, as the other nodes created there.
      AbstractNodeCreateAdapter.resolveSemanticOwnerForCreate(state.modelIndex, diagramId, owner)
    } catch (e: Exception) {
      null
    }
  }

  /**
   * The `as Element?` cast lets a null resolution through as null, while a non-null result that is
   * not an Element throws ClassCastException.
   */
  private fun resolveRefSemantic(semanticOwner: EObject): Element? {
    return StartDoneStandardLibraryResolver.resolve(
      semanticOwner,
      StartDoneStandardLibraryResolver.Keyword.START
    ) as Element?
  }

  /**
   * Every circle start node gets 13 by 13, whatever the operation carries, since getDimension
   * ignores its argument.
   */
  val styleProvider: StyleProvider = object : StyleProvider() {
    override fun getDimension(operation: CreateNodeOperation): GDimension? {
      return GraphUtil.dimension(13.0, 13.0)
    }
  }
}
