/*
 * Sizes a one-line item to the width of the given frPrincipal and paints cBD.mSite on it in a
 * small plain font.
 */
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//Mostra o texto do site centralizado na ultima linha da tela principal

class cSite extends CustomItem 
{
	private frPrincipal frPrincipal;
	
	public cSite(frPrincipal frPrincipalPar)
	{
		super("");
		
		frPrincipal = frPrincipalPar;
	}

	protected int getMinContentWidth() 
	{
		return frPrincipal.getWidth();
	}

	protected int getMinContentHeight() 
	{
		// Fixed 20-pixel height, also returned as preferred height for any width.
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
	    // Centres on half the frPrincipal width rather than on w.
	    g.drawString(cBD.mSite, this.getMinContentWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP);
	}
}
