/*
 * Keeps the application's persistent data in five MIDP record stores opened by the constructor,
 * and offers the operations on them: first-run seeding, reading the configuration record, summing
 * movement values by sign, wiping a store, and moving all data to and from text. Startup code
 * builds the object and then calls VerificaNumeroExecucao. That call either seeds default movement
 * types and details or increments the run counter. ImportaArquivo parses a whole
 * semicolon-separated text into objects first and only then clears and refills the stores, while
 * Exporta writes one text line per movement to a file. The string constants are the English texts
 * used for default records and messages, and two static helpers round numbers and split on colons.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class cBD {

    public static final boolean Demo = true;
    public static final int TempoDemo = 10;

    //Chaves de idioma
    public static final String mInserir = "Insert";
    public static final String mSair = "Exit";
    public static final String mExtrato = "Statement";
    public static final String mExportar = "Export";
    public static final String mReceitas = "Income";
    public static final String mDespesas = "Expense";
    public static final String mTotal = "Total";
    public static final String mJan = "Jan";
    public static final String mFev = "Feb";
    public static final String mMar = "Mar";
    public static final String mAbril = "Apr";
    public static final String mMai = "May";
    public static final String mJun = "Jun";
    public static final String mJul = "Jul";
    public static final String mAgo = "Ago";
    public static final String mSet = "Sep";
    public static final String mOut = "Oct";
    public static final String mNov = "Nov";
    public static final String mDez = "Dec";
    public static final String mSite = "";
    public static final String mAlimentacao = "Food";
    public static final String mTransporte = "Transport";
    public static final String mAluguel = "Rent";
    public static final String mDiversao = "Fun";
    public static final String mContas = "Bills";
    public static final String mCompras = "Shopping";
    public static final String mSalario = "Wage";
    public static final String mAlmoco = "Lunch";
    public static final String mLanche = "Snack";
    public static final String mCerveja = "Beer";
    public static final String mDeletado = "Deleted";
    public static final String mLimpandoRegistros = "Cleaning register...";
    public static final String mMovimento = "Action";
    public static final String mExportacaoConcluida = "Exporting complit";
    public static final String mVoltar = "Back";
    public static final String mImportar = "Import";
    public static final String mArquivo = "File";
    public static final String mProgresso = "Progress";
    public static final String mDescricao = "Description";
    public static final String mOrdem = "Sort position";
    public static final String mAlterar = "Edit";
    public static final String mSucesso = "Success";
    public static final String mDetalhePadraoAlteradoComSucesso = "Detail changes successfully saved";
    public static final String mErroAoSalvarDetalhePadrao = "Error saving detail changes";
    public static final String mDetalhePadraoJaExiste = "Detail already exists";
    public static final String mErro = "Error";
    public static final String mDetalhePadraoInseridoComSucesso = "Detail successfully inserted";
    public static final String mErroAoInserirDetalhePadrao = "Error inserting detail";
    public static final String mTipo = "Tipe";
    public static final String mReceita = "Income";
    public static final String mDespesa = "Outcome";
    public static final String mTipoDeMovimentoAlteradoComSucesso = "Action type changes successfully saved";
    public static final String mErroAoAlterarTipoMovimento = "Error saving action type changes";
    public static final String mTipodeMovimentoJaExiste = "Action type already exists";
    public static final String mTipodeMovimentoInseridoComSucesso = "Action type successfully inserted";
    public static final String mErroAoInserirTipoMovimento = "Error inserting action type";
    public static final String mExcluir = "Delete";
    public static final String mTotalCaps = "TOTAL";
    public static final String mMovimentoExcluidoComSucesso = "Action successfully deleted";
    public static final String mMovimentoNaoEncontrado = "Action not found";
    public static final String mErroAoExcluirMovimento = "Error deleting action";
    public static final String mInicio = "From";
    public static final String mFim = "To";
    public static final String mOk = "Ok";
    public static final String mEscolhaHistorico = "Choose detail";
    public static final String mIncluirDetalhe = "Include detail";
    public static final String mEditarDetalhe = "Edit detail";
    public static final String mExcluirDetalhe = "Delete detail";
    public static final String mDigitar = "Type another detail";
    public static final String mHistoricoPadraoExcluidoComSucesso = "Detail deleted successfully";
    public static final String mHistoricoPadraoNaoEncontrado = "Detail not found";
    public static final String mErroAoExcluirHistoricoPadrao = "Error deleting detail";
    public static final String mPreenchaCampos = "Enter fields";
    public static final String mDetalhe = "Detail";
    public static final String mValor = "Value";
    public static final String mData = "Date";
    public static final String mCampoValorDeveSerMaiorQueZero = "Field must be greater than zero";
    public static final String mMovimentoAlteradoComSucesso = "Action changes successfully saved";
    public static final String mErroAoAlterarMovimento = "Error saving action changes";
    public static final String mMovimentoInseridoComSucesso = "Action successfully inserted";
    public static final String mErroAoInserirMovimento = "Error inserting action";
    public static final String mEscolhaTipo = "Chose type";
    public static final String mTipoMovimentoExcluidoComSucesso = "Action type successfully deleted";
    public static final String mTipoMovimentoNaoEncontrado = "Action type not found";
    public static final String mErroAoExcluirTipoMovimento = "Error deleting action type";
    public static final String mDemo1 = "Demo version.";
    public static final String mDemo2 = "Disable this message";
    public static final String mDemo3 = "for US$10,00";
    public static final String mDemo4 = "Acess www.budget-app.example";
    
    public static final String mCarro = "Car";
    public static final String mGasolina = "Gas";
    public static final String mEstacionamento = "Parking";
    public static final String mMecanico = "Maintenance";
    public static final String mLuz = "Energy";
    public static final String mAgua = "Water";
    public static final String mTelefone = "Phone";


    //Objetos de Record Store
    public RecordStore RSConfiguracao;
    /**
     * Each store is opened, and created if absent, by the constructor; if one open throws, that
     * store and every store opened after it stay null.
     */
    public RecordStore RSTipoMovimento;
    public RecordStore RSHistPadrao;
    public RecordStore RSMovimento;
    public RecordStore RSEstatistica;
    
    /**
     * Owning midlet: it is passed to each imported cMovimento, and Exporta reaches the movement
     * store through it.
     */
    public MoneyGo MeuMidlet;



    //Construtor
    public cBD(MoneyGo MeuMidletPar) {
        // The stores open in declaration order inside one try block, so a failure part way leaves
        // the remaining fields unset and the error is only printed.
        try {
            MeuMidlet = MeuMidletPar;
            RSConfiguracao = RecordStore.openRecordStore("RSConfiguracao", true);
            RSTipoMovimento = RecordStore.openRecordStore("RSTipoMovimento", true);
            RSHistPadrao = RecordStore.openRecordStore("RSHistPadrao", true);
            RSMovimento = RecordStore.openRecordStore("RSMovimento", true);
            RSEstatistica = RecordStore.openRecordStore("RSEstatistica", true);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    //Inicializacao do BD---------------------------------------------------------------------
    //Coleta dados de configuracao, e faz a primeira insercao
    public void VerificaNumeroExecucao() {
        // A counter of zero means getConfiguracao found no configuration record, so this run is
        // treated as the first one.
        cConfiguracao Configuracao = getConfiguracao();
        if (Configuracao.ContadorExecucoes == 0) {
            System.out.println("PRIMEIRA VEZ");
            // Seeding writes a configuration record whose counter is already 1, so the next start
            // takes the else branch; no increment happens on this path.
            PopulaBDInicial();
        } else {
            System.out.println("Execução numero " + Configuracao.ContadorExecucoes);
            // The incremented counter is written back by the cConfiguracao object, which was built
            // holding the configuration store.
            Configuracao.ContadorExecucoes++;
            Configuracao.Salva();
        }

    }

    //Obtem os dados de configuracao
    public cConfiguracao getConfiguracao() {
        try {
            // Only the first record the enumeration yields is read; with no comparator the order
            // is unspecified, so the store is expected to hold a single configuration record.
            RecordEnumeration re = RSConfiguracao.enumerateRecords(null, null, false);
            if (re.hasNextElement()) { // Se RS Configuracao existir, retornar o primeiro registro nele contido.
                byte[] data;
                data = re.nextRecord();
                ByteArrayInputStream bin = new ByteArrayInputStream(data);
                DataInputStream din = new DataInputStream(bin);
                // The record layout is two ints in this order: run counter, then last ID.
                int ContadorExecucoes = din.readInt();
                int UltimoID = din.readInt();                
                din.close();
                return new cConfiguracao(ContadorExecucoes, UltimoID, RSConfiguracao);

            } else {
                // With no record yet, a counter of 0 is returned, and that is what makes
                // VerificaNumeroExecucao seed the database.
                return new cConfiguracao(0, 0, RSConfiguracao);
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            // Read errors give null instead of a default configuration object.
            return null;
        }

    }

    //Coleta o total dos movimentos
    public double getTotal(boolean PositivoPar) {
        double Valor;
        try {
            Valor = 0;
            // The cFiltroMovimento built from the sign flag decides which movement records take
            // part in the sum.
            RecordEnumeration re = RSMovimento.enumerateRecords(new cFiltroMovimento(PositivoPar), null, false);
            while (re.hasNextElement()) {
                byte[] data;
                data = re.nextRecord();
                ByteArrayInputStream bin = new ByteArrayInputStream(data);
                DataInputStream din = new DataInputStream(bin);
                // The ID and both strings must be read to reach the double, because each record is
                // laid out as int, UTF, UTF, double, long.
                int ID = din.readInt();
                String NomeMovimento = din.readUTF();
                String HistPadrao = din.readUTF();
                double ValorRS = din.readDouble();
                long DataRS = din.readLong();


                Valor += ValorRS;
                din.close();
            }
            // For the expense total the sum is negated: amounts of -20 and -5 sum to -25, and -25
            // times -1 returns 25.
            if (!PositivoPar) {
                // Skipping the multiplication when the sum is zero keeps 0.0 instead of producing
                // -0.0, which would print as a negative zero.
                if (Valor != 0) {
                    Valor = Valor * -1;
                }
            }
            return Valor;
        } catch (Exception e) {
            e.printStackTrace();
            // Any read failure returns -1, which the caller receives as an ordinary number.
            return -1;
        }

    }




    //Popular BD Inicial ---------------------------------------------------------------------
    //Popula RS Configurações, tipos de movimento e históricos padrão
    public void PopulaBDInicial() {

        //Configurações
        new cConfiguracao(1, 0, RSConfiguracao).Insere();

        //Tipo de Movimento Inicial
        new cTipoMovimento(mAlimentacao, false, 10, RSTipoMovimento).Insere();
        // Each type gets a name, an income flag (only the wage type is true here) and an order
        // number; the detail entries below refer to types by these same name strings, so they must
        // match exactly.
        new cTipoMovimento(mAluguel, false, 20, RSTipoMovimento).Insere();
        new cTipoMovimento(mCarro, false, 30, RSTipoMovimento).Insere();        
        new cTipoMovimento(mDiversao, false, 40, RSTipoMovimento).Insere();
        new cTipoMovimento(mContas, false, 50, RSTipoMovimento).Insere();
        new cTipoMovimento(mCompras, false, 60, RSTipoMovimento).Insere();
        new cTipoMovimento(mSalario, true, 60, RSTipoMovimento).Insere();

        //Históricos Iniciais
        new cHistPadrao(mAlimentacao, mAlmoco, 10, RSHistPadrao).Insere();
        // Each detail names its parent type first, then its own text, then an order number counted
        // within that type (10, 20, 30).
        new cHistPadrao(mAlimentacao, mLanche, 20, RSHistPadrao).Insere();
        new cHistPadrao(mCarro, mGasolina, 10, RSHistPadrao).Insere();
        new cHistPadrao(mCarro, mEstacionamento, 20, RSHistPadrao).Insere();
        new cHistPadrao(mCarro, mMecanico, 30, RSHistPadrao).Insere();
        new cHistPadrao(mContas, mLuz, 10, RSHistPadrao).Insere();
        new cHistPadrao(mContas, mAgua, 20, RSHistPadrao).Insere();
        new cHistPadrao(mContas, mTelefone, 30, RSHistPadrao).Insere();
        new cHistPadrao(mDiversao, mCerveja, 10, RSHistPadrao).Insere();




    }


    //Import e Export --------------------------------------------------

    //Divide uma string em varias
    private String[] Split(String original, String separator) {
        // Splits on the literal separator, not a pattern, and keeps empty pieces: "a;;b" gives a,
        // an empty string and b, and "a;" gives a and an empty string. The separator must be
        // non-empty, because indexOf of an empty string returns 0 and the loop would never
        // advance.
        Vector nodes = new Vector();

        // Parse nodes into vector
        int index = original.indexOf(separator);
        // Each pass stores the text before the separator and continues on the remainder after it.
        while (index >= 0) {
            nodes.addElement(original.substring(0, index));
            original = original.substring(index + separator.length());
            index = original.indexOf(separator);
        }
        // Get the last node
        nodes.addElement(original);

        // Create split string array
        String[] result = new String[nodes.size()];
        // The last node is always added, so the array holds at least one element even for empty
        // input or input without a separator.
        if (nodes.size() > 0) {
            for (int loop = 0; loop < nodes.size(); loop++) {
                result[loop] = (String) nodes.elementAt(loop);

            }

        }


        return result;
    }

    //Deleta tudo o rs passado como parâmetro
    public int DeletaTudo(RecordStore RSPar) {


        try {
            int i = 0;
            // The enumeration is not kept updated, so deleting records while walking it works on
            // the set of IDs taken when it was created.
            RecordEnumeration re = RSPar.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                RSPar.deleteRecord(re.nextRecordId());
                i++;
                
            }

            System.out.println(RSPar.getName() + " " + mDeletado);
            // Returns how many records were deleted, or -1 if enumeration or deletion throws;
            // records deleted before the failure stay deleted.
            return i;
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }
    }



    /**
     * Lines are split on "\n" and fields on ";". The first field picks the kind: T lines carry
     * name, income flag and order; H lines carry type name, detail text and order; M lines carry
     * ID, type name, detail, year and a packed value field. Lines with any other first field,
     * including an empty trailing line, are skipped. Returns 1 when every line was parsed and
     * stored, -1 on any exception.
     */
    public int ImportaArquivo(String TextoArquivo, StringItem CampoStatus, Gauge Barra) {


        try {


            String[] Linhas = Split(TextoArquivo, "\n");
            Vector Novos = new Vector(); //Lidos do arquivo; gravados so depois que todas as linhas foram lidas

            // The gauge runs from 0 to the number of lines and shows the index of the line being
            // parsed.
            Barra.setMaxValue(Linhas.length);


            for (int indiceLinha = 0; indiceLinha < Linhas.length; indiceLinha++) {


                Barra.setValue(indiceLinha);

                String[] Texto = Split(Linhas[indiceLinha], ";");
                if (Texto[0].equalsIgnoreCase("T")) { //se for linha de Tipo de Movimento


                    //Insere o movimento na tabela
                    String NomeMovimento = Texto[1];
                    // Only the text "1" marks the type as income; any other value makes it an
                    // expense.
                    boolean Positivo = Texto[2].equalsIgnoreCase("1") ? true : false;
                    // A missing field or a non-numeric order throws here, which aborts the whole
                    // import before any store is touched.
                    int Ordem = Integer.parseInt(Texto[3]);

                    cTipoMovimento TipoMovimento = new cTipoMovimento(NomeMovimento, Positivo, Ordem, RSTipoMovimento);
                    Novos.addElement(TipoMovimento);
                    CampoStatus.setText(NomeMovimento);

                } else if (Texto[0].equalsIgnoreCase("H")) { //se for linha de histórico padrão

                    String NomeMovimento = Texto[1];
                    String Descricao = Texto[2];
                    int Ordem = Integer.parseInt(Texto[3]);

                    cHistPadrao HistPadrao = new cHistPadrao(NomeMovimento, Descricao, Ordem, RSHistPadrao);
                    Novos.addElement(HistPadrao);
                    CampoStatus.setText(Descricao);

                } else if (Texto[0].equalsIgnoreCase("M")) { //se for linha de movimento

                    int IDMovimento = Integer.parseInt(Texto[1]);
                    String NomeMovimento = Texto[2];
                    String HistPadrao = Texto[3];

                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.YEAR, Integer.parseInt(Texto[4])); //Ano do movimento

                    String Valores = Texto[5].trim(); //Sinal, valor e data, depois dos espacos que alinham a linha
                    // After trimming, the packed field is read by fixed positions: one sign
                    // character where "1" means positive, then nine characters of amount, then
                    // sixteen digits of milliseconds. For example "1000012.50" followed by sixteen
                    // digits gives 12.5, and a leading "0" instead gives -12.5. A field shorter
                    // than 26 characters makes substring throw.
                    boolean Positivo = Valores.substring(0, 1).equalsIgnoreCase("1") ? true : false;

                    double Valor = Double.parseDouble(Valores.substring(1, 10));
                    Valor = (Positivo) ? Valor : Valor * -1;

                    Date Data = new Date(Long.parseLong(Valores.substring(10, 26)));


                    cMovimento Movimento = new cMovimento(NomeMovimento, HistPadrao, Valor, Data, MeuMidlet);
                    // The ID from the file is assigned after construction, so the stored movement
                    // carries the number written in the file.
                    Movimento.IDMovimento = IDMovimento;                    
                    Novos.addElement(Movimento);
                    CampoStatus.setText(mMovimento + " " + IDMovimento);

                }
            }

            //Apaga informações atuais
            CampoStatus.setText(mLimpandoRegistros);

            // Clearing starts only after every line has parsed, so a malformed file leaves
            // existing data intact; the statistics store is emptied as well, although the file has
            // no statistics lines.
            DeletaTudo(RSTipoMovimento);
            DeletaTudo(RSHistPadrao);
            DeletaTudo(RSMovimento);
            DeletaTudo(RSEstatistica);

            // Objects are inserted in file order; anything that is neither a type nor a detail is
            // cast to cMovimento, which holds because only those three kinds are ever added to
            // Novos.
            for (int indiceNovo = 0; indiceNovo < Novos.size(); indiceNovo++) {
                Object Novo = Novos.elementAt(indiceNovo);
                if (Novo instanceof cTipoMovimento) {
                    ((cTipoMovimento) Novo).Insere();
                } else if (Novo instanceof cHistPadrao) {
                    ((cHistPadrao) Novo).Insere();
                } else {
                    ((cMovimento) Novo).Insere();
                }
            }

            CampoStatus.setText("");

            return 1;

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }



    //Exportar
    public void Exporta(String Arquivo, StringItem Campo, Gauge Barra) {

        // Writes one line per movement to the given file URL as type;detail;date and time;value,
        // with no header line. This layout differs from the M lines that ImportaArquivo reads.
        String Texto = "";
        try {

            FileConnection fc;        
            // An existing file is deleted and created again, so each export replaces the file's
            // content instead of appending to it.
            fc = (FileConnection) Connector.open(Arquivo);
            if (fc.exists()) {
                fc.delete();            
            }
            fc.create();
            OutputStream out = fc.openOutputStream();

            //Coleta os movimentos
            RecordEnumeration re = MeuMidlet.BD.RSMovimento.enumerateRecords(null, null, false);
            // The gauge maximum is the record count, and the bar advances by one for each exported
            // movement.
            Barra.setValue(1);
            Barra.setMaxValue(re.numRecords());
            while (re.hasNextElement()) {
                //Colhe cada movimento
                byte[] data;
                data = re.nextRecord();
                ByteArrayInputStream bin = new ByteArrayInputStream(data);
                DataInputStream din = new DataInputStream(bin);
                // Fields are read in the stored order int, UTF, UTF, double, long, which must
                // match the layout used when movements are written.
                int IDMovimento = din.readInt();
                String NomeMovimento = din.readUTF();
                String Historico = din.readUTF();
                double Valor = din.readDouble();

                //Colhe a data do movimento
                Date Data = new Date(din.readLong());
                Calendar Calendario = Calendar.getInstance();
                Calendario.setTime(Data);

                din.close();


                // Date parts are written without zero padding, and the month is shifted by one
                // because Calendar months start at 0: month index 2 with minute 7 comes out as 3
                // and 7, not 03 and 07. The decimal point becomes a comma, so 12.5 is written as
                // 12,5.
                Texto = NomeMovimento + ";"
                        + //Nome do Movimento
                        Historico + ";"
                        + //Descrição
                        String.valueOf(Calendario.get(Calendar.YEAR)) + "-" //Ano
                        + String.valueOf(Calendario.get(Calendar.MONTH) + 1) + "-" //Mes
                        + String.valueOf(Calendario.get(Calendar.DATE)) + " " //Dia
                        + String.valueOf(Calendario.get(Calendar.HOUR_OF_DAY)) + ":" //Hora
                        + String.valueOf(Calendario.get(Calendar.MINUTE)) + ":" //Minuto
                        + String.valueOf(Calendario.get(Calendar.SECOND)) + ";" //Segundo
                        + String.valueOf(Valor).replace('.', ',') //valor
                        + "\n";


                // getBytes encodes with the platform default character encoding.
                out.write(Texto.getBytes());

                Campo.setText(mMovimento + " " +  String.valueOf(IDMovimento) );
                Barra.setValue(Barra.getValue() + 1 );

            }
            Campo.setText(mExportacaoConcluida);
            out.close();
            fc.close();
            Campo.setText("");
            Barra.setValue(0);



        } catch (Exception e) {
            // On failure the error is only printed; the caller gets no result to check.
            e.printStackTrace();
        }


    }


/**
 * Precalculated powers of ten from 10^0 to 10^4.
 */
private static int[] powersOfTen = { 1, 10, 100, 1000, 10000 };
/**
 * Round a number to a specified precision.
 *
 * @param	x		Number to round.
 * @param	precision	Precision of the result. Must be positive and
 *			at most powersOfTen.length.
 * @return	The rounded number.
 */
protected static double round(double x, int precision) {
	// Zero is returned unchanged, which also keeps the sign of a -0.0 input.
	if (x == 0.0) return x;

	// Rounding works on the absolute value and the sign is restored afterwards, so halves round
	// away from zero: round(-1.25, 1) scales 1.25 to 12.5, floors 13.0 to 13 and returns -1.3.
	double	y = Math.abs(x);
	int	sign = (x == y ? 1 : -1);
	int	shift = 0;
	// The loop multiplies by ten precision times, so shift ends equal to precision and selects the
	// matching divisor; a zero or negative precision leaves shift at 0 and rounds to a whole
	// number. Example: round(2.375, 2) scales to 237.5, floor(238.0) is 238, and 238 / 100 gives
	// 2.38.
	while (shift < precision) {
		y *= 10.0;
		shift++;
	}
	return (sign * Math.floor(y + 0.5)) / powersOfTen[shift];
}
    
/**
 * Static colon-only variant of Split that also prints each piece to the console: "12:30:45" yields
 * 12, 30 and 45, and text without a colon yields itself as the single element.
 */
public static String[] split(String original) {
		Vector nodes = new Vector();
                String separator = ":";
		// Parse nodes into vector
                System.out.println("split start...................");
		int index = original.indexOf(separator);
		while (index >= 0) {
			nodes.addElement(original.substring(0, index));
			original = original.substring(index + separator.length());
			index = original.indexOf(separator);
		}
		// Get the last node
		nodes.addElement(original);

		// Create splitted string array
		String[] result = new String[nodes.size()];
		if (nodes.size() > 0) {
			for (int loop = 0; loop < nodes.size(); loop++){
				result[loop] = (String)nodes.elementAt(loop);
                                 System.out.println(result[loop]);
                                }
		}		
		return result;
	}
    
}
