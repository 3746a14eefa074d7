package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Connector

/**
 * UML BindingConnector → Comment + annotation
 */
class BindingConnectorMapping : MainMapping<Connector, Element> {
    override val sourceType = Connector::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun filter(source: Connector): Boolean {
        // Only handle BindingConnector (not regular Connector)
        // Recognized as a Connector whose type is named "BindingConnector" or "binding"
        val connectorType = source.type
        // Matching uses only the exact, case-sensitive name of the connector's type. An untyped
        // connector never matches.
        return connectorType?.name == "BindingConnector" ||
                connectorType?.name == "binding"
    }

    /**
     * The target is an empty Comment; the binding is kept only through the annotation added in
     * postProcess.
     */
    override fun transform(source: Connector, context: TransformContext): Element {
        // Create a Comment as placeholder
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Connector, target: Element, context: TransformContext) {
        // A null name is stored as an empty string so the annotation map holds only non-null
        // values.
        val name = source.name ?: ""
        context.addAnnotation(target, "BindingConnector", mapOf("name" to name))
    }
}
