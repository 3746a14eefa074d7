package cn.com.norromex.artstudio.parrot.ast.node.classifier

/**
 * A structure is a type of class that can contain properties as parts in addition to properties and
 * is a product type.
 */
interface AstStructure : AstClass
