// Stand-in for the reflection library's type value.
package types;

public class TypeRef {
}
