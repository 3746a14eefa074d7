/*
 * Sets up ELK options for each diagram element type. The graph root and diagram nodes use the
 * radial algorithm. Diagram nodes size themselves to fit labels and a minimum size. Diagram and
 * rect nodes keep 30.0 units between nodes.
 */
package cn.com.norromex.artstudio.charon.diagram.base.layout

import cn.com.norromex.artstudio.charon.layout.GLSPLayoutConfigurator
import java.util.EnumSet
import org.eclipse.elk.alg.radial.options.RadialOptions
import org.eclipse.elk.core.options.CoreOptions
import org.eclipse.elk.core.options.SizeConstraint
import org.eclipse.elk.graph.properties.IProperty

class RadialGLSPLayoutConfigurator : GLSPLayoutConfigurator() {
    init {
        configure("as_graph", CoreOptions.ALGORITHM, "org.eclipse.elk.radial")

        //整个图形的约束为Label和整个Box的尺寸
        configure(
            "node:as_diagram",
            CoreOptions.NODE_SIZE_CONSTRAINTS,
            EnumSet.of(
                SizeConstraint.NODE_LABELS,
                SizeConstraint.MINIMUM_SIZE,
            ),
        )

        configure("node:as_diagram", CoreOptions.ALGORITHM, "org.eclipse.elk.radial")
        configure("node:as_diagram", RadialOptions.SPACING_NODE_NODE, 30.0)

        configure("node:as_rect", RadialOptions.SPACING_NODE_NODE, 30.0)
    }

    /**
     * Ties the value's type to the property's type. It then sets the value on the option holder
     * that configureByType returns for that type string.
     */
    private fun <T> configure(type: String, property: IProperty<in T>, value: T) {
        configureByType(type).setProperty(property, value)
    }
}
