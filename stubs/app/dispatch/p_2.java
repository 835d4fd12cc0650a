// Stand-in for the consent SDK's form view: a page with the form's message and its two choices, which keeps
// the messages the form sends to it.
package app.dispatch;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import j2.c_2;

import java.util.ArrayList;
import java.util.List;

public final class p_2 extends FrameLayout {
    public c_2 d0;
    public final LinearLayout c0;
    public final List<String> messages = new ArrayList<>();

    public p_2(Context context) {
        super(context);
        c0 = new LinearLayout(context);
        c0.setOrientation(LinearLayout.VERTICAL);
        c0.setBackgroundColor(Color.WHITE);
        addView(c0, new LayoutParams(-1, -2, Gravity.CENTER));
    }

    // Builds the page: the message, then a button per choice, which goes to the bridge.
    public void b(String message) {
        TextView text = new TextView(getContext());
        text.setText(message);
        c0.addView(text);
        choice(d0.settings.consentLabel, true);
        choice(d0.settings.declineLabel, false);
    }

    private void choice(String label, boolean consent) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(v -> d0.a(consent));
        c0.addView(button);
    }

    public void a(String event, String args) {
        messages.add(event);
    }
}
