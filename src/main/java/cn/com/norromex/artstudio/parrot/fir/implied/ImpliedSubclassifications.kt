/*
 * Implicit subclassification rules for SysML v2: each public check takes one kind of element and
 * links it to the standard-library classifier that kind must specialize, named by a qualified
 * "Package::Member" string. A check may first test a condition on the symbol, such as the
 * individual flag, an end count of exactly two, or being a Classifier. It then hands the symbol
 * and the name to subclassificationClassifier, which comes from ImpliedRule. The whole body runs
 * inside safeRun, labelled with the check's own name. The constructor only forwards its
 * collaborators and tags the rule with InterpretStage.ImpliedSubclassifications. The checks keep
 * no state of their own and do not exclude one another, so a symbol whose metaclass extends
 * another can match several checks; which checks run, and in what order, is up to the caller.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import org.eclipse.syson.sysml.ActionDefinition
import org.eclipse.syson.sysml.AllocationDefinition
import org.eclipse.syson.sysml.AnalysisCaseDefinition
import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.CalculationDefinition
import org.eclipse.syson.sysml.CaseDefinition
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.ConcernDefinition
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.ConstraintDefinition
import org.eclipse.syson.sysml.DataType
import org.eclipse.syson.sysml.FlowDefinition
import org.eclipse.syson.sysml.Function
import org.eclipse.syson.sysml.InterfaceDefinition
import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.Metaclass
import org.eclipse.syson.sysml.MetadataDefinition
import org.eclipse.syson.sysml.OccurrenceDefinition
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.RenderingDefinition
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.Structure
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.VerificationCaseDefinition
import org.eclipse.syson.sysml.ViewDefinition
import org.eclipse.syson.sysml.ViewpointDefinition
import org.eclipse.syson.sysml.Class

/**
 * 执行 SysML v2 中的隐式 Subclassification 规则。
 */
