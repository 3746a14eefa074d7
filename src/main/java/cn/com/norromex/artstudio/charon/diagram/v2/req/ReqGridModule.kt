/*
 * Specializes V2GridModule by supplying ReqTableSchema.CONFIG as its table view configuration and
 * reporting the fixed diagram type "v2-req-view".
 */
package cn.com.norromex.artstudio.charon.diagram.v2.req

import cn.com.norromex.artstudio.charon.diagram.v2.grid.V2GridModule
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.TableViewConfig

class ReqGridModule : V2GridModule() {
    override fun provideTableViewConfig(): TableViewConfig = ReqTableSchema.CONFIG

    override fun getDiagramType(): String = "v2-req-view"
}
