/*
 * Packs three composable bodies into one Function2, and kind, set by whichever constructor built
 * the object, picks the branch that invoke runs. Kind 0 draws a rounded, colored box holding a
 * cropped cover image and an optional title block, then an optional badge placed through
 * LayoutConstraints, and reports layout helper changes through callback. Kinds 1 and 2 only
 * forward their stored arguments to ErrorDialogKt.menuPopup or ContextMenuUi.showPopup. The shared
 * fields change meaning by kind, so each branch casts them back to the types its constructor
 * stored, and a field read under the wrong kind fails the cast.
 */
package app.ui.account

import actions.FunctionsHolder
import boxes.BoxPolicies
import com.valmeria.karaoke.mobile.utils.FontSize
import constraints.LayoutConstraints
import constraints.LayoutReference
import images.StringResources
import keys.CompositeKeys
import layout.ContentScaling
import layout.MeasurePolicy
import app.login2.PromoData
import app.login2.PromoInfoBuilder
import modifiers.ClipModifiers
import app.compat.nodes.ComposeNodeFactory
import node.NodeSetters
import app.menu.theme.ContextMenuColors
import popup.ContextMenuState
import popup.ContextMenuUi
import app.menu.theme.PopupOffsetProvider
import runtime.BooleanState
import runtime.ComposerEmpty
import runtime.CompositionProducerElement
import runtime.SlotTableState
import runtime.UiComposer
import shapes.RoundedShapes
import theme.SharedTransitionKeys
import ui.Alignments
import ui.BiasPosition
import ui.Modifier
import ui.ModifierMaterializer
import ui.ModifierRoot
import widgets.ErrorDialogKt

@Suppress("UNCHECKED_CAST")
class AccountContent : Function2<UiComposer, Int, Unit> {
    /**
     * Branch selector: 0 from the promo constructor, 1 from the ContextMenuState constructor and 2
     * from the PopupOffsetProvider constructor; invoke treats any value other than 0 and 1 like 2.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the BooleanState for kind 0, the ContextMenuState for kind 1 and the
     * PopupOffsetProvider for kind 2; the next field, preferenceManager, holds LayoutConstraints,
     * Modifier or ContextMenuColors in the same order.
     */
    @JvmField
    val context: Any?

    @JvmField
    val preferenceManager: Any?

    @JvmField
    val callback: Function0<Unit>

    /**
     * For kind 0 this is the color value given to backgroundColor and coverPainter; for kinds 1
     * and 2 it is the caller's changed flags.
     */
    @JvmField
    val dataStoreManager: Int

    /**
     * PromoInfoBuilder for kind 0 and a FunctionsHolder of menu actions for kinds 1 and 2.
     */
    @JvmField
    val content: Any?

    constructor(state: BooleanState, layout: LayoutConstraints, callback: Function0<Unit>, color: Int, promo: PromoInfoBuilder) {
        kind = 0
        context = state
        preferenceManager = layout
        this.callback = callback
        dataStoreManager = color
        content = promo
    }

