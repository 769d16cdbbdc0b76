/*
 * Measures a constraint-style layout. On each pass it decides whether the cached tree must be
 * rebuilt; when it must, it rebuilds the tree from the before and after content and an optional
 * JSON description. It then solves the layout and records each slot's measured bounds. The
 * TreeMeasurer is shared state across passes: its layoutState, placeables, session and root
 * survive between calls, and that is what lets a pass skip the rebuild. The result reports the
 * root's size and leaves placement to a PlaceChildren holding the measurer, the measurables and
 * this pass's bounds map.
 */
package app.layout.measure;

import app.compat.nodes.LayoutHolder;
import app.functions.PlaceChildren;
import app.json.JsonParseException;
import app.layout.core.MeasurePolicy;
import app.layout.core.MeasureResult;
import app.layout.core.MeasureScope;
import app.layout.core.SlotKey;
import app.layout.parse.LayoutParser;
import app.layout.parse.PlaybackControls;
import app.layout.state.LayoutBounds;
import app.layout.state.LayoutState;
import app.layout.state.SlotSpec;
import app.state.BooleanState;
import app.state.Density;
import app.ui.compose4.ProgressRenderer;
import app.ui.node.LayoutNode;
import app.ui.node.NodeChild;
import app.unit.Constraints;
import app.unit.Insets;
import app.unit.LayoutDirection;
import app.unit.Preconditions;

