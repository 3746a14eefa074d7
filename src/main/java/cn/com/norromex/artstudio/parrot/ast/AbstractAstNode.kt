package cn.com.norromex.artstudio.parrot.ast

import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.name.AstQualifiedName
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import org.eclipse.syson.sysml.Element

/**
 * Storage of the source range and metadata for every AST node. accept dispatches names to
 * their visit methods; every other node kind overrides it.
 */
abstract class AbstractAstNode : AstNode {
    override var sourceRange: SourceRange? = null

    override var symbol: Element? = null

    private val metaData: MutableMap<Any, Any?> = LinkedHashMap()

    override fun getNodeMetaData(key: Any): Any? = metaData[key]

    override fun putNodeMetaData(key: Any, value: Any?): Any? = metaData.put(key, value)

    override fun removeNodeMetaData(key: Any): Any? = metaData.remove(key)

    override fun <T> accept(visitor: AstVisitor<T>): T = when (this) {
        is AstSimpleName -> visitor.visitAstSimpleName(this)
        is AstQualifiedName -> visitor.visitAstQualifiedName(this)
        is AstName -> visitor.visitAstName(this)
        else -> throw UnsupportedOperationException("${javaClass.simpleName} has no visit method")
    }
}
