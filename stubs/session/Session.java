// Stand-in for the library's session that a SessionHost may create.
package session;

public class Session {
}
