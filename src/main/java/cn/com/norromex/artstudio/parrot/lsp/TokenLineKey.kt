package cn.com.norromex.artstudio.parrot.lsp

/** token 排序键：line */
private val TokenLineKey = { t: SemanticToken -> t.line }
