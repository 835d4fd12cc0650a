// Stand-in for the measurement SDK's TCF preference listener: an IABTCF_ key change refreshes the TCF data.
package measurement;

import android.content.SharedPreferences;

public class PrefChangeHolder implements SharedPreferences.OnSharedPreferenceChangeListener {
    public DefaultParamsManager owner;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (key != null && key.startsWith("IABTCF_")) {
            owner.tcfTask.post();
        }
    }
}
