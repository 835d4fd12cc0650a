// Stand-in for the core library's file-provider path strategy: the authority and its named root folders.
package androidx.core.content;

import java.util.HashMap;

public final class SimplePathStrategy {
    public final String authority;
    public final HashMap roots = new HashMap(); // root name -> root folder

    public SimplePathStrategy(String authority) {
        this.authority = authority;
    }

    // Whether path is rootPath or lies inside it
    public static boolean contains(String path, String rootPath) {
        return path.equals(rootPath) || path.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/");
    }
}
