package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.ecore.EPackage;

/**
 * A diagram module's own EMF package whose classes appear in its graphical model beside the graph
 * package's; its factory is the package's EFactory instance.
 */
public interface GraphExtension {
    EPackage getEPackage();
}
