/*
 * Orders movement-type records by their stored Ordem value in ascending order. It decodes the UTF
 * name and the boolean before reading the int that follows them.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

public class cOrdemTipoMovimento implements RecordComparator
{
	public int compare(byte[] r1, byte[] r2)
	{
		int Ordem1 = getOrdem(r1);
		int Ordem2 = getOrdem(r2);
		if (Ordem1 < Ordem2) return RecordComparator.PRECEDES;
		if (Ordem1 == Ordem2) return RecordComparator.EQUIVALENT;
		return RecordComparator.FOLLOWS;
    }
	
	private int getOrdem(byte[] data)
	{
		try
		{
			ByteArrayInputStream bin = new ByteArrayInputStream(data);
            DataInputStream din = new DataInputStream(bin);
            din.readUTF(); //Nome
            din.readBoolean(); //Positivo
            // A record that cannot be decoded yields -1 below, so it sorts ahead of any record
            // with Ordem 0 or higher.
            int Ordem = din.readInt();
            return Ordem;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return -1;
	}
	
}
