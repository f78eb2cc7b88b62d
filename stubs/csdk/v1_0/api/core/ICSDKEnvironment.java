// Stand-in for the host's API.
package csdk.v1_0.api.core;

import java.awt.Window;

public interface ICSDKEnvironment {
    <T> T getContext(Class<T> contextClass);

    void finishApplication();

    void handleException(Exception exception, Window owner);
}
