/*
 * Applies a named stereotype to a UML element as an undoable command, and reports the element as
 * its result. The stereotype is looked up on the element by qualified name each time it is needed.
 * The optional callback runs only on the first execution, not on redo.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.Stereotype

open class ApplyStereotypeCommand<T : Element>(
    val element: T,
    val stereotypeQualifiedName: String,
    val executorAfterFunc: ((T) -> Unit)? = null
) : DeferredResultCommand<Element>() {

    protected val applicableStereotypeSupplier: () -> Stereotype = { element.getApplicableStereotype(stereotypeQualifiedName) }

    override fun getRootObject(): EObject {
        return element
    }

    override fun execute() {
        // Reached only if applying the stereotype and running the callback return normally.
        doExecute()
        setDeferredResult(element)
    }

    override fun doExecute() {
        element.applyStereotype(applicableStereotypeSupplier())
        executorAfterFunc?.invoke(element)
    }

    override fun canUndo(): Boolean {
        // Undo is offered only while the stereotype is still applied to the element.
        return element.appliedStereotypes.contains(applicableStereotypeSupplier())
    }

    override fun undo() {
        element.unapplyStereotype(applicableStereotypeSupplier())
    }

    override fun redo() {
        element.applyStereotype(applicableStereotypeSupplier())
    }

    override fun getAffectedObjects(): Collection<*> {
        affectedObjects.add(element)
        return super.getAffectedObjects()
    }
}
