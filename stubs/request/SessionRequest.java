// Stand-in for the library's session request.
package request;

public class SessionRequest {
}
