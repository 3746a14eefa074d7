package cn.com.norromex.artstudio.parrot.ast.node.classifier

/**
 * A classifier is a type that constrains instances by features called properties.
 */
interface AstClassifier : AstType
