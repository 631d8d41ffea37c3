/*
 * Lists the stored details for one movement type, read from the detail record store, and routes
 * the user on from there. AtualizaLista must run first: it records the type name and sign that
 * commandAction later passes to the entry form, the detail editor and the delete call. A trailing
 * "Type another detail" entry lets the user start an entry with an empty detail. The edit and
 * delete commands are offered only while real details are listed.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class frHistPadrao extends List implements CommandListener{
    
    MoneyGo MeuMidlet;
    private Command cmVoltar;
    private Command cmIncluir;
    private Command cmEditar;
    private Command cmExcluir;
    /**
     * Movement type whose details are listed; it is set by AtualizaLista and reused for every
     * later action.
     */
    private String NomeMovimento;
    /**
     * Sign passed on to the entry form, which negates the typed value when this is false.
     */
    public boolean Positivo;

    public frHistPadrao(MoneyGo MeuMidletPar) 
    {
        super("",List.IMPLICIT);
        setTitle("Choose detail");
        MeuMidlet=MeuMidletPar;
        cmVoltar=new Command("Back",Command.BACK,0);
        cmIncluir=new Command("Include detail",Command.ITEM,0);
        cmEditar=new Command("Edit detail",Command.ITEM,0);
        cmExcluir=new Command("Delete detail",Command.ITEM,0);
        addCommand(cmVoltar);
        addCommand(cmIncluir);
        addCommand(cmEditar);
        addCommand(cmExcluir);
        setCommandListener(this);
    }
    
      
    /**
     * Rebuilds the list from scratch on each call, so it also refreshes the list after a delete.
     */
    public void AtualizaLista(String NomeMovimentoPar,boolean PositivoPar){
         deleteAll();
         NomeMovimento=NomeMovimentoPar;
         Positivo=PositivoPar;
         try{             
                RecordStore rs = MeuMidlet.BD.RSHistPadrao;
                // Only records that pass the type-name filter are returned, in the order
                // cOrdemHistPadrao gives. Because keepUpdated is false, the enumeration does not
                // follow later store changes.
                RecordEnumeration re = rs.enumerateRecords(new cFiltroHistPadrao(NomeMovimento), new cOrdemHistPadrao(), false);

                if (re.hasNextElement()) {
                   while (re.hasNextElement()) {
                       byte[] data = re.nextRecord();
                       ByteArrayInputStream bin = new ByteArrayInputStream(data);
                       DataInputStream din = new DataInputStream(bin);
                       // Each record holds a UTF string, the detail name as a second UTF string,
                       // and an int. Only the name is shown; the other two values are read and
                       // discarded.
                       din.readUTF();
                       String Nome=din.readUTF();
                       din.readInt();
                       append(Nome,null);
                       din.close();
                   }
                   
                   addCommand(cmEditar);
                   addCommand(cmExcluir);
                   
                }
                else{
                    
                    removeCommand(cmEditar);
                    removeCommand(cmExcluir);
                }
                
                // Added after the loop, so it always sits last and is the only item when no detail
                // matches.
                append("Type another detail",null);
                
                
            }
            catch(Exception e){
                e.printStackTrace();
            }      
         
     }
    
    
    public void commandAction(Command c, Displayable d) 
    {
        // The sentinel text maps to an empty detail, which the entry form receives and which the
        // edit and delete guards below test for.
        String Selecionado=getString(getSelectedIndex());
        if (Selecionado.equalsIgnoreCase("Type another detail"))
            Selecionado="";
            
        if (c==cmVoltar){
            
            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frTipos);
            return;
        }
        else if(c==SELECT_COMMAND){
            
                Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frMovimento);
                // ID 0 opens the form in insert mode, with no value, the current time, and this
                // list as the screen Back returns to.
                MeuMidlet.frMovimento.Atualiza(0,NomeMovimento,Selecionado, Positivo, 0, new Date(System.currentTimeMillis()),this);
        }
        
        else if(c==cmEditar && !Selecionado.equalsIgnoreCase("")){
            
            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frEditaHistPadrao);
            MeuMidlet.frEditaHistPadrao.Atualiza(NomeMovimento, getString(getSelectedIndex()));
            MeuMidlet.frEditaHistPadrao.PreparaSalvar();
        }
        else if(c==cmIncluir){
            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frEditaHistPadrao);
            // Opens the editor blank for a new detail under the current type.
            MeuMidlet.frEditaHistPadrao.Atualiza(NomeMovimento,"",10);
            MeuMidlet.frEditaHistPadrao.PreparaInserir();
        }
        
       else if(c==cmExcluir && !Selecionado.equalsIgnoreCase("")){
                    
              cHistPadrao HistPadrao=new cHistPadrao(NomeMovimento,getString(getSelectedIndex()),MeuMidlet.BD.RSHistPadrao);
              // Exclui reports success as a positive value; -2 means the detail was not found, and
              // any other value is shown as a generic error.
              int IDExcluido=HistPadrao.Exclui();
            
            if(IDExcluido>0){
             Display.getDisplay(MeuMidlet).setCurrent(new Alert("Success","Detail deleted successfully",null, AlertType.CONFIRMATION));
             // The alert has no next screen, so once it closes the display returns to this list,
             // which is rebuilt here without the deleted entry.
             AtualizaLista(NomeMovimento,Positivo);
          
            }
            else{
                String MensagemErro=IDExcluido==-2 ? "Detail not found" : "Error deleting detail";
                 Display.getDisplay(MeuMidlet).setCurrent(new Alert("Error",MensagemErro,null, AlertType.ERROR));  
             }
            }
        }
}
