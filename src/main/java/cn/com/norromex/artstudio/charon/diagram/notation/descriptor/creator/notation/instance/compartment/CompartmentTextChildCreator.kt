/*
 * Builds notation commands that add a text child to a compartment of a container node, with the
 * compartment chosen by a semantic type id looked up once from compConstDefine. The inherited
 * createNodeNotationCommand first calls foundUCompartment, which searches the owner and its nested
 * compartments. On a match, createChildCommand makes that compartment visible if needed and then
 * adds the text child. With no match, the superclass builds the separator, the member compartment
 * and the child in one compound, and the overrides here route the separator and the compartment
 * through OrderedCompVisitCommand.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.compartment

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.OrderedCompVisitCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.SeparatorDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.compartment.MemberCompartmentDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.SysML2ListChildCompartmentDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.setCompartmentVisible
import cn.com.norromex.artstudio.charon.diagram.notation.types.CompartmentTypeConstants
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint

import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject

/** 用于SysML2文本类组件的Compartment创建
 *  根据compartment类型自动添加子组件
 *  @see [cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.SysML2ListChildCompartmentDescriptorProvider]
 */
class CompartmentTextChildCreator(private val compConstDefine: String) :
    AbstractCompartmentChildCreator("as_comp") {

    /**
     * This is resolved once, at construction. An unknown compConstDefine falls back to an empty
     * string instead of null.
     */
    private var compSemanticTypeId = CompartmentTypeConstants.getCompSemanticTypeId(compConstDefine) ?: ""

    // 根据compConstDefine获取对应的compLabel
    private fun getCompLabel(): String {
        return CompartmentTypeConstants.getCompartmentLabel(compConstDefine) ?: ""
    }

    /**
     * Because compSemanticTypeId is fixed at construction, every call searches for the same id.
     */
    override fun foundUCompartment(containerNode: UContainable): UContainable? {
        return findCompartmentRecursive(containerNode, compSemanticTypeId)
    }

    /**递归查找指定semanticType的compartment
     */
    private fun findCompartmentRecursive(element: UContainable, targetSemTypeId: String): UContainable? {
        // 检查当前元素是否是目标compartment
        if (element is UCompartment) {
            // A missing or non-String semanticType arg gives null, which never equals the String
            // target.
            val semTypeId = element.args?.get("semanticType") as? String
            // The passed element itself can match when it is a compartment, so a container that is
            // already the target compartment is returned at once.
            if (semTypeId == targetSemTypeId) {
                return element
            }
        }
        // 递归查找子元素
        element.children.forEach { child ->
            if (child is UCompartment) {
                // Only compartment children are descended into, depth first, so the first match in
                // child order wins and non-compartment subtrees are never searched.
                val found = findCompartmentRecursive(child, targetSemTypeId)
                if (found != null) return found
            }
        }
        // A null result makes the superclass build the full compartment structure instead.
        return null
    }

    override fun createChildCommand(
        foundUCompartment: Supplier<UContainable>,
        semanticElement: Supplier<out EObject?>?,
        dimension: GDimension?,
        relativeLocation: GPoint?,
        args: Map<String, Any?>
    ): Command {
        val command = CompoundCommand()
        // Visibility is checked when the command runs, because the compartment may only have been
        // created earlier in the same compound.
        val showCompart = LazySimpleCommand(foundUCompartment) {
            // If the supplied element is not a UCompartment, compartment is null, the check below
            // is false and nothing changes.
            val compartment = it as? UCompartment
            // 如果compartment的visible属性为0，设置为可见
            if (compartment?.args?.get("visible") == 0) {
                // 创建并执行设置可见的命令
                val visibleVal = setCompartmentVisible(compartment, true)
                // The visibility command is executed at once inside this lazy step rather than
                // appended to the compound.
                visibleVal.execute()
            }
        }
        // The compartment is made visible before its children are added.
        command.append(showCompart)
        // 根据compSemanticTypeId选择合适的labelSemanticTypeId
        val labelSemanticTypeId = when (compSemanticTypeId) {
            "doc_comp", "objective_comp" -> "label:as_ml_text"
            else -> "label:as_item_label"
        }
        // For example, compSemanticTypeId "doc_comp" selects "label:as_ml_text", while any id
        // outside the two listed selects "label:as_item_label".
        val descriptor = SysML2ListChildCompartmentDescriptorProvider(null, labelSemanticTypeId)

        // compConstDefine和compSemanticTypeId添加到附带信息中，并设置文本的semanticType
        val newArgs = args.toMutableMap().apply {
            // 添加compConstDefine作为附带信息
            this["compConstDefine"] = compConstDefine
            // 添加compSemanticTypeId作为附带信息
            this["compSemanticTypeId"] = compSemanticTypeId
            // 为特定的entry_action_comp/exit_action_comp/do_action_comp设置semanticType
            // 其他compartment使用compSemanticTypeId加后缀
            this["semanticType"] = when (compConstDefine) {
                "entry_action_comp", "exit_action_comp", "do_action_comp" -> "${compConstDefine}_text"
                else -> "${compSemanticTypeId}_text"
            }
        }

        // For example, compConstDefine "entry_action_comp" gives semanticType
        // "entry_action_comp_text", while other defines use the looked-up id, so an id "doc_comp"
        // gives "doc_comp_text". newArgs is a copy, so the caller's args map is left unchanged.
        val childCommand = OrderedCompVisitCommand.createCommand(
            foundUCompartment,
            descriptor,
            semanticElement,
            dimension,
            relativeLocation,
            newArgs,
        )
        // The child step is appended after the visibility step, so the compartment is shown before
        // the text child is added.
        command.append(childCommand)
        return command
    }

    /**创建compartment的分隔符(Separator)
     */
    override fun createSeparatorCommand(notationOwner: Supplier<UContainable>): Command {
        // The descriptor is visited through OrderedCompVisitCommand here instead of
        // VisitDescriptorCommand, with no order list given.
        return OrderedCompVisitCommand.createCommand(
            notationOwner, SeparatorDescriptor()
        )
    }

    // 创建compartment的子元素compartment
    override fun createMemberCompartmentCommand(notationOwner: Supplier<UContainable>): VisitDescriptorCommand {
        // An unknown compConstDefine yields an empty label.
        val descriptor = MemberCompartmentDescriptorProvider(getCompLabel())
        // This is fixed to the same "as_comp" passed to the superclass as childType.
        val args: MutableMap<String, Any> = mutableMapOf("childType" to "as_comp")
        // findCompartmentRecursive later compares against this semanticType, so the next creation
        // finds this compartment instead of building another one.
        args["semanticType"] = compSemanticTypeId
        // The order is the full list of compartment semantic type ids. The lambda treats an
        // element as matching a type id only when the element is a UTypeElement whose semanticType
        // arg equals that id.
        return OrderedCompVisitCommand.createCommand(
            notationOwner = notationOwner,
            descriptorProvider = descriptor,
            args = args,
            order = CompartmentTypeConstants.getCompSemanticTypeIds()
        ) { typeId, element ->
            (element as? UTypeElement)?.args?.get("semanticType") as? String == typeId
        }
    }

}
