/*
 * Connects the Graphviz dot backend to AbstractElkLayoutEngine, pairing its layout provider and
 * metadata with the dot option configurator.
 */
package cn.com.norromex.artstudio.charon.diagram.base.layout

import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.layout.GLSPLayoutConfigurator
import org.eclipse.elk.alg.graphviz.layouter.GraphvizLayoutProvider
import org.eclipse.elk.alg.graphviz.layouter.GraphvizMetaDataProvider
import org.eclipse.elk.core.IGraphLayoutEngine
import org.eclipse.elk.core.data.ILayoutMetaDataProvider

class GraphvizDotLayoutEngine : AbstractElkLayoutEngine() {
    /**
     * initialize("DOT") selects the dot layouter of the Graphviz provider once, when the engine is
     * constructed.
     */
    override val layoutProvider: IGraphLayoutEngine = GraphvizLayoutProvider().apply { initialize("DOT") }
    override val metaDataProvider: ILayoutMetaDataProvider = GraphvizMetaDataProvider()
    override var configurator: GLSPLayoutConfigurator = GraphvizDotGLSPLayoutConfigurator()

    /**
     * Sets routerKind to "polyline" in every edge's args, overwriting any earlier value.
     */
    override fun setRouterKind(notationElement: UEdge) {
        notationElement.args["routerKind"] = "polyline"
    }
}
