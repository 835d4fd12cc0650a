// Stand-in for the library's state host interface that DelegatingHolder forwards to.
package state;

import android.graphics.Rect;

public interface StateHost {
    State getState();

    void addCallback(Callback callback);

    void clearState();

    Rect getBounds();

    void setMode(int mode);

    void setState(State state);
}
