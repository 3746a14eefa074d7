/*
 * Joins flow and succession into one type, adding no members of its own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstSuccessionFlow : AstFlow, AstSuccession
