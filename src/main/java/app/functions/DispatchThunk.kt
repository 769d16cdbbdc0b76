/*
 * Packs many small no-argument actions into one function object: kind picks the branch, and
 * subject is cast to whatever that branch expects. A subject whose type does not match its kind
 * makes that branch's cast fail when the thunk is invoked. Some branches return a value read or
 * built from the subject. Others do a side effect, such as invalidating nodes, cancelling a scope
 * or clearing fields, and return Unit or true. Calls are independent except where a branch mutates
 * its subject, as branch 4 does by discarding its computation.
 */
package app.functions

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.lazy.layout.b_2
import app.annotations.AnnotationMapper
import app.annotations.AnnotationNames
import app.annotations.RetentionDescriptor
import app.annotations.TargetDescriptor
import app.arguments.ArrayArgument
import app.arguments.EnumArgument
import app.builtins.BuiltInsHolder
import app.canvas.CanvasHolder
import app.canvas.CanvasNode
import app.constants.EnumValue
import app.descriptors.ScopeHolder
import app.geometry.Region
import app.ime.ImeHost
import app.ime.ImeView
import app.interaction.Interaction
import app.layer.LayerScope
import app.layout.LayoutHost
import app.layout.SlotEntry
import app.locals.LocalKey
import app.locals.LocalManager
import app.members.MemberTable
import app.modifier.ModifierNode
import app.names.ClassId
import app.names.Name
import app.nodes.Coordinator
import app.nodes.ElementNode
import app.nodes.TreeNode
import app.nodes.invalidateDraw
import app.nodes.invalidateLayout
import app.nodes.invalidateMeasurement
import app.packages.PackageScope
import app.platform.Session
import app.platform.WindowHost
import app.reports.ReportSettings
import app.resolution.LookupTask
import app.scopes.Scope
import app.selection.HandleNode
import app.selection.SelectionNode
import app.standard.StandardNames
import app.support.release
import app.text.TextLayout
import app.textfield.FieldScroller
import app.textfield.FieldState
import app.toggle.ToggleNode
import app.types.Refiner
import app.unit.Dimension
import app.unit.Measured
import app.util.ListUtils
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel

