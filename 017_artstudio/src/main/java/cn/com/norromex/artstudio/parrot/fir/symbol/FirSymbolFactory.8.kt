package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstIncludeUseCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstInterfaceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstItemUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstJoinNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstLoopActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMergeNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMetadataUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstOccurrenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPartUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPerformActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPortUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.IncludeUseCaseUsage
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.JoinNode
import org.eclipse.syson.sysml.LoopActionUsage
import org.eclipse.syson.sysml.MergeNode
import org.eclipse.syson.sysml.MetadataUsage
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PerformActionUsage
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SysmlPackage

// Factory methods that create SysML usage symbols from AST nodes.
class FirSymbolFactory(private val factory: SymbolFactory) {

    /**
     * Every method here follows one pattern: pass the node, the parent scope, the SysML eClass,
     * and the matching identify, scope and binding functions for that usage kind. When adding a
     * kind, keep all four references for the same kind together. Mixing them would fill, scope or
     * bind a symbol as a different kind than its eClass.
     */
    fun createIncludeUseCaseUsageSymbol(
        node: AstIncludeUseCaseUsage, parentScope: Scope,
    ): IncludeUseCaseUsage {
        // Each factory method casts the result of createSymbol to the type matching the eClass it
        // passes. Pairing an eClass with the wrong cast target throws ClassCastException at
        // runtime rather than failing to compile.
        return factory.createSymbol(
            node = node, parentScope = parentScope, eClass = SysmlPackage.eINSTANCE.includeUseCaseUsage,
            identify = IdentificationFiller::fillIncludeUseCaseUsage,
            buildScope = ScopeFactory::createIncludeUseCaseUsageScope,
            bind = BindingFactory::createIncludeUseCaseUsageBinding,
        ) as IncludeUseCaseUsage
    }

    fun createInterfaceUsageSymbol(
        node: AstInterfaceUsage, parentScope: Scope,
    ): InterfaceUsage {
        return factory.createSymbol(
            node = node, parentScope = parentScope, eClass = SysmlPackage.eINSTANCE.interfaceUsage,
            identify = IdentificationFiller::fillInterfaceUsage,
            buildScope = ScopeFactory::createInterfaceUsageScope,
            bind = BindingFactory::createInterfaceUsageBinding,
        ) as InterfaceUsage
    }

    fun createItemUsageSymbol(
        node: AstItemUsage, parentScope: Scope,
    ): ItemUsage {
        return factory.createSymbol(
            node = node, parentScope = parentScope, eClass = SysmlPackage.eINSTANCE.itemUsage,
            identify = IdentificationFiller::fillItemUsage,
            buildScope = ScopeFactory::createItemUsageScope,
            bind = BindingFactory::createItemUsageBinding,
        ) as ItemUsage
    }

    /**
     * The join and merge nodes differ only in their eClass and the three functions passed. The
     * parent scope is handed on as is.
     */
    fun createJoinNodeSymbol(
        node: AstJoinNode, parentScope: Scope,
    ): JoinNode {
        return factory.createSymbol(
            node = node, parentScope = parentScope, eClass = SysmlPackage.eINSTANCE.joinNode,
            identify = IdentificationFiller::fillJoinNode,
            buildScope = ScopeFactory::createJoinNodeScope,
            bind = BindingFactory::createJoinNodeBinding,
        ) as JoinNode
    }

    fun createLoopActionUsageSymbol(
        node: AstLoopActionUsage, parentScope: Scope,
    ): LoopActionUsage {
        return factory.createSymbol(
            node = node, parentScope = parentScope, eClass = SysmlPackage.eINSTANCE.loopActionUsage,
            identify = IdentificationFiller::fillLoopActionUsage,
            buildScope = ScopeFactory::createLoopActionUsageScope,
            bind = BindingFactory::createLoopActionUsageBinding,
        ) as LoopActionUsage
    }

    fun createMergeNodeSymbol(
        node: AstMergeNode, parentScope: Scope,
    ): MergeNode {
        return factory.createSymbol(
            node = node, parentScope = parentScope, eClass = SysmlPackage.eINSTANCE.mergeNode,
            identify = IdentificationFiller::fillMergeNode,
            buildScope = ScopeFactory::createMergeNodeScope,
            bind = BindingFactory::createMergeNodeBinding,
        ) as MergeNode
    }

