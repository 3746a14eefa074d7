/*
 * Sets up dependency injection for diagram-model visitors. The module collects every GVisitor
 * implementation into one multi-binding and links the VisitorRegistry interface to a concrete
 * class. configureBase builds the multi-binding and hands it to configureVisitors, which adds each
 * visitor class. It then asks bindVisitorRegistry which registry implementation to bind. Other
 * code can get the registry by injection instead of naming the implementation.
 */
package cn.com.norromex.artstudio.charon.project.gmodel;

import cn.com.norromex.artstudio.charon.glsp.server.di.GLSPModule;
import cn.com.norromex.artstudio.charon.glsp.server.di.MultiBinding;
import cn.com.norromex.artstudio.charon.project.gmodel.registry.DefaultVisitorRegistry;
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.GVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.TDiagramVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.TRefNodeVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge.TEdgeLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge.TEdgeStereotypeLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge.TEdgeVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge.association.TAssociationEdgeVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge.association.TAssociationEndChildLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge.association.TAssociationEndSourceLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge.association.TAssociationEndTargetLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.TBaseMetaClassesLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.TCompItemLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.TDetachLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.THeadingDisplayVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.TKeywordLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.TNamedLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.TParallelLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.TStereotypeLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.multiline.TConstraintMultiLineLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.multiline.TInteractionConstraintMultiLineLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.multiline.TRequirementMultiLineLabelVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.TBehaviorContainerNodeVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.TContainerNodeVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.TDiagramHeadingVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.TFreeformCompartmentVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.THeadCompartmentVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.TMemberCompartmentVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.TSeparatorVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.TSubCompartmentVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.border.TBorderNodeVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement.TDataItemListVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement.TEnumerationLiteralListVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement.TExtensionPointListVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement.TOperationListVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement.TPropertyListVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement.TReceptionListVisitor;
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement.TSysML2MemberListVisitor;

import com.google.inject.TypeLiteral;

/**
 * Extends GLSPModule and uses its configureBase hook, so the module does all its binding work
 * there and keeps no state of its own.
 */
public class VisitorModule extends GLSPModule {


    /**
     * The multi-binding is created here and passed to configureVisitors in the same call. A
     * visitor class added anywhere else is not part of this binding.
     */
    @Override
    protected void configureBase() {
        // 注册实现
        MultiBinding<GVisitor> visitorTypeLiteral = MultiBinding.create(new TypeLiteral<GVisitor>() {});
        // configure takes both the binding and the method reference, so configureVisitors fills
        // the binding during this call instead of being called on its own.
        configure(visitorTypeLiteral, this::configureVisitors);
        // The target comes from a method call, not a fixed class literal, so the registry
        // implementation can be swapped without changing configureBase.
        bind(VisitorRegistry.class).to(bindVisitorRegistry());
    }

    /**
     * Each add registers one visitor class in the GVisitor multi-binding. A new visitor only
     * becomes part of the binding after a line for it is added here. The list covers the diagram
     * and its heading, container nodes and compartments, list-element visitors, edges and their
     * labels, border and reference nodes, and the single-line and multi-line label visitors.
     */
    void configureVisitors(MultiBinding<GVisitor> binding) {
        binding.add(TDiagramVisitor.class);
        binding.add(TDiagramHeadingVisitor.class);
        binding.add(TContainerNodeVisitor.class);
        binding.add(TBehaviorContainerNodeVisitor.class);
        binding.add(TMemberCompartmentVisitor.class);
        binding.add(TFreeformCompartmentVisitor.class);
        binding.add(TSubCompartmentVisitor.class);
        binding.add(THeadCompartmentVisitor.class);
        binding.add(TPropertyListVisitor.class);
        binding.add(TOperationListVisitor.class);
        binding.add(TReceptionListVisitor.class);
        binding.add(TEnumerationLiteralListVisitor.class);
        binding.add(TExtensionPointListVisitor.class);
        binding.add(TSysML2MemberListVisitor.class);
        binding.add(TDataItemListVisitor.class);
        binding.add(TSeparatorVisitor.class);
        // Edge visitors start here: the generic edge and its labels, then the association edge
        // with its source, target and child end labels.
        binding.add(TEdgeVisitor.class);
        binding.add(TEdgeLabelVisitor.class);
        binding.add(TEdgeStereotypeLabelVisitor.class);
        binding.add(TAssociationEdgeVisitor.class);
        binding.add(TAssociationEndSourceLabelVisitor.class);
        binding.add(TAssociationEndTargetLabelVisitor.class);
        binding.add(TAssociationEndChildLabelVisitor.class);
        // Border-node and label visitors follow. They include the stereotype, keyword, named,
        // heading and multi-line constraint or requirement labels.
        binding.add(TBorderNodeVisitor.class);
        binding.add(TStereotypeLabelVisitor.class);
        binding.add(TParallelLabelVisitor.class);
        binding.add(TKeywordLabelVisitor.class);
        binding.add(TBaseMetaClassesLabelVisitor.class);
        binding.add(TNamedLabelVisitor.class);
        binding.add(TDetachLabelVisitor.class);
        binding.add(THeadingDisplayVisitor.class);
        binding.add(TCompItemLabelVisitor.class);
        binding.add(TRequirementMultiLineLabelVisitor.class);
        binding.add(TConstraintMultiLineLabelVisitor.class);
        binding.add(TInteractionConstraintMultiLineLabelVisitor.class);
        binding.add(TRefNodeVisitor.class);
    }

    /**
     * Gives the class bound to VisitorRegistry, which is DefaultVisitorRegistry here. The method
     * is package-private and not final, so a subclass in the same package can override it and
     * return a different VisitorRegistry implementation.
     */
    Class<? extends VisitorRegistry> bindVisitorRegistry() {
        return DefaultVisitorRegistry.class;
    }
}
