package cn.com.norromex.artstudio.parrot.ast.node.classifier

/**
 * A class is a type of classifier with internal structure.
 */
interface AstClass : AstClassifier
