/*
 * Builds PackageMerge edges between two packages. doCreate accepts only a Package owner and
 * returns a SemanticEdgeCreateCommand whose block wires the merge, and eClass names the
 * PACKAGE_MERGE metaclass. The block never edits the owner; the edge is stored on its source
 * package.
 */
package cn.com.norromex.artstudio.charon.uml.packages

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.PackageMerge
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

/**
 * UML图形化连接[PackageMerge]的定义
 */
internal object PackageMergeDefine :
    AbstractEdgeDefine<PackageMerge, Package, Package>() {

    override fun doCreate(
        owner: EObject,
        element: PackageMerge,
        source: Package,
        target: Package
    ): DeferredResultCommand<PackageMerge> {
        // Any owner other than a Package is rejected with IllegalContainerException before a
        // command exists.
        return when (owner) {
            is Package -> {
                SemanticEdgeCreateCommand(
                    owner,
                    element,
                    source,
                    target
                ) { o: Package, e: PackageMerge, s: Package, t: Package
                    ->
                    s.packageMerges.add(e)
                    // Adding e to s.packageMerges makes s the receiving package, and mergedPackage
                    // points at t, so a drag from package A to package B records that A merges B.
                    e.mergedPackage = t
                }
            }

            else -> {
                throw IllegalContainerException()
            }
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.PACKAGE_MERGE
    }
}
