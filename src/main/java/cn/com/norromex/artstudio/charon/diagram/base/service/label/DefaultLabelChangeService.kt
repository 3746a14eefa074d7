/*
 * Turns edited label text into an EMF command that updates the label's model object. A UNode takes
 * the text directly. Any other object has a parser, picked by its runtime type, produce
 * FeatureChange values. verify then checks any name change, and each change is wrapped in a
 * SimpleCommand inside one CompoundCommand. A rejected name throws UserIllegalOperationException
 * while the command is being built, before anything is applied.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service.label

import cn.com.norromex.artstudio.charon.common.verification.VerificationContext
import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.notation.parse.UViewLabelParser
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.UserIllegalOperationException
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.uml.base.verification.NamedVerification
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.CommentLabelParser
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.DeclaredNameLabelParser
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.NamedElementLabelParser
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.OperationLabelParser
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.PropertyLabelParser
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.ReceptionLabelParser
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.change.ChangeFactory
import org.eclipse.emf.ecore.change.FeatureChange
import org.eclipse.syson.sysml.Element
import org.eclipse.uml2.uml.Comment
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.Operation
import org.eclipse.uml2.uml.Port
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.Reception
import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.UMLPackage

class DefaultLabelChangeService : LabelChangeService {
    override fun createCommand(semantic: EObject, text: String): Command {
        // A UNode bypasses the parsers: the whole text is stored unparsed under the "text" key,
        // and no name check runs.
        if (semantic is UNode) {
            return SimpleCommand(semantic) {
                (it as UNode).args["text"] = text
            }
        }
        val featureChanges = getFeatureChange(semantic, text)
        // Builds one SimpleCommand per FeatureChange, each applying its change to the object its
        // block receives. An unsupported type yields an empty list, so the CompoundCommand has no
        // children.
        val commands = featureChanges.map { SimpleCommand(semantic) { root -> it.apply(root) } }.toList()
        return CompoundCommand(commands)
    }

    private fun getFeatureChange(semantic: EObject, text: String): List<FeatureChange> {
        // The first matching branch wins, so order matters. Port (a Property subtype) comes before
        // Property, and Property, State, Operation and Reception come before the general
        // NamedElement case, so each gets its own parser.
        val list = when (semantic) {
            is Port -> NamedElementLabelParser().parse(text)
            is Property -> {
                // A Property that is an association end has only its name parsed. Other properties
                // use PropertyLabelParser with a LabelTypeParser bound to TypedElement.type.
                if (semantic.association != null) {
                    NamedElementLabelParser().parse(text)
                } else {
                    val label = LabelTypeParser()
                    val labelParser = PropertyLabelParser(typeLabelParse = label)
                    labelParser.parse(text)
                }
            }

            is State -> {
                // A State reuses the property label syntax, but its type part is bound to the
                // submachine reference instead of a type.
                val label = LabelTypeParser(UMLPackage.Literals.STATE__SUBMACHINE)
                val labelParser = PropertyLabelParser(typeLabelParse = label)
                labelParser.parse(text)
            }
            is Operation -> OperationLabelParser().parse(text)
            is Reception -> ReceptionLabelParser().parse(text)
            is NamedElement -> NamedElementLabelParser().parse(text)
            is Comment -> CommentLabelParser().parse(text)
            is ULabel -> listOf(
                ChangeFactory.eINSTANCE.createFeatureChange(
                    NotationPackage.Literals.ULABEL__TEXT,
                    text,
                    true,
                ),
            )
            is UView -> UViewLabelParser().parse(text)
            is Element -> DeclaredNameLabelParser().parse(text)
            else -> return emptyList()
        }
        // Unsupported objects have already returned early, so only parsed changes reach the name
        // check.
        verify(list, semantic)
        return list
    }

    private fun verify(changes: List<FeatureChange>, semantic: EObject) {
        if (semantic is NamedElement) {
            // Only the first change whose feature name equals the NamedElement name feature is
            // checked. If there is none, nothing is verified.
            val featureChange =
                changes.firstOrNull { it.featureName == UMLPackage.Literals.NAMED_ELEMENT__NAME.name }
                    ?: return
            val verification = NamedVerification.verify(VerificationContext(semantic, featureChange.value))
            if (!verification) {
                throw UserIllegalOperationException("Conflicted name with ${featureChange.value}")
            }
        }
    }
}
