package cn.com.norromex.artstudio.charon.glsp.server.ext

/**
 * Diagram specific session modules for the server.
 */
const val DEFAULT_SERVER_SESSION_MODULE_TYPE: String = "server"

/**
 * Diagram specific session modules for the client.
 */
const val DEFAULT_CLIENT_SESSION_MODULE_TYPE: String = "project"

/**
 * Diagram specific model explorer modules.
 */
const val DEFAULT_MODEL_EXPLORER_MODULE_TYPE: String = "tree-view"
