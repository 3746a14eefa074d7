/*
 * Marks a connector as a succession, adding no members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstSuccession : AstConnector
