/*
 * Runs a notation descriptor through a DescriptorVisitor as a deferred-result command, stores the
 * UContainable it builds and, by default, adds that element under an owner obtained from a
 * Supplier. The companion factories wrap either a ready descriptor or a shape, edge or view
 * descriptor provider in a DescriptorDelegation; the provider variants pair it with a matching
 * default context provider carrying semantic suppliers, optional location and size, endpoint
 * suppliers or a label, plus free-form args. On execution, doExecute calls visit, which gets the
 * descriptor from the delegation and lets it accept a fresh visitor. A non-null result is stored
 * with set and then added to the owner. Because the owner is read through a Supplier, it is
 * resolved when the command runs or reports its root, not when the command is created.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.addChild
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.Descriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.DescriptorVisitor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultEdgeDescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultNodeDescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultViewDescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.AbstractShapeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view.AbstractViewDescriptorProvider
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject

/**
 * With addToOwner false the built element is only stored as the command result, so the caller has
 * to place it in a container itself.
 */
open class VisitDescriptorCommand(
    private val notationOwner: Supplier<UContainable>,
    private val delegation: DescriptorDelegation,
    private val addToOwner: Boolean = true
) : DeferredResultCommand<UContainable>() {

    /**
     * Casts whatever the supplier returns at call time, so an owner that is not an EObject throws
     * ClassCastException here.
     */
    override fun getRootObject(): EObject {
        return notationOwner.get() as EObject
    }

    /**
     * A null visit result skips both steps: the command result stays unset and the owner gets no
     * new child.
     */
    override fun doExecute() {
        val visit = visit()
        if (visit != null) {
            set(visit)
            if (addToOwner) {
                // The owner supplier is called again here, separately from getRootObject, so the
                // child goes to whatever object the supplier returns at this moment.
                notationOwner.get().addChild(
                    visit
                )
            }
        }
    }

    fun visit(): UContainable? {
        // A new visitor is made for each call, so repeated visit calls share no visitor state.
        val visitor = DescriptorVisitor()
        return descriptor.accept(
            visitor
        )
    }

    /**
     * Read through the delegation on every access rather than held by the command itself.
     */
    val descriptor: Descriptor<*>
        get() = delegation.descriptor

    /**
     * Returns what DeferredResultCommand's get yields for this command, typed as a function that
     * produces the element.
     */
    val descriptorTarget: () -> UContainable
        get() = this.get()

    companion object {

        // Shape variant: semantic element, dimension and relative location may each be null and
        // are passed as given; args are added to the context after it is constructed, and the
        // delegation keeps both the provider and that context.
        fun createCommand(
            notationOwner: Supplier<UContainable>,
            descriptorProvider: AbstractShapeDescriptorProvider<*>,
            semanticElement: Supplier<out EObject?>? = null,
            dimension: GDimension? = null,
            relativeLocation: GPoint? = null,
            args: Map<String, Any?> = emptyMap(),
            addToOwner: Boolean = true
        ): VisitDescriptorCommand {
            val nodeDescriptorContextProvider = DefaultNodeDescriptorContextProvider(
                semanticElement, relativeLocation, dimension
            )
            nodeDescriptorContextProvider.putAllArg(args)
            val descriptorDelegation = DescriptorDelegation(
                descriptorProvider, nodeDescriptorContextProvider
            )
            return VisitDescriptorCommand(
                notationOwner,
                descriptorDelegation,
                addToOwner
            )
        }

        // Variant for a descriptor that is already built; the delegation wraps that descriptor
        // rather than a provider.
        fun createCommand(
            notationOwner: Supplier<UContainable>,
            descriptor: Descriptor<*>,
            semanticElement: Supplier<out EObject?>? = null,
            dimension: GDimension? = null,
            relativeLocation: GPoint? = null,
            args: Map<String, Any?> = emptyMap(),
            addToOwner: Boolean = true
        ): VisitDescriptorCommand {
            val nodeDescriptorContextProvider = DefaultNodeDescriptorContextProvider(
                semanticElement, relativeLocation, dimension
            )
            nodeDescriptorContextProvider.putAllArg(args)
            val descriptorDelegation = DescriptorDelegation(
                descriptor
            )
            return VisitDescriptorCommand(
                notationOwner,
                descriptorDelegation,
                addToOwner
            )
        }

        // Takes the same inputs as the descriptor createCommand but has no addToOwner parameter,
        // so a non-null result is always added to the owner.
        fun createDescriptorCommand(
            notationOwner: Supplier<UContainable>,
            descriptor: Descriptor<*>,
            semanticElement: Supplier<out EObject?>? = null,
            dimension: GDimension? = null,
            relativeLocation: GPoint? = null,
            args: Map<String, Any?> = emptyMap()
        ): VisitDescriptorCommand {
            val nodeDescriptorContextProvider = DefaultNodeDescriptorContextProvider(
                semanticElement, relativeLocation, dimension
            )
            nodeDescriptorContextProvider.putAllArg(args)
            val descriptorDelegation = DescriptorDelegation(
                descriptor
            )
            return VisitDescriptorCommand(
                notationOwner,
                descriptorDelegation
            )
        }

        // Edge variant: every supplier may be null and is handed unchanged to the edge context
        // provider; addToOwner keeps its default of true.
        fun createCommand(
            notationOwner: Supplier<UContainable>,
            descriptorProvider: AbstractEdgeDescriptorProvider,
            semanticSupplier: Supplier<out EObject?>?,
            sourceSemanticSupplier: Supplier<out EObject?>?,
            sourceNotationSupplier: Supplier<out UContainable?>?,
            targetSemanticSupplier: Supplier<out EObject?>?,
            targetNotationSupplier: Supplier<out UContainable?>?,
            args: Map<String, Any?> = emptyMap()
        ): VisitDescriptorCommand {
            val defaultEdgeDescriptorContextProvider = DefaultEdgeDescriptorContextProvider(
                semanticSupplier,
                sourceSemanticSupplier,
                sourceNotationSupplier,
                targetSemanticSupplier,
                targetNotationSupplier
            )
            defaultEdgeDescriptorContextProvider.putAllArg(args)
            val descriptorDelegation = DescriptorDelegation(
                descriptorProvider, defaultEdgeDescriptorContextProvider
            )
            return VisitDescriptorCommand(
                notationOwner,
                descriptorDelegation
            )
        }

        // View variant: args go into the context provider's constructor instead of being added
        // afterwards with putAllArg.
        fun createViewCommand(
            notationOwner: Supplier<UContainable>,
            descriptorProvider: AbstractViewDescriptorProvider,
            semanticSupplier: Supplier<out EObject?>?,
            viewLabel: String?,
            args: Map<String, Any> = emptyMap()
        ): VisitDescriptorCommand {
            val defaultViewDescriptorContextProvider = DefaultViewDescriptorContextProvider(
                semanticSupplier,
                viewLabel,
                args as Map<String, Any?>
            )
            val descriptorDelegation = DescriptorDelegation(
                descriptorProvider, defaultViewDescriptorContextProvider
            )
            return VisitDescriptorCommand(
                notationOwner,
                descriptorDelegation
            )
        }
    }
}
