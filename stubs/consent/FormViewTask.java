// Stand-in for the consent SDK's task posted to the form's view (kind 0: the form is presented).
package consent;

public final class FormViewTask implements Runnable {
    private final FormViewBridge bridge;

    public FormViewTask(FormViewBridge bridge, int kind) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.onPresented();
    }
}
