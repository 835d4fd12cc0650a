// Stand-in for the measurement SDK's launch parameters: the app's build version and its init parameters.
package measurement;

public class LaunchParams {
    public final long buildVersion;
    public final InitParams initParams;

    public LaunchParams(long buildVersion, InitParams initParams) {
        this.buildVersion = buildVersion;
        this.initParams = initParams;
    }
}
