package cn.com.norromex.artstudio.parrot.ast.node.classifier

/**
 * An association structure is a type of structure and association.
 */
interface AstAssociationStructure : AstAssociation, AstStructure
