/*
 * Orders movement records in a record store, either newest date first or by ascending movement ID,
 * depending on the mode given to the constructor. Both keys are read by decoding the record bytes
 * in their stored order: an int ID, two UTF strings, a double and a long date. A record that fails
 * to decode gets the key -1, so it sorts as if that were its value.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

public class cOrdemMovimento implements RecordComparator
{
	/**
	 * Sort mode: 1 sorts by date, and any other value sorts by movement ID.
	 */
	private int Tipo;
	
	public cOrdemMovimento(int TipoPar)
	{
		Tipo = TipoPar;
	}
	
	public int compare(byte[] r1, byte[] r2)
	{
		if (Tipo == 1) // Data
		{
			long d1 = getData(r1);
			long d2 = getData(r2);
			// A larger date comes first, so newest records lead: with dates 500 and 300, the 500
			// record precedes.
			if (d1 > d2) return RecordComparator.PRECEDES;
			if (d1 == d2) return RecordComparator.EQUIVALENT;
			return RecordComparator.FOLLOWS;
		}
		else
		{
			int id1 = getIDMovimento(r1);
			int id2 = getIDMovimento(r2);
			// IDs ascend, so ID 2 precedes ID 7.
			if (id1 < id2) return RecordComparator.PRECEDES;
			if (id1 == id2) return RecordComparator.EQUIVALENT;
			return RecordComparator.FOLLOWS;
		}
    }
	
	private int getIDMovimento(byte[] data)
	{
		try
		{
			ByteArrayInputStream bin = new ByteArrayInputStream(data);
            DataInputStream din = new DataInputStream(bin);
            int IDMovimento = din.readInt();
            // The ID is the first field, but the remaining fields are still read.
            din.readUTF(); //Tipo
            din.readUTF(); //Detalhe
            din.readDouble(); //Valor
            din.readLong(); //Data
            din.close();
			return IDMovimento;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return -1;
	}
	
	private long getData(byte[] data)
	{
		try
		{
			ByteArrayInputStream bin = new ByteArrayInputStream(data);
            DataInputStream din = new DataInputStream(bin);
            // The date is the last field, so every earlier field must be skipped in order to reach
            // it.
            din.readInt(); //IDMovimento
            din.readUTF(); //Tipo
            din.readUTF(); //Detalhe
            din.readDouble(); //Valor
            long Data = din.readLong(); //Data
            din.close();
			return Data;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return -1;
	}
}
