/*
 * Renders one of four composables chosen by kind from four captured values. Kind 0 builds a
 * constrained layout from two references: a bottom content block pinned to the parent, and an
 * image linked to that block's end by an offset that depends on the current LayoutMode. The
 * constraint blocks are remembered and rebuilt only when their inputs change. Kinds 1 and 2
 * forward to FieldLayouts.content and MaterialSlots.layout. Any other kind emits a box node whose
 * layer block follows an animated value, which is 1 when the transition's state equals the
 * captured target and 0 otherwise.
 */
package app.account.settings

import animation.AnimationPlan
import animation.Converters
import animation.SpecSource
import animation.StateTransition
import animation.TransitionAnimations
import animations.TransitionSpec
import com.valmeria.karaoke.mobile.utils.LayoutMode
import composable.ComposableLambda
import constraints.ConstrainScope
import constraints.LayoutScope
import graphics.ImagePainter
import groups.GroupHelpers
import input.InputModel
import keys.CompositeKeys
import kotlin.Unit
import layers.LayerBlock
import layout.BoxPolicies
import app.core.LayoutModeDefaults
import material.MaterialSlots
import material.PanelColors
import material.PanelShape
import material.PanelState
import measure.LayoutDefaults
import nodes.NodeSetters
import resources.StringResources
import runtime.ComposeUpdater
import runtime.Composer
import runtime.ComposerValues
import app.account.settings.ToggleUpdate
import app.ui.compose.ComposeHelpers
import text.FieldLayouts
import text.FieldStyle
import theme.ThemeValues
import ui.Alignments
import ui.EmptyModifier
import ui.Materializer
import ui.Modifier

