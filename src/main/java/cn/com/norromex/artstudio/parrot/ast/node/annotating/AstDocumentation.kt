/*
 * Comment variant that also references its documented node, possibly null.
 */
package cn.com.norromex.artstudio.parrot.ast.node.annotating

import cn.com.norromex.artstudio.parrot.ast.AstNode

/**
 * 文档用于特地提取程序 / 语法树中其他的批注, 而不是自身的名称元信息
 */
interface AstDocumentation : AstComment {
    val documentedNode: AstNode?
}
