/*
 * Guice module naming, through diagramType, the single diagram type it extends.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin

interface DiagramExtensionModule : ProfileModule {
    val diagramType: String
}
