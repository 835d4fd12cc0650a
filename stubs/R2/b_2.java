// Stand-in for the consent SDK's form-loaded listener.
package R2;

import consent.LoadableForm;

public interface b_2 {
    void j(LoadableForm form);
}
