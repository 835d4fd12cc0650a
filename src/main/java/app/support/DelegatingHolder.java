/*
 * Holds one delegate object, picked by the constructor used, and forwards each interface method to
 * it by casting the untyped delegate field to the type that method expects. Calling a method whose
 * cast does not fit the stored delegate throws ClassCastException, so each instance is usable only
 * through the methods matching its construction. Strings added with addItem sit in the list
 * delegate until flushPermissions hands them to the subclass's onRequestPermissions. Null
 * delegates are rejected through the report helpers, with IllegalArgumentException from
 * constructors and IllegalStateException from getters.
 */
package app.support;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import ads.Ad;
import ads.AdLoaderExecutor;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import state.Callback;
import state.State;
import state.StateHost;
import permission.PermissionRequester;
import types.TypeRef;
import visibility.Visibility;
import futures.ForegroundFuture;
import config.AdConfig;
import config.ConfigProvider;
import checks.BundleValidator;
import events.AdEvents;
import overlay.Overlay;
import session.Session;
import session.SessionHost;
import measurement.DiagnosticLogger;
import measurement.MeasurementCore;
import measurement.MeasurementHost;
import measurement.MeasurementUtils;
import measurement.PreferencesStore;
import measurement.ServiceInitializer;
import request.SessionEvent;
import request.SessionRequest;
import result.Result;

public abstract class DelegatingHolder implements MeasurementHost, PermissionRequester, ConfigProvider, SessionHost, StateHost {
    /**
     * Public and untyped, so code outside this class can replace it, and every cast below assumes
     * it still holds the kind the matching constructor stored.
     */
    public Object delegate;

    public abstract void onPrepare();

    public abstract void handleAd(Ad ad);

    public DelegatingHolder(MeasurementCore core) {
        BundleValidator.validate(core);
        this.delegate = core;
    }

    /**
     * reportNullType always throws, so the throw null statement is never reached and only ends the
     * branch without a return.
     */
    public DelegatingHolder(TypeRef typeRef) {
        if (typeRef == null) {
            reportNullType(0);
            throw null;
        }
        this.delegate = typeRef;
    }

    public DelegatingHolder(Operation operation) {
        // Kotlin's checkNotNullParameter rejects a null operation before it is stored.
        Intrinsics.checkNotNullParameter(operation, "operation");
        this.delegate = operation;
    }

