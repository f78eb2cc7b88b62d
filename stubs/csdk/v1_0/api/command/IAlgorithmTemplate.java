// Stand-in for the host's API.
package csdk.v1_0.api.command;

import java.util.Map;

public interface IAlgorithmTemplate {
    String getAlgorithmName();

    String getAlgorithmVersion();

    Map<String, String> getParameterValues();
}
