import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

class cOrdemHistPadrao implements RecordComparator {

	public int compare(byte[] r1, byte[] r2) {
		int Ordem1 = getOrdem(r1);
		int Ordem2 = getOrdem(r2);

		if (Ordem1 < Ordem2) {
			return PRECEDES;
		} else if (Ordem1 == Ordem2) {
			return EQUIVALENT;
		} else { //Ordem1 > Ordem2
			return FOLLOWS;
		} 

	}
	
  private int getOrdem(byte[] data) {
		try {
			// Cria um ByteArrayInputStream para simular o InputStream
			ByteArrayInputStream bin = new ByteArrayInputStream(data);
			
			// Cria um DataInputStream para ler os dados do InputStream
			DataInputStream din = new DataInputStream(bin);
	
			// Lê seqüencialmente os campos mas, caso só queira alguns, não precisa ler os que não quiser
			din.readUTF();
			din.readUTF();
			int Ordem = din.readInt();
			
			return Ordem;
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	return -1;
	    }
  }
}
