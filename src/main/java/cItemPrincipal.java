import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//Mostra um texto e um valor, com cor conforme o tipo

class cItemPrincipal extends CustomItem 
{
	private frPrincipal frPrincipal;
	public String Texto;
	public double Valor;
	public int Tipo; //1 - Receitas, 2 - Despesas, 3 - Saldo Atual

	public cItemPrincipal(frPrincipal frPrincipalPar, String TextoPar, double ValorPar, int TipoPar)
	{
		super("");
		
		frPrincipal = frPrincipalPar;
		Texto = TextoPar;
		Valor = ValorPar;
		Tipo = TipoPar;
		
		Atualiza();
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
		
	    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
	    
	    if (Tipo == 1) //Receitas
	    {
			// Define a cor azul
			g.setColor(0x00, 0x00, 0xFF);
	    }
	    else if (Tipo == 2) //Despesas
	    {
			// Define a cor vermelha
			g.setColor(0xFF, 0x00, 0x00);
	    }
	    else if (Tipo == 3) //Saldo Atual
	    {
			// Define a cor preta, negrito
			g.setColor(0x00, 0x00, 0x00);
		    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	    }

	    g.drawString(this.Texto, 0, 0, 0);
	    g.drawString(String.valueOf(this.Valor), getMinContentWidth() - 5, 0, Graphics.RIGHT | Graphics.TOP);
	}
	
	public void keyPressed(int keyCode) 
	{		
	}
	
	protected boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout)
	{
		frPrincipal.ItemAtual = Tipo;
		return false;
	}
}
