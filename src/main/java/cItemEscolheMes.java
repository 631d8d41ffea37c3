/*
 * Draws the chosen month and year as one centred bold line flanked by the star and pound key
 * hints, and moves the month on those keys. The pound key steps forward and the star key steps
 * back, rolling the year over between December and January. The keys change the month and year
 * held by frPrincipal, not this item's own Mes and Ano, and then call frPrincipal.Atualiza.
 */
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class cItemEscolheMes extends CustomItem 
{
	private frPrincipal frPrincipal;
	public int Mes;
	public int Ano;
	/**
	 * Mes indexes this array, so it must be 0 to 11 like Calendar's month constants.
	 */
	String[] MesTexto = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dec" };

	public cItemEscolheMes(int MesPar, int AnoPar, frPrincipal frPrincipalPar)
	{
		super("");
		
		frPrincipal = frPrincipalPar;
		Mes = MesPar;
		Ano = AnoPar;
	}

	public void Atualiza()
	{
		this.repaint();
	}

	protected int getMinContentWidth() 
	{
		return frPrincipal.getWidth();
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
		// Desenha o quadrado branco
		g.setColor(0xFF, 0xFF, 0xFF);
		g.fillRect(0, 0, w, h);
		// Define a cor preta
		g.setColor(0x00, 0x00, 0x00);
	    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	    // The text is centred horizontally at half the form width, with its top at y 0.
	    g.drawString("*" + "  <<  " + MesTexto[Mes] + "/" + String.valueOf(Ano) + "  >>  " + "#", this.getMinContentWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP);
	}

	public void keyPressed(int keyCode) 
	{		
		if (keyCode == Canvas.KEY_POUND)
		{
			// For example, from DECEMBER of year N the pound key gives JANUARY of N+1.
			if (frPrincipal.Mes == Calendar.DECEMBER)
			{
				frPrincipal.Ano += 1;
				frPrincipal.Mes = Calendar.JANUARY;
			}
			else
			{
				frPrincipal.Mes += 1;
			}
			frPrincipal.Atualiza();
		}
		else
		if (keyCode == Canvas.KEY_STAR)
		{
			// For example, from JANUARY of year N the star key gives DECEMBER of N-1.
			if (frPrincipal.Mes == Calendar.JANUARY)
			{
				frPrincipal.Ano -= 1;
				frPrincipal.Mes = Calendar.DECEMBER;
			}
			else
			{
				frPrincipal.Mes -= 1;
			}
			frPrincipal.Atualiza();
		}
	}
}
