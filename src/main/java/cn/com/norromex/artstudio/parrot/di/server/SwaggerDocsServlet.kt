/*
 * Serves a browsable HTML page and a machine-readable JSON description of a WebSocket JSON-RPC
 * interface. The content comes entirely from two immutable lists in the companion object,
 * serviceDocs and endpointDocs. doGet picks a renderer from the request path. Both renderers join
 * each endpoint to its service by the service name. Both also expand each endpoint's parameters
 * with the JSON-RPC envelope fields through allParameters. Request and response examples are
 * pretty-printed once, when the companion is initialized, so every request only reads shared,
 * unchanging data and builds a fresh string.
 */
package cn.com.norromex.artstudio.parrot.di.server

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import jakarta.servlet.http.HttpServlet
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse

/**
 * WebSocket JSON-RPC LSP 接口说明页。
 */
class SwaggerDocsServlet : HttpServlet() {

    /**
     * Dispatches on the extra path after the servlet mapping: only a spec.json path yields JSON,
     * and every other path gets the HTML page, including a missing path and an unknown one.
     */
    override fun doGet(req: HttpServletRequest, resp: HttpServletResponse) {
        // Must run before the writer is obtained in writeJson or writeHtml, because a servlet
        // response ignores encoding changes made after getWriter has been called.
        resp.characterEncoding = "UTF-8"
        // The safe call maps a null pathInfo to null, which falls to the HTML branch. trimEnd
        // strips any number of trailing slashes, so both "/spec.json/" and "/spec.json//" still
        // match the JSON case.
        when (req.pathInfo?.trimEnd('/')) {
            "/spec.json" -> writeJson(resp)
            else -> writeHtml(resp)
        }
    }

    /**
     * Sends the spec document produced by renderSpecJson; the content type repeats the charset so
     * clients decode the Chinese descriptions as UTF-8.
     */
    private fun writeJson(resp: HttpServletResponse) {
        resp.contentType = "application/json;charset=UTF-8"
        // The whole document is rendered to a String first and then written in one call. use
        // closes the writer afterwards, which commits the response.
        resp.writer.use { it.write(renderSpecJson()) }
    }

    /**
     * Sends the page produced by renderHtml with an HTML content type and an explicit UTF-8
     * charset.
     */
    private fun writeHtml(resp: HttpServletResponse) {
        resp.contentType = "text/html;charset=UTF-8"
        // As in writeJson, the full page is built in memory before writing, and the writer is
        // closed by use.
        resp.writer.use { it.write(renderHtml()) }
    }

    /**
     * Builds the JSON spec from plain maps and lists so that Jackson can serialize them directly
     * without extra annotations. The services array keeps the order of serviceDocs, and each
     * service's method list keeps the order of endpointDocs. For example, SysmlService lists its
     * six sysml/ methods, starting with sysml/initialize and ending with sysml/synchronous.
     */
    internal fun renderSpecJson(): String {
        // Each service's methods are found by scanning all of endpointDocs for a matching service
        // name. An endpoint whose service string differs by even one character would not appear
        // under any service here.
        val services = serviceDocs.map {
            mapOf(
                "name" to it.name,
                "title" to it.title,
                "category" to it.category,
                "standardLsp" to it.standardLsp,
                "description" to it.description,
                "methods" to endpointDocs.filter { endpoint -> endpoint.service == it.name }.map { endpoint -> endpoint.method },
            )
        }
        // Each endpoint copies category and standardLsp from its service, found with first. This
        // requires every EndpointDoc.service to equal some ServiceDoc.name, otherwise first throws
        // NoSuchElementException and the spec request fails.
        val endpoints = endpointDocs.map { endpoint ->
            val service = serviceDocs.first { it.name == endpoint.service }
            // type and status are written as their display labels rather than enum names, so
            // status appears in Chinese. A null responseExample is serialized by Jackson as a JSON
            // null rather than being left out.
            mapOf(
                "service" to endpoint.service,
                "category" to service.category,
                "standardLsp" to service.standardLsp,
                "method" to endpoint.method,
                "type" to endpoint.type.label,
                "status" to endpoint.status.label,
                "description" to endpoint.description,
                "requestExample" to endpoint.requestExample,
                "responseExample" to endpoint.responseExample,
                "parameters" to allParameters(endpoint).map {
                    // The parameter list includes the envelope rows added by allParameters. A
                    // notification such as exit therefore gets three entries: jsonrpc, method and
                    // params.
                    mapOf(
                        "name" to it.name,
                        "type" to it.type,
                        "required" to it.required,
                        "description" to it.description,
                    )
                },
            )
        }
        // mapOf keeps insertion order, so the top-level keys and every nested object come out in
        // the order written here. The pretty printer makes the result readable when opened in a
        // browser.
        return objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(
            mapOf(
                "title" to "Parrot WebSocket LSP Swagger",
                "protocol" to "websocket-jsonrpc-lsp",
                "websocketPath" to "/?projectId={projectId}",
                "connectionParameters" to listOf(
                    mapOf(
                        "name" to "projectId",
                        "type" to "string",
                        "required" to true,
                        "description" to "项目标识，用于隔离并复用同一项目的解释器会话。",
                    ),
                ),
                "documentationPath" to "/swagger",
                "notes" to "LanguageServer 和 TextDocumentService 为标准 LSP 接口；SysmlService 为 AI 服务专用的 Parrot 扩展接口，不属于 LSP 标准。",
                "services" to services,
                "endpoints" to endpoints,
            )
        )
    }

