/*
 * Feeds each frame's timing metrics into per-metric millisecond histograms held by a
 * BillingOverrideHandler. For every bit set in the handler's flags, the matching FrameMetrics
 * duration is passed to recordFrameDuration and counted in the SparseIntArray at the matching slot
 * of its state array.
 */
package app.compat;

import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public final BillingOverrideHandler collector;

    public FrameMetricsListener(BillingOverrideHandler jankStat) {
        this.collector = jankStat;
    }

    @Override // android.view.Window.OnFrameMetricsAvailableListener
    public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        BillingOverrideHandler stat = this.collector;
        // Bit 2^n selects slot n. Bits 64 and 32 are tested out of order, but each writes its own
        // slot, so the order has no effect.
        if ((stat.flags & 1) != 0) {
            BillingOverrideHandler.recordFrameDuration(((SparseIntArray[]) stat.state)[0], frameMetrics.getMetric(8));
        }
        if ((stat.flags & 2) != 0) {
            BillingOverrideHandler.recordFrameDuration(((SparseIntArray[]) stat.state)[1], frameMetrics.getMetric(1));
        }
        if ((stat.flags & 4) != 0) {
            BillingOverrideHandler.recordFrameDuration(((SparseIntArray[]) stat.state)[2], frameMetrics.getMetric(3));
        }
        if ((stat.flags & 8) != 0) {
            BillingOverrideHandler.recordFrameDuration(((SparseIntArray[]) stat.state)[3], frameMetrics.getMetric(4));
        }
        if ((stat.flags & 16) != 0) {
            BillingOverrideHandler.recordFrameDuration(((SparseIntArray[]) stat.state)[4], frameMetrics.getMetric(5));
        }
        if ((stat.flags & 64) != 0) {
            BillingOverrideHandler.recordFrameDuration(((SparseIntArray[]) stat.state)[6], frameMetrics.getMetric(7));
        }
        if ((stat.flags & 32) != 0) {
            BillingOverrideHandler.recordFrameDuration(((SparseIntArray[]) stat.state)[5], frameMetrics.getMetric(6));
        }
        if ((stat.flags & 128) != 0) {
            BillingOverrideHandler.recordFrameDuration(((SparseIntArray[]) stat.state)[7], frameMetrics.getMetric(0));
        }
        if ((stat.flags & 256) != 0) {
            BillingOverrideHandler.recordFrameDuration(((SparseIntArray[]) stat.state)[8], frameMetrics.getMetric(2));
        }
    }
}
