/*
 * Port conjugation node with no members, so visitors still reach it through visitAstConjugation.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstPortConjugation

open class AstPortConjugationImpl : AstConjugationImpl(), AstPortConjugation {


}
