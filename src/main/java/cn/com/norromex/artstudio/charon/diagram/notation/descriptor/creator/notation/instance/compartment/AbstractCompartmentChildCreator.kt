/*
 * Builds the EMF command that creates a child notation inside a compartment of a container node.
 * createNodeNotationCommand first filters the owner. It then asks the subclass hook
 * foundUCompartment for an existing compartment. If one exists, only the child is created there
 * through createChildCommand; otherwise createFullCompartmentCommand puts separator, member
 * compartment and child into one compound command. In the full path the child command reaches the
 * member compartment command's target through a supplier, so that target is read only when the
 * child command asks for it. The childType given at construction is passed on to the member
 * compartment descriptor.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.compartment

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.compoundCommandOf
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.SeparatorDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.compartment.MemberCompartmentDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.ListChildCompartmentDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentSeparatorSupport
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootClassType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint

import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject

/** 创建在compartment下的组件
 *  @property childType [UCompartment.childType]
 */
abstract class AbstractCompartmentChildCreator(
    val childType: String
) : NodeNotationCommandCreator {

    override fun createNodeNotationCommand(
        notationOwner: Supplier<UContainable>,
        semanticElement: Supplier<out EObject?>?,
        dimension: GDimension?,
        relativeLocation: GPoint?,
        args: Map<String, Any?>
    ): Command {
        val ownerNotation = notationOwner.get()
        //只在非根类的TContainerNode下创建
        if (ownerNotation.gModelType == rootClassType.elementTypeId || ownerNotation.notationType != "TContainerNode") {
            // Root class nodes and any owner whose notationType is not "TContainerNode" get an
            // empty CompoundCommand, which EMF reports as not executable, so nothing is created.
            return CompoundCommand()
        }
        //有UCompartment，执行子结构创建
        foundUCompartment(ownerNotation)?.let { uCompartment ->
            createChildCommand(
                { uCompartment },
                semanticElement,
                dimension,
                relativeLocation,
                args,
            )?.let {
                // Because createChildCommand returns a non-null Command, this return is taken
                // whenever a compartment was found, and the full structure is not built.
                return it
            }
        }
        //没有UCompartment，在TContainerNode下创建完整的结构
        return createFullCompartmentCommand(
            notationOwner,
            semanticElement,
            dimension,
            relativeLocation,
            args,
        )
    }

    /** 找到需要的UCompartment
     */
    abstract fun foundUCompartment(containerNode: UContainable): UContainable?

    /** 创建找到的UCompartment下的描述
     *  @param foundUCompartment [UCompartment]
     */
    protected open fun createChildCommand(
        foundUCompartment: Supplier<UContainable>,
        semanticElement: Supplier<out EObject?>?,
        dimension: GDimension?,
        relativeLocation: GPoint?,
        args: Map<String, Any?>
    ): Command {
        // The default child creation visits a new ListChildCompartmentDescriptorProvider on the
        // given compartment, passing the semantic element, size, location and args through
        // unchanged.
        val descriptor = ListChildCompartmentDescriptorProvider()
        return VisitDescriptorCommand.createCommand(
            foundUCompartment, descriptor, semanticElement, dimension, relativeLocation, args
        )
    }

    /**创建具有UCompartment装饰的容器节点的完整结构(包括子结构)
     */
    protected fun createFullCompartmentCommand(
        notationOwner: Supplier<UContainable>,
        semanticElement: Supplier<out EObject?>?,
        dimension: GDimension?,
        relativeLocation: GPoint?,
        args: Map<String, Any?>
    ): Command {
        val createSeparatorCommand = createSeparatorCommand(notationOwner)
        val createMemberCompartmentCommand = createMemberCompartmentCommand(notationOwner)
        // The method reference makes the supplier call descriptorTarget on each get, so the child
        // is placed in whatever the member compartment command gives as its target at that moment
        // rather than in a node that exists now.
        val createChildCommand = createChildCommand(
            createMemberCompartmentCommand.descriptorTarget::invoke,
            semanticElement,
            dimension,
            relativeLocation,
            args
        )
        // Package 类型容器：由 syncPackageSeparators 同步分隔符
        if (CompartmentSeparatorSupport.isPackageLike(notationOwner.get())) {
            // Package-like owners are not given the separator command; their separators are synced
            // by a lazy command placed between compartment creation and child creation.
            return compoundCommandOf(
                createMemberCompartmentCommand,
                LazySimpleCommand(notationOwner) {
                    // If the value handed to the lambda is not a UContainable, it returns early
                    // and no separators are synced.
                    CompartmentSeparatorSupport.syncPackageSeparators(it as? UContainable ?: return@LazySimpleCommand)
                },
                createChildCommand,
            )
        }
        // 其他类型：由 Command 负责创建分隔符
        return compoundCommandOf(
            createSeparatorCommand,
            createMemberCompartmentCommand,
            createChildCommand
        )
    }

    /**创建compartment的分隔符(Separator)
     */
    protected open fun createSeparatorCommand(notationOwner: Supplier<UContainable>): Command {
        return VisitDescriptorCommand.createCommand(
            notationOwner, SeparatorDescriptor()
        )
    }

    /**创建compartment的子元素compartment
     */
    protected open fun createMemberCompartmentCommand(notationOwner: Supplier<UContainable>): VisitDescriptorCommand {
        val descriptor = MemberCompartmentDescriptorProvider()
        // childType goes under the key "childType"; CompartmentChildCreator finds existing
        // compartments by the same childType value.
        val args: Map<String, Any> = mapOf("childType" to childType)
        return VisitDescriptorCommand.createCommand(
            notationOwner, descriptor, args = args
        )
    }
}
