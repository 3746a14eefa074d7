package cn.com.norromex.artstudio.parrot.di.server

/**
 * Sample request body for hierarchy methods
 */
internal val HIERARCHY_REQUEST_TEMPLATE = { method: String, id: Int ->
    """
            {
              "jsonrpc": "2.0",
              "id": $id,
              "method": "$method",
              "params": {
                "name": "Vehicle",
                "kind": 5,
                "uri": "file:///workspace/sample.sysml",
                "range": { "start": { "line": 1, "character": 0 }, "end": { "line": 5, "character": 1 } },
                "selectionRange": { "start": { "line": 1, "character": 9 }, "end": { "line": 1, "character": 16 } },
                "data": { "qualifiedName": "Sample::Vehicle" }
              }
            }
            """.trimIndent()
}
