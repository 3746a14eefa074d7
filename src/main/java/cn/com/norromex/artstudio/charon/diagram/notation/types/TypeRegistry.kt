/*
 * Declares a registry that maps an EClass alone, with no stereotype, to an element type.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry
import org.eclipse.emf.ecore.EClass

interface TypeRegistry : Registry<EClass, ElementType<*>>
