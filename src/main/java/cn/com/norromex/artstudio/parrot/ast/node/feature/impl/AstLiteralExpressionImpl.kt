package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralExpression

/**
 * 父类
 */
abstract class AstLiteralExpressionImpl : AstExpressionImpl(), AstLiteralExpression
