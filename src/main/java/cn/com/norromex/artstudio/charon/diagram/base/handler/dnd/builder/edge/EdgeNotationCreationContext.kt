/*
 * Carries the semantic edge, both of its semantic ends with suppliers for their notation, and the
 * owner that will hold the new edge notation.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.edge

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject

/**
 * The notation suppliers may return null.
 */
data class EdgeNotationCreationContext(val semanticEdge: EObject,
                                       val sourceSemantic: EObject,
                                       val sourceNotationSupplier: Supplier<UContainable?>,
                                       val targetSemantic: EObject,
                                       val targetNotationSupplier: Supplier<UContainable?>,
                                       val notationOwner: UContainable)