    /**
     * Always throws. With 0 it throws IllegalArgumentException naming the receiverType argument of
     * the constructor; with 1 or 2 it throws IllegalStateException for the getType or getOriginal
     * method returning null.
     */
    public static void reportNullType(int i) {
        String s = i != 1 && i != 2 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] os = new Object[i != 1 && i != 2 ? 3 : 2];
        if (i != 1 && i != 2) {
            os[0] = "receiverType";
        } else {
            os[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        }
        if (i != 1) {
            if (i != 2) {
                os[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
            } else {
                os[1] = "getOriginal";
            }
        } else {
            os[1] = "getType";
        }
        if (i != 1 && i != 2) {
            os[2] = "<init>";
        }
        String s1 = String.format(s, os);
        throw i != 1 && i != 2 ? new IllegalArgumentException(s1) : new IllegalStateException(s1);
    }

    /**
     * Always throws: IllegalStateException for the getAnnotations method when i is 1, otherwise
     * IllegalArgumentException naming the annotations argument of the constructor.
     */
    public static void reportNullAnnotations(int i) {
        String s = i != 1 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] os = new Object[i != 1 ? 3 : 2];
        if (i != 1) {
            os[0] = "annotations";
        } else {
            os[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (i != 1) {
            os[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            os[1] = "getAnnotations";
        }
        if (i != 1) {
            os[2] = "<init>";
        }
        String s1 = String.format(s, os);
        throw i != 1 ? new IllegalArgumentException(s1) : new IllegalStateException(s1);
    }

    @Override
    public State getState() {
        return ((StateHost) this.delegate).getState();
    }

    @Override
    public void addCallback(Callback callback) {
        ((StateHost) this.delegate).addCallback(callback);
    }

    @Override
    public void clearState() {
        ((StateHost) this.delegate).clearState();
    }

    @Override
    public Rect getBounds() {
        return ((StateHost) this.delegate).getBounds();
    }

    @Override
    public void setMode(int mode) {
        ((StateHost) this.delegate).setMode(mode);
    }

    @Override
    public void setState(State state) {
        ((StateHost) this.delegate).setState(state);
    }

    // True when the view's visibility matches the final state, or when neither of them is 2.
    public boolean isSameVisibility() {
        Operation operation = (Operation) this.delegate;
        View view = operation.fragment.mView;
        // A view that is not yet created counts as 0. Example: view visibility 0 with finalState 4
        // gives true, since neither is 2, while visibility 2 with finalState 0 gives false.
        int visibility = view != null ? Visibility.getVisibility(view) : 0;
        int finalState = operation.finalState;
        return visibility == finalState || (visibility != 2 && finalState != 2);
    }

    public abstract void onRequestPermissions(String[] permissions);

    public ForegroundFuture createAdLoader() {
        // Works only when the int constructor took its default branch, because only that branch
        // stores an AdLoaderTask.
        return AdLoaderExecutor.INSTANCE.submit((AdLoaderTask) this.delegate);
    }

    @Override
    public Context getContext() {
        return ((MeasurementCore) this.delegate).context;
    }

    /**
     * Unlike getContext, getAdEvents and getOverlay, which return their field directly, this
     * getter and the similar ones below pass the field to ensureInitialized or ensureReady before
     * returning it.
     */
    public PreferencesStore getPreferences() {
        PreferencesStore preferences = ((MeasurementCore) this.delegate).preferences;
        MeasurementCore.ensureInitialized(preferences);
        return preferences;
    }

    public MeasurementUtils getAnalytics() {
        MeasurementUtils utils = ((MeasurementCore) this.delegate).utils;
        MeasurementCore.ensureInitialized(utils);
        return utils;
    }

    @Override
    public void onSessionEvent(SessionRequest activity, SessionEvent event) {
    }

    @Override
    public void flushPermissions() {
        // The list is not cleared, so a second flush sends every string collected so far again,
        // duplicates included.
        onRequestPermissions((String[]) ((ArrayList) this.delegate).toArray(new String[0]));
    }

    public abstract String getTemplateId();

    public void putTemplateExtra(Bundle bundle) {
        // Overwrites any value already stored under this key in the bundle.
        bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", getTemplateId());
    }

    @Override
    public void addItem(Object obj) {
        // Objects that are not strings are dropped without error.
        if (obj instanceof String) {
            ((ArrayList) this.delegate).add((String) obj);
        }
    }

    public void disposeSession() {
        ServiceInitializer serviceInitializer = ((MeasurementCore) this.delegate).serviceInitializer;
        // Runs the readiness check before checkOnWorker, the same order used by getController.
        MeasurementCore.ensureReady(serviceInitializer);
        serviceInitializer.checkOnWorker();
    }

    @Override
    public Session createSession(SessionRequest activity) {
        // Always returns null, so callers get no session from this class.
        return null;
    }

    @Override
    public void onResult(Result result) {
    }

    @Override
    public AdConfig getConfig() {
        AdConfig adConfig = (AdConfig) this.delegate;
        // Null here means the delegate was never set, for example by the no-argument constructor,
        // and it raises IllegalStateException rather than returning null.
        if (adConfig == null) {
            reportNullAnnotations(1);
            throw null;
        }
        return adConfig;
    }

    @Override
    public AdEvents getAdEvents() {
        return ((MeasurementCore) this.delegate).adEvents;
    }

    @Override
    public Overlay getOverlay() {
        return ((MeasurementCore) this.delegate).overlay;
    }

    @Override
    public DiagnosticLogger getLogger() {
        DiagnosticLogger logger = ((MeasurementCore) this.delegate).logger;
        MeasurementCore.ensureReady(logger);
        return logger;
    }

    @Override
    public TypeRef getType() {
        TypeRef typeRef = (TypeRef) this.delegate;
        if (typeRef == null) {
            reportNullType(1);
            throw null;
        }
        return typeRef;
    }

    @Override
    public ServiceInitializer getController() {
        ServiceInitializer serviceInitializer = ((MeasurementCore) this.delegate).serviceInitializer;
        MeasurementCore.ensureReady(serviceInitializer);
        return serviceInitializer;
    }

    // Kind 7 collects strings into a list; any other kind wraps an AdLoaderTask.
    public DelegatingHolder(int kind) {
        // Any kind other than 7, including negative values, takes the default branch.
        switch (kind) {
            case 7:
                this.delegate = new ArrayList<>();
                return;
            default:
                this.delegate = new AdLoaderTask(this, 10);
                return;
        }
    }

    public DelegatingHolder(AdConfig config) {
        if (config == null) {
            reportNullAnnotations(0);
            throw null;
        }
        this.delegate = config;
    }

    /**
     * Leaves delegate null. getConfig and getType then throw IllegalStateException, and methods
     * that dereference it, such as getState or getContext, throw NullPointerException.
     */
    public DelegatingHolder() {
    }

    public DelegatingHolder(StateHost deviceHost) {
        // Unlike the other constructors, this one does no null check.
        this.delegate = deviceHost;
    }
}
