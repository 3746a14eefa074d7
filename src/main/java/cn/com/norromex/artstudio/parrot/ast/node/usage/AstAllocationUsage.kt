/*
 * Marker interface: an allocation usage is a connection usage with no added members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

interface AstAllocationUsage : AstConnectionUsage
