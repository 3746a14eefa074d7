/*
 * Marker interface making an attribute usage a plain usage with no extra members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

interface AstAttributeUsage : AstUsage
