/*
 * Builds the commands that create a port on the border of another diagram node. createCommand sets
 * a vertical layout argument, picks the port definition and a border node creator, and passes them
 * to an anonymous adapter that makes both the model change and the diagram change. The model part
 * adds the port to the owner, or to the owner's type when the owner is a property; for an untyped
 * property it first creates and assigns a new class. The diagram part is skipped unless the target
 * container is a container node, and each new port gets a fixed 15 by 15 size from the nested
 * style provider.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.border

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.NodeCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.AbstractNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.types.portType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCompoundCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.ClassDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.PortDefine
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.PortionKind
import org.eclipse.uml2.uml.Port
import org.eclipse.uml2.uml.Property
import java.util.Optional
import java.util.function.Supplier

open class PortCreateOperationHandler :
    NodeCreateHandler(
        portType.label,
        portType.elementTypeId,
    ) {
    /**
     * A single instance, created with the handler, is passed to every adapter that createAdapter
     * builds.
     */
    val styleProvider: BorderStyleProvider = BorderStyleProvider()

    /**
     * The operation is not consulted, so the define is always PortDefine.
     */
    fun getDefine(operation: CreateNodeOperation): AbstractNodeDefine<Port> = PortDefine

    fun getNodeCreator(define: AbstractNodeDefine<Port>): NodeCreator = CreatorFactory.createBorderNodeCreator()

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // This is written into the operation's own argument map, so the adapter receives the
        // operation with this entry already set.
        operation.args["layout"] = "vbox"

        val define = this.getDefine(operation)
        val nodeCreator = this.getNodeCreator(define)
        val createAdapter = this.createAdapter(define, nodeCreator)
        return createAdapter.createCommand(operation)
    }

    /**
     * state.modelIndex must be set by this point, because the !! throws as soon as the adapter is
     * built without it.
     */
    protected open fun createAdapter(
        define: AbstractNodeDefine<Port>,
        nodeCreator: NodeCreator,
    ): AbstractNodeCreateAdapter<Port> =
        object :
            AbstractNodeCreateAdapter<Port>(state.modelIndex!!, diagramId, define, nodeCreator, styleProvider) {
            override fun createSemanticCommand(
                owner: EObject,
                notationOwner: UContainable?,
                kind: PortionKind?,
            ): DeferredResultCommand<*> {
                // This collects the step that assigns the new class as the property's type, and
                // stays empty when no class is created.
                val autoClassCommands = CompoundCommand()
                // This stays null unless a class is created, and it decides which of the two
                // commands below is returned.
                var classCreateCommand: DeferredResultCommand<*>? = null
                // An untyped property gets a new class as its type, which then owns the port
                val ownerClass =
                    if (owner is Property && owner.type != null) {
                        // An existing type of any kind becomes the port's owner as it is.
                        owner.type
                    } else if (owner is Property) {
                        val clazz = ClassDefine.newInstance()
                        // The new class is placed in the property's nearest package.
                        classCreateCommand = ClassDefine.createCommand(owner.nearestPackage, clazz)
                        autoClassCommands.append(
                            SimpleCommand(clazz) {
                                // This assignment runs only when the compound command executes,
                                // not while the command is being built.
                                owner.type = clazz
                            },
                        )
                        clazz
                    } else {
                        owner
                    }
                val portInstance: Port = define.newInstance()
                val portCreateCommand = define.createCommand(ownerClass!!, portInstance)
                // When no class is created, the returned command only adds the port and runs the
                // empty type-assignment list.
                if (classCreateCommand == null) {
                    return DeferredResultCompoundCommand(
                        object : DeferredResultCommand<Property>() {
                            // The port is created before execution, so this result is available as
                            // soon as the command exists.
                            override fun get(): () -> Port = { portInstance }

                            override fun doExecute() {
                                portCreateCommand.execute()
                                autoClassCommands.execute()
                            }

                            // The root object is the port, even in the case where a new class is
                            // also created.
                            override fun getRootObject(): EObject = portInstance
                        },
                    )
                }
                return DeferredResultCompoundCommand(
                    object : DeferredResultCommand<Property>() {
                        override fun get(): () -> Port = { portInstance }

                        override fun doExecute() {
                            // The class is added to its package before the port is added to that
                            // class, and the property is given its type last.
                            classCreateCommand.execute()
                            portCreateCommand.execute()
                            autoClassCommands.execute()
                        }

                        // As in the first command, the port and not the new class is reported as
                        // the root.
                        override fun getRootObject(): EObject = portInstance
                    },
                )
            }

            override fun createNotationCommand(
                element: Supplier<out EObject?>,
                semanticContainer: EObject,
                notationContainer: UContainable,
                dimension: GDimension?,
                relativeLocation: GPoint?,
                args: Map<String, Any>,
            ): Command {
                // Port notation is only created inside container nodes
                if (notationContainer.notationType != "TContainerNode") {
                    // An empty compound command is returned here, so the port exists in the model
                    // but has no diagram node.
                    return CompoundCommand()
                }
                return super.createNotationCommand(element, semanticContainer, notationContainer, dimension, relativeLocation, args)
            }
        }

    class BorderStyleProvider : StyleProvider() {
        /**
         * The operation is ignored, so every port is given the same 15 by 15 size.
         */
        override fun getDimension(operation: CreateNodeOperation): GDimension? = GraphUtil.dimension(15.0, 15.0)
    }
}
