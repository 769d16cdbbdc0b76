/*
 * A single Runnable that carries a type code, a target and an argument. On run it casts both
 * objects to the types that code expects and performs one small step: relaying websocket events to
 * a transport, dispatching a queued tracking event, settling a device id lookup, delivering Task
 * callbacks under the holder's lock, installing a network breadcrumbs callback, continuing a
 * swipe-dismiss settle, applying layout params, or reporting billing timeouts. Each type must be
 * paired with objects of the matching types, or run throws ClassCastException. The constructors
 * differ only in argument order.
 */
package app.net;

import operations.PathOperation;

import tracking.DeviceIdInitializer;
import tracking.EventDispatcher;
import tracking.QueuedEvent;

import requests.RequestBuilder;

import bytes.ByteString;

import completion.ExceptionCallback;
import completion.ResultCallback;
import completion.TaskHolder;

import checks.CastPreconditions;

import engine.TransportException;

import drag.DragHelper;

import parser.Packet;
import parser.PacketParser;

import integrations.PlaybackControls;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.play_billing.Q_2;
import com.google.android.gms.internal.play_billing.n0_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;

import io.sentry.B1_2;
import io.sentry.SentryLevel;
import io.sentry.android.core.K_2;
import io.sentry.android.core.NetworkBreadcrumbsIntegration;
import io.sentry.android.replay.capture.o_2;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import billing.BillingCallbacks;
import billing.BillingClientImpl;
import billing.BillingResult;
import billing.BillingResults;

