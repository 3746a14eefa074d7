/*
 * Registers the UML Class metaclass as a diagram node kind and builds the command that creates a
 * class inside an owner. doCreate picks where the class is contained by the owner's type: the
 * packaged elements of a Package, or the nested classifiers of a Class or Interface. Any other
 * owner raises IllegalContainerException before a command exists.
 */
package cn.com.norromex.artstudio.charon.uml.structuredclassifiers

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

object ClassDefine : AbstractNodeDefine<Class>() {

    override val eClass: EClass
        get() = UMLPackage.Literals.CLASS

    override fun doCreate(owner: EObject, element: Class): DeferredResultCommand<Class> {
        // Each branch hands the owner and new element to SemanticNodeCreateCommand with a block
        // that attaches the element and then names it, so the name is generated only once the
        // element has a container.
        return when (owner) {
            is Package -> {
                SemanticNodeCreateCommand(owner, element) { pkg, cla ->
                    pkg.packagedElements.add(cla)
                    cla.name = generateNamedElementName(cla)
                }
            }
            
            is Class -> {
                SemanticNodeCreateCommand(owner, element) { o, cla ->
                    o.nestedClassifiers.add(element)
                    cla.name = generateNamedElementName(cla)
                }
            }
            
            is Interface -> {
                SemanticNodeCreateCommand(owner, element) { o, cla ->
                    o.nestedClassifiers.add(element)
                    cla.name = generateNamedElementName(cla)
                }
            }
            
            else -> throw IllegalContainerException()
        }
    }

}
