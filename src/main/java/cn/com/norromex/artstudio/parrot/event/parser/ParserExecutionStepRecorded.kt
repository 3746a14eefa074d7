/*
 * Event describing one parser execution step: its operation and step names, its status, and
 * optionally a uri, version, namespace, message and cause.
 */
package cn.com.norromex.artstudio.parrot.event.parser

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * occurredAtMillis defaults to the wall-clock time at construction, not at publication.
 */
data class ParserExecutionStepRecorded(val operation: String, val step: String,
                                       val status: ParserExecutionStatus, val uri: String? = null,
                                       val version: Int? = null,
                                       val nameSpaceId: String? = null,
                                       val message: String? = null,
                                       val cause: Throwable? = null,
                                       val occurredAtMillis: Long = System.currentTimeMillis(),
) : ParrotEvent
