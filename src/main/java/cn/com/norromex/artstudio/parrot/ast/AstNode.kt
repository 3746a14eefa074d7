package cn.com.norromex.artstudio.parrot.ast

import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import org.eclipse.syson.sysml.Element

/**
 * A node of the AST built from a KerML or SysML parse tree.
 */
interface AstNode : MetaDataHandler {
    /**
     * The text range the node was built from; null for nodes that the builders imply.
     */
    var sourceRange: SourceRange?

    /**
     * The model element the passes created or resolved for this node; null until then.
     */
    var symbol: Element?

    fun <T> accept(visitor: AstVisitor<T>): T
}
