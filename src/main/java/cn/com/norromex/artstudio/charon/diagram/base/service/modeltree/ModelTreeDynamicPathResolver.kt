/*
 * Contract for mapping a semantic ID to its dynamic ancestor IDs.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service.modeltree

interface ModelTreeDynamicPathResolver {
    fun resolve(targetSemanticId: String): List<String>
}
