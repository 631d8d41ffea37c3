/*
 * MIDlet entry point that builds the shared data object and every screen, then shows a timer
 * screen at start. Each screen is constructed with this MIDlet, so screens can reach one another
 * and the BD field through it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MoneyGo extends MIDlet{

    public frPrincipal frPrincipal;
    public frTipos frTipos;
    public frHistPadrao frHistPadrao;
    public frMovimento frMovimento;    
    public frEditaTipo frEditaTipo;
    public frEditaHistPadrao frEditaHistPadrao;
    public frFiltroExtrato frFiltroExtrato;
    public frExtrato frExtrato;
    public frArquivo frArquivo;
    /**
     * Created in the field initializer, so it already exists when the constructor body runs and
     * can be used before any screen is built.
     */
    public cBD BD = new cBD(this);
    public frTimer frTimer;
    
    
    public MoneyGo() {

        BD.VerificaNumeroExecucao();
        
        frPrincipal = new frPrincipal(this);        
        frTimer = new frTimer();
        
        frTipos = new frTipos(this);
        frHistPadrao = new frHistPadrao(this);
        frMovimento = new frMovimento(this);                
        frEditaTipo = new frEditaTipo(this);
        frEditaHistPadrao = new frEditaHistPadrao(this);
        frFiltroExtrato = new frFiltroExtrato(this);
        frExtrato = new frExtrato(this);
        frArquivo = new frArquivo(this);
        
    }

    public void startApp() {
        // The timer screen is made current first, and then it is given this MIDlet and the main
        // screen.
        Display.getDisplay(this).setCurrent(frTimer);
        frTimer.Ativa(this, frPrincipal );
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
    
    


}
