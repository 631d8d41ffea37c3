import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class cEstatistica {
    
    private RecordStore rs; //recordstore    
    public int Mes;		//Mes da estatística
    public int Ano;		//Ano da estatística
    public double Receitas;	//Total de Receitas no mês/ano
    public double Despesas;  //total de despesas no mês/ano

    public cEstatistica(int MesPar, int AnoPar, RecordStore rsPar ,
                         double ReceitasPar, double DespesasPar) { //construtor 1 - com preenchimento de todos os atributos

        rs = rsPar;
        Mes = MesPar;
        Ano = AnoPar;
        Receitas = ReceitasPar;
        Despesas = DespesasPar;

    }

    public cEstatistica(int MesPar, int AnoPar, RecordStore rsPar) { //construtor 2 - busca uma estatística no RS

        rs = rsPar;
        Mes = MesPar;
        Ano = AnoPar;
        try {
            //Busca estatística no RS através do filtro cFiltroEstatistica, usando o primeiro registro encontrado.
            RecordEnumeration re = rs.enumerateRecords(new cFiltroEstatistica(Mes,Ano), null, false);
            if (re.hasNextElement()) {
                byte[] data = re.nextRecord();                
                ByteArrayInputStream bin = new ByteArrayInputStream(data);
                DataInputStream din = new DataInputStream(bin);
                Mes = din.readInt();
                Ano = din.readInt();
                Receitas = din.readDouble();
                Despesas = din.readDouble();                
                din.close();
            } else { //Estatística não encontrada: os totais são zerados e a estatística é inserida no RS.
                System.out.println("Estatistica nao encontrada" + Mes + "/" + Ano);
                Receitas = 0;
                Despesas = 0;
                this.Insere();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    public int Insere() { //Metodo de insercao
        try {
            //Verifica se existe algum registro com o mesmo Mes e Ano no RS
            RecordEnumeration re = rs.enumerateRecords(new cFiltroEstatistica(Mes,Ano), null, false);
            if (re.hasNextElement()) { //já existe
                System.out.println("Estatistica ja existe: " + Mes + "/" + Ano);
                return -2;
            } else { //não existe, insere.
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                DataOutputStream dout = new DataOutputStream(bout);

                dout.writeInt(Mes);
                dout.writeInt(Ano);
                dout.writeDouble(Receitas);
                dout.writeDouble(Despesas);

                dout.close();

                byte[] data = bout.toByteArray();                
                int ID = rs.addRecord(data, 0, data.length);
                System.out.println("Estatistica inserida: " + Mes + "/" + Ano);
                
                return ID;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }

    public int Salva() { //metodo para realizar o set em um registro
        try {
            //localiza o registro através do filtro cFiltroEstatistica
            RecordEnumeration re = rs.enumerateRecords(new cFiltroEstatistica(Mes,Ano), null, false);
            if (re.hasNextElement()) { //achou o registro

                int ID = re.nextRecordId();

                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                DataOutputStream dout = new DataOutputStream(bout);

                dout.writeInt(Mes);
                dout.writeInt(Ano);
                dout.writeDouble(Receitas);
                dout.writeDouble(Despesas);

                dout.close();

                byte[] data = bout.toByteArray();                
                rs.setRecord(ID, data, 0, data.length);
                return ID;

            } else { //não achou o registro, retorna -2
                System.out.println("Estatistica nao encontrada: " + Mes + "/" + Ano);
                return -2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -2;
        }

    }
}