class DispatchThunk(val subject: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Non-blocking: yields the next queued event, or null when the channel is empty or closed,
        // instead of suspending.
        0 -> (subject as Channel<ScrollEvent>).tryReceive().getOrNull()
        1 -> (subject as ValueHolder).value
        2 -> (subject as CanvasHolder).content
        3 -> (subject as CanvasNode).resolve()
        4 -> {
            val holder = subject as BuiltInsHolder
            // The computation runs at most once; it is cleared after use, so a second call finds
            // null and throws the AssertionError.
            val computation = holder.settingsComputation
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val settings = computation()
            holder.settingsComputation = null
            settings
        }
        // The stored factory is invoked with the default refiner; the cast assumes it takes a
        // Refiner and returns a Scope.
        5 -> ((subject as ScopeHolder).scopeFactory as (Refiner) -> Scope).invoke(Refiner.DEFAULT)
        6 -> {
            val task = subject as LookupTask
            task.source.lookup(task.key).result()
        }
        7 -> {
            val state = (subject as LayoutHost).state()
            val root = state.root
            val childCount = root.children().vector.size
            // Slots are marked stale only when the recorded child count differs from the root's
            // current number of children; otherwise this branch does nothing.
            if (state.knownChildCount != childCount) {
                val slots = state.slots
                val values = slots.values
                val metadata = slots.metadata
                // lastIndex is the last group visited; with five metadata words it is 3, and with
                // fewer than two words the walk is skipped.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    // Walk the control bytes eight at a time and flag every occupied slot.
                    while (true) {
                        var word = metadata[group]
                        if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // Bytes handled per group: group - lastIndex is negative before the
                            // last group, giving 8, and zero on it, giving 8 - 1 = 7; e.g. group 3
                            // with lastIndex 3 handles 7 bytes.
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slot in 0 until count) {
                                // A low byte below 128 counts as an occupied slot; its entry sits
                                // at group * 8 + slot, e.g. group 2, slot 5 is index 21.
                                if ((word and 0xffL) < 128L) {
                                    (values[(group shl 3) + slot] as SlotEntry).stale = true
                                }
                                // Shifts so the next slot's byte is in the low eight bits.
                                word = word shr 8
                            }
                            // Only the last group has fewer than eight bytes, so this break ends
                            // the walk right after it.
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                // A detached root gets no update request, though its slots are still marked.
                if (!root.isDetached()) {
                    root.requestUpdate()
                }
            }
            Unit
        }
        8 -> (subject as MemberTable).members.value
        9 -> {
            val manager = subject as LocalManager
            manager.scheduled = false
            // A set is used so each element node is invalidated once even when several keys reach
            // it.
            val consumers = HashSet<ElementNode>()
            val treeNodes = manager.treeNodes
            val treeContent = treeNodes.content
            val treeCount = treeNodes.size
            for (index in 0 until treeCount) {
                val node = treeContent[index] as TreeNode
                // Tree nodes and their keys are parallel lists matched by index; both are cleared
                // once the loop ends.
                val key = manager.treeKeys.content[index] as LocalKey
                val head = node.chain.head as ModifierNode
                // Only attached chain heads are collected; detached entries are simply dropped by
                // the clear.
                if (head.isAttached) {
                    manager.collect(head, key, consumers)
                }
            }
            treeNodes.clear()
            manager.treeKeys.clear()
            val elementNodes = manager.elementNodes
            val elementContent = elementNodes.content
            val elementCount = elementNodes.size
            // Element nodes follow the same index-matched pairing and attachment check as the tree
            // nodes.
            for (index in 0 until elementCount) {
                val node: ModifierNode = elementContent[index] as ElementNode
                val key = manager.elementKeys.content[index] as LocalKey
                if (node.isAttached) {
                    manager.collect(node, key, consumers)
                }
            }
            elementNodes.clear()
            manager.elementKeys.clear()
            // Invalidation runs only after both lists have been drained.
            for (consumer in consumers) {
                consumer.invalidateLocals()
            }
            Unit
        }
        10 -> {
            val node = (subject as b_2).j
            if (node != null) {
                invalidateDraw(node)
            }
            Unit
        }
        11 -> {
            val delegate = (subject as TreeNode).layoutDelegate()
            delegate.measurePass.needsUpdate = true
            val lookaheadPass = delegate.lookaheadPass
            // The lookahead pass may be absent; then only the measure pass is flagged.
            if (lookaheadPass != null) {
                lookaheadPass.needsUpdate = true
            }
            Unit
        }
        12 -> {
            val scope = Coordinator.sharedScope
            (subject as (LayerScope) -> Unit).invoke(scope)
            // The block has already configured the shared scope, so the outline reflects the
            // shape, size, direction and density it left there.
            scope.outline = scope.shape.createOutline(scope.size, scope.direction, scope.density)
            Unit
        }
        13 -> {
            (subject as WindowHost).scope.cancel(null)
            Unit
        }
        14 -> {
            (subject as Session).pending = null
            Unit
        }
        15 -> subject as Region
        16 -> {
            val node = subject as ToggleNode
            node.onToggle(!node.checked)
            Unit
        }
        17 -> {
            val settings = subject as ReportSettings
            // Yields one or two strings: the global level label, then "under-migration:" plus the
            // migration label when one is set; labels A and B give [A, under-migration:B].
            buildList {
                add(settings.globalLevel.label)
                val migrationLevel = settings.migrationLevel
                if (migrationLevel != null) {
                    add("under-migration:" + migrationLevel.label)
                }
            }.toTypedArray()
        }
        18 -> subject as TextLayout
        19 -> {
            release(subject as Interaction)
            Unit
        }
        20 -> (subject as FieldState).snapshot()
        21 -> FieldScroller(subject as Axis, 0.0f)
        22 -> Dimension((subject as Measured).packedSize())
        23 -> {
            val argument = (subject as RetentionDescriptor).argument
            val enumArgument = argument as? EnumArgument
            // Only an enum argument whose entry name is a known retention produces a value; every
            // other case ends in the empty map.
            val retention = if (enumArgument != null) {
                AnnotationMapper.retentionsByName[Name.identifier(enumArgument.entry.name).asString()]
            } else {
                null
            }
            val value = if (retention != null) {
                EnumValue(ClassId.topLevel(StandardNames.annotationRetention), Name.identifier(retention.name))
            } else {
                null
            }
            val map = if (value != null) mapOf(AnnotationNames.RETENTION_VALUE to value) else null
            map ?: emptyMap()
        }
        24 -> {
            val argument = (subject as TargetDescriptor).argument
            // An array argument maps all its elements, a single enum argument is wrapped in a
            // one-element list, and any other argument gives the empty map.
            val value = when (argument) {
                is ArrayArgument -> AnnotationMapper.mapTargets(argument.elements())
                is EnumArgument -> AnnotationMapper.mapTargets(listOf(argument))
                else -> null
            }
            val map = if (value != null) mapOf(AnnotationNames.TARGET_VALUE to value) else null
            map ?: emptyMap()
        }
        25 -> {
            // "input_method" is the input method service name, so the cast to InputMethodManager
            // holds for a standard Android context.
            val systemService = ((subject as ImeHost).view as View).context.getSystemService("input_method")
            systemService as InputMethodManager
        }
        // The false argument creates the connection as not a full editor.
        26 -> BaseInputConnection((subject as ImeView).view, false)
        27 -> {
            val node = subject as SelectionNode
            // The cached value is dropped before layout, measurement and draw are all invalidated,
            // and the branch reports true.
            node.cached = null
            invalidateLayout(node)
            invalidateMeasurement(node)
            invalidateDraw(node)
            true
        }
        28 -> {
            val node = subject as HandleNode
            // Same reset as the selection node branch, applied to a handle node.
            node.cached = null
            invalidateLayout(node)
            invalidateMeasurement(node)
            invalidateDraw(node)
            true
        }
        else -> {
            // Any kind outside 0 to 28, negatives included, lands here and expects a PackageScope.
            val packageScope = subject as PackageScope
            val classFiles = packageScope.fragment.classFiles.values
            val scopes = ArrayList<Scope>()
            for (classFile in classFiles) {
                val components = packageScope.context.components
                val fragment = packageScope.fragment
                val created = components.scopeFactory.create(fragment, classFile)
                // Class files for which the factory returns null are skipped, so the array can be
                // shorter than the number of class files.
                if (created != null) {
                    scopes.add(created)
                }
            }
            ListUtils.trim(scopes).toTypedArray()
        }
    }
}
