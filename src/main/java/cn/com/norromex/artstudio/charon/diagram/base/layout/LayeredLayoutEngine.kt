/*
 * Connects the ELK layered algorithm to AbstractElkLayoutEngine through its provider, metadata and
 * LayeredGLSPLayoutConfigurator. Unlike GraphvizDotLayoutEngine, it does not override
 * setRouterKind.
 */
package cn.com.norromex.artstudio.charon.diagram.base.layout

import cn.com.norromex.artstudio.charon.layout.GLSPLayoutConfigurator
import org.eclipse.elk.alg.layered.LayeredLayoutProvider
import org.eclipse.elk.alg.layered.options.LayeredMetaDataProvider
import org.eclipse.elk.core.IGraphLayoutEngine
import org.eclipse.elk.core.data.ILayoutMetaDataProvider

class LayeredLayoutEngine : AbstractElkLayoutEngine() {
    override val layoutProvider: IGraphLayoutEngine = LayeredLayoutProvider()
    override val metaDataProvider: ILayoutMetaDataProvider = LayeredMetaDataProvider()
    override val configurator: GLSPLayoutConfigurator = LayeredGLSPLayoutConfigurator()
}
