/*
 * Metadata access expression with no members, so visitors reach it through visitAstExpression.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMetadataAccessExpression

class AstMetadataAccessExpressionImpl : AstExpressionImpl(), AstMetadataAccessExpression
