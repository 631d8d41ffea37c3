/*
 * Holds the execution counter and the last movement ID, and stores them as one record of two ints
 * in that order in the record store passed in. Insere writes the record only when the store is
 * empty, so it suits the first run. Salva overwrites the first record found and does nothing on an
 * empty store. Neither method throws: failures are printed.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

//Contem informações de configuração

public class cConfiguracao {


    public int ContadorExecucoes;    //numero de vezes que foi rodado o MIDlet
    public int UltimoID;    //ultimo ID de movimento usado    
    private RecordStore rs;

    /**
     * The record store is only kept here, not opened, so the caller must open it and keep it open
     * while these methods are used.
     */
    public cConfiguracao(int ContadorExecucoesPar, int UltimoIDPar, RecordStore RSPar){
        ContadorExecucoes = ContadorExecucoesPar;
        UltimoID = UltimoIDPar;       
        rs = RSPar;
    }

    public void Insere(){
        try {
            RecordEnumeration re = rs.enumerateRecords(null, null, false);                        
            // Any existing record, whatever it holds, blocks the insert, which keeps the store at
            // a single record.
            if (re.hasNextElement()){
                System.out.println("Erro ao tentar inserir RS Configurações: RS Configurações já existe.");
            } else {
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                DataOutputStream dout = new DataOutputStream(bout);
                dout.writeInt(ContadorExecucoes);
                dout.writeInt(UltimoID);
                dout.close();
                byte[] data = bout.toByteArray();                
                rs.addRecord(data, 0, data.length);
                 System.out.println("Rodando pela primeira vez. criado rsConfiguracoes");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void Salva(){
        try {
            RecordEnumeration re = rs.enumerateRecords(null, null, false);
                                                                        
            if (re.hasNextElement()){
               
               // With no filter or comparator the enumeration order is unspecified, so this relies
               // on the store holding only one record.
               int ID =  re.nextRecordId();
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                DataOutputStream dout = new DataOutputStream(bout);
                // Fields are written in the same order as in Insere, giving the same 8-byte
                // layout.
                dout.writeInt(ContadorExecucoes);
                dout.writeInt(UltimoID);
                dout.close();
                byte[] data = bout.toByteArray();                
                rs.setRecord(ID, data, 0, data.length);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }





}
