/*
 * Defines how a UML Package node is created from a diagram request. doCreate chooses the container
 * from the owner's type and wraps the model change in a SemanticNodeCreateCommand. eClass reports
 * the metaclass this definition handles. In both accepted cases the new package is placed in a
 * package's nestedPackages and then named with the "pkg" type name.
 */
package cn.com.norromex.artstudio.charon.uml.packages

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Class
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

/**
 * UML图形化节点[Package]的定义
 */
internal object PackageDefine :
    AbstractNodeDefine<Package>() {
    /**
     * Passed as typeName each time a new package is named.
     */
    private const val TYPE_NAME = "pkg"

    override fun doCreate(owner: EObject, element: Package): DeferredResultCommand<Package> {
        // Only Package and Class owners are accepted, and any other owner fails before a command
        // is built.
        return when (owner) {
            is Package -> {
                // doCreate changes nothing itself; this block adds p to o before naming it, so p
                // is already contained when generateNamedElementName receives it.
                SemanticNodeCreateCommand(owner, element) { o: Package, p: Package ->
                    o.nestedPackages.add(p)
                    // 为新建的包重命名
                    p.name = generateNamedElementName(p, typeName = TYPE_NAME)
                }
            }

            is Class -> {
                // A class does not hold the package here, so it goes to the class's nearest
                // package: for class C owned by package P, the new package lands in
                // P.nestedPackages beside C.
                SemanticNodeCreateCommand(owner, element) { clazz: Class, p: Package ->
                    val owner = clazz.nearestPackage
                    owner.nestedPackages.add(p)
                    // 为新建的包重命名
                    p.name = generateNamedElementName(p, typeName = TYPE_NAME)
                }
            }

            else -> {
                // The caller gets IllegalContainerException straight from doCreate, not when a
                // command runs.
                throw IllegalContainerException()
            }
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.PACKAGE
    }
}
