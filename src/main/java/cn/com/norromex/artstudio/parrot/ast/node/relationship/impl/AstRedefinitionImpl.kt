/*
 * Redefinition node that adds nothing to its subsetting base.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRedefinition

open class AstRedefinitionImpl : AstSubsettingImpl(), AstRedefinition {


}
