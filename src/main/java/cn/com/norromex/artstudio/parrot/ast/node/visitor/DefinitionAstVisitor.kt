/*
 * Declares the visit methods for definition nodes and inherits every classifier method through its
 * supertype, so one visitor with a single result type T covers both groups. An implementer must
 * therefore supply twenty-six definition methods plus twelve classifier ones, none with a default
 * body. The methods have distinct names rather than overloads, so whichever code calls a visitor
 * names the method for each node; this interface does no dispatch of its own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.visitor

import cn.com.norromex.artstudio.parrot.ast.node.def.AstActionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAllocationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAnalysisCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAttributeDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCalculationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConcernDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConjugatedPortDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConnectionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConstraintDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstEnumerationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstFlowDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstInterfaceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstItemDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstMetadataDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstOccurrenceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPartDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPortDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstRenderingDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstRequirementDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstStateDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstUseCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstVerificationCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewpointDefinition

/**
 * Because it extends ClassifierAstVisitor, adding a method to either interface breaks every
 * implementer of this one until that implementer supplies a body.
 */
interface DefinitionAstVisitor<T> : ClassifierAstVisitor<T> {

    /**
     * General definition entry; nothing here forwards the more specific calls such as
     * visitAstPartDefinition to it, so any shared handling has to be wired up in each
     * implementation.
     */
    fun visitAstDefinition(node: AstDefinition): T

    fun visitAstActionDefinition(node: AstActionDefinition): T

    fun visitAstAllocationDefinition(node: AstAllocationDefinition): T

    fun visitAstAnalysisCaseDefinition(node: AstAnalysisCaseDefinition): T

    fun visitAstAttributeDefinition(node: AstAttributeDefinition): T

    fun visitAstCalculationDefinition(node: AstCalculationDefinition): T

    /**
     * One of several case-related entries alongside the analysis, use and verification case
     * methods; each is called on its own, with no chaining between them declared here.
     */
    fun visitAstCaseDefinition(node: AstCaseDefinition): T

    fun visitAstConcernDefinition(node: AstConcernDefinition): T

    /**
     * Separate from visitAstPortDefinition; an implementation that wants conjugated ports treated
     * like ports must forward between the two itself.
     */
    fun visitAstConjugatedPortDefinition(node: AstConjugatedPortDefinition): T

    fun visitAstConnectionDefinition(node: AstConnectionDefinition): T

    fun visitAstConstraintDefinition(node: AstConstraintDefinition): T

    fun visitAstEnumerationDefinition(node: AstEnumerationDefinition): T

    fun visitAstFlowDefinition(node: AstFlowDefinition): T

    fun visitAstInterfaceDefinition(node: AstInterfaceDefinition): T

    fun visitAstItemDefinition(node: AstItemDefinition): T

    fun visitAstMetadataDefinition(node: AstMetadataDefinition): T

    fun visitAstOccurrenceDefinition(node: AstOccurrenceDefinition): T

    fun visitAstPartDefinition(node: AstPartDefinition): T

    fun visitAstPortDefinition(node: AstPortDefinition): T

    fun visitAstRenderingDefinition(node: AstRenderingDefinition): T

    fun visitAstRequirementDefinition(node: AstRequirementDefinition): T

    fun visitAstStateDefinition(node: AstStateDefinition): T

    fun visitAstUseCaseDefinition(node: AstUseCaseDefinition): T

    fun visitAstVerificationCaseDefinition(node: AstVerificationCaseDefinition): T

    fun visitAstViewDefinition(node: AstViewDefinition): T

    fun visitAstViewpointDefinition(node: AstViewpointDefinition): T

}
