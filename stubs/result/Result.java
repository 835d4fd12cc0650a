// Stand-in for the library's session result.
package result;

public class Result {
}
