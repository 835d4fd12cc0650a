// Stand-in for the library's state value that a StateHost hands out and takes.
package state;

public class State {
}
