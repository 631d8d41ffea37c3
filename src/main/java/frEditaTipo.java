/*
 * Edits or inserts one movement type in MeuMidlet.BD.RSTipoMovimento, stored as a name, an income
 * flag and a sort position. The one-argument Atualiza finds the record by name through
 * cFiltroTipoMovimento, keeps that name in NomeAntigo and fills the fields through the
 * three-argument Atualiza. Edit hands NomeAntigo to cTipoMovimento, so the record is looked up
 * under its old name even if the name field was changed. Insert builds a new cTipoMovimento from
 * the fields alone. PreparaInserir and PreparaSalvar choose which of the two OK commands is
 * present.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class frEditaTipo extends Form implements CommandListener
{
    private MoneyGo MeuMidlet;
    public TextField tbNome;
    public ChoiceGroup cgPositivo;
    public TextField tbOrdem;
    public Command cmVoltar;
    public Command cmSalvar;
    public Command cmInserir;
    /**
     * Set only when the one-argument Atualiza finds a record; the three-argument one leaves it
     * alone.
     */
    public String NomeAntigo;

    public frEditaTipo(MoneyGo MeuMidletPar)
    {
        super("");
        MeuMidlet = MeuMidletPar;
        tbNome = new TextField("Description", "", 15, TextField.ANY);
        // Exclusive choice where index 0, Income, means positive and index 1, Outcome, means not
        // positive.
        cgPositivo = new ChoiceGroup("Tipe", Choice.EXCLUSIVE);
        cgPositivo.append("Income", null);
        cgPositivo.append("Outcome", null);
        // Up to 4 characters; NUMERIC still permits a leading minus sign, which commandAction
        // checks for.
        tbOrdem = new TextField("Sort position", "", 4, TextField.NUMERIC);
        cmVoltar = new Command("Back", Command.BACK, 0);
        cmSalvar = new Command("Edit", Command.OK, 0);
        cmInserir = new Command("Insert", Command.OK, 0);
        append(tbNome);
        append(cgPositivo);
        append(tbOrdem);
        addCommand(cmVoltar);
        setCommandListener(this);
    }

    public void PreparaInserir()
    {
        removeCommand(cmSalvar);
        addCommand(cmInserir);
    }

    public void PreparaSalvar()
    {
        removeCommand(cmInserir);
        addCommand(cmSalvar);
    }

    public void Atualiza(String NomePar)
    {
        try
        {
            RecordStore rs = MeuMidlet.BD.RSTipoMovimento;
            // Only the first record the filter accepts is read; if none matches, the fields and
            // NomeAntigo keep their earlier values.
            RecordEnumeration re = rs.enumerateRecords(new cFiltroTipoMovimento(NomePar), null, false);
            if (re.hasNextElement())
            {
                byte[] data = re.nextRecord();
                ByteArrayInputStream bin = new ByteArrayInputStream(data);
                DataInputStream din = new DataInputStream(bin);
                // Record layout is a UTF name, a boolean positive flag and an int sort position,
                // read in that order.
                String Nome = din.readUTF();
                boolean Positivo = din.readBoolean();
                int Ordem = din.readInt();
                din.close();
                NomeAntigo = Nome;
                Atualiza(Nome, Positivo, Ordem);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void Atualiza(String NomePar, boolean PositivoPar, int OrdemPar)
    {
        tbNome.setString(NomePar);
        // In an exclusive group a false selection is ignored and a true one clears the other
        // entry, so only one of these two calls takes effect. For example, with PositivoPar false,
        // index 1 gets selected and Outcome shows.
        cgPositivo.setSelectedIndex(0, PositivoPar);
        cgPositivo.setSelectedIndex(1, !PositivoPar);
        tbOrdem.setString(String.valueOf(OrdemPar));
    }

    public void commandAction(Command c, Displayable d)
    {
        if (c == cmVoltar)
        {
            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frTipos);
            // The list is reloaded using frTipos.Positivo.
            MeuMidlet.frTipos.AtualizaLista(MeuMidlet.frTipos.Positivo);
        }
        else if (tbOrdem.getString().length() == 0 || tbOrdem.getString().equals("-"))
        {
            // Checked before either branch because Integer.parseInt below would throw on an empty
            // string or a lone minus sign.
            Display.getDisplay(MeuMidlet).setCurrent(new Alert("Error", "Enter fields", null, AlertType.ERROR));
        }
        else
        {
            if (c == cmSalvar)
            {
                cTipoMovimento Tipo = new cTipoMovimento(NomeAntigo, MeuMidlet.BD.RSTipoMovimento);
                Tipo.Nome = tbNome.getString();
                // Positive exactly when Income is the selected entry.
                Tipo.Positivo = cgPositivo.isSelected(0);
                Tipo.Ordem = Integer.parseInt(tbOrdem.getString());
                // A result above zero means saved and -1 gives the save error; any other value,
                // such as 0, is reported as an existing type. The form stays open after a save.
                int IDSalvo = Tipo.Salva();
                if (IDSalvo > 0)
                {
                    Display.getDisplay(MeuMidlet).setCurrent(new Alert("Success", "Action type changes successfully saved", null, AlertType.CONFIRMATION));
                }
                else
                {
                    String MensagemErro = (IDSalvo == -1 ? "Error saving action type changes" : "Action type already exists");
                    Display.getDisplay(MeuMidlet).setCurrent(new Alert("Error", MensagemErro, null, AlertType.ERROR));
                }
            }
            else
            {
                if (c == cmInserir)
                {
                    cTipoMovimento Tipo = new cTipoMovimento(tbNome.getString(), cgPositivo.isSelected(0), Integer.parseInt(tbOrdem.getString()), MeuMidlet.BD.RSTipoMovimento);
                    int NovoID = Tipo.Insere();
                    if (NovoID > 0)
                    {
                        Display.getDisplay(MeuMidlet).setCurrent(new Alert("Success", "Action type successfully inserted", null, AlertType.CONFIRMATION));
                        Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frTipos);
                        // The list is reloaded for the sign chosen on this form.
                        MeuMidlet.frTipos.AtualizaLista(cgPositivo.isSelected(0));
                    }
                    else
                    {
                        String MensagemErro = (NovoID == -1 ? "Error inserting action type" : "Action type already exists");
                        Display.getDisplay(MeuMidlet).setCurrent(new Alert("Error", MensagemErro, null, AlertType.ERROR));
                    }
                }
            }
        }
    }
}
