package cn.com.norromex.artstudio.nyx.engine

import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.uml2.uml.Element

/**
 * The engine's key for a model element: its URI fragment in its resource, the same id that
 * notify.Context, the locks and the stage service use. An element outside any resource falls back
 * to the fragment of its EMF URI.
 */
fun getID(element: Element): String =
    element.eResource()?.getURIFragment(element) ?: EcoreUtil.getURI(element).fragment()

@JvmName("idOf")
fun Element.getID(): String = getID(this)
