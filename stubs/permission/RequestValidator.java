// Stand-in for ActivityCompat's request-code validator type; MainActivity only tests whether it is one.
package permission;

public interface RequestValidator {
}
