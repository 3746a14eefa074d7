/*
 * Exposes the servlet-scoped renderHtml call as a plain function mapping an EndpointDoc to its
 * rendered text.
 */
package cn.com.norromex.artstudio.parrot.di.server

private class EndpointDocRenderer(private val servlet: SwaggerDocsServlet) :
    (SwaggerDocsServlet.EndpointDoc) -> CharSequence {
    override fun invoke(endpoint: SwaggerDocsServlet.EndpointDoc): CharSequence = with(servlet) { endpoint.renderHtml() }
}
