// Stand-in for the host's API.
package csdk.v1_0.api.command;

import java.awt.Window;

/**
 * Entry point for running an algorithm.
 */
public interface ICommandContext {
    void executeAlgorithm(IAlgorithmTemplate template, String description, String sga, Window owner,
            ICommandObserver observer) throws CommandException;
}
