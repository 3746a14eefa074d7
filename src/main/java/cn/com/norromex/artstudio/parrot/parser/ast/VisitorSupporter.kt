package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import org.antlr.v4.runtime.ParserRuleContext
import org.antlr.v4.runtime.Token

interface VisitorSupporter {

    val sourceFile: SourceFile

    /**
     * 服务于元素的名称节点，无需进行当前语句规则上下文的相关计算
     *
     * 参考：an element`s name node should have it original letter positions
     */
    fun Token?.singleLineName(): AstName? {
        // A null token yields a null name.
        return this?.let { configureAst(AstSimpleName(it.text), it) }
    }

    /**
     * 服务于可能有多行（以多次换行切分）的名称
     *
     * 注意：只能单独服务于一组用 EOL 分隔的文本集合
     */
    fun Token?.multiName(): List<AstName> {
        // \R matches \r\n, \n or \r, so each piece gets its own line index; a null token yields an
        // empty list.
        return this?.text?.split("\\R".toRegex())?.mapIndexed { idx, name ->
            configureAstLine(AstSimpleName(name), this, idx, name)
        } ?: emptyList()
    }

    /**
     * 配置一个 boolean 值，表明一个存在的值，通常用于语法分析中，表明一个穿插于语句中的可能被会及的语法片段
     */
    fun Token?.isBoolean(): Boolean = this != null

    fun <T : AstNode> configureAst(astNode: T, ctx: ParserRuleContext?): T {
        return ctx?.start?.let { start ->
            astNode.sourceRange = sourceFile.rangeOf(start.startIndex, (ctx.stop ?: start).stopIndex + 1)
            astNode
        } ?: astNode
    }

    /**
     * Receiver form of configureAst(astNode, ctx), for builder chains. The first bound Any gives
     * it a JVM signature of its own beside configureAst(astNode, ctx).
     */
    fun <T> T.configureAst(ctx: ParserRuleContext?): T where T : Any, T : AstNode = configureAst(this, ctx)

    fun <T : AstNode> configureAst(astNode: T, token: Token?): T {
        return token?.let {
            astNode.sourceRange = sourceFile.rangeOf(token.startIndex, token.stopIndex + 1)
            astNode
        } ?: astNode
    }

    fun <T : AstNode> configureAstLine(astNode: T, token: Token?, lineIndex: Int, text: String): T {
        return token?.let {
            astNode.sourceRange = sourceFile.rangeOfTokenLine(token, lineIndex, text.length)
            astNode
        } ?: astNode
    }

}