class ImpliedSubclassifications(
    nameResolver: NameResolver,
    firSymbolFactory: FirSymbolFactory,
    index: FirSymbolIndex,
    reporter: DiagnosticReporter,
    globalScope: GlobalScope,
    stage: InterpretStage
) : ImpliedRule(
    nameResolver, firSymbolFactory, index, reporter, globalScope, stage,
    InterpretStage.ImpliedSubclassifications
) {

    // ═══════════════════════════════════════════════════════════════════════════
    //  Data / Class / Occurrence
    // ═══════════════════════════════════════════════════════════════════════════

    fun checkDataTypeSpecialization(symbol: DataType) = safeRun(symbol, "checkDataTypeSpecialization") {
        // Every DataType gets the same target with no precondition, so repeated calls pass the
        // same pair again; how duplicates are handled rests with subclassificationClassifier.
        subclassificationClassifier(symbol, "Base::DataValue")
    }

    /**
     * Class resolves to the imported SysML metaclass rather than the default java.lang.Class,
     * because explicit imports take precedence over default ones.
     */
    fun checkClassSpecialization(symbol: Class) = safeRun(symbol, "checkClassSpecialization") {
        subclassificationClassifier(symbol, "Occurrences::Occurrence")
    }

    fun checkOccurrenceDefinitionIndividual(symbol: OccurrenceDefinition) = safeRun(symbol, "checkOccurrenceDefinitionIndividual") {
        // Only individual definitions get Life; for a non-individual definition this check does
        // nothing, and the symbol still receives whatever other checks give it.
        if (symbol.isIsIndividual) subclassificationClassifier(symbol, "Occurrences::Life")
    }

    // ═══════════════════════════════════════════════════════════════════════════
    //  Definition 类（声明即产生泛化关系）
    // ═══════════════════════════════════════════════════════════════════════════

    fun checkItemDefinitionSpecialization(symbol: ItemDefinition) = safeRun(symbol, "checkItemDefinitionSpecialization") {
        // The target is fixed per metaclass, so the result depends only on the runtime type the
        // caller dispatches on, not on any member of the symbol.
        subclassificationClassifier(symbol, "Items::Item")
    }

    fun checkPartDefinitionSpecialization(symbol: PartDefinition) = safeRun(symbol, "checkPartDefinitionSpecialization") {
        subclassificationClassifier(symbol, "Parts::Part")
    }

    fun checkPortDefinitionSpecialization(symbol: PortDefinition) = safeRun(symbol, "checkPortDefinitionSpecialization") {
        subclassificationClassifier(symbol, "Ports::Port")
    }

    fun checkConnectionDefinitionSpecialization(symbol: ConnectionDefinition) = safeRun(symbol, "checkConnectionDefinitionSpecialization") {
        subclassificationClassifier(symbol, "Connections::Connection")
    }

    /** ConnectionDefinition 若有 2 个 connectionEnd，隐式泛化 BinaryConnection */
    fun checkConnectionDefinitionBinarySpecialization(symbol: ConnectionDefinition) = safeRun(symbol, "checkConnectionDefinitionBinarySpecialization") {
        // The safe call makes a null end list compare as null == 2, which is false, so the rule is
        // skipped rather than throwing; one end or three ends are skipped too, while exactly two
        // adds BinaryConnection alongside the general Connection target.
        if (symbol.connectionEnd?.size == 2) {
            subclassificationClassifier(symbol, "Connections::BinaryConnection")
        }
    }

    fun checkInterfaceDefinitionSpecialization(symbol: InterfaceDefinition) = safeRun(symbol, "checkInterfaceDefinitionSpecialization") {
        subclassificationClassifier(symbol, "Interfaces::Interface")
    }

    /** InterfaceDefinition 若有 2 个 interfaceEnd，隐式泛化 BinaryInterface */
    fun checkInterfaceDefinitionBinarySpecialization(symbol: InterfaceDefinition) = safeRun(symbol, "checkInterfaceDefinitionBinarySpecialization") {
        // This works like the connection case: a null interfaceEnd, or any count other than 2,
        // leaves the symbol with only the general Interface target.
        if (symbol.interfaceEnd?.size == 2) {
            subclassificationClassifier(symbol, "Interfaces::BinaryInterface")
        }
    }

    fun checkAllocationDefinitionSpecialization(symbol: AllocationDefinition) = safeRun(symbol, "checkAllocationDefinitionSpecialization") {
        subclassificationClassifier(symbol, "Allocations::Allocation")
    }

    fun checkFlowDefinitionSpecialization(symbol: FlowDefinition) = safeRun(symbol, "checkFlowDefinitionSpecialization") {
        // The general flow target is MessageAction, and the binary check below adds Message only
        // when exactly two flow ends exist.
        subclassificationClassifier(symbol, "Flows::MessageAction")
    }

    /** FlowDefinition 若有 2 个 flowEnd，隐式泛化 Message */
    fun checkFlowDefinitionBinarySpecialization(symbol: FlowDefinition) = safeRun(symbol, "checkFlowDefinitionBinarySpecialization") {
        // A null flowEnd fails the comparison and skips the rule, the same way as the connection
        // and interface checks.
        if (symbol.flowEnd?.size == 2) {
            subclassificationClassifier(symbol, "Flows::Message")
        }
    }

    fun checkActionDefinitionSpecialization(symbol: ActionDefinition) = safeRun(symbol, "checkActionDefinitionSpecialization") {
        subclassificationClassifier(symbol, "Actions::Action")
    }

    fun checkStateDefinitionSpecialization(symbol: StateDefinition) = safeRun(symbol, "checkStateDefinitionSpecialization") {
        // A state definition is linked to StateAction, not to a type named after the state itself.
        subclassificationClassifier(symbol, "States::StateAction")
    }

    fun checkCalculationDefinitionSpecialization(symbol: CalculationDefinition) = safeRun(symbol, "checkCalculationDefinitionSpecialization") {
        subclassificationClassifier(symbol, "Calculations::Calculation")
    }

    fun checkConstraintDefinitionSpecialization(symbol: ConstraintDefinition) = safeRun(symbol, "checkConstraintDefinitionSpecialization") {
        // Constraint and requirement definitions each point at a Check classifier from their own
        // library package.
        subclassificationClassifier(symbol, "Constraints::ConstraintCheck")
    }

    fun checkRequirementDefinitionSpecialization(symbol: RequirementDefinition) = safeRun(symbol, "checkRequirementDefinitionSpecialization") {
        subclassificationClassifier(symbol, "Requirements::RequirementCheck")
    }

    /** ConcernDefinition 继承于 RequirementDefinition，但隐式关系为 ConcernCheck */
    fun checkConcernDefinitionSpecialization(symbol: ConcernDefinition) = safeRun(symbol, "checkConcernDefinitionSpecialization") {
        subclassificationClassifier(symbol, "Requirements::ConcernCheck")
    }

    fun checkCaseDefinitionSpecialization(symbol: CaseDefinition) = safeRun(symbol, "checkCaseDefinitionSpecialization") {
        subclassificationClassifier(symbol, "Cases::Case")
    }

    fun checkAnalysisCaseDefinitionSpecialization(symbol: AnalysisCaseDefinition) = safeRun(symbol, "checkAnalysisCaseDefinitionSpecialization") {
        // An analysis case, verification case or use case definition could also match the general
        // case check if the caller runs it; this check only adds its own specific target.
        subclassificationClassifier(symbol, "AnalysisCases::AnalysisCase")
    }

    fun checkVerificationCaseDefinitionSpecialization(symbol: VerificationCaseDefinition) = safeRun(symbol, "checkVerificationCaseDefinitionSpecialization") {
        subclassificationClassifier(symbol, "VerificationCases::VerificationCase")
    }

    fun checkUseCaseDefinitionSpecialization(symbol: UseCaseDefinition) = safeRun(symbol, "checkUseCaseDefinitionSpecialization") {
        subclassificationClassifier(symbol, "UseCases::UseCase")
    }

    fun checkViewDefinitionSpecialization(symbol: ViewDefinition) = safeRun(symbol, "checkViewDefinitionSpecialization") {
        subclassificationClassifier(symbol, "Views::View")
    }

    /** ViewpointDefinition 继承于 RequirementDefinition，但隐式关系为 ViewpointCheck */
    fun checkViewpointDefinitionSpecialization(symbol: ViewpointDefinition) = safeRun(symbol, "checkViewpointDefinitionSpecialization") {
        // The target lives in the Views package, not in Requirements, although the comment above
        // relates it to RequirementDefinition.
        subclassificationClassifier(symbol, "Views::ViewpointCheck")
    }

    fun checkRenderingDefinitionSpecialization(symbol: RenderingDefinition) = safeRun(symbol, "checkRenderingDefinitionSpecialization") {
        subclassificationClassifier(symbol, "Views::Rendering")
    }

    fun checkMetadataDefinitionSpecialization(symbol: MetadataDefinition) = safeRun(symbol, "checkMetadataDefinitionSpecialization") {
        // Metadata definitions point at MetadataItem; the metaclass rule further down targets
        // Metaobject instead.
        subclassificationClassifier(symbol, "Metadata::MetadataItem")
    }

    // ═══════════════════════════════════════════════════════════════════════════
    //  Type / Structure / Behavior（元级概念）
    // ═══════════════════════════════════════════════════════════════════════════

    fun checkTypeSpecialization(symbol: Type) = safeRun(symbol, "checkTypeSpecialization") {
        // The is-check narrows the Type before the call: a Type that is not a Classifier gets no
        // Anything subclassification from this check, and the block finishes without calling
        // anything.
        if (symbol is Classifier) {
            subclassificationClassifier(symbol, "Base::Anything")
        }
    }

    fun checkStructureSpecialization(symbol: Structure) = safeRun(symbol, "checkStructureSpecialization") {
        // Structures get Object, while behaviors and functions further down get Performance and
        // Evaluation in the Performances package.
        subclassificationClassifier(symbol, "Objects::Object")
    }

    fun checkMetaclassSpecialization(symbol: Metaclass) = safeRun(symbol, "checkMetaclassSpecialization") {
        // For a Metaclass symbol the target is Metaobject; whether it also gets Object through the
        // structure check depends on which checks the caller invokes.
        subclassificationClassifier(symbol, "Metaobjects::Metaobject")
    }

    fun checkBehaviorSpecialization(symbol: Behavior) = safeRun(symbol, "checkBehaviorSpecialization") {
        subclassificationClassifier(symbol, "Performances::Performance")
    }

    /**
     * Function resolves to the imported SysML metaclass, not kotlin.Function, because the explicit
     * import wins over the default import.
     */
    fun checkFunctionSpecialization(symbol: Function) = safeRun(symbol, "checkFunctionSpecialization") {
        subclassificationClassifier(symbol, "Performances::Evaluation")
    }
}
