// Stand-in for the consent SDK's form view: a page with the form's message and its two choices, which keeps
// the messages the form sends to it.
package consent;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class FormView extends FrameLayout {
    public FormViewBridge bridge;
    public final LinearLayout page;
    public final List<String> messages = new ArrayList<>();

    public FormView(Context context) {
        super(context);
        page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        addView(page, new LayoutParams(-1, -2, Gravity.CENTER));
    }

    // Builds the page: the message, then a button per choice, which goes to the bridge.
    public void build(String message) {
        TextView text = new TextView(getContext());
        text.setText(message);
        page.addView(text);
        choice(bridge.settings.consentLabel, true);
        choice(bridge.settings.declineLabel, false);
    }

    private void choice(String label, boolean consent) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(v -> bridge.onChoice(consent));
        page.addView(button);
    }

    public void sendMessage(String event, String args) {
        messages.add(event);
    }
}
