/*
 * Checks that a freshly built module manager resolves a diagram module for the state transition
 * view type id and the requirements view type id, under the SysMLV2 language key.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.state

import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2ReqViewDefine
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2StateDiagramDefine
import cn.com.norromex.artstudio.charon.glsp.server.di.server.DefaultModuleManager
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test

class V2StateDiagramModuleTest {

    @Test
    fun `state transition and requirements views are served by registered diagram modules`() {
        val manager = DefaultModuleManager()
        listOf(V2StateDiagramDefine().diagramTypeId, V2ReqViewDefine().diagramTypeId).forEach {
            // The failure message names the type id that got no module, which shows which view is
            // unserved.
            assertNotNull(manager.getDiagramModule("SysMLV2", it), "no diagram module serves $it")
        }
    }
}
