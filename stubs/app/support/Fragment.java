// Stand-in for the fragment library's Fragment: only its view.
package app.support;

import android.view.View;

public class Fragment {
    public View mView;
}