class ScreenContentLambda(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Stores `content` as `fourth` and ignores the Int.
     */
    constructor(first: Any?, second: Any?, third: Any?, content: Function2<*, *, *>, ignored: Int, kind: Int) : this(first, second, third, content, kind)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = arg1 as Composer
                // The body is skipped when the low two bits of arg2 equal 2 and the composer is
                // skipping.
                if (((arg2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (first as ToggleUpdate).setValue(Unit)
                    val layoutScope = second as LayoutScope
                    // The version is captured before reset and compared once the layout has been
                    // emitted. If it differs, the third callback is scheduled as a side effect.
                    val currentVersion = layoutScope.version
                    layoutScope.reset()
                    composer.startReplaceGroup(-1938014833)
                    // Both references come from the child scope: contentRef for the bottom content
                    // and imageRef for the image.
                    val refs = layoutScope.childScope().scope as LayoutScope
                    val contentRef = refs.createRef()
                    val imageRef = refs.createRef()
                    val metrics = ThemeValues.metrics
                    val padding = metrics.I(composer)
                    composer.startReplaceGroup(30995030)
                    // Offset of the image next to the content, chosen by layout mode
                    var offset = -10f
                    var imageOffset = -24f
                    val largeOffset = -32f
                    val localLayoutMode = LayoutModeDefaults.localLayoutMode
                    val mode = composer.consume(localLayoutMode) as LayoutMode
                    // Traced values: WIDE_ULTRA keeps -24. NARROW_NORMAL, NARROW_ULTRA and
                    // SQUARE_ULTRA give -32. NARROW_COMPACT gives -24 when io.sentry.hints.i.g
                    // returns false, else -10. The four compact and normal modes give -24 when the
                    // first check matches, -32 when the second check is false, else -10.
                    when (mode) {
                        LayoutMode.WIDE_ULTRA -> {
                            composer.startReplaceGroup(1697575602)
                            composer.end(false)
                        }
                        LayoutMode.NARROW_NORMAL -> {
                            composer.startReplaceGroup(1697579217)
                            composer.end(false)
                            imageOffset = largeOffset
                        }
                        LayoutMode.NARROW_ULTRA, LayoutMode.SQUARE_ULTRA -> {
                            composer.startReplaceGroup(1697581873)
                            composer.end(false)
                            imageOffset = largeOffset
                        }
                        LayoutMode.NARROW_COMPACT -> {
                            composer.startReplaceGroup(1697583444)
                            if (!io.sentry.hints.i.g(metrics, composer)) {
                                offset = imageOffset
                            }
                            composer.end(false)
                            imageOffset = offset
                        }
                        LayoutMode.WIDE_COMPACT, LayoutMode.SQUARE_COMPACT, LayoutMode.WIDE_NORMAL, LayoutMode.SQUARE_NORMAL -> {
                            val matches = GroupHelpers.openGroupsAndCheck(composer, 1085672685, 1697589756, metrics, composer)
                            composer.end(false)
                            if (matches) {
                                offset = imageOffset
                            } else if (!GroupHelpers.checkInGroup(composer, 1697590845, metrics, composer, false)) {
                                offset = largeOffset
                            }
                            composer.end(false)
                            imageOffset = offset
                        }
                        else -> throw GroupHelpers.unexpectedMode(1697573947, composer, false)
                    }
                    composer.end(false)
                    val root = EmptyModifier.INSTANCE
                    composer.startReplaceGroup(-478149894)
                    // The ConstraintLambda is rebuilt only when contentRef or imageOffset changed,
                    // or nothing is remembered yet. In kind 0 it links the image's start to the
                    // content's end with margin imageOffset, so a negative offset such as -24
                    // pulls the image back over the content.
                    val imageChanged = composer.changed(contentRef) or composer.changedFloat(imageOffset)
                    var imageConstraints = composer.rememberedValue()
                    val empty = ComposerValues.EMPTY
                    if (imageChanged || imageConstraints === empty) {
                        imageConstraints = ConstraintLambda(contentRef, imageOffset, 0)
                        composer.updateRememberedValue(imageConstraints)
                    }
                    val imageBlock = imageConstraints as Function1<ConstrainScope, Unit>
                    composer.end(false)
                    val imageModifier = androidx.compose.foundation.layout.c_2.d(
                        LayoutScope.constrainAs(root, imageRef, imageBlock),
                        if (LayoutModeDefaults.isExpanded(composer.consume(localLayoutMode) as LayoutMode)) 0.9f else 0.65f
                    )
                    val contentScale = LayoutDefaults.contentScale
                    // The fourth captured value must be the ImagePainter.
                    StringResources.image(
                        fourth as ImagePainter,
                        null,
                        imageModifier,
                        null,
                        contentScale,
                        0f,
                        null,
                        composer,
                        24624,
                        104
                    )
                    composer.startReplaceGroup(-478132560)
                    val paddingChanged = composer.changedFloat(padding)
                    var contentConstraints = composer.rememberedValue()
                    // The WidthConstraintLambda is keyed only on padding. It pins the content's
                    // start to the parent's start with that margin, and its top and bottom to the
                    // parent.
                    if (paddingChanged || contentConstraints === empty) {
                        contentConstraints = WidthConstraintLambda(padding)
                        composer.updateRememberedValue(contentConstraints)
                    }
                    val contentBlock = contentConstraints as Function1<ConstrainScope, Unit>
                    composer.end(false)
                    // The content is constrained under contentRef, the same reference the image's
                    // constraints link to.
                    ComposeHelpers.bottomContent(
                        androidx.compose.foundation.layout.a_2.k(LayoutScope.constrainAs(root, contentRef, contentBlock), metrics.G(composer), 0f, 2),
                        composer,
                        0
                    )
                    composer.end(false)
                    // Compares against the version captured before reset.
                    if (layoutScope.version != currentVersion) {
                        ComposeUpdater.sideEffect(third as Function0<Unit>, composer)
                    }
                }
            }
            // Forwards all four captured values to FieldLayouts.content. The fourth must be a
            // Function2.
            1 -> {
                val composer = arg1 as Composer
                val flags2 = ComposeUpdater.changedFlags(1)
                FieldLayouts.content(first as InputModel, second as Modifier, third as FieldStyle, fourth as Function2<*, *, *>, composer, flags2)
            }
            // Forwards the panel state, colors, shape and content to MaterialSlots.layout, with
            // the flags from changedFlags(3073).
            2 -> {
                val composer = arg1 as Composer
                val flags2 = ComposeUpdater.changedFlags(3073)
                val content = fourth as ComposableLambda
                MaterialSlots.layout(first as PanelState, second as PanelColors, third as PanelShape, content, composer, flags2)
            }
            else -> {
                val composer = arg1 as Composer
                val flags = (arg2 as Number).toInt()
                val zero = 0
                // The body runs only when shouldExecute agrees, given bit 0 of flags and whether
                // the low two bits differ from 2. Otherwise the group is skipped.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val spec = TransitionSpec(second as SpecSource, 7)
                    val converter = Converters.floatConverter
                    val transition = first as StateTransition
                    val current = transition.state.current()
                    composer.startReplaceGroup(-438678252)
                    val target = third
                    // Both ends are 1 or 0 depending on whether the captured target equals the
                    // current state and the target state. For example, moving from A to B with
                    // target B animates 0 to 1, with target A it animates 1 to 0, and with any
                    // other target it stays at 0.
                    val startAlpha = if (current == target) 1.0f else 0.0f
                    composer.end(false)
                    val targetValue = transition.targetState.value
                    composer.startReplaceGroup(-438678252)
                    val endAlpha = if (targetValue == target) 1.0f else 0.0f
                    composer.end(false)
                    val animation = TransitionAnimations.animate(
                        transition,
                        startAlpha,
                        endAlpha,
                        spec.apply(transition.segment(), composer, zero) as AnimationPlan,
                        converter,
                        composer,
                        0
                    )
                    val root = EmptyModifier.INSTANCE
                    val animationChanged = composer.changed(animation)
                    // The LayerBlock is remembered and rebuilt only when the animation object
                    // itself changes.
                    var layerBlock = composer.rememberedValue()
                    if (animationChanged || layerBlock === ComposerValues.EMPTY) {
                        layerBlock = LayerBlock(animation, 1)
                        composer.updateRememberedValue(layerBlock)
                    }
                    val modifier = androidx.compose.ui.graphics.a_2.a(root, layerBlock as Function1<*, *>)
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = Materializer.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    // Creates a node while inserting and reuses the existing one otherwise. It
                    // then sets the measure policy, the local map, the key hash and the modifier
                    // on that node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.setNodeValue(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposeUpdater.setNodeValue(composer, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only on insert, or when the remembered value no
                    // longer matches the current compoundKeyHash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUpdater.setNodeValue(composer, materialized, NodeSetters.setModifier)
                    (fourth as ComposableLambda).invoke(target, composer, zero)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
