// Stand-in for the host's API.
package csdk.v1_0.api.command;

public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}
