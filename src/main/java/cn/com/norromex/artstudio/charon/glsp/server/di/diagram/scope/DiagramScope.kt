package cn.com.norromex.artstudio.charon.glsp.server.di.diagram.scope

import cn.com.norromex.artstudio.charon.glsp.server.di.AbstractScope

/**
 * Custom guice scope for singleton bindings within the scope of a diagram session.
 */
class DiagramScope : AbstractScope()
