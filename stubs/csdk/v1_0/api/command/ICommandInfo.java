// Stand-in for the host's API.
package csdk.v1_0.api.command;

public interface ICommandInfo {
    enum FinalizationType {
        SUCCESS, FAILED
    }

    FinalizationType getFinalizationType();
}
