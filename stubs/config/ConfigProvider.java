// Stand-in for the reflection library's annotated-element interface (annotations and receiver type).
package config;

import types.TypeRef;

public interface ConfigProvider {
    AdConfig getConfig();

    TypeRef getType();
}
