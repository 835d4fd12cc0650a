// Stand-in for the ads SDK's mediation adapter creator (the app has no adapters).
package sdk;

public final class AdapterCreator {
}
