// Stand-in for the measurement host's overlay; the code only hands it out, so it is a type here.
package overlay;

public class Overlay {
}
