// Stand-in for the reflection library's annotations value.
package config;

public class AdConfig {
}
