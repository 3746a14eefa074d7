package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstPredicate

/**
 * 约束定义。
 */
interface AstConstraintDefinition : AstOccurrenceDefinition, AstPredicate
