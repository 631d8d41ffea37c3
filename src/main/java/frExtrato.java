/*
 * A statement screen lists stored movement records between two dates, with one row per record
 * under a total row, and lets the user go back, delete or edit a movement. Atualiza reads the
 * midlet's movement store through a date filter and a sort order, decodes each record and appends
 * rows. commandAction acts on IDMovimentoAtual and, after a delete, calls Atualiza again with the
 * saved dates, so Atualiza must have run before a delete is made.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class frExtrato extends Form implements CommandListener     {
    
    public MoneyGo MeuMidlet;
    public Date DtInicial;
    public Date DtFinal;
    public int IDMovimentoAtual;
    
    public Command cmVoltar;
    public Command cmAlterar;
    public Command cmExcluir;
    public RecordStore rs;
    /**
     * Summary row kept across refreshes; Atualiza appends it first each time, so it sits above the
     * movement rows.
     */
    public cItemExtrato iTotal;

    public  frExtrato(MoneyGo MeuMidletPar) 
    {
        super("");
        MeuMidlet=MeuMidletPar;
        rs=MeuMidlet.BD.RSMovimento;
        cmVoltar=new Command("Back",Command.BACK,0);
        cmAlterar=new Command("Edit",Command.ITEM,0);
        cmExcluir=new Command("Delete",Command.ITEM,0);
        iTotal=new cItemExtrato(this,0,"","TOTAL","0");
        addCommand(cmVoltar);
        addCommand(cmAlterar);
        addCommand(cmExcluir);
        setCommandListener(this);
    }
       
     public void Atualiza(Date DtInicialPar, Date DtFinalPar){

       DtInicial=DtInicialPar;
       DtFinal=DtFinalPar;
       deleteAll();
       append(iTotal);
       try{
                // the final date is inclusive, so the filter runs until the start of the next day
                RecordEnumeration re = rs.enumerateRecords(new cFiltroMovimento(DtInicial,new Date(DtFinal.getTime()+86400000L)), new cOrdemMovimento(1), false);
                double Total=0;
                // Edit and Delete are offered only when at least one record matches; addCommand
                // has no effect on a command that is already present.
                if (re.hasNextElement()){
                    
                    addCommand(cmAlterar);
                    addCommand(cmExcluir);
                 
                   while (re.hasNextElement()) {
                       // Fields are read in stored order: int id, UTF name, a second UTF string
                       // that is skipped, double value, then a long date in milliseconds; reading
                       // them out of order would misalign every later field.
                       byte[] data = re.nextRecord();
                       ByteArrayInputStream bin = new ByteArrayInputStream(data);
                       DataInputStream din = new DataInputStream(bin);
                       int IDMovimento=din.readInt();
                       String NomeMovimento=din.readUTF();
                       din.readUTF();
                       double Valor=din.readDouble();
                       Date Data=new Date(din.readLong());
                       din.close();
                       Calendar c=Calendar.getInstance();
                       c.setTime(Data);
                       // Calendar months start at zero, so 5 March gives "5/3".
                       String SData=String.valueOf(c.get(Calendar.DAY_OF_MONTH))+"/"+String.valueOf(c.get(Calendar.MONTH)+1);
                       // Only positive values get an explicit plus: 12.5 gives "+12.5", -3.0 keeps
                       // its own minus, and 0.0 stays "0.0".
                       String SValor=(Valor>0 ? "+" : "")+String.valueOf(Valor);
                       Total+=Valor;
                       append(new cItemExtrato(this,IDMovimento,SData,NomeMovimento,SValor));
                   }
                }
                else {
                    
                    removeCommand(cmAlterar);
                    removeCommand(cmExcluir);
              
                }
                 // With no matching records Total stays 0, so the row shows "0.0".
                 iTotal.Valor=String.valueOf(Total);
                 iTotal.Atualiza();
            }
            catch(Exception e){
                e.printStackTrace();
            }
     }
    
   
    
    public void commandAction(Command c, Displayable d) 
    {
        if (c==cmVoltar){
            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frFiltroExtrato);
        }
        else if(c==cmExcluir){
            
            cMovimento Movimento=new cMovimento(IDMovimentoAtual,MeuMidlet);
            int IDExcluido=Movimento.Exclui();
            
            // Exclui returns a positive id on success and -2 when the record is missing; any other
            // non-positive result is shown as a generic error.
            if(IDExcluido>0){
             Display.getDisplay(MeuMidlet).setCurrent(new Alert("Success","Action successfully deleted",null, AlertType.CONFIRMATION));
             // The list is rebuilt with the same dates, so the deleted row drops out and the total
             // is recomputed.
             Atualiza(DtInicial,DtFinal);
            }
            else{
                String MensagemErro=IDExcluido==-2 ? "Action not found" : "Error deleting action";
             Display.getDisplay(MeuMidlet).setCurrent(new Alert("Error",MensagemErro,null, AlertType.ERROR));  
            }
        }
        else if(c==cmAlterar){
            cMovimento Movimento=new cMovimento(IDMovimentoAtual,MeuMidlet);
            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frMovimento);
            // The fourth argument is true for zero or positive values, and this form is passed
            // along to frMovimento.
            MeuMidlet.frMovimento.Atualiza(IDMovimentoAtual,  Movimento.NomeTipoMovimento,   Movimento.Historico, (Movimento.getValor()>=0), Movimento.getValor(), Movimento.getData(),this);  
         
        }
    }
}
