/*
 * Shows a replaceable text in a large red font, centred at the top of an item as wide as the
 * frTimer form and 20 pixels tall. The text starts empty. AlteraTexto swaps in new text and
 * requests a repaint.
 */
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//Mostra um texto em vermelho, centralizado na parte superior da tela

class cItemTempo extends CustomItem 
{
	private frTimer frTimer;
	private String Texto;
	
	public cItemTempo(frTimer frTimerPar)
	{
		super("");
		
		frTimer = frTimerPar;
		Texto = "";
	}

    public void AlteraTexto(String TextoPar)
    {
      Texto = TextoPar;
      // The repaint follows the assignment so the next paint draws the new text.
      this.repaint();
    }

    // the CustomItem API:
	protected int getMinContentWidth() 
	{
		return frTimer.getWidth();
	}

	protected int getMinContentHeight() 
	{
		return 20;
	}

	protected int getPrefContentWidth(int height) 
	{
		return getMinContentWidth();
	}

	protected int getPrefContentHeight(int width) 
	{
		return getMinContentHeight();
	}

	protected void paint(Graphics g, int w, int h) 
	{
        g.setColor(0xFF, 0xFF, 0xFF);
        // The white fill clears the old text before the new one is drawn.
        g.fillRect(0, 0, this.getMinContentWidth(), this.getMinContentHeight());
	    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
		// Red is set only after the fill; setting it earlier would paint the background red.
		g.setColor(0xFF, 0x00, 0x00);
	    g.drawString(Texto, this.getMinContentWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP);
	}
}
