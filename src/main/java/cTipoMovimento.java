/*
 * Keeps one movement type (name, sign flag and display order) in a record store, locating its
 * record through a filter built from a name. A type can be created from values and then inserted,
 * or loaded by name, which also remembers that name so a later save can find the record even after
 * Nome has been changed. Each record is written as UTF name, boolean, int, the same layout the
 * loading constructor and cOrdemTipoMovimento read. Insert, save and delete return the record ID
 * on success, -2 for a name clash or a missing record as described on each, and -1 on errors.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class cTipoMovimento
{
	private RecordStore rs;
    public String Nome;
    public boolean Positivo;
    public int Ordem;
    /**
     * Name the object was loaded under; only the loading constructor sets it, and Salva uses it to
     * find the record to overwrite.
     */
    public String NomeAntigo;
	
	public cTipoMovimento(String NomePar, boolean PositivoPar, int OrdemPar, RecordStore rsPar)
	{
		rs = rsPar;
		Nome = NomePar;
		Positivo = PositivoPar;
		Ordem = OrdemPar;
	}
	
	public cTipoMovimento(String NomePar, RecordStore rsPar)
	{
		rs = rsPar;
		NomeAntigo = NomePar;
		try
		{
			// Only the first matching record is read; if none match, the fields other than
			// NomeAntigo keep their defaults.
			RecordEnumeration re = rs.enumerateRecords(new cFiltroTipoMovimento(NomePar), null, false);
			if (re.hasNextElement())
			{
				byte[] data = re.nextRecord();
				ByteArrayInputStream bin = new ByteArrayInputStream(data);
                DataInputStream din = new DataInputStream(bin);
                Nome = din.readUTF();
                Positivo = din.readBoolean();
                Ordem = din.readInt();
                din.close();
				
			}
			else
			{
				System.out.println("TipoMovimento nao encontrado: " + NomePar);	
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public int Insere()
    {
    	try
		{
    		// Any existing record matching the name blocks the insert with -2, so names stay
    		// unique among records added this way.
    		RecordEnumeration re = rs.enumerateRecords(new cFiltroTipoMovimento(Nome), null, false);
			if (re.hasNextElement())
			{
				System.out.println("Tipo de movimento já existe: " + Nome);
				return -2;
			}
    		ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream dout = new DataOutputStream(bout);
            dout.writeUTF(Nome);
            dout.writeBoolean(Positivo);
            dout.writeInt(Ordem);
            dout.close();
            byte[] data = bout.toByteArray();
            int ID = rs.addRecord(data, 0, data.length);
            System.out.println("Tipo de Movimento inserido: " + Nome);
            return ID;
		}
    	catch (Exception e)
		{
     		e.printStackTrace();
		}
		return -1;
   }
	
	
	public int Salva()
    {
    	try
		{
    		RecordEnumeration re = rs.enumerateRecords(new cFiltroTipoMovimento(Nome), null, false);
			// A match on the new name counts as a clash only when the name changed; keeping the
			// same name simply rewrites its own record.
			if ((re.hasNextElement()) && (Nome.compareTo(NomeAntigo) != 0))
			{
				System.out.println("Tipo de movimento já existe: " + Nome);
				return -2;
			}
    		// The record is found by its old name so that a rename overwrites it in place and
    		// keeps its record ID.
    		re = rs.enumerateRecords(new cFiltroTipoMovimento(NomeAntigo), null, false);
			if (re.hasNextElement())
			{
				int ID = re.nextRecordId();
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
	            DataOutputStream dout = new DataOutputStream(bout);
	            dout.writeUTF(Nome);
	            dout.writeBoolean(Positivo);
	            dout.writeInt(Ordem);
	            dout.close();
	            byte[] data = bout.toByteArray();
				// The whole record is rewritten in the same field order as Insere.
				rs.setRecord(ID, data, 0, data.length);
				return ID;
			}
			else
			{
				System.out.println("TipoMovimento nao encontrado: " + NomeAntigo);
				return -1;
			}
		}
    	catch (Exception e)
		{
     		e.printStackTrace();
		}
		return -1;
   }
	
	public int Exclui()
	{
		try
		{
			// The search uses the current Nome, not NomeAntigo, and only the first match is
			// deleted; the returned ID no longer exists in the store.
			RecordEnumeration re = rs.enumerateRecords(new cFiltroTipoMovimento(Nome), null, false);
			if (re.hasNextElement())
			{
				int ID = re.nextRecordId();
				rs.deleteRecord(ID);
				return ID;
			}
			else
			{
				System.out.println("TipoMovimento não encontrado: " + Nome);	
				return -2;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return -1;
	}
	
}
