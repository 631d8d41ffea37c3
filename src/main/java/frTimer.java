/*
 * A splash form shows fixed notice lines and a seconds countdown, then switches to the main form.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class  frTimer extends Form  {
	private cItemDemo iDemo1=new cItemDemo(this,"Demo version.");
        private cItemDemo iDemo2=new cItemDemo(this,"Disable this message");
        private cItemDemo iDemo3=new cItemDemo(this,"for US$10,00");
        private cItemDemo iDemo4=new cItemDemo(this,"Acess www.ledger-site.example");
        private cItemTempo iTempo=new cItemTempo(this);
	public  frTimer () {
		super("");
                
		append(iDemo1);
                append(iDemo2);
                append(iDemo3);
                append(iDemo4);
                append(iTempo);
	}
	
	/**
	 * This blocks the calling thread for about ten seconds, showing 10 down to 1. If sleep or the
	 * text update throws, Tempo is not reduced, so that second repeats.
	 */
	public void Ativa(MoneyGo MeuMidletPar,frPrincipal frPrincipalPar){
                int Tempo=10000;
                while(Tempo>0){
                try {
                      iTempo.AlteraTexto(String.valueOf(Tempo/1000));
		      Thread.sleep(1000);
                      Tempo-=1000;
                 } catch (Exception e) {}
            }
              Display.getDisplay(MeuMidletPar).setCurrent(frPrincipalPar);  
         }
	}
