/*
 * Supplies the notation EMF package to graph extension consumers, plus an accessor for the
 * matching notation factory.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.diagram

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage
import cn.com.norromex.artstudio.charon.glsp.graph.GraphExtension

import org.eclipse.emf.ecore.EFactory
import org.eclipse.emf.ecore.EPackage

/**
 * 图扩展
 *
 */
class DiagramExtension : GraphExtension {
    override fun getEPackage(): EPackage = NotationPackage.eINSTANCE

    /**
     * Not an override, so callers reach it only through a DiagramExtension reference.
     */
    fun getEFactory(): EFactory = NotationFactory.eINSTANCE
}
