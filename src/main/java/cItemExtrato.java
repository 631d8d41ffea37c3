/*
 * Draws one statement row: the date, the movement name and the value, across the frExtrato form's
 * width at a fixed 15 pixels tall. The text colour depends on the id and on the sign prefix of
 * Valor. Each traverse call stores this row's IDMovimento in the form's IDMovimentoAtual, which
 * records the currently focused movement.
 */
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class cItemExtrato extends CustomItem
{
	private frExtrato frExtrato;
	private String Data;
	private String NomeMovimento;
    /**
     * This field is public so outside code can replace the text and then call Atualiza to redraw.
     */
    public String Valor;
    private int IDMovimento;
	
	public cItemExtrato(frExtrato FormPar, int IDMovimentoPar, String DataPar, String NomeMovimentoPar, String ValorPar) {
		super("");
		frExtrato = FormPar;
		IDMovimento = IDMovimentoPar;
		Data = DataPar; 
		NomeMovimento = NomeMovimentoPar;
		Valor = ValorPar;
	}
	
	protected int getMinContentWidth() 
	{
		return frExtrato.getWidth();
	}

	protected int getMinContentHeight() 
	{
		return 15;
	}

	protected int getPrefContentWidth(int height) 
	{
		return frExtrato.getWidth();
	}

	protected int getPrefContentHeight(int width) 
	{
		return 15;
	}
	
	public void Atualiza()
	{
		this.repaint();
	}

	protected void paint(Graphics g, int w, int h) 
	{
        g.setColor(0xFF, 0xFF, 0xFF);
        // The white fill erases the previous content before any text colour is chosen.
        g.fillRect(0, 0, this.getMinContentWidth(), this.getMinContentHeight());
	    // The id is checked first, so the starting-balance row stays black whatever sign its value
	    // carries.
	    if (IDMovimento == 0) //Movimento de Saldo Inicial
	    {
	    	g.setColor(0x00, 0x00, 0x00);
	    }
	    else if (Valor.startsWith("-")) //Movimento de Retirada (Despesa)
	    {
	    	g.setColor(0xFF, 0x00, 0x00);
	    }
	    else if (Valor.startsWith("+")) //Movimento de Depósito (Receita)
	    {
	    	g.setColor(0x00, 0x00, 0xFF);
	    }
	    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	    g.drawString(this.Data, 0, 0, 0);
	    g.drawString(this.NomeMovimento, 40, 0, 0);
	    // The value is right-anchored 5 pixels from the right edge, while the date sits at x 0 and
	    // the name at x 40.
	    g.drawString(Valor, getMinContentWidth() - 5, 0, Graphics.RIGHT | Graphics.TOP);
	}

	protected boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout)
	{
		frExtrato.IDMovimentoAtual = IDMovimento;
		// Returning false means the item has no internal traversal, so focus moves on after the id
		// is recorded.
		return false;
	}

}
