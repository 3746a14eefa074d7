/*
 * Treats a subsystem as a UML Component that carries the Subsystem stereotype, with no metaclass
 * of its own. It reuses ComponentDefine's eClass and semanticTypeId. Its applyStereotype returns a
 * command that applies the stereotype, by qualified name, to the created instance.
 */
package cn.com.norromex.artstudio.charon.uml.usecases

import cn.com.norromex.artstudio.charon.uml.base.command.instance.ApplyStereotypeCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeStereotypeDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.ComponentDefine
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Component
import java.util.function.Supplier

data object SubSystemDefine : AbstractNodeStereotypeDefine<Component>() {
    const val STEREOTYPE_SUBSYSTEM = "StandardProfile::Subsystem"
    /**
     * The instance supplier is read at once, when this method runs, not when the returned command
     * executes.
     */
    override fun applyStereotype(
        ownerSupplier: Supplier<EObject>,
        instanceSupplier: Supplier<Component>
    ): Command = ApplyStereotypeCommand(
        element = instanceSupplier.get(),
        stereotypeQualifiedName = STEREOTYPE_SUBSYSTEM
    )

    override val eClass: EClass
        get() = ComponentDefine.eClass
    override val semanticTypeId: String = ComponentDefine.semanticTypeId
}
