/*
 * Turns SysML models into text documents for the parrot interpreter, inside a diagram session
 * listener whose lifecycle callbacks do no work of their own. Each root namespace is serialized to
 * SysML text and tagged with a file URI built from its resolved id. Namespaces with a blank id, or
 * whose serialization fails, are dropped from the result.
 */
package cn.com.norromex.artstudio.parrotw

import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSession
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSessionListener
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentParam
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.textual.SysMLElementSerializer
import org.eclipse.syson.sysml.textual.utils.FileNameDeresolver
import org.slf4j.LoggerFactory

class ParrotDiagramSessionListener : DiagramSessionListener {
    override fun sessionCreated(diagramSession: DiagramSession?) {}

    override fun sessionDisposed(diagramSession: DiagramSession?) {
        super.sessionDisposed(diagramSession)
    }

    /**
     * Keeps only Namespace items with no container, and reuses one serializer for every namespace
     * in the batch.
     */
    private fun buildTextDocumentParams(
        models: Sequence<*>,
        resolveModelId: (Namespace) -> String?,
    ): List<TextDocumentParam> {
        val serializer = createSysMLElementSerializer()
        return models
            .filterIsInstance<Namespace>()
            .filter { it.eContainer() == null }
            .mapNotNull { namespace ->
                buildTextDocumentParam(namespace, resolveModelId(namespace), serializer)
            }
            .toList()
    }

    private fun buildTextDocumentParam(
        namespace: Namespace,
        namespaceId: String?,
        serializer: SysMLElementSerializer,
    ): TextDocumentParam? {
        // A null, empty or whitespace-only id yields no document, because the id is what forms the
        // file URI.
        if (namespaceId.isNullOrBlank()) {
            return null
        }

        return try {
            val textDocumentId = TextDocumentId("file:///$namespaceId.sysml")
            val id = SourceSnapshotId(textDocumentId, 0)
            val s = serializer.doSwitch(namespace)
            TextDocumentParam(id, false, s, namespaceId)
        } catch (error: Throwable) {
            LOGGER.warn("Failed to serialize namespace for parrot interpret, namespaceId={}", namespaceId, error)
            null
        }
    }

    /**
     * The generated text uses the platform line separator and four-space indentation.
     */
    private fun createSysMLElementSerializer(): SysMLElementSerializer {
        val lineSeparator = System.lineSeparator()
        val indentation = "    "
        val nameDeresolver = FileNameDeresolver()

        return SysMLElementSerializer(lineSeparator, indentation, nameDeresolver) { }
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(ParrotDiagramSessionListener::class.java)
    }
}
