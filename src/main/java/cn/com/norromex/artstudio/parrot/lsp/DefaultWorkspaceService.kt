/*
 * Bridges lsp4j workspace notifications onto the EventBus. Configuration changes are parsed into a
 * ParrotRuntimeConfig and published as RuntimeConfigUpdated, and watched-file changes are
 * republished unchanged. A subscription opened at construction logs each RuntimeConfigApplied
 * event through logMessage, and only disposeSession closes it.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ParrotRuntimeConfig
import cn.com.norromex.artstudio.parrot.common.objectMapper
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.lsp.RuntimeConfigApplied
import cn.com.norromex.artstudio.parrot.event.lsp.RuntimeConfigUpdated
import cn.com.norromex.artstudio.parrot.event.lsp.WorkspaceWatchedFilesChanged
import cn.com.norromex.artstudio.parrot.event.subscribe

import com.fasterxml.jackson.databind.node.ObjectNode

import org.eclipse.lsp4j.DidChangeConfigurationParams
import org.eclipse.lsp4j.DidChangeWatchedFilesParams
import org.eclipse.lsp4j.services.WorkspaceService

class DefaultWorkspaceService(
    private val eventBus: EventBus,
    private val logMessage: (String) -> Unit,
) : WorkspaceService,
    SessionLifecycle {
    private val runtimeConfigAppliedSubscription =
        eventBus.subscribe<RuntimeConfigApplied> {
            logMessage(it.config.toLogMessage())
        }

    override fun didChangeConfiguration(params: DidChangeConfigurationParams) {
        // The untyped settings object is rendered to text, re-read as a Jackson tree and then
        // mapped onto ParrotRuntimeConfig.
        val runtimeConfig = objectMapper.convertValue(objectMapper.readTree(params.settings.toString()), ParrotRuntimeConfig::class.java)

        eventBus.publish(RuntimeConfigUpdated(runtimeConfig))
    }

    override fun didChangeWatchedFiles(params: DidChangeWatchedFilesParams) {
        eventBus.publish(WorkspaceWatchedFilesChanged(params))
    }

    override fun disposeSession() {
        runtimeConfigAppliedSubscription.close()
    }
}

/**
 * Builds one line for each entry of ParrotRuntimeConfig.chineseNames, in its iteration order,
 * reading each value from a tree of this config by property name. For an entry ("a", "N") whose
 * value is 3, the line is "  - N：3". trimEnd drops the newline left after the last line.
 */
private fun ParrotRuntimeConfig.toLogMessage(): String {
    val values = objectMapper.valueToTree<ObjectNode>(this)
    return buildString {
        appendLine("运行时配置已更新：")

        ParrotRuntimeConfig.chineseNames.forEach { (propertyName, chineseName) ->
            appendLine("  - $chineseName：${values.get(propertyName).asText()}")
        }
    }.trimEnd()
}
