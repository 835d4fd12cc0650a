// Stand-in for the library's session listener interface.
package session;

import request.SessionEvent;
import request.SessionRequest;
import result.Result;

public interface SessionHost {
    void onSessionEvent(SessionRequest activity, SessionEvent event);

    Session createSession(SessionRequest activity);

    void onResult(Result result);
}
