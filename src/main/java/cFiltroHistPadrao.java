/*
 * Acts as a RecordStore filter that reads two UTF strings from the start of each record. The
 * constructor used sets the mode. In mode 1 a record is accepted when its first string equals
 * NomeMovimento. In mode 2 the first string must equal NomeMovimento and the second must equal
 * Descricao.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordFilter;

public class cFiltroHistPadrao implements RecordFilter {

	String NomeMovimento;
	String Descricao;
	/**
	 * 1 means name only and 2 means name plus description. Only the constructors set it.
	 */
	int TipoPesquisa;
	
	public cFiltroHistPadrao(String NomeMovimentoPar) {
		NomeMovimento = NomeMovimentoPar;
		TipoPesquisa = 1;
	}
	
	public cFiltroHistPadrao(String NomeMovimentoPar, String DescricaoPar) {
		NomeMovimento = NomeMovimentoPar;
		Descricao = DescricaoPar;
		TipoPesquisa = 2;
	}

	public boolean matches(byte[] data) {
		try {
			// Cria um ByteArrayInputStream para simular o InputStream
			ByteArrayInputStream bin = new ByteArrayInputStream(data);
			// Cria um DataInputStream para ler os dados do InputStream
			DataInputStream din = new DataInputStream(bin);
			// Lê os dados
			String NomeMovimentoRS = din.readUTF();
			// The second string is read even in mode 1, so a record holding only one string throws
			// and is rejected.
			String DescricaoRS = din.readUTF();
			din.close();
		
			// compareTo returning 0 means exact, case-sensitive equality, so "Aluguel" does not
			// match "aluguel".
			if ((TipoPesquisa == 1) && (NomeMovimento.compareTo(NomeMovimentoRS) == 0)) {
				return true;
			} else if ((TipoPesquisa == 2) && (NomeMovimento.compareTo(NomeMovimentoRS) == 0) && (Descricao.compareTo(DescricaoRS) == 0)) {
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