    /**
     * Assembles a single self-contained HTML page with inline CSS and script. It interpolates
     * three generated fragments: the overview rows, the per-service endpoint sections, and the
     * endpoint count shown in the toolbar pill, which reads 29 for the current list. All free text
     * taken from the data goes through escapeHtml. Enum labels and CSS classes are inserted
     * unescaped because they come from the fixed enum constants.
     */
    internal fun renderHtml(): String {
        // Produces one table row per endpoint, in endpointDocs order, regardless of service
        // grouping. The overview table therefore lists all 29 methods even if a service name had
        // no matching ServiceDoc.
        val overviewRows = endpointDocs.joinToString("\n") { endpoint ->
            """<tr><td>${endpoint.service.escapeHtml()}</td><td>${endpoint.method.escapeHtml()}</td><td>${endpoint.type.label}</td><td>${endpoint.status.label}</td></tr>"""
        }
        // Produces one section per service in serviceDocs order, with that service's endpoints
        // filtered in list order. A service with no endpoints would still get a heading and an
        // empty body. The data-service attribute value is escaped because it sits inside double
        // quotes.
        val endpointSections = serviceDocs.joinToString("\n") { service ->
            val endpoints = endpointDocs.filter { it.service == service.name }
                .joinToString("\n") { it.renderHtml() }
            """
<div class="section service-section" data-service="${service.name.escapeHtml()}">
  <div class="section-head">
    <h2>${service.title.escapeHtml()}</h2>
    <p class="service-description">${service.description.escapeHtml()}</p>
  </div>
  <div class="section-body">$endpoints</div>
</div>
            """.trimIndent()
        }
        // This is a Kotlin raw string, so any dollar sign followed by a name or a brace is
        // interpolated. JavaScript template literals using ${} cannot be added to the script
        // without escaping. The spec link is absolute, so it gives /swagger/spec.json whether or
        // not the page URL ends with a slash. The script's copy button falls back to a hidden
        // textarea with execCommand when navigator.clipboard rejects the write, for example
        // outside a secure context.
        return """
<!doctype html>
<html lang="zh-CN">
<head>
  <meta charset="UTF-8" />
  <meta name="viewport" content="width=device-width, initial-scale=1.0" />
  <title>Parrot WebSocket LSP Swagger</title>
  <style>
    :root { --bg:#0f172a; --panel:#111827; --panel2:#1f2937; --line:#334155; --text:#e5e7eb; --muted:#94a3b8; --accent:#38bdf8; --ok:#22c55e; --warn:#fbbf24; --code:#0b1220; }
    * { box-sizing: border-box; }
    body { margin:0; font-family:Inter,-apple-system,BlinkMacSystemFont,"Segoe UI",sans-serif; background:linear-gradient(180deg,#0b1120 0%,#111827 100%); color:var(--text); }
    a { color:var(--accent); text-decoration:none; }
    .wrap { max-width:1200px; margin:0 auto; padding:28px 20px 48px; }
    .hero,.section { border:1px solid var(--line); background:rgba(17,24,39,.92); border-radius:10px; }
    .hero { padding:22px; margin-bottom:18px; }
    .title { margin:0 0 10px; font-size:28px; }
    .sub,.muted { color:var(--muted); line-height:1.6; }
    .meta,.grid { display:grid; grid-template-columns:repeat(auto-fit,minmax(280px,1fr)); gap:12px; }
    .meta-item,.card { border:1px solid var(--line); border-radius:8px; background:rgba(15,23,42,.72); padding:14px; }
    .meta-label { display:block; color:var(--muted); font-size:12px; margin-bottom:6px; text-transform:uppercase; letter-spacing:.04em; }
    .meta-value { word-break:break-all; font-size:14px; line-height:1.5; }
    .toolbar { display:flex; gap:12px; flex-wrap:wrap; margin:18px 0; }
    .search { flex:1 1 320px; border:1px solid var(--line); border-radius:8px; padding:12px 14px; background:var(--panel); color:var(--text); outline:none; }
    .pill,.badge { border:1px solid var(--line); border-radius:999px; padding:7px 10px; font-size:12px; white-space:nowrap; }
    .section { margin-top:18px; overflow:hidden; }
    .section-head { padding:16px 18px; border-bottom:1px solid var(--line); background:rgba(31,41,55,.8); }
    .section-head h2 { margin:0; font-size:18px; }
    .service-description { color:var(--muted); line-height:1.6; margin:8px 0 0; }
    .section-body { padding:16px 18px; }
    .endpoint { border:1px solid var(--line); border-radius:8px; background:rgba(15,23,42,.92); overflow:hidden; }
    .endpoint-item + .endpoint-item { margin-top:14px; }
    .endpoint summary { cursor:pointer; list-style:none; padding:14px 16px; display:flex; gap:12px; align-items:center; justify-content:space-between; font-weight:600; }
    .endpoint summary::-webkit-details-marker { display:none; }
    .summary-badges { display:flex; gap:8px; align-items:center; }
    .badge.request { color:var(--warn); } .badge.notification { color:var(--ok); } .badge.implemented { color:var(--ok); } .badge.placeholder { color:var(--muted); }
    .endpoint-inner { padding:0 16px 16px; border-top:1px solid var(--line); }
    .grid { margin-top:14px; }
    .card h3 { margin:0 0 10px; font-size:14px; }
    .code-head { display:flex; align-items:center; justify-content:space-between; gap:10px; margin:0 0 10px; }
    .code-head h3 { margin:0; }
    .copy-request { border:1px solid var(--line); border-radius:6px; background:rgba(15,23,42,.86); color:var(--text); cursor:pointer; font-size:12px; padding:6px 8px; }
    .copy-request:hover,.copy-request.copied { border-color:var(--accent); color:var(--accent); }
    pre { margin:0; padding:12px; overflow:auto; background:var(--code); border-radius:8px; border:1px solid #1e293b; color:#dbeafe; font-size:12px; line-height:1.5; }
    table { width:100%; border-collapse:collapse; margin-top:12px; font-size:13px; }
    th,td { border-bottom:1px solid var(--line); padding:10px 8px; text-align:left; vertical-align:top; }
    th { color:var(--muted); font-size:12px; text-transform:uppercase; letter-spacing:.04em; }
    code { color:#dbeafe; } .hidden { display:none; }
    @media (max-width:720px) { .wrap { padding:16px 12px 32px; } .title { font-size:24px; } .endpoint summary { align-items:flex-start; flex-direction:column; } }
  </style>
</head>
<body>
  <div class="wrap">
    <div class="hero">
      <h1 class="title">Parrot WebSocket LSP Swagger</h1>
      <p class="sub">当前工程通过 WebSocket 暴露 JSON-RPC 2.0 接口。LanguageServer 和 TextDocumentService 属于标准 LSP 接口；SysmlService 是供 AI 服务单独调用的 Parrot 扩展，不属于标准 LSP。请求连接时必须在查询参数中提供 <code>projectId</code>。</p>
      <div class="meta">
        <div class="meta-item"><span class="meta-label">WebSocket</span><div class="meta-value">ws://{host}:{port}/?projectId={projectId}</div></div>
        <div class="meta-item"><span class="meta-label">Docs</span><div class="meta-value">http://{host}:{port}/swagger</div></div>
        <div class="meta-item"><span class="meta-label">JSON Spec</span><div class="meta-value"><a href="/swagger/spec.json">/swagger/spec.json</a></div></div>
      </div>
    </div>

    <div class="toolbar">
      <input id="filter" class="search" type="search" placeholder="搜索方法名、描述或参数" />
      <span class="pill">共 ${endpointDocs.size} 个接口</span>
    </div>

    <div class="section">
      <div class="section-head"><h2>连接参数</h2></div>
      <div class="section-body">
        <table><thead><tr><th>参数</th><th>位置</th><th>类型</th><th>必填</th><th>说明</th></tr></thead><tbody>
          <tr><td><code>projectId</code></td><td>WebSocket Query</td><td>string</td><td>是</td><td>项目标识，用于隔离并复用同一项目的解释器会话。</td></tr>
        </tbody></table>
      </div>
    </div>

    <div class="section">
      <div class="section-head"><h2>接口总览</h2></div>
      <div class="section-body">
        <table><thead><tr><th>Service</th><th>Method</th><th>Type</th><th>Status</th></tr></thead><tbody>
          $overviewRows
        </tbody></table>
      </div>
    </div>

    <div id="endpoints">$endpointSections</div>
  </div>
  <script>
    const filter = document.getElementById('filter');
    const items = Array.from(document.querySelectorAll('.endpoint-item'));
    filter.addEventListener('input', () => {
      const value = filter.value.trim().toLowerCase();
      items.forEach((item) => {
        const key = (item.dataset.keywords || '') + ' ' + item.textContent;
        item.classList.toggle('hidden', Boolean(value) && !key.toLowerCase().includes(value));
      });
    });
    document.querySelectorAll('.request-card').forEach((card) => {
      const title = card.querySelector('h3');
      const code = card.querySelector('pre');
      const head = document.createElement('div');
      head.className = 'code-head';
      title.parentNode.insertBefore(head, title);
      head.appendChild(title);
      const button = document.createElement('button');
      button.type = 'button'; button.className = 'copy-request'; button.textContent = '复制';
      head.appendChild(button);
      button.addEventListener('click', async () => {
        try { await navigator.clipboard.writeText(code.innerText); }
        catch (error) {
          const area = document.createElement('textarea'); area.value = code.innerText;
          area.style.position = 'fixed'; area.style.left = '-9999px'; document.body.appendChild(area);
          area.select(); document.execCommand('copy'); document.body.removeChild(area);
        }
        button.textContent = '已复制'; button.classList.add('copied');
        window.setTimeout(() => { button.textContent = '复制'; button.classList.remove('copied'); }, 1200);
      });
    });
  </script>
</body>
</html>
        """.trimIndent()
    }

