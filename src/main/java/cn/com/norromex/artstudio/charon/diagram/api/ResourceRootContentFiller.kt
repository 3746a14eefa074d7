/*
 * Declares a single hook that fills an EMF root object with content.
 */
package cn.com.norromex.artstudio.charon.diagram.api

import org.eclipse.emf.ecore.EObject

interface ResourceRootContentFiller {

    fun fill(root: EObject)

}
