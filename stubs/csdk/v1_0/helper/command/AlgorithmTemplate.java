// Stand-in for the host's API.
package csdk.v1_0.helper.command;

import csdk.v1_0.api.command.IAlgorithmTemplate;
import csdk.v1_0.helper.command.parameters.ParameterValueConvertionException;

import java.util.Map;

/**
 * Keeps name, version and parameter map as passed; the constructor never throws its declared
 * exception.
 */
public class AlgorithmTemplate implements IAlgorithmTemplate {
    private final String name;
    private final String version;
    private final Map<String, String> parameterValues;

    public AlgorithmTemplate(String name, String version, Map<String, String> parameterValues)
            throws ParameterValueConvertionException {
        this.name = name;
        this.version = version;
        this.parameterValues = parameterValues;
    }

    @Override
    public String getAlgorithmName() {
        return name;
    }

    @Override
    public String getAlgorithmVersion() {
        return version;
    }

    @Override
    public Map<String, String> getParameterValues() {
        return parameterValues;
    }
}
