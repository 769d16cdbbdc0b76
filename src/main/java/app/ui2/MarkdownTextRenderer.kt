/*
 * Renders the stored markdown into a TextView and styles it. A pattern replacement first rewrites
 * the text, which is then fed line by line to MarkdownBlockParser. After the last block is closed
 * and the extensions have processed a DocumentNode, MarkdownEngine renders the root node, and its
 * recorded spans go onto a MarkdownSpannable. Plugins see that text before and after setText, and
 * PaddingHelper styling and disabled focus come last.
 */
package app.ui2

import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.lifecycle.c0_2
import app.lyrics.SwitchFunction
import app.ui.compose.ComposeRegistry
import engine.MarkdownEngine
import helpers.ComposerHelper
import markdown.MarkdownOptions
import markdown.MarkdownOutput
import markdown.MarkdownSpannable
import model.ApiRepository
import parser.ContextLambda
import parser.DocumentNode
import parser.MarkdownBlockParser
import requests.RequestBuilder
import textstyle.TextStyleHolder
import tracking.ReferenceTracker
import views.PaddingHelper
import java.util.Collections

class MarkdownTextRenderer(
    @JvmField val markdown: String,
    @JvmField val markdownOptions: MarkdownOptions,
    @JvmField val backgroundColor: Long,
    @JvmField val textStyle: TextStyleHolder,
    @JvmField val linkColor: Long,
    @JvmField val padding: Int,
    @JvmField val maxLines: Int
) : (TextView) -> Unit {
    override fun invoke(
        it: TextView
    ) {
        // Matches a bracketed label whose first and last characters are punctuation, followed by a
        // parenthesized target starting with '#'. For example, "[*intro*](#top)" matches with
        // group 1 "intro". SwitchFunction(18) replaces each match.
        val input = "\\[\\p{P}(.+?)\\p{P}]\\(#.+?\\)".toRegex().replace(markdown, SwitchFunction(18))

        val markwon = markdownOptions.parser
        val blockParser = MarkdownBlockParser(
            markwon.entries as ArrayList<*>,
            markwon.content as c0_2,
            markwon.items as ArrayList<*>
        )

        // Split the input into lines ("\n", "\r" or "\r\n") and feed each one to the block parser
        var lineStart = 0
        while (true) {
            val length = input.length
            var lineBreak = lineStart
            while (lineBreak < length) {
                val c = input[lineBreak]
                if (c == '\n' || c == '\r') {
                    break
                }
                lineBreak++
            }
            // With no further break, the rest is added as the last line but a trailing empty piece
            // is not, so "a\n" adds only "a" and an empty input adds nothing.
            if (lineBreak >= length) {
                if (input.length > 0 && (lineStart == 0 || lineStart < input.length)) {
                    blockParser.addLine(input.substring(lineStart))
                }
                break
            }
            blockParser.addLine(input.substring(lineStart, lineBreak))
            lineStart = lineBreak + 1
            // A "\r\n" pair counts as one break, so "a\r\nb" gives the lines "a" and "b" with no
            // empty line between them.
            if (lineStart < input.length && input[lineBreak] == '\r' && input[lineStart] == '\n') {
                lineStart = lineBreak + 2
            }
        }

        // The block still open after the last line is closed here, before the document is
        // assembled.
        blockParser.finalizeBlock(blockParser.currentBlock)
        val context = ContextLambda(0, blockParser.processors, blockParser.references)
        val documentNode = DocumentNode(context)
        for (extension in blockParser.extensions) {
            extension.process(documentNode)
        }
        val document = blockParser.rootBlock.node as ApiRepository

        val postProcessors = (markwon.extras as ArrayList<*>).iterator()
        // Any entry in extras makes this throw, so rendering goes on only when that list is empty.
        if (postProcessors.hasNext()) {
            throw ComposerHelper.unexpected(postProcessors)
        }

        val delegate = markdownOptions.delegate

        val registry = ComposeRegistry(3)
        val primary = delegate.e as ComposeRegistry

        val tracker = ReferenceTracker(10)
        val output = MarkdownOutput()

        // This is a read-only view, so later changes to primary.entries still show through it.
        val spans = Collections.unmodifiableMap(primary.entries)
        val secondaryRequestBuilder = delegate.i as RequestBuilder

        val render = MarkdownEngine(
            secondaryRequestBuilder,
            registry,
            output,
            spans,
            tracker
        )

        render.render(document)

        val rendered = render.content as MarkdownOutput
        val plainKey = rendered.plain
        val builder = MarkdownSpannable(plainKey)

        // Each span the engine recorded is applied to the plain text between startOrCursor and
        // end, with its own flags.
        for (instanceId in rendered.instanceIds) {
            val instance = instanceId.instance
            val end = instanceId.end
            val startOrCursor = instanceId.startOrCursor
            builder.setSpan(instance, startOrCursor, end, instanceId.flags)
        }

        // Fall back to the unstyled input when rendering produced nothing
        val text = if (builder.isEmpty() && !input.isEmpty()) {
            SpannableStringBuilder(input)
        } else {
            builder
        }

        markdownOptions.plugins.forEach { plugin ->
            plugin.beforeSetText(it, text)
        }

        it.setText(text, TextView.BufferType.SPANNABLE)

        markdownOptions.plugins.forEach { plugin ->
            plugin.afterSetText(it)
        }
        PaddingHelper.applyStyle(
            it,
            backgroundColor,
            textStyle,
            linkColor,
            padding,
            maxLines
        )

        it.setFocusable(false)
        it.setFocusableInTouchMode(false)
    }
}
