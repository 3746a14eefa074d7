/*
 * Orders completion items by label, and compareValues puts a null label first.
 */
package cn.com.norromex.artstudio.parrot.lsp

import org.eclipse.lsp4j.CompletionItem

private class CompletionLabelComparator : Comparator<CompletionItem> {
    override fun compare(a: CompletionItem, b: CompletionItem): Int {
        return compareValues(a.getLabel(), b.getLabel())
    }
}
