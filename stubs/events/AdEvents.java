// Stand-in for the measurement host's ad-event hub; the code only hands it out, so it is a type here.
package events;

public class AdEvents {
}
