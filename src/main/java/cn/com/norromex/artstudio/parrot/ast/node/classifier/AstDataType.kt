package cn.com.norromex.artstudio.parrot.ast.node.classifier

/**
 * A data type is a type of classifier whose instances are identified only by their value.
 */
interface AstDataType : AstClassifier
