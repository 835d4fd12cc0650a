// Stand-in for the library's session event.
package request;

public class SessionEvent {
}
