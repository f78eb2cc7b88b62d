/*
 * Drives the CommandExecutionExample application through the LocalEnvironment host, rooted in a
 * fresh temporary folder, and checks its Swing window and dialogs. start() launches the
 * application and takes the newest frame. answer() fires an action on the event thread, waits for
 * the option dialog it opens, gives that dialog an answer and returns its message.
 */
package examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.LocalEnvironment;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandExecutionExampleTest {
    /**
     * Each test gets its own empty root, so an algorithms folder exists only where a test creates
     * it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void withoutAlgorithmsTheButtonIsDisabled() throws Exception {
        // No algorithms folder exists here, so the host's getContext gives null for the command
        // context.
        JButton button = (JButton) start().getContentPane().getComponent(0);
        assertEquals("Executar Otimizador", button.getText());
        assertFalse(button.isEnabled());
    }

    @Test
    public void buttonRunsOtimizadorAndReportsHowItEnded() throws Exception {
        // The host starts algorithms/name/version/run in the root and passes the parameter values
        // as environment variables.
        File run = new File(folder.newFolder("algorithms", "Otimizador", "1.0.0"), "run");
        Files.writeString(run.toPath(), "#!/bin/sh\nsort $ARQUIVO_DE_ENTRADA > $ARQUIVO_DE_SAIDA\n");
        run.setExecutable(true);
        Path input = folder.newFolder("arquivos").toPath().resolve("entrada.txt");
        Files.writeString(input, "b\na\n");
        JFrame frame = start();
        Runnable click = ((JButton) frame.getContentPane().getComponent(0))::doClick;

        // The host reports SUCCESS only when the process exit value is 0.
        assertEquals("Comando finalizado com status SUCCESS", answer(click, 0));
        assertEquals("a\nb\n", Files.readString(input.resolveSibling("saida.txt")));
        Files.delete(input);
        // Without its input file, sort exits with a non-zero value, so the host reports FAILED.
        assertEquals("Comando finalizado com status FAILED", answer(click, 0));
        run.delete();
        // With the script gone, starting the process throws IOException, which the host turns into
        // this CommandException message.
        assertEquals("Não foi possível executar o algoritmo Otimizador 1.0.0", answer(click, 0));
    }

    @Test
    public void closingAsksAndEndsOnlyOnYes() throws Exception {
        JFrame frame = start();
        Runnable close = () -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));

        assertEquals("Deseja realmente sair da aplicação?", answer(close, JOptionPane.NO_OPTION));
        // invokeAndWait runs the check after the event thread has handled the answer.
        SwingUtilities.invokeAndWait(() -> assertTrue(frame.isDisplayable()));
        answer(close, JOptionPane.YES_OPTION);
        SwingUtilities.invokeAndWait(() -> assertFalse(frame.isDisplayable()));
    }

    private JFrame start() throws Exception {
        new LocalEnvironment(folder.getRoot(), CommandExecutionExample.class).start();
        // The last frame in the list is taken to be the one the application just opened.
        Frame[] frames = Frame.getFrames();
        return (JFrame) frames[frames.length - 1];
    }

    /** Answers the dialog that action shows; returns its message. */
    private static Object answer(Runnable action, Object value) throws Exception {
        // invokeLater is used because a modal dialog blocks the action until it is answered, and
        // only this thread can answer it.
        SwingUtilities.invokeLater(action);
        // Polls up to 100 times at 100 ms, about 10 seconds, before failing.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                    // Setting the value closes the dialog, and that value is what the code that
                    // showed it receives.
                    SwingUtilities.invokeAndWait(() -> pane.setValue(value));
                    return pane.getMessage();
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("Nenhum diálogo");
    }
}
