// Stand-in for the host's API.
package csdk.v1_0.helper.command.parameters;

public class ParameterValueConvertionException extends Exception {
}
