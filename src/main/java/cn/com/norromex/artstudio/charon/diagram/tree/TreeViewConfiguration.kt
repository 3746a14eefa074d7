/*
 * Configures tree-view diagrams as a V2 diagram configuration whose needsClientLayout answer is
 * fixed to false.
 */
package cn.com.norromex.artstudio.charon.diagram.tree

import cn.com.norromex.artstudio.charon.diagram.v2.V2DiagramConfiguration
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TreeViewConfiguration : V2DiagramConfiguration() {
    /**
     * Constant false for every instance, whatever the base class would answer.
     */
    override fun needsClientLayout(): Boolean {
        return false
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(TreeViewConfiguration::class.java)
    }
}
