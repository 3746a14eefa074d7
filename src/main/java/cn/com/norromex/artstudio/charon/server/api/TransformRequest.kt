/*
 * Request body for the transform endpoint, naming the file to transform.
 */
package cn.com.norromex.artstudio.charon.server.api

data class TransformRequest(val filePath: String)
