package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.expr.op.BinaryOp
import cn.com.norromex.artstudio.parrot.ast.expr.op.UnaryOp
import cn.com.norromex.artstudio.parrot.ast.name.AccessOperator
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.name.AstNameFactory
import cn.com.norromex.artstudio.parrot.ast.name.AstQualifiedName
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInfinity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstLiteralBooleanImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstLiteralInfinityImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstLiteralIntegerImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstLiteralRationalImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstLiteralStringImpl

import java.util.UUID

/**
 * Every grammar rule is handled twice, once for KerML and once for SysML contexts, with identical
 * bodies. A change to one overload belongs in its twin too.
 */
class ExpressionAstBuilderVisitor : BaseAstBuilderVisitor<Any>() {
    // Tries the literal kinds in order; infinity is the remaining case.
    override fun visitLiteralExpression(ctx: KerMLParser.LiteralExpressionContext): AstExpression =
        ctx.literalBoolean()?.let { visitLiteralBoolean(it) }
            ?: ctx.literalString()?.let { visitLiteralString(it) }
            ?: ctx.literalInteger()?.let { visitLiteralInteger(it) }
            ?: ctx.literalReal()?.let { visitLiteralReal(it) }
            ?: visitLiteralInfinity(ctx.literalInfinity())

    /**
     * This uses the same order as the KerML overload. If no alternative matched, literalInfinity()
     * yields null, and passing that to the non-null parameter makes Kotlin throw a
     * NullPointerException.
     */
    override fun visitLiteralExpression(ctx: SysMLParser.LiteralExpressionContext): AstExpression =
        ctx.literalBoolean()?.let { visitLiteralBoolean(it) }
            ?: ctx.literalString()?.let { visitLiteralString(it) }
            ?: ctx.literalInteger()?.let { visitLiteralInteger(it) }
            ?: ctx.literalReal()?.let { visitLiteralReal(it) }
            ?: visitLiteralInfinity(ctx.literalInfinity())

    /**
     * toBoolean is true only for "true" in any letter case; every other text gives false.
     */
    override fun visitLiteralBoolean(ctx: KerMLParser.LiteralBooleanContext): AstLiteralBoolean =
        configureAst(AstLiteralBooleanImpl(ctx.text.toBoolean()), ctx) as AstLiteralBoolean

    override fun visitLiteralBoolean(ctx: SysMLParser.LiteralBooleanContext): AstLiteralBoolean =
        configureAst(AstLiteralBooleanImpl(ctx.text.toBoolean()), ctx) as AstLiteralBoolean

    /**
     * The token text is stored unchanged, with no unescaping.
     */
    override fun visitLiteralString(ctx: KerMLParser.LiteralStringContext): AstLiteralString =
        configureAst(AstLiteralStringImpl(ctx.text), ctx) as AstLiteralString

    override fun visitLiteralString(ctx: SysMLParser.LiteralStringContext): AstLiteralString =
        configureAst(AstLiteralStringImpl(ctx.text), ctx) as AstLiteralString

    /**
     * toInt throws NumberFormatException for digits beyond the Int range, such as 2147483648.
     */
    override fun visitLiteralInteger(ctx: KerMLParser.LiteralIntegerContext): AstLiteralInteger =
        configureAst(AstLiteralIntegerImpl(ctx.text.toInt()), ctx) as AstLiteralInteger

    override fun visitLiteralInteger(ctx: SysMLParser.LiteralIntegerContext): AstLiteralInteger =
        configureAst(AstLiteralIntegerImpl(ctx.text.toInt()), ctx) as AstLiteralInteger

    override fun visitLiteralReal(ctx: KerMLParser.LiteralRealContext): AstLiteralRational =
        configureAst(AstLiteralRationalImpl(ctx.text.toDouble()), ctx) as AstLiteralRational

    override fun visitLiteralReal(ctx: SysMLParser.LiteralRealContext): AstLiteralRational =
        configureAst(AstLiteralRationalImpl(ctx.text.toDouble()), ctx) as AstLiteralRational

    override fun visitLiteralInfinity(ctx: KerMLParser.LiteralInfinityContext): AstLiteralInfinity =
        configureAst(AstLiteralInfinityImpl(), ctx) as AstLiteralInfinity

    override fun visitLiteralInfinity(ctx: SysMLParser.LiteralInfinityContext): AstLiteralInfinity =
        configureAst(AstLiteralInfinityImpl(), ctx) as AstLiteralInfinity

    // Falls back to a random UUID when no id is given.
    override fun visitElementId(ctx: KerMLParser.ElementIdContext?): AstSimpleName =
        configureAst(AstSimpleName(ctx?.uuid?.text ?: UUID.randomUUID().toString()), ctx) as AstSimpleName

