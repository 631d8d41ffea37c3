/*
 * Entry form for creating or changing one money movement: its type, detail, value and date.
 * Atualiza loads the type choices that match the movement's sign, fills the fields, and picks
 * insert or edit mode from the ID it is given. commandAction validates the value, applies the sign
 * and hands the data to cMovimento. It then moves to the refreshed main screen after an insert or
 * to the refreshed statement after an edit, or returns to the calling screen on Back.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class frMovimento extends Form implements CommandListener{
    
    private MoneyGo MeuMidlet;
    private Command cmVoltar;
    private Command cmInserir;
    private Command cmAlterar;
    /**
     * Screen that Back returns to, supplied by each caller of Atualiza.
     */
    private Displayable TelaAnterior;
    private ChoiceGroup cgNomeMovimento;
    private TextField tbHistorico;
    private TextField tbValor;
    private DateField tbData;

    public  frMovimento(MoneyGo MeuMidletPar) 
    {
        super("");
        setTitle("Enter fields");
        MeuMidlet=MeuMidletPar;
        cmVoltar=new Command("Back",Command.BACK,0);
        cmInserir=new Command("Insert",Command.OK,0);
        cmAlterar=new Command("Edit",Command.OK,0);
        cgNomeMovimento=new ChoiceGroup("Tipe: ",ChoiceGroup.POPUP);
        tbHistorico=new TextField("Detail: ","",15,TextField.ANY);
        tbValor=new TextField("Value: ","",10,TextField.DECIMAL);
        tbData=new DateField("Date: ",DateField.DATE_TIME);
        append(cgNomeMovimento);
        append(tbHistorico);
        append(tbValor);
        append(tbData);
        addCommand(cmVoltar);
        addCommand(cmInserir);
        addCommand(cmAlterar);
        setCommandListener(this);
    }
    /**
     * 0 marks a new movement; any other value identifies the movement being edited.
     */
    private int IDMovimento;
    /**
     * When false, the typed value is saved negated.
     */
    private boolean Positivo;
         
     /**
      * Resets every field from its arguments each time the form is opened; the offered command and
      * the Back target both depend on this call.
      */
     public void Atualiza(int IDMovimentoPar, String NomeMovimentoPar, String HistoricoPar,
     boolean PositivoPar, double ValorPar, Date DataPar, Displayable TelaAnteriorPar){
         
         cgNomeMovimento.deleteAll();
         // Counts the appended choices so that a matching type name can be selected by its
         // position.
         int i=0;
         try{             
          RecordStore rs = MeuMidlet.BD.RSTipoMovimento;
          RecordEnumeration re = rs.enumerateRecords(new cFiltroTipoMovimento(PositivoPar), new cOrdemTipoMovimento(), false);

          while (re.hasNextElement()) {
            byte[] data = re.nextRecord();
            ByteArrayInputStream bin = new ByteArrayInputStream(data);
            DataInputStream din = new DataInputStream(bin);
            String NomeMovimento=din.readUTF();
            cgNomeMovimento.append(NomeMovimento,null);
            // The match ignores case; if no name matches, the popup keeps its default selection.
            if(NomeMovimento.equalsIgnoreCase(NomeMovimentoPar)==true)
                cgNomeMovimento.setSelectedIndex(i, true);
            din.close();
            i++;
        } 
        
            
                   
               
            }
            catch(Exception e){
                e.printStackTrace();
            }
           
          IDMovimento=IDMovimentoPar;
          tbHistorico.setString(HistoricoPar);
          Positivo=PositivoPar;
          // Only the magnitude is shown, because the sign comes from Positivo: -12.5 appears as
          // 12.5, and 0 leaves the field empty for a fresh entry.
          ValorPar=ValorPar<0 ? ValorPar*-1 : ValorPar;
          tbValor.setString(ValorPar==0 ? "" : Double.toString(ValorPar));
          tbData.setDate(DataPar);
          
          TelaAnterior=TelaAnteriorPar;
          // Makes this form current with the focus on the value field.
          Display.getDisplay(MeuMidlet).setCurrentItem(tbValor);
          // Only one of Insert and Edit is offered, chosen by whether a nonzero ID was given.
          if(IDMovimento==0){
              removeCommand(cmAlterar);
              addCommand(cmInserir);
          }
          else{
              removeCommand(cmInserir);
              addCommand(cmAlterar);
          }
     }
     
    public void commandAction(Command c, Displayable d) 
    {
       
        if (c==cmVoltar){
            Display.getDisplay(MeuMidlet).setCurrent(TelaAnterior);
       }
       else if (c==cmAlterar){
        // Rejects input made only of minus signs and dots, which Double.parseDouble cannot read.
        // Both characters are turned into spaces and trimmed, so "-." or an empty field leaves an
        // empty string.
        if(tbValor.getString().replace('-',' ').replace('.',' ').trim().compareTo("")==0){
          Alert Mensagem=new Alert("Error","Field must be greater than zero",null, AlertType.ERROR);
           Display.getDisplay(MeuMidlet).setCurrent(Mensagem,this);	
           Display.getDisplay(MeuMidlet).setCurrentItem(tbValor);
        }
        else if (Double.parseDouble(tbValor.getString())==0){
          Alert Mensagem=new Alert("Error","Field must be greater than zero",null, AlertType.ERROR);
           Display.getDisplay(MeuMidlet).setCurrent(Mensagem,this);
           Display.getDisplay(MeuMidlet).setCurrentItem(tbValor);
        }
        else{   
            double Valor=Double.parseDouble(tbValor.getString());
            // A movement whose sign is negative is saved negated: 12.5 typed there is stored as
            // -12.5.
            if (!Positivo)
                  Valor=Valor*-1;
                
        
             // Built from the ID; type, detail, value and date are then set from the form before
             // Altera saves them, with a positive result meaning success.
             cMovimento Movimento=new cMovimento(IDMovimento,MeuMidlet); 
             Movimento.NomeTipoMovimento=cgNomeMovimento.getString(cgNomeMovimento.getSelectedIndex()); 
             Movimento.Historico=tbHistorico.getString();
             Movimento.setValor(Valor); 
             Movimento.setData(tbData.getDate());
             int Resultado=Movimento.Altera(); 
             if(Resultado>0){ Alert Mensagem=new Alert("Success","Action changes successfully saved"+Resultado,null, AlertType.CONFIRMATION);
                              // After the alert, the statement is shown and reloaded with its own
                              // current range, so the changed movement appears there.
                              Display.getDisplay(MeuMidlet).setCurrent(Mensagem,MeuMidlet.frExtrato);        
                              MeuMidlet.frExtrato.Atualiza(MeuMidlet.frExtrato.DtInicial,MeuMidlet.frExtrato.DtFinal);
                            }
                else{ Alert Mensagem=new Alert("Error","Error saving action changes",null, AlertType.ERROR);
                      // On failure, the alert returns to this form with the typed values still in
                      // place.
                      Display.getDisplay(MeuMidlet).setCurrent(Mensagem,MeuMidlet.frMovimento); 
                    } 
       }
            
       }
       else if (c==cmInserir){
            if(tbValor.getString().replace('-',' ').replace('.',' ').trim().compareTo("")==0){
              Alert Mensagem=new Alert("Error","Field must be greater than zero",null, AlertType.ERROR);
               Display.getDisplay(MeuMidlet).setCurrent(Mensagem,this);
               Display.getDisplay(MeuMidlet).setCurrentItem(tbValor);
            }
             else if (Double.parseDouble(tbValor.getString())==0){
              Alert Mensagem=new Alert("Error","Field must be greater than zero",null, AlertType.ERROR);
               Display.getDisplay(MeuMidlet).setCurrent(Mensagem,this);
               Display.getDisplay(MeuMidlet).setCurrentItem(tbValor);
            }
            else{
                double Valor=Double.parseDouble(tbValor.getString());
                if (!Positivo)
                  Valor=Valor*-1;
                 
                  // The type comes from the popup's current choice. Insere returns the new record
                  // ID, which is positive on success.
                  cMovimento Movimento=new cMovimento(cgNomeMovimento.getString(cgNomeMovimento.getSelectedIndex()),tbHistorico.getString(),Valor,tbData.getDate(),MeuMidlet);
                  int NovoIDMovimento=Movimento.Insere();
                  if(NovoIDMovimento>0){ 
                         Alert Mensagem=new Alert("Success","Action successfully inserted"+NovoIDMovimento,null, AlertType.CONFIRMATION);
                           // On success, the main screen follows the alert and its month totals
                           // are recomputed.
                           Display.getDisplay(MeuMidlet).setCurrent(Mensagem,MeuMidlet.frPrincipal); 
                           MeuMidlet.frPrincipal.Atualiza();
                   }
                   else{ Alert Mensagem=new Alert("Error","Error inserting action",null, AlertType.ERROR);
                       Display.getDisplay(MeuMidlet).setCurrent(Mensagem,MeuMidlet.frMovimento); 
                             }
               }
        }
    }
}
