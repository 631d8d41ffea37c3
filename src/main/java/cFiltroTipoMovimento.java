/*
 * Acts as a RecordStore filter for records that start with a UTF name followed by a boolean. Mode
 * 1, set by the String constructor, accepts an exact name match. Mode 2, set by the boolean
 * constructor, accepts records whose flag equals Positivo.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordFilter;

public class cFiltroTipoMovimento implements RecordFilter {

	private String Nome;
	private boolean Positivo;
	private int TipoPesquisa;
	
	public cFiltroTipoMovimento(String NomePar) {
		Nome = NomePar;
		TipoPesquisa = 1;
	}
	
	public cFiltroTipoMovimento(boolean PositivoPar) {
		Positivo = PositivoPar;
		TipoPesquisa = 2;
	}

	public boolean matches(byte[] data) {
		try {
			// Cria um ByteArrayInputStream para simular o InputStream
			ByteArrayInputStream bin = new ByteArrayInputStream(data);
			// Cria um DataInputStream para ler os dados do InputStream
			DataInputStream din = new DataInputStream(bin);
			// Lê os dados
			String NomeRS = din.readUTF();
			// The flag is read in both modes, so a record lacking it throws and is rejected even
			// when only the name is searched.
			boolean PositivoRS = din.readBoolean();
			din.close();
		
			if ((TipoPesquisa == 1) && (NomeRS.compareTo(Nome) == 0)) {
				return true;
			} else if ((TipoPesquisa == 2) && (PositivoRS == Positivo)) {
				return true;
			} else {
				return false;
			}
 
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
