package cn.com.norromex.artstudio.charon.meta.spec

import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem

import org.eclipse.uml2.uml.Element

/**
 * Helper to resolve the metamodel identifier for a UML element.
 *
 * @param e The element to resolve.
 * @return The identifier of the corresponding UML metamodel item.
 */
fun VisitListener.getUMLMetamodelId(e: Element): String {
    // The EMF class name, for example "Property", is used directly as the key in the UML metamodel
    // profile.
    val type = e.eClass().name
    return this.getUMLMetamodel(type).id
}

fun VisitListener.getUMLMetamodelId(e: org.dom4j.Element): String {
    // The "uml:" prefix is removed from the xmi type, so "uml:Class" gives "Class". The tag name
    // is used when there is no type attribute.
    val type = e.xmiTypeOrNull() ?: e.name
    return this.getUMLMetamodel(type).id
}

fun VisitListener.getDiagramMetamodel(): AbstractItem {
    return this.getUMLMetamodel("Diagram")
}

fun VisitListener.getDiagramMetamodelId(): String {
    return this.getUMLMetamodel("Diagram").id
}
