/*
 * Draws a section again from a captured SectionData and width through AppLog.Section. Before
 * passing them on, it sets bit 0 on the stored change flags and runs them through
 * updateChangedFlags.
 */
package app.ui.compose2;

import components.AppLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUpdater;
import runtime.Composer;
import sections.SectionData;

public final class SectionComposable implements Function2 {

    public final SectionData section;

    public final float width;

    /**
     * Example: stored 4 becomes 5 before updateChangedFlags.
     */
    public final int changedFlags;

    public SectionComposable(SectionData sectionData, float f, int i) {
        this.section = sectionData;
        this.width = f;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        AppLog.Section(this.section, this.width, (Composer) obj, ComposeUpdater.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
