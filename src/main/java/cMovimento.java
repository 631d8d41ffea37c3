import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class cMovimento {

	private RecordStore rs;
	public int IDMovimento;
	public String NomeTipoMovimento;
	public String Historico;
	private double Valor;
	private Date Data;
	
	private double ValorAntigo;
	private Date DataAntigo;
	private MoneyGo MeuMidlet;
	
	public cMovimento(String NomeTipoMovimentoPar, String HistoricoPar, double ValorPar, Date DataPar, MoneyGo MeuMidletPar) {
		MeuMidlet = MeuMidletPar;
		rs = MeuMidlet.BD.RSMovimento;
		NomeTipoMovimento = NomeTipoMovimentoPar;
		Historico = HistoricoPar;
		Valor = ValorPar;
		Data = DataPar;
	}
	
	public cMovimento(int IDMovimentoPar, MoneyGo MeuMidletPar) {
		
		MeuMidlet = MeuMidletPar;
		rs = MeuMidlet.BD.RSMovimento;
		
		try {
			// Lê via RecordEnumeration todos os registros que obedeceram ao filtro
			RecordEnumeration re = rs.enumerateRecords(new cFiltroMovimento(IDMovimentoPar), null, false);
			if (re.hasNextElement()) {
				byte[] data = re.nextRecord();
		
				// Cria um ByteArrayInputStream para simular o InputStream
				ByteArrayInputStream bin = new ByteArrayInputStream(data);
				// Cria um DataInputStream para ler os dados do InputStream
				DataInputStream din = new DataInputStream(bin);
				// Lê os dados
				IDMovimento = din.readInt();
				NomeTipoMovimento = din.readUTF();
				Historico = din.readUTF();
				Valor = din.readDouble();
				Data = new Date(din.readLong());
				din.close();
			}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
	
	public void setValor(double ValorPar) {
		ValorAntigo = Valor;
		Valor = ValorPar;
	}
	
	public void setData(Date DataPar) {
		DataAntigo = Data;
		Data = DataPar;
	}
	
	public double getValor() {
		return Valor;
	}
	
	public Date getData() {
		return Data;
	}
	
    public int Altera() {
		try {
			//Altera o Movimento
			RecordEnumeration re = rs.enumerateRecords(new cFiltroMovimento(IDMovimento), null, false);
			if (re.hasNextElement()) {
				int ID = re.nextRecordId();

				// Prepara os dados para grava-los
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				// Cria um DataOutputStream para escrever os dados para o ByteArrayOutputStream
				DataOutputStream dout = new DataOutputStream(bout);
				// Escreve os dados
				dout.writeInt(IDMovimento);
				dout.writeUTF(NomeTipoMovimento);
				dout.writeUTF(Historico);
				dout.writeDouble(Valor);
				dout.writeLong(Data.getTime());

				// Transforma os dados em um array de bytes para grava-lo
				byte[] data = bout.toByteArray();
				rs.setRecord(ID, data, 0, data.length);

				Calendar c = Calendar.getInstance();
				c.setTime(DataAntigo);
				int Mes = c.get(Calendar.MONTH);
				int Ano = c.get(Calendar.YEAR);
		
				//Remove o valor da estatística da data antiga
				cEstatistica EstatisticaDataAntiga = new cEstatistica(Mes, Ano, MeuMidlet.BD.RSEstatistica);
				if (ValorAntigo > 0) {
					EstatisticaDataAntiga.Receitas -= ValorAntigo;
				} else {
					EstatisticaDataAntiga.Despesas -= (ValorAntigo * -1);
				}
				EstatisticaDataAntiga.Salva();
		
				c.setTime(Data);
				Mes = c.get(Calendar.MONTH);
				Ano = c.get(Calendar.YEAR);
		
				//Atualiza a estatística da nova data com o valor
				cEstatistica EstatisticaDataNova = new cEstatistica(Mes, Ano, MeuMidlet.BD.RSEstatistica);
				if (Valor > 0) {
					EstatisticaDataNova.Receitas += Valor;
				} else {
					EstatisticaDataNova.Despesas += (Valor * -1);
				}
				EstatisticaDataNova.Salva();
				
				return ID;
			} else {
				System.out.println("Movimento nao encontrado: " + IDMovimento);
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
    }
    
    public int Insere() {
		try {
			// Prepara os dados para grava-los
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			// Cria um DataOutputStream para escrever os dados para o ByteArrayOutputStream
			DataOutputStream dout = new DataOutputStream(bout);
			// Escreve os dados
			if (IDMovimento == 0) {
  				IDMovimento = getProximoIDMovimento();
			}
			dout.writeInt(IDMovimento);
			dout.writeUTF(NomeTipoMovimento);
			dout.writeUTF(Historico);
			dout.writeDouble(Valor);
			dout.writeLong(Data.getTime());
			
			// Fecha o ByteArrayOutputStream
			dout.close();
			// Transforma os dados em um array de bytes para grava-lo
			byte[] data = bout.toByteArray();

			// Cria o registro na base de dados
			rs.addRecord(data, 0, data.length);
			
			System.out.println("Movimento inserido: ID " + IDMovimento);
			
			Calendar c = Calendar.getInstance();
			c.setTime(Data);
			int Mes = c.get(Calendar.MONTH);
			int Ano = c.get(Calendar.YEAR);

			//Atualiza a estatística com o valor do movimento
			cEstatistica Estatistica = new cEstatistica(Mes, Ano, MeuMidlet.BD.RSEstatistica);
			if (Valor > 0) {
				Estatistica.Receitas += Valor;
			} else {
				Estatistica.Despesas += (Valor * -1);
			}
			Estatistica.Salva();
			
			//Atualiza o último ID gravado na Configuracao, caso ele seja maior do que o atual
			cConfiguracao Configuracao = MeuMidlet.BD.getConfiguracao();
			if (IDMovimento > Configuracao.UltimoID) {
				Configuracao.UltimoID = IDMovimento;
				Configuracao.Salva();
			}
			
			return IDMovimento;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
    }
    
	public int Exclui() {
		try {
			//Exclui o Movimento
			//Lê via RecordEnumeration todos os registros que atendem ao filtro
			RecordEnumeration re = rs.enumerateRecords(new cFiltroMovimento(IDMovimento), null, false);
			if (re.hasNextElement()) {
				int ID = re.nextRecordId();
				// Deleta o registro na base de dados
				rs.deleteRecord(ID);

				//Remove o valor da estatística
				Calendar c = Calendar.getInstance();
				c.setTime(Data);
				int Mes = c.get(Calendar.MONTH);
				int Ano = c.get(Calendar.YEAR);
				cEstatistica Estatistica = new cEstatistica(Mes, Ano, MeuMidlet.BD.RSEstatistica);
				if (Valor > 0) {
					Estatistica.Receitas -= Valor;
				} else {
					Estatistica.Despesas -= (Valor * -1);
				}
				Estatistica.Salva();

				return ID;
			} else {
				// Registro não encontrado
				System.out.println("Movimento nao encontrado: " + String.valueOf(IDMovimento));
				return -2;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
    public int getProximoIDMovimento() {
  		//Pega o último ID cadastrado, lido da Configuracao e retorna o próximo ID disponível
  		cConfiguracao Configuracao = MeuMidlet.BD.getConfiguracao();
  		return Configuracao.UltimoID + 1;
    }
}
