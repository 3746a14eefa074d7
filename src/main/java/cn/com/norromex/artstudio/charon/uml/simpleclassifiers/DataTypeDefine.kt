/*
 * Builds the create command for a DataType node from the owner's runtime type. Under a Package it
 * becomes a packaged element, and under a Class or Interface it becomes a nested classifier. The
 * name is set only after the element has been added to its owner. An owner of any other type makes
 * doCreate throw IllegalContainerException instead of returning a command.
 */
package cn.com.norromex.artstudio.charon.uml.simpleclassifiers

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Class
import org.eclipse.uml2.uml.DataType
import org.eclipse.uml2.uml.Interface
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

object DataTypeDefine : AbstractNodeDefine<DataType>() {
    override fun doCreate(owner: EObject, element: DataType): DeferredResultCommand<DataType> {
        // The block given to each command receives the owner already cast to that branch's type,
        // so the add call can use that type's own containment list.
        return when (owner) {
            is Package   -> SemanticNodeCreateCommand<Package, DataType>(owner, element) { pkg, dt ->
                pkg.packagedElements.add(dt)
                dt.name = generateNamedElementName(dt)
            }

            is Class     -> SemanticNodeCreateCommand<Class, DataType>(owner, element) { clazz, dt ->
                clazz.nestedClassifiers.add(dt)
                dt.name = generateNamedElementName(dt)
            }

            is Interface -> SemanticNodeCreateCommand<Interface, DataType>(owner, element) { o, cla ->
                o.nestedClassifiers.add(element)
                cla.name = generateNamedElementName(cla)
            }

            else         -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass = UMLPackage.Literals.DATA_TYPE
}
