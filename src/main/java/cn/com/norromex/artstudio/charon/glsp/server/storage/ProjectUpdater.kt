/*
 * Wraps a single new project name as an immutable update request.
 */
package cn.com.norromex.artstudio.charon.glsp.server.storage

data class ProjectUpdater(
  val newProjectName: String,
)