    /**
     * Each call without an id draws a fresh UUID, so two elements without ids get different
     * generated names.
     */
    override fun visitElementId(ctx: SysMLParser.ElementIdContext?): AstSimpleName =
        configureAst(AstSimpleName(ctx?.uuid?.text ?: UUID.randomUUID().toString()), ctx) as AstSimpleName

    /**
     * Every single quote in the text is removed, not only the enclosing pair, so 'my name' becomes
     * my name. The flag keeps the unrestricted origin known after the quotes are gone.
     */
    override fun visitName(ctx: KerMLParser.NameContext): AstSimpleName {
        val isUnrestricted = ctx.UNRESTRICTED_NAME() != null
        val name = if (isUnrestricted) {
            ctx.text.replace("'", "")
        } else {
            ctx.text
        }
        return configureAst(AstSimpleName(name, isUnrestricted), ctx) as AstSimpleName
    }

    override fun visitName(ctx: SysMLParser.NameContext): AstSimpleName {
        val isUnrestricted = ctx.UNRESTRICTED_NAME() != null
        val name = if (isUnrestricted) {
            ctx.text.replace("'", "")
        } else {
            ctx.text
        }
        return configureAst(AstSimpleName(name, isUnrestricted), ctx) as AstSimpleName
    }

    /**
     * Each name part goes through visitName first, so quoted parts are already unquoted before
     * they are joined with ::.
     */
    override fun visitQualification(ctx: KerMLParser.QualificationContext): AstName {
        val names = ctx.name().map { visitName(it) }
        return configureAst(
            AstNameFactory.fromSimpleNames(names, AccessOperator.DOUBLE_COLON),
            ctx
        ) as AstName
    }

    override fun visitQualification(ctx: SysMLParser.QualificationContext): AstName {
        val names = ctx.name().map { visitName(it) }
        return configureAst(
            AstNameFactory.fromSimpleNames(names, AccessOperator.DOUBLE_COLON),
            ctx
        ) as AstName
    }

    /**
     * Without a qualification, the bare simple name is wrapped as it is. With one, A::B::c becomes
     * the qualification A::B plus the last part c, joined by ::.
     */
    override fun visitQualifiedName(ctx: KerMLParser.QualifiedNameContext): AstNameExpression {
        val qualification = ctx.qualification()?.let { visitQualification(it) }
        val name = visitName(ctx.name())
        return if (qualification == null) {
            configureAst(AstNameExpression(name), ctx) as AstNameExpression
        } else {
            configureAst(
                AstNameExpression(AstQualifiedName(qualification, name, AccessOperator.DOUBLE_COLON)),
                ctx
            ) as AstNameExpression
        }
    }

    override fun visitQualifiedName(ctx: SysMLParser.QualifiedNameContext): AstNameExpression {
        val qualification = ctx.qualification()?.let { visitQualification(it) }
        val name = visitName(ctx.name())
        return if (qualification == null) {
            configureAst(AstNameExpression(name), ctx) as AstNameExpression
        } else {
            configureAst(
                AstNameExpression(AstQualifiedName(qualification, name, AccessOperator.DOUBLE_COLON)),
                ctx
            ) as AstNameExpression
        }
    }

    /**
     * Any text other than the first three, such as "!==", maps to NOT_IDENTITY. The other operator
     * helpers fall through the same way, so only the grammar's operator tokens should reach them.
     */
    private fun equalityOperator(text: String): AstOperator =
        when (text) {
            "==" -> BinaryOp.EQUAL
            "!=" -> BinaryOp.NOT_EQUAL
            "===" -> BinaryOp.IDENTITY
            else -> BinaryOp.NOT_IDENTITY
        }

    /**
     * Text other than istype or hastype maps to AT.
     */
    private fun classificationTestOperator(text: String): AstOperator =
        when (text) {
            "istype" -> BinaryOp.ISTYPE
            "hastype" -> BinaryOp.HASTYPE
            else -> BinaryOp.AT
        }

    private fun relationalOperator(text: String): AstOperator =
        when (text) {
            "<" -> BinaryOp.LT
            ">" -> BinaryOp.GT
            "<=" -> BinaryOp.LE
            else -> BinaryOp.GE
        }

    private fun multiplicativeOperator(text: String): AstOperator =
        when (text) {
            "*" -> BinaryOp.STAR
            "/" -> BinaryOp.SLASH
            else -> BinaryOp.PERCENT
        }

    /**
     * Text other than +, - or ~ maps to NOT.
     */
    private fun unaryOperator(text: String): UnaryOp =
        when (text) {
            "+" -> UnaryOp.PLUS
            "-" -> UnaryOp.MINUS
            "~" -> UnaryOp.TILDE
            else -> UnaryOp.NOT
        }
}
