/*
 * Maps EClasses to label visitors, filled at construction from every injected LabelVisitor and
 * keyed by that visitor's own eClass. get tries an exact match first. Failing that, it checks the
 * key's supertypes in a fixed fallback order that ends at the UML Element visitor, so it always
 * returns a present Optional. Each fallback and both public getters dereference the map with !!.
 * The visitors for those classes must therefore be among the injected handlers, or the lookup
 * throws a NullPointerException.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage
import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry
import com.google.inject.Inject
import java.util.Optional
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.UMLPackage

class DefaultLabelVisitorRegistry @Inject constructor(handlers: Set<LabelVisitor>) :
    MapRegistry<EClass, LabelVisitor>(), LabelVisitorRegistry {

    init {
        handlers.forEach {
            this.register(it.eClass, it)
        }
    }

    override fun get(key: EClass?): Optional<LabelVisitor> {
        elements[key]?.let {
            return Optional.of(it)
        }

        // A null key skips supertype matching and falls straight to the UML Element visitor.
        val superTypes = key?.eAllSuperTypes ?: return elementVisitorOptional()

        // The first matching branch wins, so order matters: the SysML checks run from narrow to
        // broad and come before the UML ones. For example, a SysML class whose supertypes include
        // both feature and element resolves to the feature visitor, not the generic element one.
        return when {
            superTypes.contains(SysmlPackage.eINSTANCE.comment) -> commentVisitorOptional()

            superTypes.contains(SysmlPackage.eINSTANCE.feature) -> featureVisitorOptional()

            superTypes.contains(SysmlPackage.eINSTANCE.classifier) -> classifierVisitorOptional()

            superTypes.contains(SysmlPackage.eINSTANCE.type) -> typeVisitorOptional()

            superTypes.contains(SysmlPackage.eINSTANCE.element) -> sysML2ElementVisitorOptional()

            superTypes.contains(UMLPackage.Literals.CONSTRAINT) -> constraintVisitorOptional()

            superTypes.contains(UMLPackage.Literals.TYPED_ELEMENT) -> typedElementVisitorOptional()

            superTypes.contains(UMLPackage.Literals.NAMED_ELEMENT) -> namedElementVisitorOptional()

            else -> elementVisitorOptional()
        }
    }

    override fun getDiagramVisitor(): LabelVisitor {
        // Throws if no visitor for UDiagram was registered; DataItemLabelVisitor relies on this to
        // render related diagrams.
        return elements[NotationPackage.Literals.UDIAGRAM]!!
    }

    override fun getElementVisitor(): LabelVisitor {
        return elements[UMLPackage.Literals.ELEMENT]!!
    }

    private fun elementVisitorOptional(): Optional<LabelVisitor> {
        return Optional.of(
            elements[UMLPackage.Literals.ELEMENT]!!
        )
    }

    private fun namedElementVisitorOptional(): Optional<LabelVisitor> {
        return Optional.of(
            elements[UMLPackage.Literals.NAMED_ELEMENT]!!
        )
    }

    private fun typedElementVisitorOptional(): Optional<LabelVisitor> {
        return Optional.of(
            elements[UMLPackage.Literals.TYPED_ELEMENT]!!
        )
    }

    private fun constraintVisitorOptional(): Optional<LabelVisitor> {
        return Optional.of(
            elements[UMLPackage.Literals.CONSTRAINT]!!
        )
    }

    private fun commentVisitorOptional(): Optional<LabelVisitor> {
        return Optional.of(
            elements[SysmlPackage.eINSTANCE.comment]!!
        )
    }

    private fun featureVisitorOptional(): Optional<LabelVisitor> {
        return Optional.of(
            elements[SysmlPackage.eINSTANCE.feature]!!
        )
    }

    private fun classifierVisitorOptional(): Optional<LabelVisitor> {
        return Optional.of(
            elements[SysmlPackage.eINSTANCE.classifier]!!
        )
    }

    private fun typeVisitorOptional(): Optional<LabelVisitor> {
        return Optional.of(
            elements[SysmlPackage.eINSTANCE.type]!!
        )

    }

    private fun sysML2ElementVisitorOptional(): Optional<LabelVisitor> {
        return Optional.of(
            elements[SysmlPackage.eINSTANCE.element]!!
        )
    }
}