    override fun invoke(composer: UiComposer, changed: Int) {
        when (kind) {
            0 -> {
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping: changed 2 gives 2 and 3 = 2, so earlier output is
                // kept; changed 3 gives 3 and the body runs.
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (context as BooleanState).setValue(Unit)
                    val layout = preferenceManager as LayoutConstraints
                    // The hash is read before reset so it can be compared after the children are
                    // emitted.
                    val helpersHashCode = layout.helpersHashCode
                    layout.reset()
                    // Outer group for the whole card; it is closed last, after the Box node and
                    // the badge group.
                    composer.startReplaceGroup(314445133)
                    // One reference is created from the layout's scope, and only the badge is
                    // constrained with it.
                    val reference: LayoutReference = (layout.createRefs().scope as LayoutConstraints).createRef()
                    val modifier = ModifierRoot.INSTANCE
                    val square: Modifier = androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        1.0f,
                        false,
                    )
                    val dimensions = SharedTransitionKeys.dimensions
                    val clipped: Modifier = ClipModifiers.clip(square, RoundedShapes.rounded(dimensions.j0(composer)))
                    val color = dataStoreManager
                    // Background and cover painter both take the same color value, so they change
                    // together when dataStoreManager differs.
                    val background: Modifier = androidx.compose.foundation.a_2.a(clipped, ErrorDialogKt.backgroundColor(color, composer), null, 6)

                    // Box node: measure policy, composition locals, key hash and modifier
                    val measurePolicy: MeasurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap: SlotTableState = composer.currentCompositionLocalMap()
                    val materialized: Modifier = ModifierMaterializer.materialize(composer, background)
                    val factory: ComposeNodeFactory = NodeSetters.nodeFactory
                    // An existing node is reused on recomposition; a new one is made from the node
                    // factory only while the composer is inserting, and the setters below then
                    // update that node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    CompositionProducerElement.update(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    CompositionProducerElement.update(composer, localMap, NodeSetters.setLocalMap)
                    val keyHashSetter = NodeSetters.setKeyHash
                    // The key hash is written only for a new node or when the remembered value
                    // differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositeKeys.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    CompositionProducerElement.update(composer, materialized, NodeSetters.setModifier)

                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val imageModifier: Modifier = boxScope.a(androidx.compose.foundation.layout.c_2.b(modifier, 0.85f), Alignments.center)
                    // Cover image built from the color value, with no content description and crop
                    // scaling.
                    StringResources.image(
                        ErrorDialogKt.coverPainter(color, composer),
                        null,
                        imageModifier,
                        null,
                        ContentScaling.crop,
                        0.0f,
                        null,
                        composer,
                        24624,
                        104,
                    )

                    val promo = content as PromoInfoBuilder
                    val title = promo.info.title
                    // The title group is opened and closed whether or not title is null, so both
                    // outcomes occupy the same group slot.
                    composer.startReplaceGroup(-1313114883)
                    if (title != null) {
                        // Only title is checked for null; subtitle and caption are passed as read,
                        // each with its own FontSize.
                        ErrorDialogKt.titleBlock(
                            boxScope.a(
                                androidx.compose.foundation.layout.a_2.k(
                                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                                    dimensions.G(composer),
                                    0.0f,
                                    2,
                                ),
                                BiasPosition(1.0f, -0.7f),
                            ),
                            title,
                            FontSize.H6,
                            promo.info.subtitle,
                            FontSize.Subtitle2,
                            5,
                            0.45f,
                            promo.header.caption,
                            FontSize.H7,
                            composer,
                            102457728,
                        )
                    }
                    // Closes the title group; end(true) then closes the Box node opened by
                    // startReusableNode, so the badge below is emitted outside the box.
                    composer.end(false)
                    composer.end(true)

                    // A null promoData leaves the badge group empty, as with the title.
                    val promoData: PromoData? = promo.promoData()
                    composer.startReplaceGroup(-1375283988)
                    if (promoData != null) {
                        val wrapped: Modifier = androidx.compose.foundation.layout.c_2.s(modifier)
                        composer.startReplaceGroup(-1313084376)
                        // The constrain block is stored on the first composition, when the slot
                        // holds EMPTY, and the same CONSTRAIN_PRIMARY instance is read back
                        // afterwards.
                        var constrain = composer.rememberedValue()
                        if (constrain === ComposerEmpty.EMPTY) {
                            constrain = ConstraintLambda.CONSTRAIN_PRIMARY
                            composer.updateRememberedValue(constrain)
                        }
                        val function = constrain as Function1<Any?, Any?>
                        composer.end(false)
                        // The badge is tied to reference through constrainAs, so its placement
                        // comes from the constrain block rather than from the Box.
                        ErrorDialogKt.badge(
                            LayoutConstraints.constrainAs(wrapped, reference, function),
                            ErrorDialogKt.label(promoData, composer),
                            FontSize.H10,
                            composer,
                            384,
                        )
                    }
                    // Closes the badge group, then the outer group opened at the start of the
                    // branch; the ends must mirror the starts.
                    composer.end(false)
                    composer.end(false)

                    // If emitting the children altered the helpers compared with the hash taken
                    // before reset, callback is handed to sideEffect.
                    if (layout.helpersHashCode != helpersHashCode) {
                        CompositionProducerElement.sideEffect(callback, composer)
                    }
                }
            }
            1 -> {
                // The lowest bit is set on the stored flags before conversion; for example stored
                // 6 becomes 7.
                val flags = CompositionProducerElement.updateChangedFlags(dataStoreManager or 1)
                val actions = content as FunctionsHolder
                // Every stored field is cast back to the type the kind 1 constructor took and
                // forwarded.
                ErrorDialogKt.menuPopup(context as ContextMenuState, callback, preferenceManager as Modifier, actions, composer, flags)
            }
            else -> {
                val flags = CompositionProducerElement.updateChangedFlags(dataStoreManager or 1)
                val actions = content as FunctionsHolder
                // Kind 2 forwarding; any kind other than 0 and 1 also lands here.
                ContextMenuUi.showPopup(context as PopupOffsetProvider, callback, preferenceManager as ContextMenuColors, actions, composer, flags)
            }
        }
    }

    /**
     * Kind 2 constructor; changed goes into dataStoreManager, the slot that holds the color for
     * kind 0.
     */
    constructor(provider: PopupOffsetProvider, callback: Function0<Unit>, colors: ContextMenuColors, actions: FunctionsHolder, changed: Int) {
        kind = 2
        context = provider
        this.callback = callback
        preferenceManager = colors
        content = actions
        dataStoreManager = changed
    }

    /**
     * Kind 1 constructor, with the same slot layout as kind 2 except for the types of context and
     * preferenceManager.
     */
    constructor(state: ContextMenuState, callback: Function0<Unit>, modifier: Modifier, actions: FunctionsHolder, changed: Int) {
        kind = 1
        context = state
        this.callback = callback
        preferenceManager = modifier
        content = actions
        dataStoreManager = changed
    }
}
