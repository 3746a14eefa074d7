package cn.com.norromex.artstudio.nyx.engine.semantic.bt

import cn.com.norromex.artstudio.nyx.engine.getID
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.BooleanValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value
import cn.com.norromex.artstudio.nyx.service.MonitorData

/**
 * Boolean results of behaviour-tree nodes and the monitor view of the tree's agent.
 */
fun trueValue(): Value = true.boolValue()

fun falseValue(): Value = false.boolValue()

fun Boolean.boolValue(): Value = BooleanValue().also { it.value = this }

/**
 * Only a BooleanValue holding true counts as true.
 */
fun isTrueValue(value: Value?): Boolean = value is BooleanValue && value.value

/**
 * Normalises a node's outcome to a boolean value.
 */
fun result(value: Value?): Value = isTrueValue(value).boolValue()

/**
 * The agent as a monitor tree: one item per feature, holding its values as text.
 */
fun toDataMonitor(agent: Object_): MonitorData {
    val type = agent.types.firstOrNull()
    return MonitorData(type?.name ?: "", type?.let { getID(it) } ?: "", agent.identifier ?: "").also { data ->
        agent.featureValues.forEach { featureValue ->
            val feature = featureValue.feature
            data.items.add(
                MonitorData(feature.name ?: "", getID(feature), featureValue.values.joinToString(",") { it?.toString() ?: "" })
            )
        }
    }
}

@JvmName("toDataMonitorOf")
fun Object_.toDataMonitor(): MonitorData = toDataMonitor(this)
