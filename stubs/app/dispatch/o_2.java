// Stand-in for the consent SDK's task posted to the form's view (kind 0: the form is presented).
package app.dispatch;

import j2.c_2;

public final class o_2 implements Runnable {
    private final c_2 bridge;

    public o_2(c_2 bridge, int kind) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.b();
    }
}
