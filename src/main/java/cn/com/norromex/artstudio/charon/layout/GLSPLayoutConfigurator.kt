package cn.com.norromex.artstudio.charon.layout

import org.eclipse.elk.graph.properties.MapPropertyHolder

/**
 * ELK layout options keyed by GModel element type. [ElkLayoutEngine] copies the options of an
 * element's type onto the ELK element made for it.
 */
open class GLSPLayoutConfigurator {

    private val propertiesByType: MutableMap<String, MapPropertyHolder> = mutableMapOf()

    /**
     * The options of the given type, created empty on first use, to set options on.
     */
    fun configureByType(type: String): MapPropertyHolder =
        propertiesByType.getOrPut(type) { MapPropertyHolder() }

    /**
     * The options of the given type; an empty holder that is not kept when nothing was configured.
     */
    fun getPropertiesByType(type: String?): MapPropertyHolder =
        type?.let { propertiesByType[it] } ?: MapPropertyHolder()
}
