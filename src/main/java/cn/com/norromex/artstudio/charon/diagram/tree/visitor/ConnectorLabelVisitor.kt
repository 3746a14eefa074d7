/*
 * Builds a connector's tree label as an edge. The edge text comes from EdgeLabelProvider, built
 * from the roles of the connector's first two ends. The type id and icon come from the type
 * registered for the Connector class.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.diagram.base.palette.iconUrl
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.EdgeLabelProvider

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Connector
import org.eclipse.uml2.uml.UMLPackage

/**
 * [ConnectorLabelVisitor]访问{@link Connector}模型的标签及其子级标签
 */
class ConnectorLabelVisitor : NamedElementLabelVisitor() {
    override val eClass: EClass
        get() = UMLPackage.Literals.CONNECTOR

    override fun visitSelf(e: EObject): GLabel? {
        val connector = e as Connector
        // A connector with fewer than two ends gets no label and returns null. Any ends beyond the
        // second are ignored.
        val connectorEnd = connector.getEnds().getOrNull(0) ?: return null
        val connectorEnd2 = connector.getEnds().getOrNull(1) ?: return null
        val elementType = typeRegistry[connector.eClass()].getOrNull()
        // When no type is registered for the class, elementType is null. Null is then passed to
        // visitEdge as the type id and to iconUrl as the icon identifier.
        return super.visitEdge(
            connector,
            elementType?.elementTypeId,
            EdgeLabelProvider(
                connector, connectorEnd.getRole(),
                connectorEnd2.getRole(),
            ),
            iconUrl(elementType?.iconIdentify),
        )
    }
}
