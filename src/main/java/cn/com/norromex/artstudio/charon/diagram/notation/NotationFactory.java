/*
 * Declares one create method for each of ten notation classes, plus getNotationPackage for the
 * metadata; eINSTANCE holds the singleton factory returned by NotationFactoryImpl.init().
 */
package cn.com.norromex.artstudio.charon.diagram.notation;

import cn.com.norromex.artstudio.charon.diagram.notation.impl.NotationFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface NotationFactory extends EFactory {

    NotationFactory eINSTANCE = NotationFactoryImpl.init();

    UNode createUNode();

    UEdge createUEdge();

    SemanticReference createSemanticReference();

    UViewpoint createUViewpoint();

    ULabel createULabel();

    UPort createUPort();

    UCompartment createUCompartment();

    UDiagram createUDiagram();

    UTree createUTree();

    URefNode createURefNode();

    NotationPackage getNotationPackage();

}
