/*
 * Lets the user import data from, or export data to, a file whose URL sits in a text field, which
 * can also be filled by picking a file in a FileBrowser. Import reads the whole file into a string
 * and hands it to MeuMidlet.BD.ImportaArquivo. Export hands the URL to MeuMidlet.BD.Exporta. Each
 * runs on its own thread, with the status item and gauge passed along for progress. PreparaImporta
 * and PreparaExporta each remove one of the two action commands, which the constructor adds
 * together. fbBrowser stays null until IniciaBrowser builds it, and that browser sends its
 * commands back into commandAction.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.netbeans.microedition.lcdui.pda.FileBrowser;

public class frArquivo extends Form implements CommandListener
{
    private MoneyGo MeuMidlet;
    private Command cmVoltar;
    private Command cmImportar;
    private Command cmExportar;
    public TextField tbArquivo;
    public FileBrowser fbBrowser;
    private StringItem lbStatus;
    public Gauge ggBarra;

    public frArquivo(MoneyGo MeuMidletPar)
    {
        super("");
        MeuMidlet = MeuMidletPar;
        cmVoltar = new Command("Back", Command.BACK, 0);
        cmImportar = new Command("Import", Command.ITEM, 0);
        cmExportar = new Command("Export", Command.ITEM, 0);
        // Holds at most 40 characters, with no input constraint.
        tbArquivo = new TextField("File", "", 40, 0);
        lbStatus = new StringItem("", "");
        // Non-interactive gauge from 0 to 100 that starts at 1; the import thread puts it back to
        // 1 when it finishes.
        ggBarra = new Gauge("Progress", false, 100, 1);
        ggBarra.setLayout(Item.LAYOUT_EXPAND);
        addCommand(cmVoltar);
        addCommand(cmImportar);
        addCommand(cmExportar);
        append(tbArquivo);
        append(lbStatus);
        append(ggBarra);
        this.setCommandListener(this);
    }

    public void PreparaImporta()
    {
        removeCommand(cmExportar);
        addCommand(cmImportar);
    }

    public void PreparaExporta()
    {
        removeCommand(cmImportar);
        addCommand(cmExportar);
    }

    public void IniciaBrowser()
    {
        fbBrowser = new FileBrowser(Display.getDisplay(MeuMidlet));
        fbBrowser.setTitle("File:");
        fbBrowser.setCommandListener(this);
        fbBrowser.addCommand(FileBrowser.SELECT_FILE_COMMAND);
    }

    private String getTextoArquivo(String Arquivo)
    {
    	try
    	{
    		// Any failure, from opening the URL to reading the bytes, is caught below and turned
    		// into a null result.
    		FileConnection fc = (FileConnection) Connector.open(Arquivo);
            if (!fc.exists()) throw new IOException("File does not exist");
            InputStream is = fc.openInputStream();
            int Tamanho = (int)fc.fileSize();
            byte[] b = new byte[Tamanho];
            // readFully keeps reading until all Tamanho bytes have arrived, since a single read
            // may return fewer; a file shorter than its reported size ends in an EOFException.
            new DataInputStream(is).readFully(b, 0, Tamanho);
            // The bytes are decoded with the platform default character encoding.
            return new String(b, 0, Tamanho);
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    	return null; //Sem texto lido, a importacao falha antes de apagar as informacoes atuais
    }
    
    public void commandAction(Command c, Displayable d)
    {
        if (c == cmVoltar)
        {
            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frPrincipal);
        }
        else
        {
            // Picking a file brings this form back and copies the chosen file's URL into the text
            // field.
            if (c == FileBrowser.SELECT_FILE_COMMAND)
            {
                Display.getDisplay(MeuMidlet).setCurrent(this);
                tbArquivo.setString(fbBrowser.getSelectedFileURL());
            }
            else
            {
                // SELECT_COMMAND from the browser gets no handling here.
                if (c != FileBrowser.SELECT_COMMAND)
                {
                    if (c == cmImportar)
                    {
                    	// Importing runs off the event thread, so the form can redraw while the
                    	// status item and gauge are updated.
                    	Thread t = new Thread(new Runnable()
                		{
                		    public void run()
                		    {
                		        // A result above zero counts as success and returns to the main
                		        // form; otherwise an error alert shows, followed by the main form.
                		        if (MeuMidlet.BD.ImportaArquivo(getTextoArquivo(tbArquivo.getString()), lbStatus, ggBarra) > 0)
                		            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frPrincipal);
                		        else
                		            Display.getDisplay(MeuMidlet).setCurrent(new Alert("Error", "Error importing file", null, AlertType.ERROR), MeuMidlet.frPrincipal);
                                // The main form is refreshed whether or not the import succeeded.
                                MeuMidlet.frPrincipal.Atualiza();
                		        ggBarra.setValue(1);
                		    }
                		});
                    	t.start();
                    }
                    else
                    {
                        if (c == cmExportar)
                        {
                        	// Export also runs on its own thread; its result is not checked, and
                        	// the screen does not change afterwards.
                        	Thread t = new Thread(new Runnable()
                    		{
                    		    public void run()
                    		    {
                    		        MeuMidlet.BD.Exporta(tbArquivo.getString(), lbStatus, ggBarra);
                    		    }
                    		});
                        	t.start();
                        }
                    }
                }
            }
        }
    }
}
