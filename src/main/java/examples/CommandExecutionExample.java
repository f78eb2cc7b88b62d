/*
 * A Swing application run inside the CSDK environment that shows one button which submits a fixed
 * algorithm run through the command context and shows its end status in a dialog. The constructor
 * takes the application and command contexts from the environment and builds the frame, and
 * onApplicationStart fills it and shows it. Closing the window hands the decision to the
 * environment's finishApplication. canEndApplication answers with a yes/no confirmation, and
 * onApplicationEnd disposes the frame.
 */
package examples;

import csdk.v1_0.api.application.ApplicationException;
import csdk.v1_0.api.application.IApplication;
import csdk.v1_0.api.application.IApplicationContext;
import csdk.v1_0.api.application.IMessage;
import csdk.v1_0.api.application.IMessageSender;
import csdk.v1_0.api.command.CommandException;
import csdk.v1_0.api.command.IAlgorithmTemplate;
import csdk.v1_0.api.command.ICommandContext;
import csdk.v1_0.api.command.ICommandInfo;
import csdk.v1_0.api.command.ICommandObserver;
import csdk.v1_0.api.core.ICSDKEnvironment;
import csdk.v1_0.helper.command.AlgorithmTemplate;
import csdk.v1_0.helper.command.parameters.ParameterValueConvertionException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class CommandExecutionExample implements IApplication {
    private final ICSDKEnvironment csdkInterface;
    private final IApplicationContext appContext;
    /**
     * May be null; initUI checks this and disables the execute button in that case.
     */
    private final ICommandContext commandContext;
    
    /**
     * JFrame que contém a funcionalidade da aplicação.
     */
    private final JFrame mainFrame;
        
    public CommandExecutionExample(ICSDKEnvironment csdkInterface) {
        this.csdkInterface = csdkInterface;
        appContext = csdkInterface.getContext(IApplicationContext.class);
        commandContext = csdkInterface.getContext(ICommandContext.class);
        
        mainFrame = new JFrame();
        // The frame is not hidden on its own, so a close click only goes through finishApplication
        // below.
        mainFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        mainFrame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                csdkInterface.finishApplication();
            }
        });
    }

    @Override
    public void onApplicationStart() throws ApplicationException {
        // The button must be added before pack so the frame size accounts for it.
        initUI();
        
        mainFrame.pack();
        mainFrame.setVisible(true);
    }

    @Override
    public boolean canEndApplication() {
        String confirmMessage = appContext.getString("confirm.message");
        String applicationName = appContext.getApplicationName();
        
        int result = JOptionPane.showConfirmDialog(mainFrame, confirmMessage, applicationName, JOptionPane.YES_NO_OPTION);

        // Any other answer, including dismissing the dialog, returns false and keeps the
        // application open.
        return result == JOptionPane.YES_OPTION;
    }

    @Override
    public void onApplicationEnd() throws ApplicationException {
        mainFrame.dispose();
    }

    @Override
    public void onMessageReceived(IMessage message, IMessageSender sender) {
        /* Método obrigatório, porém esta aplicação não necessita de implementação. */
    }
    
    private void initUI() {
        String executeButtonName = appContext.getString("execute.algo.button");
        JButton executeButton = new JButton(executeButtonName);
        
        executeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                try {
                    /*
                     * O executeAlgorithm lança exceções verificadas; qualquer
                     * falha é repassada ao ambiente do CSDK para tratamento.
                     */
                    executeAlgorithm();
                } catch (Exception e) {
                    // The catch covers unchecked exceptions too, such as a failure raised while
                    // building the template.
                    csdkInterface.handleException(e, mainFrame);
                }
            }
        });
        /*
         * Se não houver contexto de comando o algoritmo não pode ser executado.
         */
        executeButton.setEnabled(commandContext != null);
        mainFrame.add(executeButton);
    }
    
    protected void executeAlgorithm() throws CommandException, ParameterValueConvertionException {
        // Keys are the algorithm's parameter names and each value is given as a string path.
        Map<String, String> parameterValues = new HashMap<String, String>();
        parameterValues.put("ARQUIVO_DE_ENTRADA", "arquivos/entrada.txt");
        parameterValues.put("ARQUIVO_DE_SAIDA", "arquivos/saida.txt");
        
        String algorithmName = "Otimizador";
        String algorithmVersion = "1.0.0";
        
        IAlgorithmTemplate template = new AlgorithmTemplate(algorithmName, algorithmVersion, parameterValues);
        
        String commandDescription = "execução de teste do otimizador";
        // Nenhum SGA específico
        String sga = null;
        
        // The frame and a new observer go along with the request, and the observer's onCommandEnd
        // reports the outcome.
        commandContext.executeAlgorithm(template, commandDescription, sga, mainFrame, new CommandObserver());
    }

    private final class CommandObserver implements ICommandObserver {
        @Override
        public void onCommandEnd(final ICommandInfo cmdInfo) {
            // Swing components must be touched on the event dispatch thread, so the dialog is
            // queued there rather than shown directly from the observer callback.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    String message = "Comando finalizado com status " + cmdInfo.getFinalizationType().toString();
                    JOptionPane.showMessageDialog(mainFrame, message);
                }
            });
        }
    }
}
