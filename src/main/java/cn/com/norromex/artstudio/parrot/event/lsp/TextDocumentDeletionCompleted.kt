/*
 * A ParrotEvent that names one document by its URI string, so events with equal URIs are equal.
 */
package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

data class TextDocumentDeletionCompleted(val uri: String) : ParrotEvent