    /**
     * Builds the full parameter table for one endpoint. The JSON-RPC envelope fields come first
     * and the endpoint's own rows follow. For initialize, which is a request, the result is
     * jsonrpc, id, method and the six initializeParameters, nine rows in all. For the exit
     * notification it is jsonrpc, method and params, three rows.
     */
    private fun allParameters(endpoint: EndpointDoc): List<ParameterDoc> {
        // A fresh mutable list is built on every call, so the shared endpoint.parameters list is
        // never modified.
        val params = mutableListOf<ParameterDoc>()
        // The jsonrpc row is added for every endpoint, notifications included.
        params += p("jsonrpc", "string", true, "JSON-RPC 协议版本，固定为 2.0。")
        // Only requests carry an id row. JSON-RPC 2.0 notifications have no id and expect no
        // response, which matches the examples declared with EndpointType.NOTIFICATION.
        if (endpoint.type == EndpointType.REQUEST) {
            // The id type is documented as string or number, and the description states that the
            // response echoes it back unchanged.
            params += p("id", "string | number", true, "请求标识，响应会原样返回。")
        }
        // The method name is inserted raw into the description. It is escaped later, when
        // renderHtml writes the cell, and it is serialized as a normal string in the JSON spec.
        params += p("method", "string", true, "调用的方法名，固定为 ${endpoint.method}。")
        // The endpoint-specific rows are appended after the envelope rows. Their order in the
        // endpoint definition is kept, so parent paths such as params appear before child paths
        // such as params.textDocument.uri.
        params += endpoint.parameters
        return params
    }

