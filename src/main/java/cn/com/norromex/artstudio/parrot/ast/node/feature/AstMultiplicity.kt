/*
 * Marks multiplicity nodes as features while adding no members, properties or functions of its
 * own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstMultiplicity : AstFeature
