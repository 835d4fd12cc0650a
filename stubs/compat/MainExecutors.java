// Stand-in for the compat library's main executor: posts tasks to the context's main thread.
package compat;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Executor;

public final class MainExecutors {
    public static Executor of(Context context) {
        return new Handler(context.getMainLooper())::post;
    }
}
