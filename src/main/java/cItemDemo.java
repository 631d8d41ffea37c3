/*
 * Draws a fixed text in a small proportional font, centred horizontally at the item's top. The
 * item's width follows the frTimer form's width and its height is a fixed 20 pixels.
 */
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//Mostra um texto centralizado na parte superior da tela

class cItemDemo extends CustomItem 
{
	private frTimer frTimer;
	private String Texto;
	
	public cItemDemo(frTimer frTimerPar, String TextoPar)
	{
		super("");
		
		frTimer = frTimerPar;
		Texto = TextoPar;
	}

	// the CustomItem API:
	protected int getMinContentWidth() 
	{
		return frTimer.getWidth();
	}

	protected int getMinContentHeight() 
	{
		// The preferred sizes return these minimums, so the item always spans the form width at 20
		// pixels tall.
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
	    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	    // The x position is half the form width with an HCENTER anchor, so the text centres on the
	    // form width rather than on w.
	    g.drawString(Texto, this.getMinContentWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP);
	}
}
