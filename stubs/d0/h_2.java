// Stand-in for the core library's file-provider path strategy: the authority and its named root folders.
package d0;

import java.util.HashMap;

public final class h_2 {
    public final String a;
    public final HashMap b = new HashMap(); // root name -> root folder

    public h_2(String authority) {
        this.a = authority;
    }

    // Whether path is rootPath or lies inside it
    public static boolean a(String path, String rootPath) {
        return path.equals(rootPath) || path.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/");
    }
}
