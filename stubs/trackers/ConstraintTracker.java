// Stand-in for the work library's constraint tracker: holds the current state of what it tracks.
package trackers;

public class ConstraintTracker {
    public Object currentState;
}
