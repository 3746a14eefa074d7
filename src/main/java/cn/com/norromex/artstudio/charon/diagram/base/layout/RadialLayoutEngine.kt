/*
 * Puts the radial layout into the shared ELK engine base. It does this by supplying the type-keyed
 * radial configurator, the radial metadata and the radial provider that runs the layout.
 */
package cn.com.norromex.artstudio.charon.diagram.base.layout

import cn.com.norromex.artstudio.charon.layout.GLSPLayoutConfigurator
import org.eclipse.elk.alg.radial.RadialLayoutProvider
import org.eclipse.elk.alg.radial.options.RadialMetaDataProvider
import org.eclipse.elk.core.IGraphLayoutEngine
import org.eclipse.elk.core.data.ILayoutMetaDataProvider

class RadialLayoutEngine : AbstractElkLayoutEngine() {
    /**
     * Declared var, so callers may replace the configurator after construction.
     */
    override var configurator: GLSPLayoutConfigurator = RadialGLSPLayoutConfigurator()
    override val metaDataProvider: ILayoutMetaDataProvider = RadialMetaDataProvider()
    override val layoutProvider: IGraphLayoutEngine = RadialLayoutProvider()
}
