/*
 * Creates the five graphext element kinds. eINSTANCE comes from GraphextFactoryImpl.init(), which
 * reuses any factory already registered for the package URI.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.ext;

import cn.com.norromex.artstudio.charon.glsp.graph.ext.impl.GraphextFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface GraphextFactory extends EFactory {
    GraphextFactory eINSTANCE = GraphextFactoryImpl.init();

    GAssociation createGAssociation();

    GAssociationEnd createGAssociationEnd();

    GLabelExtension createGLabelExtension();

    GNodeExtension createGNodeExtension();

    GPortExtension createGPortExtension();

    GraphextPackage getGraphextPackage();
}
