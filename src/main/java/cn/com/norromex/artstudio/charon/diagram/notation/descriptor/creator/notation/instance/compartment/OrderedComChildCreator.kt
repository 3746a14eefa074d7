/*
 * Builds the notation commands for a member compartment inside a container node, keeping member
 * compartments and the children added to them in a fixed order. A compartment is identified by its
 * child type plus the text of its head label, which defaults to a plural, space-separated form of
 * the child type. Member compartments are placed by gModelType following compOrderList. Creating
 * children and separators is delegated to OrderedCompVisitCommand.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.compartment

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.command.OrderedCompVisitCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.SeparatorDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.compartment.MemberCompartmentDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.AbstractNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.ListChildCompartmentDescriptorProvider
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint

import java.util.Locale
import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

/**
 * childProvider, when given, replaces the list-child descriptor provider used for new children;
 * overrideHeadName replaces the derived head label text.
 */
open class OrderedComChildCreator constructor(
    childType: String,
    overrideHeadName: String? = null,
    private val childProvider: AbstractNodeDescriptorProvider? = null
) : AbstractCompartmentChildCreator(childType) {

    /**
     * Used both to build memberCompProvider and to recognise an existing compartment by its head
     * label, e.g. childType "operation" gives "operations".
     */
    private val memberCompHeadName: String = overrideHeadName ?: childTypeToMemberCompHeadName(childType)

    open val compOrderList: List<String> = listOf( // order of the member compartments in the parent node
        "comp:attribute", "comp:operation", "comp:reception", "comp:enumerationLiteral"
    )

    open val memberCompProvider: MemberCompartmentDescriptorProvider =
        MemberCompartmentDescriptorProvider(memberCompHeadName)


    override fun createChildCommand(
        foundUCompartment: Supplier<UContainable>,
        semanticElement: Supplier<out EObject?>?,
        dimension: GDimension?,
        relativeLocation: GPoint?,
        args: Map<String, Any?>
    ): Command {
        // When no childProvider was given, a fresh list-child provider is made on each call.
        val provider = childProvider ?: ListChildCompartmentDescriptorProvider()

        return OrderedCompVisitCommand.createCommand(
            foundUCompartment,
            provider,
            semanticElement,
            dimension,
            relativeLocation,
            args,
        )
    }

    override fun createSeparatorCommand(notationOwner: Supplier<UContainable>): Command {
        return OrderedCompVisitCommand.createCommand(
            notationOwner,
            SeparatorDescriptor()
        )
    }

    override fun createMemberCompartmentCommand(notationOwner: Supplier<UContainable>): VisitDescriptorCommand {
        val argMap =
            mapOf(
                "childType" to childType
            )

        return OrderedCompVisitCommand.createCommand(
            notationOwner,
            memberCompProvider,
            null,
            null,
            null,
            argMap,
            compOrderList
        ) { item, element ->
            val elementType = (element as? UTypeElement ?: return@createCommand false).gModelType
            elementType == item
        } as VisitDescriptorCommand
    }

    override fun foundUCompartment(containerNode: UContainable): UContainable? {
        return containerNode.children.firstOrNull { cp ->
            if (cp !is UCompartment || cp.childType != childType) {
                // Non-compartment children and compartments of another child type are skipped
                // before the head label is read.
                return@firstOrNull false
            }

            // A compartment without a head label yields null here and is never matched.
            getExistedHeadName(cp)?.text == memberCompHeadName
        }
    }

    /**
     * Walks to the first THeadCompartment child, then to its first TNamedLabel child. Returns null
     * if either is absent or the label is not a ULabel.
     */
    private fun getExistedHeadName(memberComp: UContainable): ULabel? {
        return memberComp.children.firstOrNull {
            it.notationType == "THeadCompartment"
        }
            ?.children?.firstOrNull {
                it.notationType == "TNamedLabel"
            }
            ?.let {
                it as? ULabel
            }
    }

    // e.g. "enumerationLiteral" -> "enumeration literals"
    private fun childTypeToMemberCompHeadName(childType: String): String {
        // Each capital gets a leading space before lowercasing, and trim drops the space added
        // before an initial capital, so "OwnedEnd" becomes "owned end" and then "owned ends".
        val name = childType.replace("([A-Z])".toRegex(), " $1").lowercase(Locale.getDefault()).trim()

        return "${name}s"
    }

}
