// Stand-in for the library's callback that a StateHost takes.
package state;

public interface Callback {
}
