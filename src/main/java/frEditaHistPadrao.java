/*
 * Edits or inserts one record of MeuMidlet.BD.RSHistPadrao, a description with a sort position
 * stored under a movement name. The two-argument Atualiza looks the record up and fills the
 * fields. It also stores the movement name and the old description that a later edit uses to find
 * the record, so it must run before Edit is chosen. PreparaSalvar and PreparaInserir each leave
 * one of the Edit and Insert commands on the form. Saving and inserting go through cHistPadrao,
 * whose results are read as follows: above zero is success, -1 is an error, and any other value is
 * a duplicate.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class frEditaHistPadrao extends Form implements CommandListener
{
    public MoneyGo MeuMidlet;
    public TextField tbDescricao;
    public TextField tbOrdem;
    public Command cmVoltar;
    public Command cmSalvar;
    public Command cmInserir;
    public String NomeMovimento;
    /**
     * The description the record had when it was loaded; edit mode passes it to cHistPadrao
     * instead of the typed text.
     */
    public String DescricaoAntiga;

    public frEditaHistPadrao(MoneyGo MeuMidletPar)
    {
        super("");
        MeuMidlet = MeuMidletPar;
        tbDescricao = new TextField("Description", "", 15, TextField.ANY);
        // Numeric field of up to 5 characters; NUMERIC still allows a leading minus sign.
        tbOrdem = new TextField("Sort position", "", 5, TextField.NUMERIC);
        cmVoltar = new Command("Back", Command.BACK, 0);
        cmSalvar = new Command("Edit", Command.OK, 0);
        cmInserir = new Command("Insert", Command.OK, 0);
        append(tbDescricao);
        append(tbOrdem);
        addCommand(cmVoltar);
        setCommandListener(this);
    }

    public void PreparaSalvar()
    {
        removeCommand(cmInserir);
        addCommand(cmSalvar);
    }

    public void PreparaInserir()
    {
        removeCommand(cmSalvar);
        addCommand(cmInserir);
    }

    public void Atualiza(String NomeMovimentoPar, String DescricaoPar)
    {
        // Both fields are set before the lookup, so they keep these values even when no record
        // matches, in which case the text fields stay unchanged.
        NomeMovimento = NomeMovimentoPar;
        DescricaoAntiga = DescricaoPar;
        try
        {
            RecordStore rs = MeuMidlet.BD.RSHistPadrao;
            // Uses no comparator and no live tracking; only the first matching record is read.
            RecordEnumeration re = rs.enumerateRecords(new cFiltroHistPadrao(NomeMovimentoPar, DescricaoPar), null, false);
            if (re.hasNextElement())
            {
                byte[] data = re.nextRecord();
                ByteArrayInputStream bin = new ByteArrayInputStream(data);
                DataInputStream din = new DataInputStream(bin);
                // Record layout is a UTF movement name, a UTF description and an int sort
                // position; the name is read only to skip it.
                din.readUTF(); //NomeMovimento
                String Descricao = din.readUTF();
                int Ordem = din.readInt();
                din.close();
                Atualiza(NomeMovimentoPar, Descricao, Ordem);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the two-argument form, this one leaves DescricaoAntiga as it was.
     */
    public void Atualiza(String NomeMovimentoPar, String DescricaoPar, int OrdemPar)
    {
        tbDescricao.setString(DescricaoPar);
        tbOrdem.setString(String.valueOf(OrdemPar));
        NomeMovimento = NomeMovimentoPar;
    }

    public void commandAction(Command c, Displayable d)
    {
        if (c == cmVoltar)
        {
            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frHistPadrao);
            // The list is reloaded using the sign held by frTipos.
            MeuMidlet.frHistPadrao.AtualizaLista(NomeMovimento, MeuMidlet.frTipos.Positivo);
        }
        else if (tbOrdem.getString().length() == 0 || tbOrdem.getString().equals("-"))
        {
            // An empty field or a lone minus sign would make Integer.parseInt throw below, so both
            // are rejected first; after the alert, this form shows again.
            Display.getDisplay(MeuMidlet).setCurrent(new Alert("Error", "Enter fields", null, AlertType.ERROR));
        }
        else
        {
            if (c == cmSalvar)
            {
                cHistPadrao HistPadrao = new cHistPadrao(NomeMovimento, DescricaoAntiga, MeuMidlet.BD.RSHistPadrao);
                HistPadrao.Descricao = tbDescricao.getString();
                HistPadrao.Ordem = Integer.parseInt(tbOrdem.getString());
                // Edit stays on this form after success. With IDSalvo = -1 the message is the save
                // error; with 0, or any other value not above zero, it reports a duplicate.
                int IDSalvo = HistPadrao.Salva();
                if (IDSalvo > 0)
                {
                    Display.getDisplay(MeuMidlet).setCurrent(new Alert("Success", "Detail changes successfully saved", null, AlertType.CONFIRMATION));
                }
                else
                {
                    String MensagemErro = (IDSalvo == -1 ? "Error saving detail changes" : "Detail already exists");
                    Display.getDisplay(MeuMidlet).setCurrent(new Alert("Error", MensagemErro, null, AlertType.ERROR));
                }
            }
            else
            {
                if (c == cmInserir)
                {
                    // Insert takes the typed description directly, so DescricaoAntiga plays no
                    // part here.
                    cHistPadrao HistPadrao = new cHistPadrao(NomeMovimento, tbDescricao.getString(), Integer.parseInt(tbOrdem.getString()), MeuMidlet.BD.RSHistPadrao);
                    int NovoID = HistPadrao.Insere();
                    if (NovoID > 0)
                    {
                        Display.getDisplay(MeuMidlet).setCurrent(new Alert("Success", "Detail successfully inserted", null, AlertType.CONFIRMATION));
                        // After a successful insert, the list screen is shown and reloaded with
                        // the sign held by frHistPadrao.
                        Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frHistPadrao);
                        MeuMidlet.frHistPadrao.AtualizaLista(NomeMovimento, MeuMidlet.frHistPadrao.Positivo);
                    }
                    else
                    {
                        String MensagemErro = (NovoID == -1 ? "Error inserting detail" : "Detail already exists");
                        Display.getDisplay(MeuMidlet).setCurrent(new Alert("Error", MensagemErro, null, AlertType.ERROR));
                    }
                }
            }
        }
    }
}
