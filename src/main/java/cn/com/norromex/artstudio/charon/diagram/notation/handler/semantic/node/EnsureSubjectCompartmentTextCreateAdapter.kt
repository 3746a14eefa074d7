/*
 * Builds the create command for compartment text. When the text goes into the stakeholders or
 * actors compartment of an owner that has no SubjectMembership yet, it first creates subject
 * compartment text and chains both commands in one CompoundCommand. Every other case uses the
 * inherited CompartmentTextCreateAdapter behaviour unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.FinderWrapper
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

class EnsureSubjectCompartmentTextCreateAdapter(
    index: ModelIndex,
    diagramId: String,
    creator: NodeNotationCommandCreator,
    private val compConstDefine: String,
) : CompartmentTextCreateAdapter(index, diagramId, creator, compConstDefine) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The compartment kind is read from the operation args, not the constructor value; a
        // missing key or a non-String value gives null and takes the plain path.
        val compConstDefine = operation.args?.get("compConstDefine") as? String
        if (compConstDefine != "stakeholders_comp" && compConstDefine != "actors_comp") {
            return super.createCommand(operation)
        }

        val (_, _, owner) = FinderWrapper(getOwnerFinder(index), index).findOwner(operation.containerId, diagramId)
        val semanticOwner = owner as EObject?
        if (hasSubjectCompartment(semanticOwner)) {
            return super.createCommand(operation)
        }

        val subjectCreator = CreatorFactory.createCompartmentTextChildCreator("subject_comp")
        val subjectAdapter = CompartmentTextCreateAdapter(index, diagramId, subjectCreator, "subject_comp")
        val subjectOperation = CreateNodeOperation(
            operation.elementTypeId,
            operation.containerId,
        ).apply {
            // The args are copied, so the original operation keeps its "stakeholders_comp" or
            // "actors_comp" value; only the compartment key is overwritten.
            args = operation.args.orEmpty().toMutableMap().apply {
                this["compConstDefine"] = "subject_comp"
            }
        }
        // If no subject command can be built, the requested entry is still created on its own.
        val subjectCommand = subjectAdapter.createCommand(subjectOperation).orElse(null)
            ?: return super.createCommand(operation)
        val mainCommand = super.createCommand(operation).orElse(null)
            ?: return Optional.of(subjectCommand)

        // Subject text is appended first, so it is created before the stakeholder or actor text.
        val compound = CompoundCommand()
        compound.append(subjectCommand)
        compound.append(mainCommand)
        return Optional.of(compound)
    }

    private fun hasSubjectCompartment(owner: EObject?): Boolean {
        val namespace = owner as? Namespace ?: return false
        // The eClass equality check counts only elements whose class is exactly SubjectMembership;
        // a null or non-Namespace owner returns false.
        return namespace.ownedRelationship.any { it.eClass() == SysmlPackage.eINSTANCE.subjectMembership }
    }
}
