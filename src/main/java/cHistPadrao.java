import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class cHistPadrao {

	private RecordStore rs;
	public String NomeMovimento;
	public String Descricao;
	public int Ordem;
	public String DescricaoAntiga;
	
	public cHistPadrao(String NomeMovimentoPar, String DescricaoPar, int OrdemPar, RecordStore rsPar) {
		rs = rsPar;
		NomeMovimento = NomeMovimentoPar;
		Descricao = DescricaoPar;
		Ordem = OrdemPar;
	}
	
	public cHistPadrao(String NomeMovimentoPar, String DescricaoPar, RecordStore rsPar) {
		rs = rsPar;
		DescricaoAntiga = DescricaoPar;
		
		try {
			//Lê via RecordEnumeration todos os registros que obedeceram ao filtro
			RecordEnumeration re = rs.enumerateRecords(new cFiltroHistPadrao(NomeMovimentoPar, DescricaoPar), null, false);
			if (re.hasNextElement()) {
				byte[] data = re.nextRecord();
		
				// Cria um ByteArrayInputStream para simular o InputStream
				ByteArrayInputStream bin = new ByteArrayInputStream(data);
				
				// Cria um DataInputStream para ler os dados do InputStream
				DataInputStream din = new DataInputStream(bin);
		
				NomeMovimento = din.readUTF();
				Descricao = din.readUTF();
				Ordem = din.readInt();
				din.close();
			} else {
				// Registro não encontrado
				System.out.println("HistPadrao nao encontrado: " + DescricaoPar);
			}
 
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }

	}

    public int Insere() {
		try {
	    	//Verifica se já existe subtipo de mov. com mesma descrição
			// Lê via RecordEnumeration todos os registros que obedeceram ao filtro
			RecordEnumeration re = rs.enumerateRecords(new cFiltroHistPadrao(NomeMovimento, Descricao), null, false);
			if (re.hasNextElement()) {
				System.out.println("SubTipo de movimento já existe: " + NomeMovimento + " - " + Descricao);
				return -2;
			}
			
			//Insere o novo registro
			// Prepara os dados para grava-los
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			// Cria um DataOutputStream para escrever os dados para o ByteArrayOutputStream
			DataOutputStream dout = new DataOutputStream(bout);
			// Escreve os dados
			dout.writeUTF(NomeMovimento);
			dout.writeUTF(Descricao);
			dout.writeInt(Ordem);
			// Fecha o ByteArrayOutputStream
			dout.close();
			// Transforma os dados em um array de bytes para grava-lo
			byte[] data = bout.toByteArray();

			// Cria o registro na base de dados
			int ID = rs.addRecord(data, 0, data.length);
			System.out.println("SubTipo de Movimento inserido: " + NomeMovimento + " - " + Descricao);
			return ID;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
    }
    
	public int Salva() {
		try {
			//Verifica se já existe um HistPadrao com o mesmo nome e descrição
			RecordEnumeration re = rs.enumerateRecords(new cFiltroHistPadrao(NomeMovimento, Descricao), null, false);
			if (re.hasNextElement() && (Descricao.compareTo(DescricaoAntiga) != 0)) {
				System.out.println("HistPadrao já existe: " + Descricao);
				return -2;
			}
			
			//Altera o HistPadrao
			//Lê via RecordEnumeration todos os registros que obedeceram ao filtro
			re = rs.enumerateRecords(new cFiltroHistPadrao(NomeMovimento, DescricaoAntiga), null, false);
			if (re.hasNextElement()) {
				int ID = re.nextRecordId();
				// Prepara os dados para grava-los
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				// Cria um DataOutputStream para escrever os dados para o ByteArrayOutputStream
				DataOutputStream dout = new DataOutputStream(bout);
				// Escreve os dados
				dout.writeUTF(NomeMovimento);
				dout.writeUTF(Descricao);
				dout.writeInt(Ordem);
				// Fecha o ByteArrayOutputStream
				dout.close();
				// Transforma os dados em um array de bytes para grava-lo
				byte[] data = bout.toByteArray();
				// Atualiza o registro na base de dados
				rs.setRecord(ID, data, 0, data.length);
				return ID;
			} else {
				System.out.println("DtalhePadrao nao encontrado: " + DescricaoAntiga);
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int Exclui() {
		try {
			//Exclui o HistPadrao
			//Lê via RecordEnumeration todos os registros que obedeceram ao filtro
			RecordEnumeration re = rs.enumerateRecords(new cFiltroHistPadrao(NomeMovimento, Descricao), null, false);
			if (re.hasNextElement()) {
				int ID = re.nextRecordId();
				// Deleta o registro na base de dados
				rs.deleteRecord(ID);
				return ID;
			} else {
				// Registro não encontrado
				System.out.println("HistPadrao não encontrado: " + Descricao);
				return -2;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
}
