/*
 * Walks a UML package and turns its contents into item objects, reporting each one to the listener
 * as a metamodel discovery. visitRootPackage builds the root item and sends each packaged element
 * through dispatchSchemaItem. Each named element of a qualifying package becomes a SchemaItem, and
 * a Diagram item is added after them. Items are reported as they are built, so schemas reach the
 * listener before their root.
 */
package cn.com.norromex.artstudio.charon.meta.spec.uml

import cn.com.norromex.artstudio.charon.helper.resource.getSystemUser
import cn.com.norromex.artstudio.charon.helper.resource.getXmiId
import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem
import cn.com.norromex.artstudio.charon.meta.obj.PackageItem
import cn.com.norromex.artstudio.charon.meta.obj.RootPackageItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaItem
import cn.com.norromex.artstudio.charon.meta.spec.AbstractXMIResourceVisitor
import cn.com.norromex.artstudio.charon.meta.spec.VisitListener
import cn.com.norromex.artstudio.charon.meta.spec.VisitorNode
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.Package
import java.time.LocalDateTime

class UMLMetamodelVisitor(listener: VisitListener) : AbstractXMIResourceVisitor(listener) {

    override fun onDiscovered(item: AbstractItem) = listener.onUMLMetamodelDiscovered(item)

    override fun visitRootPackage(e: Package): RootPackageItem {
        val author = getSystemUser()
        val now = LocalDateTime.now()
        val metaItem = RootPackageItem(
            e.getXmiId(), e.name, e.qualifiedName, e.eClass().name,
            null, "metamodel", author, now
        )
        // Every packaged element is dispatched, but only those that pass the check in
        // dispatchSchemaItem add schemas; each of them also adds its own Diagram item.
        e.packagedElements.forEach {
            metaItem.schemas.addAll(dispatchSchemaItem(VisitorNode(metaItem, it)))
        }
        onDiscovered(metaItem)
        return metaItem
    }

    /**
     * Any other node yields an empty list, and elements that are not NamedElement are skipped.
     */
    override fun dispatchSchemaItem(node: VisitorNode<*, *>) =
        if (node.e is Package && node.owner is PackageItem) {
            node.e.packagedElements.mapNotNull {
                if (it is NamedElement) visitClass(VisitorNode(node.owner, it))
                else null
            } + visitDiagram()
        } else listOf()

    override fun visitClass(node: VisitorNode<PackageItem, Element>): SchemaItem {
        val e = node.e as NamedElement
        val metaItem = SchemaItem(e.getXmiId(), e.name, e.qualifiedName, e.eClass().name, null, null)
        onDiscovered(metaItem)
        return metaItem
    }

    /**
     * Each call builds and reports a new item with the same fixed id and no owner id.
     */
    fun visitDiagram() =
        SchemaItem(
            "Diagram", "Diagram", "Others::Diagram", "Class", null, null
        ).also { onDiscovered(it) }
}
