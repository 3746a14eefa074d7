/*
 * After a connection, flow or interface definition is created, a deferred step adds two end
 * features to it and draws them in the definition's freeform compartment. createCommand appends a
 * SimpleCommand to the superclass's compound command. When that step runs, it takes the semantic
 * result from the first DeferredResultCommand and the notation owner from the last
 * visit-descriptor command. In notation-only mode it draws end features the definition already has
 * instead of creating new ones. Each end notation command runs at once, then the node is
 * registered in the model index and its stereotype is refreshed.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.portionPortType
import cn.com.norromex.artstudio.charon.diagram.notation.types.refType
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FlowDefinition
import org.eclipse.syson.sysml.InterfaceDefinition
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SysmlFactory

/**
 * 定义型节点创建适配器。
 * 创建连接/流/接口定义后，为其补建两个端点及对应 notation:
 *   - 连接/流定义: 创建两个 **ReferenceUsage 端点**，显示为 `ref`
 *                  (连接定义端点名为 "source"/"target"，流定义端点名为空)
 *   - 接口定义:    创建两个 **PortUsage** 端点 "source"/"target"，显示为 `port`
 *   - 仅创建 notation 时不新建语义，复用定义中已有的端点。
 */
class DefNodeCreatorAdapter<E : EObject>(
    index: ModelIndex,
    diagramId: String,
    define: NodeDefine<E>,
    creator: NodeNotationCommandCreator?,
    styleProvider: Style = StyleProvider()
) : AbstractNodeCreateAdapter<E>(index, diagramId, define, creator, styleProvider) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // This relies on the superclass returning a CompoundCommand, so the appended end step runs
        // after the steps that create the definition and its node.
        val compoundCommand = super.createCommand(operation).get() as CompoundCommand

        // Only the last visit-descriptor command is kept; its descriptorTarget is read when the
        // appended step executes, not now.
        val visitNotationCommand = findVisitDescriptorCommands(compoundCommand).lastOrNull()
        // The first DeferredResultCommand is taken as the producer of the new definition; get()()
        // is called only at execution time.
        val semanticCommand = compoundCommand.commandList.filterIsInstance<DeferredResultCommand<*>>()
            .firstOrNull()
        // If either command is missing, the compound command is returned unchanged and no end
        // features are added.
        if (visitNotationCommand != null && semanticCommand != null) {
            // args may be null; an absent key or any value other than "notation" means new
            // semantic end features are created.
            val notationOnly = operation.args?.get("semanticOrNotation") == "notation"
            compoundCommand.append(SimpleCommand(semanticCommand.getRootObject()) {
                val owner = semanticCommand.get()() as Definition
                val notationOwner = visitNotationCommand.descriptorTarget() as UContainable
                // This is checked before the connection branch because in SysML v2 an interface
                // definition is a kind of connection definition; this order gives interfaces the
                // port style.
                if (owner is InterfaceDefinition) {
                    // 接口定义: 创建两个 PortUsage
                    if (notationOnly) {
                        // 跳过新建语义: 复用定义中已有的端点，只画 notation
                        createExistingEndNotations(notationOwner, owner, interfaceStyle = true)
                    } else {
                        val s = createEndPortSemantic(owner, "source")
                        val t = createEndPortSemantic(owner, "target")
                        // Source sits at y=10 and target at y=65, 55 apart, the same spacing
                        // createExistingEndNotations gives indexes 0 and 1.
                        createRefNotation(notationOwner, s, "port", portionPortType, GraphUtil.point(15.0, 10.0))
                        createRefNotation(notationOwner, t, "port", portionPortType, GraphUtil.point(15.0, 65.0))
                    }
                } else if (owner is ConnectionDefinition || owner is FlowDefinition) {
                    // 连接/流定义: 创建两个 ReferenceUsage 端点
                    if (notationOnly) {
                        // 跳过新建语义: 复用定义中已有的端点
                        createExistingEndNotations(notationOwner, owner, interfaceStyle = false)
                    } else {
                        // Flow definition ends get an empty declared name; only connection
                        // definitions get "source"/"target".
                        val srcText = if (owner is ConnectionDefinition) "source" else ""
                        val trgText = if (owner is ConnectionDefinition) "target" else ""
                        val s = createEndRefSemantic(owner, srcText)
                        val t = createEndRefSemantic(owner, trgText)
                        createRefNotation(notationOwner, s, "ref", refType, GraphUtil.point(15.0, 10.0))
                        createRefNotation(notationOwner, t, "ref", refType, GraphUtil.point(15.0, 65.0))
                    }
                }
                // 其他定义: 不创建端点
            })
        }
        return Optional.of(compoundCommand)
    }

    /**
     * 为已有(复用)的定义创建端点 notation -- 不新建语义。
     * 复用定义中已有的 EndFeature(ref / port)：
     *     interfaceStyle=true 或端点为 PortUsage -> 显示为 `port`
     *     否则                                   -> 显示为 `ref`
     */
    fun createExistingEndNotations(notationOwner: UContainable, owner: Definition, interfaceStyle: Boolean) {
        // Ends are laid out in ownedRelationship order with no limit of two: index 0 at y=10, 1 at
        // y=65, 2 at y=120.
        collectOwnedEndFeatures(owner).forEachIndexed { index, end ->
            val location = GraphUtil.point(15.0, 10.0 + index * 55.0)
            // Even in connection/flow mode, an end that is a PortUsage is drawn as a port.
            if (interfaceStyle || end is PortUsage) {
                createRefNotation(notationOwner, end, "port", portionPortType, location)
            } else {
                createRefNotation(notationOwner, end, "ref", refType, location)
            }
        }
    }

    /**
     * An EndFeatureMembership is tested before the general FeatureMembership branch, since it is
     * also a FeatureMembership. It yields its first owned Feature or else its member element.
     * Other feature memberships count only if isIsEnd is true, and an exception there is treated
     * as false. Other relationship kinds are dropped.
     */
    private fun collectOwnedEndFeatures(owner: Definition): List<Feature> =
        owner.ownedRelationship
            .mapNotNull { relationship ->
                when (relationship) {
                    is EndFeatureMembership ->
                        relationship.ownedRelatedElement.filterIsInstance<Feature>().firstOrNull()
                            ?: relationship.memberElement as? Feature
                    is FeatureMembership ->
                        (relationship.ownedMemberFeature ?: relationship.memberElement as? Feature)
                            ?.takeIf { runCatching { it.isIsEnd }.getOrDefault(false) }
                    else -> null
                }
            }

    /**
     * 创建一个端点 PortUsage，并经由 MembershipHelper 决定的成员关系放入 owner 的 ownedRelationship。
     */
    fun createEndPortSemantic(owner: Definition, name: String): PortUsage {
        val port = SysmlFactory.eINSTANCE.createPortUsage()
        port.declaredName = name
        // End and constant flags are set before determineMembershipType is called, so the helper
        // receives the fully configured port.
        port.isEnd = true
        port.isConstant = true
        val membership = MembershipHelper.determineMembershipType(owner, port)
        // The port is owned by the membership, and the membership is then owned by the definition;
        // both adds are needed for the port to sit in the definition.
        membership.ownedRelatedElement.add(port)
        owner.ownedRelationship.add(membership)
        return port
    }

    /** 创建一个端点 ReferenceUsage(ref)，并经由 MembershipHelper 决定的成员关系放入 ownedRelationship。 */
    fun createEndRefSemantic(owner: Definition, declaredName: String): ReferenceUsage {
        // Same steps as createEndPortSemantic, but for a ReferenceUsage shown as `ref`.
        val ref = SysmlFactory.eINSTANCE.createReferenceUsage()
        ref.declaredName = declaredName
        ref.isEnd = true
        ref.isConstant = true
        val membership = MembershipHelper.determineMembershipType(owner, ref)
        membership.ownedRelatedElement.add(ref)
        owner.ownedRelationship.add(membership)
        return ref
    }

    /**
     * The compartment is matched by the literal notation type string, and the first match wins.
     */
    private fun findFreeformCompartment(owner: UContainable) =
        owner.children.firstOrNull { it.notationType == "TFreeformCompartment" }

    /**
     * 在 notationOwner 的自由布局分栏中为端点创建 notation 并刷新其 stereotype；
     * 没有该分栏时不创建。
     */
    fun createRefNotation(
        notationOwner: UContainable,
        endSemantic: EObject,
        keywordValue: String,
        elementType: ElementType<*>,
        location: GPoint
    ) {
        // Without the compartment this returns silently, so semantic ends already created stay
        // without notation.
        val compartment = findFreeformCompartment(notationOwner) ?: return
        val endRefCreator = CreatorFactory.createFreeformNodeCreator(
            keywordValue = keywordValue,
            elementType = elementType,
            cornerRadius = 4.0
        )
        // The compartment and semantic are passed as suppliers, with a zero size and no extra
        // arguments.
        val createCmd = endRefCreator.createNodeNotationCommand(
            { compartment }, { endSemantic }, GraphUtil.dimension(0.0, 0.0), location, emptyMap()
        )
        // The command runs immediately inside the executing step, so the node exists before its
        // stereotype is refreshed.
        createCmd.execute()
        refreshEndStereotype(createCmd, endSemantic)
    }

    private fun refreshEndStereotype(createCmd: Command, endSemantic: EObject) {
        // Semantics that are not SysML Elements, or a command that produced no UNode, skip the
        // refresh.
        val endElement = endSemantic as? Element ?: return
        val node = findCreatedEndNode(createCmd) ?: return
        // An existing notation id is reused; otherwise the id generator makes one for the node.
        val notationId = index.getNotationId(node) ?: index.idGen.getOrCreateId(node)
        // The node is registered in the index before the stereotype update command is built
        // against its id and executed.
        index.updateNotation(node)
        NotationDisplayService.updateCommand(
            index,
            notationId,
            endElement,
            UpdateType.UPDATE_STEREOTYPE
        ).execute()
    }

    private fun findCreatedEndNode(createCmd: Command): UNode? {
        // Visit commands are scanned from last to first, and the first whose result is a UNode is
        // returned, or null if none is.
        return findVisitDescriptorCommands(createCmd)
            .asReversed()
            .firstNotNullOfOrNull { it.get()() as? UNode }
    }
}
