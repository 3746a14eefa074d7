/*
 * An event occurrence that also exposes another event occurrence through eventOccurrence.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pscs.commonbehavior

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.IEventOccurrence

interface ICS_EventOccurrence : IEventOccurrence {
    val eventOccurrence: IEventOccurrence
}
