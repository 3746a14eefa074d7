/*
 * Builds the creation command for a UML PrimitiveType node, attaching it according to the kind of
 * owner it is created in. doCreate returns a SemanticNodeCreateCommand whose lambda first adds the
 * type to the owner's containment list and then assigns it a generated name. eClass reports the
 * PRIMITIVE_TYPE metaclass to the base define.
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
import org.eclipse.uml2.uml.PrimitiveType
import org.eclipse.uml2.uml.UMLPackage

/**
 * [PrimitiveType] 创建方案
 */
object PrimitiveTypeDefine : AbstractNodeDefine<PrimitiveType>() {

    override fun doCreate(owner: EObject, element: PrimitiveType): DeferredResultCommand<PrimitiveType> {
        // A Package holds the type as a packaged element, while a Class or Interface holds it as a
        // nested classifier. Any other owner throws IllegalContainerException before a command
        // exists.
        return when (owner) {
            is Package -> SemanticNodeCreateCommand(owner, element) { pkg: Package, dt: PrimitiveType ->
                pkg.packagedElements.add(dt)
                dt.name = generateNamedElementName(dt)
            }

            is Class -> SemanticNodeCreateCommand(owner, element) { clazz: Class, dt: PrimitiveType ->
                clazz.nestedClassifiers.add(dt)
                dt.name = generateNamedElementName(dt)
            }

            is Interface -> SemanticNodeCreateCommand(owner, element) { o: Interface, cla: PrimitiveType ->
                o.nestedClassifiers.add(element)
                cla.name = generateNamedElementName(cla)
            }

            else -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.PRIMITIVE_TYPE
    }
}
