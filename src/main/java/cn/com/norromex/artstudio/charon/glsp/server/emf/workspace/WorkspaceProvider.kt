/*
 * Abstracts where the workspace lives, exposing it as a single Path.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.workspace

import java.nio.file.Path

interface WorkspaceProvider
{
    val dir: Path
}
