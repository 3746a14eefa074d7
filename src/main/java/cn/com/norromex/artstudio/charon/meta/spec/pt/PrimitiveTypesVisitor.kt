/*
 * Turns each PrimitiveType found directly among a UML package's packaged elements into a
 * SchemaItem owned by the PackageItem carried in the visitor node. Package items and the reference
 * stage produce nothing here, so dispatchSchemaItem is the only source of output. Each built item
 * holds the XMI id, name, qualified name, a metamodel id looked up from the listener, the visited
 * comment and the owner's id. Each item is reported through onPrimitiveTypeDiscovered as soon as
 * it is built.
 */
package cn.com.norromex.artstudio.charon.meta.spec.pt

import cn.com.norromex.artstudio.charon.helper.resource.getXmiId
import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem
import cn.com.norromex.artstudio.charon.meta.obj.PackageItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaItem
import cn.com.norromex.artstudio.charon.meta.spec.AbstractXMIResourceVisitor
import cn.com.norromex.artstudio.charon.meta.spec.VisitListener
import cn.com.norromex.artstudio.charon.meta.spec.VisitorNode
import cn.com.norromex.artstudio.charon.meta.spec.stage.ReferenceInfo
import org.eclipse.uml2.uml.PrimitiveType
import org.eclipse.uml2.uml.Package as UMLPackage

class PrimitiveTypesVisitor(listener: VisitListener) : AbstractXMIResourceVisitor(listener) {
    override fun processStage(infos: List<ReferenceInfo>) {}

    override fun dispatchPackageItem(node: VisitorNode<*, *>): List<PackageItem> {
        return emptyList();
    }

    override fun dispatchSchemaItem(node: VisitorNode<*, *>): List<SchemaItem> {
        // Both checks guard the code below: packagedElements exists only on a package, and the
        // owner cast relies on the second check; any other node shape yields an empty list.
        if (node.e is UMLPackage && node.owner is PackageItem) {
            @Suppress("UNCHECKED_CAST")
            return node.e.packagedElements.filterIsInstance<PrimitiveType>()
                .map {
                    visitPrimitiveType(
                        VisitorNode(
                            node.owner as PackageItem,
                            it
                        )
                    )
                }
        } else {
            return emptyList()
        }
    }

    fun visitPrimitiveType(node: VisitorNode<PackageItem, PrimitiveType>): SchemaItem {
        val e = node.e
        val owner = node.owner
        // The metamodel id is looked up by EClass name, which is PrimitiveType for every element
        // reaching this method.
        val metaClass = listener.getUMLMetamodel(e.eClass().name).id
        val comment = visitComment(e)

        return SchemaItem(
            e.getXmiId(),
            e.name,
            e.qualifiedName,
            metaClass,
            comment,
            owner.id
        ).apply {
            // Reporting happens inside apply, so the listener gets the items in packagedElements
            // order, before the list is returned.
            onDiscovered(this)
        }
    }

    override fun onDiscovered(item: AbstractItem) {
        listener.onPrimitiveTypeDiscovered(item)
    }
}
