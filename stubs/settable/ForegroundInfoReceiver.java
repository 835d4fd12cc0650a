// Stand-in for the work library's settable future that receives a worker's foreground info
// (setFuture makes it follow another future).
package settable;

import futures.ForegroundFuture;

public class ForegroundInfoReceiver<V> extends ForegroundFuture<V> {
}