import io.sentry.config.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConstraintMeasurePolicy implements MeasurePolicy {
    /**
     * Read at the start of measure with its value discarded.
     */
    public final BooleanState cache;
    public final ContentMeasurable afterContent;
    public final TreeMeasurer state;
    public final ContentMeasurable beforeContent;
    public final JsonSource jsonSource;
    public final Density density;
    public final NodeFactory nodeFactory;
    /**
     * Its value carries the ContentState signal; measure consumes that signal and resets it to
     * Unknown on every pass.
     */
    public final LayoutHolder layoutHolder;

    public ConstraintMeasurePolicy(BooleanState cache, TreeMeasurer state, ContentMeasurable beforeContent, ContentMeasurable afterContent, JsonSource jsonSource, Density density, LayoutHolder layoutHolder, NodeFactory nodeFactory) {
        this.cache = cache;
        this.state = state;
        this.beforeContent = beforeContent;
        this.afterContent = afterContent;
        this.jsonSource = jsonSource;
        this.density = density;
        this.layoutHolder = layoutHolder;
        this.nodeFactory = nodeFactory;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope,  List measurables, long constraints) {
        // A fresh map each pass. It becomes measurer.boundsMap and is also handed to
        // PlaceChildren, so both see the entries added in the loop below.
        LinkedHashMap shapeBoundsMap = new LinkedHashMap();
        cache.getValue();

        LayoutDirection layoutDirection = scope.getLayoutDirection();
        float screenDensity = density.getDensity();

        LayoutHolder holder = layoutHolder;
        ContentState contentState = (ContentState) holder.value;
        // A null value is treated as Unknown, which on its own never forces a rebuild.
        if (contentState == null) {
            contentState = ContentState.Unknown;
        }

        nodeFactory.getClass();

        TreeMeasurer measurer = state;
        measurer.boundsMap = shapeBoundsMap;

        LayoutState layoutState = measurer.layoutState;
        // An empty tree or an empty placeables map, as on the first pass, always forces a rebuild.
        boolean needsRebuild = layoutState.children.isEmpty() ||
                measurer.placeables.isEmpty();

        MeasureSession session = measurer.session;

        // Rebuild when a fixed dimension no longer matches or new content is pending.
        if (!needsRebuild) {
            // A fixed width must match the cached width spec exactly. For example, a cached size
            // of 300 against a new fixed width of 320 forces a rebuild, as does a spec that points
            // at a node.
            if (Constraints.hasFixedWidth(constraints)) {
                int maxWidth = Constraints.maxWidth(constraints);
                SlotSpec widthSpec = session.nodes.widthSpec;
                if (widthSpec.node != null || widthSpec.size != maxWidth) {
                    needsRebuild = true;
                }
            }

            // The height is compared only when the width has not already forced a rebuild.
            if (!needsRebuild && Constraints.hasFixedHeight(constraints)) {
                int maxHeight = Constraints.maxHeight(constraints);
                SlotSpec heightSpec = session.nodes.heightSpec;
                if (heightSpec.node != null || heightSpec.size != maxHeight) {
                    needsRebuild = true;
                }
            }

            if (!needsRebuild) {
                // With the sizes unchanged, pending Content is the only remaining reason to
                // rebuild.
                if (contentState == ContentState.Content) {
                    needsRebuild = true;
                } else {
                    needsRebuild = false;
                }
            }
            
        }

        LayoutNode rootNode = measurer.root;

        if (needsRebuild) {
            // Every cache is cleared before rebuilding, so bounds and placeables from the old tree
            // cannot survive into the new one.
            layoutState.children.clear();
            measurer.boundsMap.clear();
            measurer.sizes.clear();
            measurer.placeables.clear();

            // A fixed height gives an exact spec. Otherwise the spec is empty and takes the
            // minimum when that is non-negative; for example, minHeight 48 with an unbounded
            // maximum gives an empty spec with min 48.
            SlotSpec heightSpec = Constraints.hasFixedHeight(constraints)
                    ? SlotSpec.of(Constraints.maxHeight(constraints))
                    : SlotSpec.empty();
            if (!Constraints.hasFixedHeight(constraints)) {
                int minHeight = Constraints.minHeight(constraints);
                if (minHeight >= 0) {
                    heightSpec.min = minHeight;
                }
            }
            session.nodes.heightSpec = heightSpec;

            SlotSpec widthSpec = Constraints.hasFixedWidth(constraints)
                    ? SlotSpec.of(Constraints.maxWidth(constraints))
                    : SlotSpec.empty();
            if (!Constraints.hasFixedWidth(constraints)) {
                int minWidth = Constraints.minWidth(constraints);
                if (minWidth >= 0) {
                    widthSpec.min = minWidth;
                }
            }
            session.nodes.widthSpec = widthSpec;

            session.constraints = constraints;
            // Only Rtl turns this off; any other direction counts as left-to-right.
            session.ltr = layoutDirection != LayoutDirection.Rtl;

            // The order matters: measureChildren resets the session each time, so the before
            // content is measured and attached at index 0 before the after content is measured and
            // attached at index 1.
            measurer.measureChildren(beforeContent, measurables, constraints);
            layoutState.attach(rootNode, 0);

            measurer.measureChildren(afterContent, measurables, constraints);
            layoutState.attach(rootNode, 1);

            // The JSON description is optional. A parse error is logged under the tag "CML" and
            // the pass goes on instead of failing.
            JsonSource source = jsonSource;
            if (source != null) {
                try {
                    LayoutParser.parse(source.source, layoutState);
                } catch (JsonParseException e) {
                    LogUtil.log("CML", "Error parsing JSON " + e);
                }
            }
        } else {
            // On the reuse path, the cached tree is kept and only the playback controls are reset
            // against the current measurables.
            PlaybackControls.reset(session, measurables);
        }

        // The layout is solved using the screen density and the root node's current size.
        layoutState.measure(screenDensity, rootNode.width(), rootNode.height());

        rootNode.setPositionX(layoutState.positionX);
        rootNode.setPositionY(layoutState.positionY);

        
        // Children whose tag is not a SlotKey, or whose bounds cannot be found, are skipped.
        ArrayList children = rootNode.children;

        int count = children.size();
        for (int i = 0; i < count; i++) {
            NodeChild child = (NodeChild) children.get(i);
            Object childTag = child.tag;
            SlotKey slotKey = null;
            if (childTag instanceof SlotKey) {
                slotKey = (SlotKey) childTag;
            }

            if (slotKey == null) continue;

            LayoutBounds layoutBounds = layoutState.find(2, child.id).bounds;
            if (layoutBounds == null) continue;

            Map boundsMap = measurer.boundsMap;
            
            // Inverted edges clamp to zero; for example, left 100 and right 80 give width 0.
            int width = Math.max(0, layoutBounds.right - layoutBounds.left);
            int height = Math.max(0, layoutBounds.bottom - layoutBounds.top);

            boolean valid = width >= 0 & height >= 0;
            if (!valid) {
                Preconditions.check("width and height must be >= 0");
            }

            // The two maps use different keys: boundsMap stores the slot's measure result keyed by
            // the slot itself, while placeables stores the raw bounds keyed by
            // LayoutParser.keyOf(slot).
            boundsMap.put(slotKey, slotKey.measure(Insets.of(width, width, height, height)));
            Map placeables = measurer.placeables;

            Object layoutId = LayoutParser.keyOf(slotKey);
            placeables.put(layoutId, layoutBounds);
        }

        // The constraints are kept on the measurer for later passes.
        measurer.constraints = new Constraints(constraints);
        
        long packedSize = ProgressRenderer.packLongs(rootNode.width(), rootNode.height());

        // Resetting the flag to Unknown means a single Content signal triggers at most one
        // rebuild, unless it is set again.
        holder.value = ContentState.Unknown;

        // Width is read from the high 32 bits and height from the low 32; for example,
        // 0x000000C800000064 gives 200 by 100.
        return MeasureScope.layout(scope, (int) (packedSize >> 32),  (int) (packedSize & 0xFFFFFFFFL), new PlaceChildren(measurer, measurables, shapeBoundsMap, 19));
    }
}
