// Stand-in for the ads SDK's activity state holder that TaskRunner kind 1 receives (it only null-checks it).
package state;

public final class ActivityState {
}