// Runs one of several deferred actions, selected by type.
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run. Any value outside 0 to 16 takes the default branch, which reports
     * a billing timeout.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public DeferredTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    WebSocketHandler handler = (WebSocketHandler) this.target;
                    Object[] args = {(TreeMap) this.argument};
                    WebSocketTransport transport = (WebSocketTransport) handler.transport;
                    transport.emit("responseHeaders", args);
                    // The state is changed after responseHeaders is emitted but before open, so
                    // open listeners already see a writable transport.
                    transport.readyState = 2;
                    transport.writable = true;
                    transport.emit("open");
                    return;
                }
            case 1:
                {
                    WebSocketHandler handler = (WebSocketHandler) this.target;
                    WebSocketTransport transport = (WebSocketTransport) handler.transport;
                    // Text frames are decoded into a packet, while binary frames in the next case
                    // are wrapped as a message packet instead.
                    transport.emit("packet", PacketParser.decodePacket((String) this.argument));
                    return;
                }
            case 2:
                {
                    WebSocketHandler handler = (WebSocketHandler) this.target;
                    Object[] args = new Object[1];
                    byte[] bytes = ((ByteString) this.argument).toByteArray();
                    WebSocketTransport transport = (WebSocketTransport) handler.transport;
                    args[0] = new Packet(bytes, "message");
                    transport.emit("packet", args);
                    return;
                }
            case 3:
                {
                    WebSocketHandler handler = (WebSocketHandler) this.target;
                    Object[] args = new Object[1];
                    Exception exception = (Exception) this.argument;
                    WebSocketTransport transport = (WebSocketTransport) handler.transport;
                    // The underlying exception is wrapped, so error listeners receive a
                    // TransportException carrying the message websocket error.
                    args[0] = new TransportException("websocket error", exception);
                    transport.emit("error", args);
                    return;
                }
            case 4:
                {
                    QueuedEvent event = (QueuedEvent) this.argument;
                    ((EventDispatcher) this.target).dispatch(event);
                    return;
                }
            case 5:
                {
                    // Reposts work to EventDispatcher's handler, passing this task inside a
                    // PathOperation built with code 25.
                    EventDispatcher.HANDLER.post(new PathOperation(this, 25));
                    return;
                }
            case 6:
                {
                    Future future = (Future) this.argument;
                    DeviceIdInitializer initializer = (DeviceIdInitializer) this.target;
                    try {
                        // Waits at most two seconds for the lookup. Its value is discarded; only
                        // whether it finishes in time without failing matters.
                        future.get(2L, TimeUnit.SECONDS);
                    } catch (Exception exception) {
                        // Fall back to a fresh random id when the lookup is too slow or fails
                        future.cancel(true);
                        String deviceId = UUID.randomUUID().toString();
                        initializer.setDeviceId(deviceId);
                        SharedPreferences.Editor editor = initializer.preferences.edit();
                        editor.putString("device.id", deviceId);
                        editor.apply();
                    }
                    // The latch is released on both the success path and the fallback path, so
                    // waiters on it continue either way. The executor is shut down afterwards.
                    initializer.latch.countDown();
                    initializer.executor.shutdownNow();
                    return;
                }
            case 7:
                // Cases 7 to 9 read the holder's listener and call it inside the same lock.
                synchronized (((TaskHolder) this.target).lock) {
                    OnCompleteListener listener = (OnCompleteListener) ((TaskHolder) this.target).listener;
                    // Only the completion listener is null-checked; cases 8 and 9 call their
                    // listener directly.
                    if (listener != null) {
                        listener.onComplete((Task) this.argument);
                    }
                }
                return;
            case 8:
                synchronized (((TaskHolder) this.target).lock) {
                    ExceptionCallback callback = (ExceptionCallback) ((TaskHolder) this.target).listener;
                    Exception exception = ((Task) this.argument).getException();
                    CastPreconditions.checkNotNull(exception);
                    callback.onFailure(exception);
                }
                return;
            case 9:
                synchronized (((TaskHolder) this.target).lock) {
                    ((ResultCallback) ((TaskHolder) this.target).listener).onSuccess(((Task) this.argument).getResult());
                }
                return;
            case 10:
                // Nothing happens when the integration's q flag is set. Otherwise a new K_2 is
                // built and registered while holding lock p.
                if (!((NetworkBreadcrumbsIntegration) this.target).q) {
                    Object lock;
                    lock = ((NetworkBreadcrumbsIntegration) this.target).p;
                    synchronized (lock) {
                        ((NetworkBreadcrumbsIntegration) this.target).s = new K_2(((NetworkBreadcrumbsIntegration) this.target).e,
                                ((B1_2) this.argument).getDateProvider());
                        NetworkBreadcrumbsIntegration integration = (NetworkBreadcrumbsIntegration) this.target;
                        // The registration result decides which debug message is logged, and only
                        // a successful install records the NetworkBreadcrumbs integration name.
                        if (RequestBuilder.registerNetworkCallback(integration.d, integration.i, integration.e, integration.s)) {
                            ((NetworkBreadcrumbsIntegration) this.target).i
                                    .j(SentryLevel.DEBUG, "NetworkBreadcrumbsIntegration installed.");
                            PlaybackControls.addIntegration("NetworkBreadcrumbs");
                        } else {
                            ((NetworkBreadcrumbsIntegration) this.target).i
                                    .j(SentryLevel.DEBUG, "NetworkBreadcrumbsIntegration not installed.");
                        }
                    }
                }
                return;
            case 11:
                {
                    DragHelper dragHelper = ((SwipeDismissBehavior) this.target).a;
                    // While the drag helper keeps settling, the task reposts itself on the view's
                    // next animation frame, so the settle advances one frame per run.
                    if (dragHelper != null && dragHelper.continueSettling()) {
                        ((View) this.argument).postOnAnimation(this);
                    }
                    return;
                }
            case 12:
                ((View) this.argument).setLayoutParams((ViewGroup.LayoutParams) this.target);
                return;
            case 13:
                {
                    BillingClientImpl client = (BillingClientImpl) this.argument;
                    // Cases 13, 15 and the default each report the timeout result to the
                    // callbacks. They log it with 24 plus a second code specific to the case.
                    BillingResult result = BillingResults.TIMEOUT;
                    client.logResult(24, 9, result);
                    Q_2 emptyList = Q_2.q;
                    ((BillingCallbacks) this.target).onPurchasesResponse(result, emptyList);
                    return;
                }
            case 14:
                {
                    Future future = (Future) this.argument;
                    // Acts as a watchdog. Only a task that is still running is cancelled and
                    // logged, and then the optional onTimeout runnable runs; a finished or already
                    // cancelled task is left alone.
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        n0_2.f("BillingClient", "Async task is taking too long, cancel it!");
                        Runnable onTimeout = (Runnable) this.target;
                        if (onTimeout != null) {
                            onTimeout.run();
                        }
                    }
                    return;
                }
            case 15:
                {
                    BillingClientImpl client = (BillingClientImpl) this.argument;
                    BillingResult result = BillingResults.TIMEOUT;
                    client.logResult(24, 7, result);
                    // The timeout is delivered together with a fresh empty product list.
                    ArrayList list = new ArrayList<>();
                    ((BillingCallbacks) this.target).onProductDetailsResponse(result, list);
                    return;
                }
            case 16:
                {
                    BillingClientImpl client = (BillingClientImpl) this.argument;
                    BillingResult result = (BillingResult) this.target;
                    // The result is delivered to the broadcast manager's listener with a null
                    // second argument, or a log line notes that no listener is set.
                    if ((o_2) client.broadcastManager.listener != null) {
                        ((o_2) client.broadcastManager.listener).j(result, null);
                    } else {
                        n0_2.f("BillingClient", "No valid listener is set in BroadcastManager");
                    }
                    return;
                }
            default:
                {
                    // Reached for any type code not listed above; the timeout goes to onResponse.
                    BillingClientImpl client = (BillingClientImpl) this.argument;
                    BillingResult result = BillingResults.TIMEOUT;
                    client.logResult(24, 3, result);
                    ((BillingCallbacks) this.target).onResponse(result);
                    return;
                }
        }
    }

    /**
     * Takes argument before target, the reverse of the three-argument constructor. The boolean is
     * ignored.
     */
    public DeferredTask(int type, Object argument, Object target, boolean marker) {
        this.type = type;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Builds the swipe-dismiss settle task of type 11. The boolean is ignored.
     */
    public DeferredTask(SwipeDismissBehavior target, View argument, boolean marker) {
        this.type = 11;
        this.target = target;
        this.argument = argument;
    }
}
