// Stand-in for an ads SDK helper type; MainActivity only declares a field of it.
package sdk;

public class AdsHelper {
}
