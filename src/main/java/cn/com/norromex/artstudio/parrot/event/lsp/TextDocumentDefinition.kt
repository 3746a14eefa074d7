/*
 * Wraps LSP go-to-definition request parameters as a ParrotEvent that is compared by value.
 */
package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import org.eclipse.lsp4j.DefinitionParams

data class TextDocumentDefinition(val params: DefinitionParams) : ParrotEvent
