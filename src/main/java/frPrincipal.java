/*
 * Main screen that shows the chosen month's income, expense and total, with the menu leading to
 * entry, statement, export, import and exit. Mes and Ano start at the current month. Atualiza
 * recomputes the totals for that month, and the statement filter is pre-filled with the same
 * month.
 */
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class frPrincipal extends Form implements CommandListener{
    
    public MoneyGo MeuMidlet;
    private Command cmInsereMovimento;
    private Command cmExtrato;
    private Command cmExporta;
    private Command cmImporta;
    private Command cmSair;
    private cItemEscolheMes iEscolheMes;
    private cItemPrincipal iReceita;
    private cItemPrincipal iDespesa;
    private cItemPrincipal iTotal;
    private cSite iSite;
    /**
     * Active item code: Insert reacts only to 1 or 2, and passes true to the type list only when
     * it is 1.
     */
    public int ItemAtual=1;
    /**
     * Month as a Calendar constant, which is 0-based as Calendar.MONTH returns it.
     */
    public int Mes;
    public int Ano;

    public frPrincipal(MoneyGo MeuMidletPar) 
    {
        super("");
        Calendar c=Calendar.getInstance();
        c.setTime(new Date());
        Mes=c.get(Calendar.MONTH);
        Ano=c.get(Calendar.YEAR);
        MeuMidlet=MeuMidletPar;
        cmInsereMovimento=new Command("Insert",Command.OK,0);
        cmSair=new Command("Exit",Command.BACK,10);
        cmExtrato=new Command("Statement",Command.ITEM,20);
        cmExporta=new Command("Export",Command.ITEM,30);
        cmImporta=new Command("Import",Command.ITEM,40);
  
        iEscolheMes=new cItemEscolheMes(Mes,Ano,this);
        iReceita=new cItemPrincipal(this,"Income",0.0,1);
        iDespesa=new cItemPrincipal(this,"Expense",0.0,2);
        iTotal=new cItemPrincipal(this,"Total",0.0,3);
        iSite=new cSite(this);
        
        
        addCommand(cmInsereMovimento);
        addCommand(cmSair);
        addCommand(cmExtrato);
        addCommand(cmExporta);
        addCommand(cmImporta);
        
        append(iEscolheMes);
        append(iReceita);
        append(iDespesa);
        append(iTotal);
        append(iSite);
        
        // Fills the items once, before the screen is first shown.
        Atualiza();
        
        setCommandListener(this);
    }
    
     /**
      * Runs again when the user returns from the statement filter and after an insert, so the
      * figures include the new data.
      */
     public void Atualiza(){

         iEscolheMes.Mes=Mes;
         iEscolheMes.Ano=Ano;
         iEscolheMes.Atualiza();
         
         // Totals come from the statistics store for Mes and Ano and are each rounded to two
         // places. The total is income minus expense: 1500.0 and 320.25 give 1179.75.
         cEstatistica Estatistica=new cEstatistica(Mes,Ano,MeuMidlet.BD.RSEstatistica);
         iReceita.Valor=cBD.round(Estatistica.Receitas,2);
         iDespesa.Valor=cBD.round(Estatistica.Despesas,2);
         iTotal.Valor=cBD.round(Estatistica.Receitas-Estatistica.Despesas,2);
         iReceita.Atualiza();
         iDespesa.Atualiza();
         iTotal.Atualiza();
     }
    
    public void commandAction(Command c, Displayable d) 
    {
        if (c==cmInsereMovimento){
            if(ItemAtual==1||ItemAtual==2){
               Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frTipos);
               MeuMidlet.frTipos.AtualizaLista(ItemAtual==1);
            } 
        }   
        if (c==cmExtrato){
            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frFiltroExtrato);
            MeuMidlet.frFiltroExtrato.Atualiza(Mes,Ano);
        }   
        
        else if (c==cmExporta){
            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frArquivo);
            // Export starts with a fixed default path placed in the file screen's path field
            // before that screen is prepared for export.
            MeuMidlet.frArquivo.tbArquivo.setString("file:///e:/GOMoney.txt");
            MeuMidlet.frArquivo.PreparaExporta();
                
        }
        
        else if (c==cmImporta){
            // The browser is set up and the file screen switched to import mode before the browser
            // is shown.
            MeuMidlet.frArquivo.IniciaBrowser();
            MeuMidlet.frArquivo.PreparaImporta();
            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frArquivo.fbBrowser);
        }
        
        else if (c==cmSair){
            // destroyApp is called directly so its cleanup runs before notifyDestroyed tells the
            // platform the MIDlet has ended.
            MeuMidlet.destroyApp(true);
            MeuMidlet.notifyDestroyed();
            
        }
        
    }
}
