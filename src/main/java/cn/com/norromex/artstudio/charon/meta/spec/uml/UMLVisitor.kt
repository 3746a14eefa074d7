/*
 * Builds the UML item tree through the base visitor, then adds a synthetic Others package holding
 * one Diagram class. Each new item is reported to the listener as a UML discovery. The Diagram
 * class generalizes the item the listener returns for NamedElement, so that item must be available
 * when accept runs.
 */
package cn.com.norromex.artstudio.charon.meta.spec.uml

import cn.com.norromex.artstudio.charon.helper.resource.XMIDelegation
import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem
import cn.com.norromex.artstudio.charon.meta.obj.PackageItem
import cn.com.norromex.artstudio.charon.meta.obj.RootPackageItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaItem
import cn.com.norromex.artstudio.charon.meta.spec.AbstractXMIResourceVisitor
import cn.com.norromex.artstudio.charon.meta.spec.VisitListener

class UMLVisitor(listener: VisitListener) : AbstractXMIResourceVisitor(listener) {

    override fun onDiscovered(item: AbstractItem) = listener.onUMLDiscovered(item)

    override fun accept(delegation: XMIDelegation): RootPackageItem {
        val rootPackageItem = super.accept(delegation)
        // Others is appended after the base traversal, so it follows the packages found in the
        // resource.
        rootPackageItem.packages.add(newOtherPackage(rootPackageItem))
        return rootPackageItem
    }

    fun newOtherPackage(owner: PackageItem) =
        PackageItem("Others", "Others", "${owner.qualifiedName}::Others", "Package", null, owner.id).also {
            // The class is added and reported before the package itself is reported.
            it.schemas.add(newClass(it))//泛化
            onDiscovered(it)
        }

    fun newClass(owner: PackageItem) =
        SchemaItem("Diagram", "Diagram", "${owner.qualifiedName}::Diagram", "Class", null, owner.id).also {
            // Only the id of the listener's NamedElement item is stored.
            it.generalizations.add(listener.getUMLData("NamedElement").id)
            onDiscovered(it)
        }
}
