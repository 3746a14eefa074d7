/*
 * Association structure node that keeps the association lists and visitAstAssociation dispatch
 * unchanged.
 */
package cn.com.norromex.artstudio.parrot.ast.node.classifier.impl

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociationStructure

open class AstAssociationStructureImpl: AstAssociationImpl(), AstAssociationStructure
