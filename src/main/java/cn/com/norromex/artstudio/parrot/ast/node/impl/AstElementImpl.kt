package cn.com.norromex.artstudio.parrot.ast.node.impl

import cn.com.norromex.artstudio.parrot.ast.decl.AbstractAstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.AstElement

/**
 * AstElement implementation
 */
abstract class AstElementImpl : AbstractAstDeclNode(), AstElement
