package mine

import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Reads and clicks Compose screens through their semantics (no Compose test library in the build): every
 * window's Compose roots, the screen's and its dialogs'.
 */
object ComposeScreens {
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until the condition holds (work that waits on real time or other threads). */
    fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            idle(10)
            Thread.sleep(10)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.toList()
    }

    private fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun nodes(): List<SemanticsNode> {
        idle()
        return windows().filter { it.isAttachedToWindow }.flatMap { roots(it) }
            .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
    }

    private fun SemanticsNode.text(): String? =
        config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    /** How far the vertical scroller that holds the shown [text] can scroll, in px. */
    fun scrollRangeAround(text: String): Float = nodes().last { node ->
        node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null && node.all().any { it.text() == text }
    }.config[SemanticsProperties.VerticalScrollAxisRange].maxValue()

    /** Every text shown, in every window. */
    fun texts(): List<String> = nodes().mapNotNull { it.text() }

    /** How the (last drawn) text is laid out. */
    fun layout(text: String): TextLayoutResult {
        val results = mutableListOf<TextLayoutResult>()
        nodes().last { it.text() == text }.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(results)
        return results.single()
    }

    /**
     * Taps the part [at] of the shown [text], a ClickableText (a link inside a sentence): hands the text's own tap
     * handler (the key of its pointer input) the character offset of that part. Robolectric lays text out without
     * glyph widths, so a touch at a position could not find the part.
     */
    fun tap(text: String, at: String) {
        val node = nodes().lastOrNull { it.text() == text } ?: error("no \"$text\" in ${texts()}")
        val press = node.layoutInfo.getModifierInfo().map { it.modifier }
            .single { it.javaClass.simpleName == "SuspendPointerInputElement" }
        @Suppress("UNCHECKED_CAST")
        val onTap = press.javaClass.getDeclaredField("key1").apply { isAccessible = true }.get(press) as (Int) -> Unit
        onTap(text.indexOf(at) + at.length / 2)
        idle()
    }

    /** Clicks the nearest clickable holder of the (last drawn, e.g. the dialog's) text. */
    fun click(text: String) {
        var node: SemanticsNode? = nodes().lastOrNull { it.text() == text } ?: error("no \"$text\" in ${texts()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [value] into the text field on the line of its [label], as the keyboard does: its change handler runs. */
    fun type(label: String, value: String) {
        val line = (nodes().lastOrNull { it.text() == label } ?: error("no \"$label\" in ${texts()}")).boundsInRoot.center.y
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            .minBy { Math.abs(it.boundsInRoot.center.y - line) }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString(value))
        idle()
    }
}