    /**
     * This is the only method that exposes an attachment policy. Every other symbol is created
     * with whatever createSymbol uses when none is given.
     */
    fun createMetadataUsageSymbol(
        node: AstMetadataUsage, parentScope: Scope,
        attachmentPolicy: SymbolAttachmentPolicy = SymbolAttachmentPolicy.Default,
    ): MetadataUsage {
        // The attachmentPolicy is forwarded unchanged. Callers that omit it get
        // SymbolAttachmentPolicy.Default.
        return factory.createSymbol(
            node = node, parentScope = parentScope, eClass = SysmlPackage.eINSTANCE.metadataUsage,
            identify = IdentificationFiller::fillMetadataUsage,
            buildScope = ScopeFactory::createMetadataUsageScope,
            bind = BindingFactory::createMetadataUsageBinding,
            attachmentPolicy = attachmentPolicy,
        ) as MetadataUsage
    }

    fun createOccurrenceUsageSymbol(
        node: AstOccurrenceUsage, parentScope: Scope,
    ): OccurrenceUsage {
        return factory.createSymbol(
            node = node, parentScope = parentScope, eClass = SysmlPackage.eINSTANCE.occurrenceUsage,
            identify = IdentificationFiller::fillOccurrenceUsage,
            buildScope = ScopeFactory::createOccurrenceUsageScope,
            bind = BindingFactory::createOccurrenceUsageBinding,
        ) as OccurrenceUsage
    }

    /**
     * The membership argument is forwarded to createSymbol only here and in the two
     * reference-usage methods. A null value is passed through as given.
     */
    fun createPartUsageSymbol(
        node: AstPartUsage, parentScope: Scope, membership: EClass? = null,
    ): PartUsage {
        return factory.createSymbol(
            node = node, parentScope = parentScope, eClass = SysmlPackage.eINSTANCE.partUsage,
            identify = IdentificationFiller::fillPartUsage,
            buildScope = ScopeFactory::createPartUsageScope,
            bind = BindingFactory::createPartUsageBinding,
            membership = membership,
        ) as PartUsage
    }

    fun createPerformActionUsageSymbol(
        node: AstPerformActionUsage, parentScope: Scope,
    ): PerformActionUsage {
        return factory.createSymbol(
            node = node, parentScope = parentScope, eClass = SysmlPackage.eINSTANCE.performActionUsage,
            identify = IdentificationFiller::fillPerformActionUsage,
            buildScope = ScopeFactory::createPerformActionUsageScope,
            bind = BindingFactory::createPerformActionUsageBinding,
        ) as PerformActionUsage
    }

    fun createPortUsageSymbol(
        node: AstPortUsage, parentScope: Scope,
    ): PortUsage {
        return factory.createSymbol(
            node = node, parentScope = parentScope, eClass = SysmlPackage.eINSTANCE.portUsage,
            identify = IdentificationFiller::fillPortUsage,
            buildScope = ScopeFactory::createPortUsageScope,
            bind = BindingFactory::createPortUsageBinding,
        ) as PortUsage
    }

    /**
     * This is used when the node is statically an AstReferenceUsage. It uses the reference-usage
     * identify, scope and binding functions.
     */
    fun createReferenceUsageSymbol(
        node: AstReferenceUsage, parentScope: Scope, membership: EClass? = null,
    ): ReferenceUsage {
        return factory.createSymbol(
            node = node, parentScope = parentScope, eClass = SysmlPackage.eINSTANCE.referenceUsage,
            identify = IdentificationFiller::fillReferenceUsage,
            buildScope = ScopeFactory::createReferenceUsageScope,
            bind = BindingFactory::createReferenceUsageBinding,
            membership = membership,
        ) as ReferenceUsage
    }

    /**
     * Same eClass as the overload above, but this one takes any AstFeature and uses the
     * feature-reference identify, scope and binding functions. Kotlin picks the overload by the
     * argument's static type, so a node typed as AstFeature lands here even if it is really an
     * AstReferenceUsage.
     */
    fun createReferenceUsageSymbol(
        node: AstFeature, parentScope: Scope, membership: EClass? = null,
    ): ReferenceUsage {
        return factory.createSymbol(
            node = node, parentScope = parentScope, eClass = SysmlPackage.eINSTANCE.referenceUsage,
            identify = IdentificationFiller::fillFeatureReferenceUsage,
            buildScope = ScopeFactory::createFeatureReferenceUsageScope,
            bind = BindingFactory::createFeatureReferenceUsageBinding,
            membership = membership,
        ) as ReferenceUsage
    }

}
