/*
 * Builds the creation command for a UML Interface node, attaching it according to the runtime type
 * of its intended owner. doCreate returns a SemanticNodeCreateCommand that carries a lambda: the
 * lambda adds the element to the owner's containment list and then gives it a generated name.
 * eClass tells the base define which metaclass this define handles.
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
import org.eclipse.uml2.uml.Interface
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

/**
 * [Interface] 创建方案
 */
object InterfaceDefine : AbstractNodeDefine<Interface>() {

    override fun doCreate(owner: EObject, element: Interface): DeferredResultCommand<Interface> {
        // A Package holds the interface as a packaged element, while a Class or Interface holds it
        // as a nested classifier. Any other owner throws IllegalContainerException before a
        // command is built.
        return when (owner) {
            is Package -> SemanticNodeCreateCommand(owner, element) { pkg: Package, ele: Interface ->
                pkg.packagedElements.add(ele)
                // Naming runs after the add, so the element is already inside its owner when its
                // name is generated.
                ele.name = generateNamedElementName(ele)
            }

            is Class -> SemanticNodeCreateCommand(owner, element) { clazz: Class, ele: Interface ->
                clazz.nestedClassifiers.add(ele)
                ele.name = generateNamedElementName(ele)
            }

            is Interface -> SemanticNodeCreateCommand(owner, element) { o: Interface, cla: Interface ->
                o.nestedClassifiers.add(element)
                cla.name = generateNamedElementName(cla)
            }

            else -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.INTERFACE
    }
}
