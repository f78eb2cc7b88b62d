// Stand-in for the host program: starts an application and runs its algorithms as local processes.
package host;

import csdk.v1_0.api.application.ApplicationException;
import csdk.v1_0.api.application.IApplication;
import csdk.v1_0.api.application.IApplicationContext;
import csdk.v1_0.api.command.CommandException;
import csdk.v1_0.api.command.IAlgorithmTemplate;
import csdk.v1_0.api.command.ICommandContext;
import csdk.v1_0.api.command.ICommandInfo.FinalizationType;
import csdk.v1_0.api.command.ICommandObserver;
import csdk.v1_0.api.core.ICSDKEnvironment;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Serves as environment, application context and command context at once. start builds the
 * application on the Swing thread through its one-argument constructor, then calls
 * onApplicationStart. executeAlgorithm runs algorithms/<name>/<version>/run under workDir, with
 * the parameters as environment variables, and reports the exit code to the observer.
 */
public class LocalEnvironment implements ICSDKEnvironment, IApplicationContext, ICommandContext {
    private final File workDir;
    private final Class<?> applicationClass;
    private IApplication application;

    public LocalEnvironment(File workDir, Class<?> applicationClass) {
        this.workDir = workDir;
        this.applicationClass = applicationClass;
    }

    public static void main(String[] args) throws Exception {
        new LocalEnvironment(new File("."), Class.forName(args[0])).start();
    }

    public void start() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                application = (IApplication) applicationClass.getConstructor(ICSDKEnvironment.class)
                        .newInstance(this);
                application.onApplicationStart();
            } catch (Exception e) {
                handleException(e, null);
            }
        });
    }

    @Override
    public <T> T getContext(Class<T> contextClass) {
        boolean available = contextClass != ICommandContext.class || new File(workDir, "algorithms").isDirectory();
        return available ? contextClass.cast(this) : null;
    }

    @Override
    public void finishApplication() {
        if (application.canEndApplication()) {
            try {
                application.onApplicationEnd();
            } catch (ApplicationException e) {
                handleException(e, null);
            }
        }
    }

    @Override
    public void handleException(Exception exception, Window owner) {
        JOptionPane.showMessageDialog(owner, exception.getMessage(), getApplicationName(), JOptionPane.ERROR_MESSAGE);
    }

    @Override
    public String getString(String key) {
        return ResourceBundle.getBundle(applicationClass.getName()).getString(key);
    }

    @Override
    public String getApplicationName() {
        return applicationClass.getSimpleName();
    }

    /**
     * This stub ignores the description, sga and owner arguments.
     */
    @Override
    public void executeAlgorithm(IAlgorithmTemplate template, String description, String sga, Window owner,
            ICommandObserver observer) throws CommandException {
        File run = new File(workDir,
                String.join("/", "algorithms", template.getAlgorithmName(), template.getAlgorithmVersion(), "run"));
        ProcessBuilder builder = new ProcessBuilder(run.getAbsolutePath()).directory(workDir).inheritIO();
        builder.environment().putAll(template.getParameterValues());
        try {
            builder.start().onExit().thenAccept(process -> observer.onCommandEnd(
                    () -> process.exitValue() == 0 ? FinalizationType.SUCCESS : FinalizationType.FAILED));
        } catch (IOException e) {
            throw new CommandException("Não foi possível executar o algoritmo " + template.getAlgorithmName() + " "
                    + template.getAlgorithmVersion());
        }
    }
}
