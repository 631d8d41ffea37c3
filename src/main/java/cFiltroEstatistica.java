/*
 * Record filter that accepts a record when its first two ints, read as month and then year, equal
 * the values given to the constructor, which matches the layout cEstatistica writes.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordFilter;

class cFiltroEstatistica implements RecordFilter {
	private int Mes;
        private int Ano;

	public cFiltroEstatistica(int MesPar, int AnoPar) {
		Mes = MesPar;
                Ano = AnoPar;
	}

	public boolean matches(byte[] data) {
		try {
                    ByteArrayInputStream bin = new ByteArrayInputStream(data);
                    DataInputStream din = new DataInputStream(bin);
                    // Only the first 8 bytes are read. A shorter record throws, and the exception
                    // is printed and the record rejected.
                    int MesRS = din.readInt();
                    int AnoRS = din.readInt();
                    din.close();
                    
                    if (MesRS != Mes || AnoRS != Ano){
			return false;
                    } else
                    {
                        return true;
                    }
		} catch (Exception e) {
                    e.printStackTrace();
                    return false;			
                }
		
	}
}
