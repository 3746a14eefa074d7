/*
 * Expose node that adds nothing to the import base, so it uses the default import flags and
 * dispatches to visitAstImport.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstExpose

open class AstExposeImpl : AstImportImpl(), AstExpose {


}
