/*
 * Exercises DelegatingHolder through Holder, a small subclass that records hook calls in calls,
 * and OperationDelegatingHolder over a Fragment operation. The tests cover several behaviours: how
 * an operation's view is compared with its final state, the messages thrown for null types and
 * annotations, and forwarding of the StateHost methods. They also cover string collection into a
 * permission request, the future from createAdLoader, the template extra, and the hooks that
 * OperationDelegatingHolder refuses. Each Holder constructor picks which delegate the holder
 * wraps. The no-argument one gives none, so its getters throw the null-return messages.
 */
package app.support;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import ads.Ad;

import config.AdConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import state.Callback;
import state.State;
import state.StateHost;
import types.TypeRef;

@RunWith(RobolectricTestRunner.class)
public class DelegatingHolderTest {
    /**
     * JVM internal names, with slashes as separators, of the two classes named in the expected
     * null-check messages.
     */
    static final String RV = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
    static final String AI = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";

    static class Holder extends DelegatingHolder {
        final List<String> calls = new ArrayList<>();
        Holder(int kind) { super(kind); }
        Holder(TypeRef t) { super(t); }
        Holder(AdConfig c) { super(c); }
        Holder(StateHost h) { super(h); }
        Holder() { }
        public void onPrepare() { calls.add("prepare"); }
        public void handleAd(Ad ad) { }
        public void onRequestPermissions(String[] p) { calls.add(String.join(",", p)); }
        public String getTemplateId() { return "tpl"; }
    }

    static void assertThrowsMsg(Class<? extends Throwable> c, String msg, ThrowingRunnable r) {
        assertEquals(msg, assertThrows(c, r).getMessage());
    }

    /**
     * Puts the view into a new Fragment and wraps it in an Operation with the given final state.
     * It returns whether the holder finds the view already matching that state.
     */
    static boolean same(View view, int finalState) {
        Fragment fragment = new Fragment();
        fragment.mView = view;
        return new OperationDelegatingHolder(new Operation(fragment, finalState)).isSameVisibility();
    }

    @Test
    public void isSameVisibility() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A fresh view is visible with alpha 1, so it matches state 2 but not 4. Alpha 0 alone is
        // enough to match 4. Once the view is GONE it still matches 4 but no longer 2.
        assertTrue(same(view, 2));
        assertFalse(same(view, 4));
        view.setAlpha(0f);
        assertTrue(same(view, 4));
        view.setVisibility(View.GONE);
        assertTrue(same(view, 4));
        assertFalse(same(view, 2));
        // Without a view, state 1 matches and state 2 does not.
        assertTrue(same(null, 1));
        assertFalse(same(null, 2));
    }

    @Test
    public void nullReportsAndChecks() {
        String arg = "Argument for @NotNull parameter '%s' of %s.<init> must not be null";
        String type = String.format(arg, "receiverType", RV), ann = String.format(arg, "annotations", AI);
        String ret = "@NotNull method %s.%s must not return null";
        String getType = String.format(ret, RV, "getType"), getAnn = String.format(ret, AI, "getAnnotations");
        Class<IllegalArgumentException> iae = IllegalArgumentException.class;
        Class<IllegalStateException> ise = IllegalStateException.class;
        // Index 0 of each report method raises the IllegalArgumentException for a null constructor
        // argument. Higher indexes raise the IllegalStateException for a null return from the
        // method named in the message.
        assertThrowsMsg(iae, type, () -> DelegatingHolder.reportNullType(0));
        assertThrowsMsg(ise, getType, () -> DelegatingHolder.reportNullType(1));
        assertThrowsMsg(ise, String.format(ret, RV, "getOriginal"), () -> DelegatingHolder.reportNullType(2));
        assertThrowsMsg(iae, ann, () -> DelegatingHolder.reportNullAnnotations(0));
        assertThrowsMsg(ise, getAnn, () -> DelegatingHolder.reportNullAnnotations(1));
        // The TypeRef and AdConfig constructors reject null at once. The no-argument Holder fails
        // only later, when getType() or getConfig() would return null.
        assertThrowsMsg(iae, type, () -> new Holder((TypeRef) null));
        assertThrowsMsg(iae, ann, () -> new Holder((AdConfig) null));
        assertThrows(NullPointerException.class, () -> new OperationDelegatingHolder(null));
        assertThrowsMsg(ise, getType, () -> new Holder().getType());
        assertThrowsMsg(ise, getAnn, () -> new Holder().getConfig());
    }

    @Test
    public void stateHostForwarding() {
        List<Object> seen = new ArrayList<>();
        State state = new State();
        Rect bounds = new Rect();
        Callback callback = new Callback() { };
        Holder holder = new Holder(new StateHost() {
            public State getState() { return state; }
            public void addCallback(Callback cb) { seen.add(cb); }
            public void clearState() { seen.add("clear"); }
            public Rect getBounds() { return bounds; }
            public void setMode(int mode) { seen.add(mode); }
            public void setState(State s) { seen.add(s); }
        });
        assertSame(state, holder.getState());
        assertSame(bounds, holder.getBounds());
        // Each call reaches the host in the order made, so seen ends up holding exactly these four
        // values.
        holder.addCallback(callback);
        holder.setMode(5);
        holder.setState(state);
        holder.clearState();
        assertEquals(List.of(callback, 5, state, "clear"), seen);
    }

    @Test
    public void collectorKeepsStringsOnly() {
        Holder holder = new Holder(7);
        // Flushing with nothing collected still calls onRequestPermissions. It passes an empty
        // array, which joins to an empty string.
        holder.flushPermissions();
        holder.addItem("a");
        // Only String items are kept, so 3 and null are skipped and the next flush passes a and b.
        holder.addItem(3);
        holder.addItem(null);
        holder.addItem("b");
        holder.flushPermissions();
        assertEquals(List.of("", "a,b"), holder.calls);
    }

    @Test
    public void createAdLoaderRunsTask() throws Exception {
        Holder holder = new Holder(0);
        // The future completes with the holder itself once onPrepare has run. The five-second
        // limit stops a stuck task from hanging the test.
        assertSame(holder, holder.createAdLoader().get(5, TimeUnit.SECONDS));
        assertEquals(List.of("prepare"), holder.calls);
    }

    @Test
    public void putTemplateExtra() {
        Bundle bundle = new Bundle();
        new Holder().putTemplateExtra(bundle);
        assertEquals("tpl", bundle.getString("androidx.core.app.extra.COMPAT_TEMPLATE"));
    }

    @Test
    public void operationHolderHooksUnsupported() {
        OperationDelegatingHolder holder = new OperationDelegatingHolder(new Operation(new Fragment(), 1));
        assertThrows(UnsupportedOperationException.class, holder::onPrepare);
        assertThrows(UnsupportedOperationException.class, () -> holder.handleAd(new Ad()));
        assertThrows(UnsupportedOperationException.class, () -> holder.onRequestPermissions(new String[0]));
        assertThrows(UnsupportedOperationException.class, holder::getTemplateId);
        assertThrows(UnsupportedOperationException.class, () -> holder.putTemplateExtra(new Bundle()));
        assertThrows(ClassCastException.class, holder::flushPermissions);
    }
}
