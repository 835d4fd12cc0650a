// Stand-in for an SDK helper type; MainActivity only declares a field of it.
package support;

public class SdkHelper {
}
