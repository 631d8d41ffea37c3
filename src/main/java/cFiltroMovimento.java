/*
 * Acts as a RecordStore filter for records laid out as int id, two UTF strings, double value and
 * long time in milliseconds. The constructor used fixes one mode: match by id, by the sign of the
 * value, or by time inside the range D1 to D2. Every field is decoded before the mode is tested. A
 * short or malformed record prints its exception and is rejected.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Date;

import javax.microedition.rms.RecordFilter;

public class cFiltroMovimento implements RecordFilter {

	private int IDMovimento;
	private boolean Positivo;
	private Date D1;
	private Date D2;
	private int TipoPesquisa;
	
	public cFiltroMovimento(int IDMovimentoPar) {
		IDMovimento = IDMovimentoPar;
		TipoPesquisa = 1;
	}
	
	public cFiltroMovimento(boolean PositivoPar) {
		Positivo = PositivoPar;
		TipoPesquisa = 2;
	}
	
	public cFiltroMovimento(Date D1Par, Date D2Par) {
		D1 = D1Par;
		D2 = D2Par;
		TipoPesquisa = 3;
	}

	public boolean matches(byte[] data) {
		try {
			// Cria um ByteArrayInputStream para simular o InputStream
			ByteArrayInputStream bin = new ByteArrayInputStream(data);
			// Cria um DataInputStream para ler os dados do InputStream
			DataInputStream din = new DataInputStream(bin);
			// Lê os dados (nome do tipo e histórico são ignorados)
			int IDMovimentoRS = din.readInt();
			// The two strings are unused but must be read to reach the value and the time.
			din.readUTF();
			din.readUTF();
			double Valor = din.readDouble();
			Date Data = new Date(din.readLong());
			din.close();
		
			if (TipoPesquisa == 1) {
				return (IDMovimentoRS == IDMovimento);
			} else if (TipoPesquisa == 2) {
				// A value of exactly 0 fails both sign tests, so zero records are excluded
				// whichever sign is asked for. For example, -12.5 with Positivo false gives true.
				if (((Valor > 0) && (Positivo)) || ((Valor < 0) && (!Positivo))) {
					return true;
				} else {
					return false;
				}
			} else { //TipoPesquisa == 3
				// Both bounds are inclusive. If D1 or D2 is null, the NullPointerException is
				// caught and the record is rejected.
				return ((Data.getTime() >= D1.getTime()) && (Data.getTime() <= D2.getTime()));
			}
 
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
