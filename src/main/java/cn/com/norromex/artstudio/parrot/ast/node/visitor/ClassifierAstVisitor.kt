/*
 * Declares the visit methods for classifier nodes, one per node kind, each returning the
 * implementer's T. DefinitionAstVisitor extends this interface, so any definition visitor must
 * also implement these twelve methods.
 */
package cn.com.norromex.artstudio.parrot.ast.node.visitor

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociation
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociationStructure
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstBehavior
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClass
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClassifier
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstDataType
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstFunction
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstInteraction
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstMetaclass
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstPredicate
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstStructure
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstType

interface ClassifierAstVisitor<T> {

    fun visitAstAssociation(node: AstAssociation): T

    fun visitAstAssociationStructure(node: AstAssociationStructure): T

    fun visitAstBehavior(node: AstBehavior): T

    fun visitAstClass(node: AstClass): T

    /**
     * Declared beside the specific methods, not above them: with no default bodies here, a visitor
     * that wants shared classifier handling must call this itself from methods such as
     * visitAstClass or visitAstDataType.
     */
    fun visitAstClassifier(node: AstClassifier): T

    fun visitAstDataType(node: AstDataType): T

    fun visitAstFunction(node: AstFunction): T

    fun visitAstInteraction(node: AstInteraction): T

    fun visitAstMetaclass(node: AstMetaclass): T

    fun visitAstPredicate(node: AstPredicate): T

    fun visitAstStructure(node: AstStructure): T

    fun visitAstType(node: AstType): T

}
