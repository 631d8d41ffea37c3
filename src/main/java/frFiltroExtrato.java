/*
 * Statement filter screen that lets the user pick a date range and passes it on to the statement
 * screen. Atualiza fills the two date fields with the first and last day of a given month. On
 * Back, commandAction returns to the main screen and refreshes it; on OK, it shows the statement
 * screen and loads it with the chosen range.
 */
import java.util.Calendar;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class frFiltroExtrato extends Form implements CommandListener     {
    
    public MoneyGo MeuMidlet;
    public DateField dtInicial;
    public DateField dtFinal;
    public Command cmVoltar;
    public Command cmOK;

    public  frFiltroExtrato(MoneyGo MeuMidletPar) 
    {
        super("Statement");
        MeuMidlet=MeuMidletPar;
        dtInicial=new DateField("From",DateField.DATE);
        dtFinal=new DateField("To",DateField.DATE);
        cmVoltar=new Command("Back",Command.BACK,0);
        cmOK=new Command("Ok",Command.ITEM,0);
        append(dtInicial);
        append(dtFinal);
        addCommand(cmVoltar);
        addCommand(cmOK);
        setCommandListener(this);
    }
    
    /**
     * Finds the month's last day from the Calendar month constant, using the Gregorian leap rule
     * for February: 2024 gives 29, 1900 gives 28 and 2000 gives 29.
     */
    public void Atualiza(int Mes, int Ano){
       int UltimoDia;
       if (Mes==Calendar.JANUARY||
           Mes==Calendar.MARCH||
           Mes==Calendar.MAY||
           Mes==Calendar.JULY||
           Mes==Calendar.AUGUST||
           Mes==Calendar.OCTOBER||
           Mes==Calendar.DECEMBER)
         UltimoDia=31;
    else if(Mes==Calendar.FEBRUARY)
         UltimoDia=(Ano%4==0 && (Ano%100!=0 || Ano%400==0)) ? 29 : 28;
     else
         UltimoDia=30;
   
   // Time fields are zeroed so both dates fall at midnight. The day is set before each getTime, so
   // the end date is read first and then the same calendar is moved back to day one for the start
   // date.
   Calendar c=Calendar.getInstance();
   c.set(Calendar.MONTH, Mes);
   c.set(Calendar.YEAR,Ano);
   c.set(Calendar.HOUR_OF_DAY,0);
   c.set(Calendar.MINUTE,0);
   c.set(Calendar.SECOND,0);
   c.set(Calendar.MILLISECOND,0);

   c.set(Calendar.DAY_OF_MONTH, UltimoDia);
   dtFinal.setDate(c.getTime());
   
   c.set(Calendar.DAY_OF_MONTH,1);
   dtInicial.setDate(c.getTime());
   
   
    }
    
    public void commandAction(Command c, Displayable d) 
    {
        if (c==cmVoltar){
            
            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frPrincipal);
            MeuMidlet.frPrincipal.Atualiza();
        }
        else if(c==cmOK){
            // The screen is made current before it is loaded, and the range is read straight from
            // the two date fields.
            Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frExtrato);
            MeuMidlet.frExtrato.Atualiza(dtInicial.getDate(), dtFinal.getDate());
        }
    }
}
