package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import org.eclipse.emf.ecore.EClass

abstract class AbstractDiagramDefine : DiagramDefine {

    // True when the class is one of the owners or a subtype of one; an empty owner set allows any class
    override fun canOwner(semanticEClass: EClass) = owners.map { semanticEClass.eAllSuperTypes.contains(it) || semanticEClass == it }.let {
        // reduce throws on an empty list, so that case returns true first; any single match wins.
        if (it.isEmpty()) true else it.reduce { a, b -> a || b }
    }

}
