// Stand-in for the host's API.
package csdk.v1_0.api.application;

/**
 * Lifecycle and message callbacks of an application.
 */
public interface IApplication {
    void onApplicationStart() throws ApplicationException;

    boolean canEndApplication();

    void onApplicationEnd() throws ApplicationException;

    void onMessageReceived(IMessage message, IMessageSender sender);
}