    /**
     * This member extension is declared inside the servlet so it can reach the private
     * allParameters and escapeHtml. It can therefore only be called where the servlet instance is
     * in scope, as renderHtml does. It renders one collapsible details block per endpoint. The
     * outer endpoint-item div is the unit that the page script shows or hides while filtering.
     */
    internal fun EndpointDoc.renderHtml(): String {
        // Each parameter becomes a table row. The required flag is shown as 是 or 否, and the name,
        // type and description are escaped because they are free text.
        val parameterRows = allParameters(this).joinToString("\n") {
            "<tr><td><code>${it.name.escapeHtml()}</code></td><td>${it.type.escapeHtml()}</td><td>${if (it.required) "是" else "否"}</td><td>${it.description.escapeHtml()}</td></tr>"
        }
        // The response card appears only when a response example was given. Otherwise an empty
        // string is interpolated, and the grid holds only the request card.
        val response = responseExample?.let { """<div class="card"><h3>Response</h3><pre>${it.escapeHtml()}</pre></div>""" } ?: ""
        // data-keywords joins service, method and description so the filter script can match on
        // them in addition to the visible text. The request-card class is the hook that the script
        // uses to add the copy button. The template lines start at column zero, so trimIndent only
        // drops the blank first and last lines.
        return """
<div class="endpoint-item" data-keywords="${(service + " " + method + " " + description).escapeHtml()}">
  <details class="endpoint">
    <summary>
      <span>${method.escapeHtml()}</span>
      <span class="summary-badges"><span class="badge ${type.cssClass}">${type.label}</span><span class="badge ${status.cssClass}">${status.label}</span></span>
    </summary>
    <div class="endpoint-inner">
      <p class="muted">${description.escapeHtml()}</p>
      <h3>参数</h3>
      <table><thead><tr><th>参数路径</th><th>类型</th><th>必填</th><th>说明</th></tr></thead><tbody>$parameterRows</tbody></table>
      <div class="grid">
        <div class="card request-card"><h3>Request</h3><pre>${requestExample.escapeHtml()}</pre></div>
        $response
      </div>
    </div>
  </details>
</div>
        """.trimIndent()
    }

    /**
     * The ampersand must be replaced first. Otherwise the entities produced by the later
     * replacements would be escaped again, turning < into &amp;lt;. Quotes are escaped too,
     * because the result is also placed inside double-quoted attributes such as data-keywords and
     * data-service.
     */
    private fun String.escapeHtml(): String =
        replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")

    /**
     * Describes one documented field. name is a dotted path into the message, such as
     * params.textDocument.uri, and [] marks elements of an array, as in
     * params.contentChanges[].text.
     */
    internal data class ParameterDoc(val name: String, val type: String, val required: Boolean, val description: String)

    /**
     * name is the key that EndpointDoc.service must equal. title is the heading shown on the HTML
     * page. category and standardLsp are copied into the JSON spec for the service and for each of
     * its endpoints.
     */
    private data class ServiceDoc(
        val name: String,
        val title: String,
        val category: String,
        val standardLsp: Boolean,
        val description: String,
    )

    /**
     * requestExample and responseExample hold text already reformatted by the companion's endpoint
     * builder. responseExample is null when no response is documented, which is the case for every
     * notification and for many requests.
     */
    internal data class EndpointDoc(
        val service: String,
        val method: String,
        val type: EndpointType,
        val status: EndpointStatus,
        val description: String,
        val parameters: List<ParameterDoc>,
        val requestExample: String,
        val responseExample: String? = null,
    )

    /**
     * label is the text shown in badges and written into the JSON spec. cssClass becomes a class
     * on the badge and matches the .badge.request and .badge.notification colour rules in the page
     * CSS.
     */
    internal enum class EndpointType(val label: String, val cssClass: String) {
        // REQUEST is the only type for which allParameters adds the id row.
        REQUEST("Request", "request"),
        NOTIFICATION("Notification", "notification"),
    }

    /**
     * label is shown to readers and written into the spec. cssClass selects the .badge.implemented
     * or .badge.placeholder colour in the page CSS.
     */
    internal enum class EndpointStatus(val label: String, val cssClass: String) {
        /**
         * IMPLEMENTED is the default status in the endpoint builder. It is the status used for
         * every entry whose description does not mark it as a placeholder.
         */
        IMPLEMENTED("已实现", "implemented"),
        PLACEHOLDER("占位", "placeholder"),
    }

