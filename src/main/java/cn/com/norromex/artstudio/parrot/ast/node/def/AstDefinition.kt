package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClassifier

/**
 * 定义元素。
 *
 * <<Definition>>.
 */
interface AstDefinition : AstClassifier
