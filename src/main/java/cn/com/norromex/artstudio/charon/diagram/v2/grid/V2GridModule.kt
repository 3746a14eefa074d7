/*
 * Grid-view diagram module: on construction it registers a table view config under its diagram
 * type, and subclasses change that config by overriding provideTableViewConfig.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.grid

import cn.com.norromex.artstudio.charon.diagram.v2.V2DiagramModule
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.TableSchema
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.TableViewConfig

open class V2GridModule : V2DiagramModule() {

    init {
        TableSchema.register(this.diagramType, this.provideTableViewConfig())
    }

    override fun getDiagramType(): String =  "v2-grid-view"

    protected open fun provideTableViewConfig(): TableViewConfig = TableSchema.generalDefault()
}