    /**
     * Companion properties are initialized once, top to bottom. endpointDocs calls endpoint, which
     * calls formatJsonExample, which needs objectMapper. It also reads emptyParams, textDocument,
     * the example strings and the two lambdas. All of these must therefore stay declared above
     * endpointDocs, or they would still be null while the list is built.
     */
    companion object {
        /**
         * The single mapper, with the Kotlin module registered, is used both to pretty-print
         * examples during initialization and to serialize the spec on each request. A configured
         * Jackson ObjectMapper may be shared across threads.
         */
        private val objectMapper = jacksonObjectMapper()

        /**
         * The order here sets the order of the HTML sections and of the services array in the JSON
         * spec. The names are the join keys used by every endpoint entry below.
         */
        private val serviceDocs = listOf(
            ServiceDoc(
                "LanguageServer",
                "LanguageServer（标准 LSP）",
                "standard-lsp",
                true,
                "标准 LSP 生命周期接口，用于初始化、关闭会话和设置协议跟踪级别。",
            ),
            ServiceDoc(
                "TextDocumentService",
                "TextDocumentService（标准 LSP）",
                "standard-lsp",
                true,
                "DefaultTextDocumentService 实现的标准 LSP 文档接口，包括文档同步、符号、定义、高亮、引用、悬停、补全、语义令牌和类型层级查询。",
            ),
            ServiceDoc(
                "SysmlService",
                "SysmlService（AI 服务专用扩展）",
                "ai-service-extension",
                false,
                "仅供 AI 服务单独调用的 Parrot 私有 JSON-RPC 接口。方法使用 sysml/ 前缀，不属于 Language Server Protocol 标准。",
            ),
        )

        /**
         * Short factory for ParameterDoc, used so the long parameter tables below stay on one line
         * per field.
         */
        private fun p(name: String, type: String, required: Boolean, description: String) =
            ParameterDoc(name, type, required, description)

        /**
         * Builds an EndpointDoc and normalizes both examples through formatJsonExample at
         * construction. The rendering methods therefore never parse JSON at request time. The type
         * and status defaults apply only when a caller leaves them out.
         */
        private fun endpoint(
            service: String,
            method: String,
            type: EndpointType = EndpointType.REQUEST,
            status: EndpointStatus = EndpointStatus.IMPLEMENTED,
            description: String,
            parameters: List<ParameterDoc>,
            request: String,
            response: String? = null,
        ) = EndpointDoc(
            service,
            method,
            type,
            status,
            description,
            parameters,
            formatJsonExample(request),
            response?.let { formatJsonExample(it) },
        )

        // Pretty-prints the example; keeps the trimmed text when it is not valid JSON.
        private fun formatJsonExample(json: String): String {
            // trimIndent removes the common leading whitespace and the blank first and last lines.
            // For example, initializeRequest is indented by twelve spaces in the source, and this
            // step starts it at column zero. The result is also the fallback when parsing fails.
            val normalized = json.trimIndent()
            // Any exception from parsing or writing is caught by runCatching. getOrDefault then
            // returns the trimmed text, so a malformed example shows up as written instead of
            // breaking class initialization.
            return runCatching {
                // Parsing into a tree and writing it back with the default pretty printer gives
                // every example the same layout. A compact one-line example such as the shutdown
                // request becomes a multi-line, indented object.
                objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(objectMapper.readTree(normalized))
            }.getOrDefault(normalized)
        }

        /**
         * Used by methods that take no business arguments. Here params is marked optional, unlike
         * the other shared lists, where params is required.
         */
        private val emptyParams = listOf(p("params", "object", false, "该接口没有业务参数，可省略或传空对象。"))
        /**
         * The base parameter set for methods that only identify a document. Other lists extend it
         * with the + operator, which creates a new list and leaves this one unchanged.
         */
        private val textDocument = listOf(
            p("params", "object", true, "该方法的请求参数对象。"),
            p("params.textDocument", "TextDocumentIdentifier", true, "用于指定本次请求所操作的文档。"),
            p("params.textDocument.uri", "string", true, "文档的唯一 URI，必须与打开文档时使用的 URI 一致，例如 file:///workspace/sample.sysml。"),
        )
        /**
         * Adds the cursor position to the document identifier, giving six rows: three from
         * textDocument and three for position. With the request envelope, a method such as hover
         * shows nine rows in total.
         */
        private val textPosition = textDocument + listOf(
            p("params.position", "Position", true, "需要查询的光标位置。"),
            p("params.position.line", "integer", true, "光标所在行号，从 0 开始。"),
            p("params.position.character", "integer", true, "光标在该行内的 UTF-16 字符偏移，从 0 开始。"),
        )
        /**
         * Describes a TypeHierarchyItem passed directly as params, 20 rows in all. The supertypes
         * and subtypes endpoints share it. Each shows 23 rows once the jsonrpc, id and method
         * envelope is added.
         */
        private val typeHierarchyItem = listOf(
            p("params", "object", true, "类型层级条目。"),
            p("params.name", "string", true, "条目显示名称。"),
            p("params.kind", "integer", true, "LSP SymbolKind 数值。"),
            p("params.uri", "string", true, "条目所在文档 URI。"),
            p("params.range", "Range", true, "条目完整范围。"),
            p("params.range.start", "Position", true, "完整范围起始位置。"),
            p("params.range.start.line", "integer", true, "完整范围起始行。"),
            p("params.range.start.character", "integer", true, "完整范围起始字符。"),
            p("params.range.end", "Position", true, "完整范围结束位置。"),
            p("params.range.end.line", "integer", true, "完整范围结束行。"),
            p("params.range.end.character", "integer", true, "完整范围结束字符。"),
            p("params.selectionRange", "Range", true, "名称选择范围。"),
            p("params.selectionRange.start", "Position", true, "选择范围起始位置。"),
            p("params.selectionRange.start.line", "integer", true, "选择范围起始行。"),
            p("params.selectionRange.start.character", "integer", true, "选择范围起始字符。"),
            p("params.selectionRange.end", "Position", true, "选择范围结束位置。"),
            p("params.selectionRange.end.line", "integer", true, "选择范围结束行。"),
            p("params.selectionRange.end.character", "integer", true, "选择范围结束字符。"),
            p("params.data", "object", false, "服务端回传的层级查询上下文。"),
            p("params.data.qualifiedName", "string", false, "示例中用于标识类型的限定名称。"),
        )

        /**
         * Kept as the raw multi-line text because sysml/initialize derives its example by
         * replacing the exact substring "method": "initialize", including the space after the
         * colon. That replace runs before formatJsonExample sees the text, so changing the spacing
         * here would silently leave the derived example unchanged.
         */
        private val initializeRequest = """
            {
              "jsonrpc": "2.0",
              "id": 1,
              "method": "initialize",
              "params": {
                "processId": null,
                "rootUri": "file:///workspace",
                "capabilities": {},
                "initializationOptions": {
                  "modelTreeClientId": "client#default-model-explorer#session.tree-view"
                }
              }
            }
        """
        /**
         * Shared by initialize and sysml/initialize, so both document the same modelTreeClientId
         * initialization option.
         */
        private val initializeParameters = listOf(
            p("params", "InitializeParams", true, "LSP 初始化参数。"),
            p("params.processId", "integer | null", false, "客户端进程 ID；不可用时传 null。"),
            p("params.rootUri", "string | null", false, "工作区根目录 URI。"),
            p("params.capabilities", "object", true, "客户端支持的 LSP 能力。"),
            p("params.initializationOptions", "object", true, "Parrot 自定义初始化选项。"),
            p("params.initializationOptions.modelTreeClientId", "string", true, "模型树客户端标识，格式为 client#view#session.tree-view。"),
        )
        /**
         * Reused as the response example for both initialize methods. The JSON id of 1 matches the
         * id in initializeRequest and in the example derived from it.
         */
        private val initializeResponse = """
            {
              "jsonrpc": "2.0",
              "id": 1,
              "result": { "capabilities": { "textDocumentSync": 1 } }
            }
        """
        /**
         * Produces a position-based request example for the given method and id. The definition,
         * documentHighlight, typeDefinition, hover, prepareTypeHierarchy and
         * sysml/locateOnModelTree entries all use it. After trimIndent, the id line starts with
         * exactly two spaces and ends with a newline. The sysml/locateOnModelTree entry relies on
         * that exact text when it strips the id line.
         */
        private val positionRequest = { method: String, id: Int ->
            """
            {
              "jsonrpc": "2.0",
              "id": $id,
              "method": "$method",
              "params": {
                "textDocument": { "uri": "file:///workspace/sample.sysml" },
                "position": { "line": 3, "character": 8 }
              }
            }
            """.trimIndent()
        }
        /**
         * Produces a compact one-line TypeHierarchyItem request for the given method and id. It is
         * pretty-printed later by endpoint, so its own layout does not matter.
         */
        private val hierarchyRequest = { method: String, id: Int ->
            """{"jsonrpc":"2.0","id":$id,"method":"$method","params":{"name":"Vehicle","kind":5,"uri":"file:///workspace/sample.sysml","range":{"start":{"line":3,"character":0},"end":{"line":3,"character":20}},"selectionRange":{"start":{"line":3,"character":8},"end":{"line":3,"character":15}},"data":{"qualifiedName":"Vehicle"}}}"""
        }

        /**
         * The single source for the overview table, the per-service sections, the endpoint count
         * and the endpoints array of the spec, all in this order. There are 29 entries: four for
         * LanguageServer, nineteen for TextDocumentService and six for SysmlService. Every service
         * string must match a name in serviceDocs for renderSpecJson to succeed.
         */
        private val endpointDocs = listOf(
            endpoint(
                "LanguageServer",
                "initialize",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "初始化 LSP 会话并返回服务端能力。",
                initializeParameters,
                initializeRequest,
                initializeResponse,
            ),
            endpoint(
                "LanguageServer",
                "shutdown",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "请求服务端释放当前 LSP 会话资源。",
                emptyParams,
                """{"jsonrpc":"2.0","id":2,"method":"shutdown","params":{}}""",
                """{"jsonrpc":"2.0","id":2,"result":{}}""",
            ),
            endpoint(
                "LanguageServer",
                "exit",
                EndpointType.NOTIFICATION,
                EndpointStatus.IMPLEMENTED,
                "通知服务端退出当前 LSP 会话。",
                emptyParams,
                """{"jsonrpc":"2.0","method":"exit","params":{}}""",
            ),
            endpoint(
                "LanguageServer",
                "setTrace",
                EndpointType.NOTIFICATION,
                EndpointStatus.IMPLEMENTED,
                "设置 LSP 跟踪日志级别。",
                listOf(
                    p("params", "SetTraceParams", true, "跟踪设置。"),
                    p("params.value", "string", true, "跟踪级别：off、messages 或 verbose。"),
                ),
                """{"jsonrpc":"2.0","method":"setTrace","params":{"value":"messages"}}""",
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/didOpen",
                EndpointType.NOTIFICATION,
                EndpointStatus.IMPLEMENTED,
                "打开文档并将完整文本送入解释链路。",
                listOf(
                    p("params", "DidOpenTextDocumentParams", true, "打开文档通知的参数对象。"),
                    p("params.textDocument", "TextDocumentItem", true, "首次送入服务端的文档信息和完整内容。"),
                    p("params.textDocument.uri", "string", true, "文档的唯一 URI；后续 didChange、查询和关闭请求必须使用同一个 URI。"),
                    p("params.textDocument.languageId", "string", true, "文档语言标识；SysML 文档传 sysml，KerML 文档传 kerml。"),
                    p("params.textDocument.version", "integer", true, "客户端维护的文档版本号；后续内容变更应使用更大的版本号。"),
                    p("params.textDocument.text", "string", true, "打开文档时的完整文本内容，服务端将据此解析并发布诊断。"),
                ),
                """
                {"jsonrpc":"2.0","method":"textDocument/didOpen","params":{"textDocument":{"uri":"file:///workspace/sample.sysml","languageId":"sysml","version":1,"text":"package Sample { }"}}}
            """,
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/didChange",
                EndpointType.NOTIFICATION,
                EndpointStatus.IMPLEMENTED,
                "更新已打开文档的内容。",
                listOf(
                    p("params", "DidChangeTextDocumentParams", true, "文档内容变更通知的参数对象。"),
                    p("params.textDocument", "VersionedTextDocumentIdentifier", true, "发生内容变更的已打开文档。"),
                    p("params.textDocument.uri", "string", true, "发生变更的文档 URI，必须与 didOpen 时的 URI 一致。"),
                    p("params.textDocument.version", "integer", true, "应用本次变更后的文档版本号，应大于上一次提交的版本号。"),
                    p("params.contentChanges", "TextDocumentContentChangeEvent[]", true, "按数组顺序应用的内容变更；当前初始化能力声明为全量同步，通常只传一个包含完整文本的元素。"),
                    p("params.contentChanges[]", "TextDocumentContentChangeEvent", true, "单次文本变更。"),
                    p("params.contentChanges[].text", "string", true, "全量同步时为变更后的完整文档文本；增量同步时为替换范围的新文本。"),
                    p("params.contentChanges[].range", "Range", false, "增量变更所替换的范围；全量同步时省略。"),
                    p("params.contentChanges[].range.start", "Position", false, "增量替换范围的起始位置。"),
                    p("params.contentChanges[].range.start.line", "integer", false, "增量替换范围的起始行，从 0 开始。"),
                    p("params.contentChanges[].range.start.character", "integer", false, "起始行内的 UTF-16 字符偏移，从 0 开始。"),
                    p("params.contentChanges[].range.end", "Position", false, "增量替换范围的结束位置。"),
                    p("params.contentChanges[].range.end.line", "integer", false, "增量替换范围的结束行，从 0 开始。"),
                    p("params.contentChanges[].range.end.character", "integer", false, "结束行内的 UTF-16 字符偏移，从 0 开始。"),
                    p("params.contentChanges[].rangeLength", "integer", false, "被替换范围的长度；该字段已在新版 LSP 中弃用，可省略。"),
                ),
                """
                {"jsonrpc":"2.0","method":"textDocument/didChange","params":{"textDocument":{"uri":"file:///workspace/sample.sysml","version":2},"contentChanges":[{"text":"package Sample { part p; }"}]}}
            """,
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/didClose",
                EndpointType.NOTIFICATION,
                EndpointStatus.IMPLEMENTED,
                "关闭文档并清理该文档的服务端状态。",
                textDocument,
                """{"jsonrpc":"2.0","method":"textDocument/didClose","params":{"textDocument":{"uri":"file:///workspace/sample.sysml"}}}""",
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/didSave",
                EndpointType.NOTIFICATION,
                EndpointStatus.PLACEHOLDER,
                "保存文档通知；当前仅保留接口，尚无业务处理。",
                textDocument + p("params.text", "string", false, "保存时附带的文档文本。"),
                """{"jsonrpc":"2.0","method":"textDocument/didSave","params":{"textDocument":{"uri":"file:///workspace/sample.sysml"},"text":"package Sample { }"}}""",
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/semanticTokens/full",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "获取文档全文的语义令牌。",
                textDocument,
                """{"jsonrpc":"2.0","id":10,"method":"textDocument/semanticTokens/full","params":{"textDocument":{"uri":"file:///workspace/sample.sysml"}}}""",
                """{"jsonrpc":"2.0","id":10,"result":{"resultId":"uuid","data":[0,0,7,0,0]}}""",
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/semanticTokens/full/delta",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "根据上一次结果获取语义令牌增量。",
                textDocument + p("params.previousResultId", "string", true, "上一次全文语义令牌响应的 resultId。"),
                """{"jsonrpc":"2.0","id":11,"method":"textDocument/semanticTokens/full/delta","params":{"textDocument":{"uri":"file:///workspace/sample.sysml"},"previousResultId":"uuid"}}""",
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/semanticTokens/range",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "获取指定文档范围内的语义令牌。",
                textDocument + listOf(
                    p("params.range", "Range", true, "需要计算语义令牌的范围。"),
                    p("params.range.start", "Position", true, "范围起始位置。"),
                    p("params.range.start.line", "integer", true, "范围起始行。"),
                    p("params.range.start.character", "integer", true, "范围起始字符。"),
                    p("params.range.end", "Position", true, "范围结束位置。"),
                    p("params.range.end.line", "integer", true, "范围结束行。"),
                    p("params.range.end.character", "integer", true, "范围结束字符。"),
                ),
                """{"jsonrpc":"2.0","id":12,"method":"textDocument/semanticTokens/range","params":{"textDocument":{"uri":"file:///workspace/sample.sysml"},"range":{"start":{"line":0,"character":0},"end":{"line":10,"character":0}}}}""",
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/documentSymbol",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "获取文档的层级符号列表。",
                textDocument,
                """{"jsonrpc":"2.0","id":13,"method":"textDocument/documentSymbol","params":{"textDocument":{"uri":"file:///workspace/sample.sysml"}}}""",
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/definition",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "查找光标处符号的定义位置。",
                textPosition,
                positionRequest("textDocument/definition", 14),
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/documentHighlight",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "查找当前文档内与光标处符号相关的位置。",
                textPosition,
                positionRequest("textDocument/documentHighlight", 15),
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/typeDefinition",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "查找光标处符号的类型定义位置；方法已实现，但 initialize 暂未声明该能力。",
                textPosition,
                positionRequest("textDocument/typeDefinition", 16),
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/references",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "查找光标处符号的引用位置。",
                textPosition + listOf(
                    p("params.context", "ReferenceContext", true, "引用查询选项。"),
                    p("params.context.includeDeclaration", "boolean", true, "结果中是否包含声明位置。"),
                ),
                """{"jsonrpc":"2.0","id":17,"method":"textDocument/references","params":{"textDocument":{"uri":"file:///workspace/sample.sysml"},"position":{"line":3,"character":8},"context":{"includeDeclaration":true}}}""",
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/hover",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "获取光标处符号的悬停信息。",
                textPosition,
                positionRequest("textDocument/hover", 18),
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/completion",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "获取光标位置的代码补全候选项。",
                textPosition + listOf(
                    p("params.context", "CompletionContext", false, "补全触发上下文。"),
                    p("params.context.triggerKind", "integer", false, "补全触发类型。"),
                    p("params.context.triggerCharacter", "string", false, "触发补全的字符。"),
                ),
                """{"jsonrpc":"2.0","id":19,"method":"textDocument/completion","params":{"textDocument":{"uri":"file:///workspace/sample.sysml"},"position":{"line":3,"character":8},"context":{"triggerKind":2,"triggerCharacter":":"}}}""",
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/prepareTypeHierarchy",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "根据光标位置生成类型层级查询起点；方法已实现，但 initialize 暂未声明该能力。",
                textPosition,
                positionRequest("textDocument/prepareTypeHierarchy", 20),
            ),
            endpoint(
                "TextDocumentService",
                "typeHierarchy/supertypes",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "获取类型层级条目的直接父类型；方法已实现，但 initialize 暂未声明类型层级能力。",
                typeHierarchyItem,
                hierarchyRequest("typeHierarchy/supertypes", 21),
            ),
            endpoint(
                "TextDocumentService",
                "typeHierarchy/subtypes",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "获取类型层级条目的直接子类型；方法已实现，但 initialize 暂未声明类型层级能力。",
                typeHierarchyItem,
                hierarchyRequest("typeHierarchy/subtypes", 22),
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/codeAction",
                EndpointType.REQUEST,
                EndpointStatus.PLACEHOLDER,
                "获取可用代码操作；当前沿用 LSP4J 默认实现。",
                textDocument + listOf(
                    p("params.range", "Range", true, "请求代码操作的文档范围。"),
                    p("params.range.start", "Position", true, "范围起始位置。"),
                    p("params.range.start.line", "integer", true, "范围起始行。"),
                    p("params.range.start.character", "integer", true, "范围起始字符。"),
                    p("params.range.end", "Position", true, "范围结束位置。"),
                    p("params.range.end.line", "integer", true, "范围结束行。"),
                    p("params.range.end.character", "integer", true, "范围结束字符。"),
                    p("params.context", "CodeActionContext", true, "诊断和代码操作筛选上下文。"),
                    p("params.context.diagnostics", "array", true, "与请求范围相关的诊断列表。"),
                ),
                """{"jsonrpc":"2.0","id":23,"method":"textDocument/codeAction","params":{"textDocument":{"uri":"file:///workspace/sample.sysml"},"range":{"start":{"line":0,"character":0},"end":{"line":0,"character":5}},"context":{"diagnostics":[]}}}""",
            ),
            endpoint(
                "TextDocumentService",
                "textDocument/foldingRange",
                EndpointType.REQUEST,
                EndpointStatus.PLACEHOLDER,
                "获取折叠范围；当前沿用 LSP4J 默认实现。",
                textDocument,
                """{"jsonrpc":"2.0","id":24,"method":"textDocument/foldingRange","params":{"textDocument":{"uri":"file:///workspace/sample.sysml"}}}""",
            ),
            endpoint(
                "SysmlService",
                "sysml/initialize",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "AI 服务专用初始化接口；初始化无客户端日志回调的会话并返回服务端能力，非标准 LSP 方法。",
                initializeParameters,
                initializeRequest.replace("\"method\": \"initialize\"", "\"method\": \"sysml/initialize\""),
                initializeResponse,
            ),
            endpoint(
                "SysmlService",
                "sysml/didOpen",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "AI 服务专用文档解释接口；打开并解释文档后直接返回诊断结果，非标准 LSP 方法。",
                listOf(
                    p("params", "DidOpenTextDocumentParams", true, "AI 服务提交文档的参数对象。"),
                    p("params.textDocument", "TextDocumentItem", true, "需要解释的文档信息和完整内容。"),
                    p("params.textDocument.uri", "string", true, "文档的唯一 URI，也用于标识服务端保存的文档。"),
                    p("params.textDocument.languageId", "string", true, "文档语言标识；SysML 文档传 sysml，KerML 文档传 kerml。"),
                    p("params.textDocument.version", "integer", true, "客户端维护的文档版本号，用于区分同一 URI 的不同内容版本。"),
                    p("params.textDocument.text", "string", true, "需要 AI 服务提交给解释器处理的完整文档文本。"),
                ),
                """{"jsonrpc":"2.0","id":30,"method":"sysml/didOpen","params":{"textDocument":{"uri":"file:///workspace/sample.sysml","languageId":"sysml","version":1,"text":"package Sample { }"}}}""",
            ),
            endpoint(
                "SysmlService",
                "sysml/locateOnModelTree",
                EndpointType.NOTIFICATION,
                EndpointStatus.IMPLEMENTED,
                "AI 服务专用通知；让模型树定位到光标处对应的模型元素，非标准 LSP 方法。",
                textPosition,
                // Notifications carry no id, so the id line is dropped from the shared template.
                positionRequest("sysml/locateOnModelTree", 31).replace("  \"id\": 31,\n", ""),
            ),
            endpoint(
                "SysmlService",
                "sysml/getDocumentTexts",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "AI 服务专用查询；获取服务端当前保存的全部文档 URI，非标准 LSP 方法。",
                emptyParams,
                """{"jsonrpc":"2.0","id":32,"method":"sysml/getDocumentTexts","params":{}}""",
                """{"jsonrpc":"2.0","id":32,"result":["file:///workspace/sample.sysml"]}""",
            ),
            endpoint(
                "SysmlService",
                "sysml/getDocumentTextByUri",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "AI 服务专用查询；按 URI 获取服务端保存的文档完整文本，非标准 LSP 方法。",
                listOf(p("params", "string", true, "目标文档的唯一 URI；此接口直接以字符串作为 params，而不是对象。")),
                """{"jsonrpc":"2.0","id":33,"method":"sysml/getDocumentTextByUri","params":"file:///workspace/sample.sysml"}""",
                """{"jsonrpc":"2.0","id":33,"result":"package Sample { }"}""",
            ),
            endpoint(
                "SysmlService",
                "sysml/synchronous",
                EndpointType.REQUEST,
                EndpointStatus.IMPLEMENTED,
                "AI 服务专用操作；触发当前项目的全部文档同步到模型，非标准 LSP 方法。",
                emptyParams,
                """{"jsonrpc":"2.0","id":34,"method":"sysml/synchronous","params":{}}""",
                """{"jsonrpc":"2.0","id":34,"result":""}""",
            ),
        )
    }
}
