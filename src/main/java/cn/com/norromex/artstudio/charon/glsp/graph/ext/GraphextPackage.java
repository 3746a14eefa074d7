/*
 * Declares the graphext metamodel: its name, prefix and namespace URI, accessors for its five
 * EClasses and its factory, and the Literals constants that the element interfaces' default
 * methods pass to eGet and eSet. Literals is filled on first use by looking up features by name on
 * the classes built in GraphextPackageImpl.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.ext;

import cn.com.norromex.artstudio.charon.glsp.graph.ext.impl.GraphextPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Node, label, port and association kinds that extend the graph package.
 */
public interface GraphextPackage extends EPackage {
    String eNAME = "graphext";

    /**
     * The key under which the package and the factory are registered in EPackage.Registry.
     */
    String eNS_URI = "http://www.norromex.com/artstudio/graph/ext";

    String eNS_PREFIX = "graphext";

    /**
     * Touching eINSTANCE runs GraphextPackageImpl.init(), which builds and registers the package
     * before any Literals constant is read.
     */
    GraphextPackage eINSTANCE = GraphextPackageImpl.init();

    EClass getGAssociation();

    EClass getGAssociationEnd();

    EClass getGLabelExtension();

    EClass getGNodeExtension();

    EClass getGPortExtension();

    GraphextFactory getGraphextFactory();

    /**
     * The classes and features, looked up by name once the package is built.
     */
    interface Literals {
        EClass GASSOCIATION = eINSTANCE.getGAssociation();
        /**
         * Each feature name here must match the name given in GraphextPackageImpl.build(). On a
         * mismatch getEStructuralFeature returns null, and eGet then fails on every access.
         */
        EReference GASSOCIATION__SOURCE_END = (EReference) GASSOCIATION.getEStructuralFeature("sourceEnd");
        EReference GASSOCIATION__TARGET_END = (EReference) GASSOCIATION.getEStructuralFeature("targetEnd");
        EClass GASSOCIATION_END = eINSTANCE.getGAssociationEnd();
        EAttribute GASSOCIATION_END__IS_NAVIGABLE = (EAttribute) GASSOCIATION_END.getEStructuralFeature("isNavigable");
        EAttribute GASSOCIATION_END__AGGREGATION = (EAttribute) GASSOCIATION_END.getEStructuralFeature("aggregation");
        EClass GLABEL_EXTENSION = eINSTANCE.getGLabelExtension();
        EAttribute GLABEL_EXTENSION__ICON = (EAttribute) GLABEL_EXTENSION.getEStructuralFeature("icon");
        EClass GNODE_EXTENSION = eINSTANCE.getGNodeExtension();
        EReference GNODE_EXTENSION__DECORATION_PLACEMENT = (EReference) GNODE_EXTENSION.getEStructuralFeature("decorationPlacement");
        EAttribute GNODE_EXTENSION__IS_VERTICAL = (EAttribute) GNODE_EXTENSION.getEStructuralFeature("isVertical");
        EAttribute GNODE_EXTENSION__CORNER_RADIUS = (EAttribute) GNODE_EXTENSION.getEStructuralFeature("cornerRadius");
        EClass GPORT_EXTENSION = eINSTANCE.getGPortExtension();
        EAttribute GPORT_EXTENSION__PORT_SIDE = (EAttribute) GPORT_EXTENSION.getEStructuralFeature("portSide");
        EAttribute GPORT_EXTENSION__DIRECTION = (EAttribute) GPORT_EXTENSION.getEStructuralFeature("direction");
        EAttribute GPORT_EXTENSION__OUT_PERCENT = (EAttribute) GPORT_EXTENSION.getEStructuralFeature("outPercent");
    }
}
