package cn.com.norromex.artstudio.parrot.ast.node.classifier

/**
 * A metaclass is a class whose template parameter has been bound to a classifier.
 */
interface AstMetaclass : AstStructure
