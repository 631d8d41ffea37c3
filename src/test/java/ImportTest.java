/*
 * Writes import files onto the emulator's memory card, picks them through the Import screen's file
 * browser, and checks what the import leaves. T lines give a type's name, income flag (1 for
 * income) and order. H lines give a type, a detail and its order. M lines give movements. A good
 * file replaces all types, details and movements. A file that can't be read or parsed leaves the
 * record counts unchanged and shows an error alert.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Calendar;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class ImportTest {

    /** A movement line as ImportaArquivo reads it: the sign at column 37, the value and the date after it. */
    private static String movimento(int id, String tipo, String detalhe, String sinal, String valor, int dia) {
        String linha = "M;" + id + ";" + tipo + ";" + detalhe + ";2029;";
        // When the fields already reach column 37 the loop adds nothing, so the sign lands later
        // on that line.
        while (linha.length() < 37) {
            linha += " ";
        }
        // The sign is one character, then the value as written, then the date's epoch milliseconds
        // zero-padded to 16 digits: noon local time on the given day of March 2029.
        return linha + sinal + valor + String.format("%016d", MoneyGoHost.date(2029, Calendar.MARCH, dia, 12, 0, 0).getTime()) + "\n";
    }

    /** Writes the file on the memory card and chooses it in Import's browser. */
    private static void escolhe(MoneyGo m, String nome, String texto) throws Exception {
        FileWriter arquivo = new FileWriter(new File(MoneyGoHost.CARD, nome));
        arquivo.write(texto);
        arquivo.close();
        MoneyGoHost.press(m.frPrincipal, "cmImporta");
        List browser = (List) MoneyGoHost.screen();
        MoneyGoHost.select(browser, "e:/");
        MoneyGoHost.select(browser, nome);
        assertSame(m.frArquivo, MoneyGoHost.screen());
        assertEquals("file:///e:/" + nome, m.frArquivo.tbArquivo.getString());
    }

    @Test
    public void importReplacesTypesDetailsAndMovements() throws Exception {
        final MoneyGo m = MoneyGoHost.midlet();
        // the last movement's type and detail run past column 37
        escolhe(m, "import.txt", "T;Salary;1;10\nT;Market;0;20\nT;Home;0;10\nT;Entertainment;0;30\nH;Market;Fruit;10\nH;Market;Bread;5\n"
                + movimento(7, "Salary", "March", "1", "002500.00", 5) + movimento(8, "Market", "Fruit", "0", "000015.40", 6)
                + movimento(9, "Entertainment", "Cinema tickets", "0", "000020.60", 7));

        // The import runs on another thread and ends on the main screen, which the await polls
        // for.
        MoneyGoHost.press(m.frArquivo, "cmImportar");
        MoneyGoHost.await(() -> MoneyGoHost.screen() == m.frPrincipal);

        // The lists are refilled explicitly: true lists income types, false lists expense types.
        m.frTipos.AtualizaLista(true);
        assertEquals(Arrays.asList("Salary"), MoneyGoHost.items(m.frTipos));
        m.frTipos.AtualizaLista(false);
        assertEquals(Arrays.asList("Home", "Market", "Entertainment"), MoneyGoHost.items(m.frTipos));
        m.frHistPadrao.AtualizaLista("Market", false);
        // Bread (order 5) comes before Fruit (order 10). Food's default details are gone, so
        // imported details replace the old ones rather than adding to them.
        assertEquals(Arrays.asList("Bread", "Fruit", "Type another detail"), MoneyGoHost.items(m.frHistPadrao));
        m.frHistPadrao.AtualizaLista("Food", false);
        assertEquals(Arrays.asList("Type another detail"), MoneyGoHost.items(m.frHistPadrao));
        assertEquals(3, m.BD.RSMovimento.getNumRecords());
        MoneyGoHost.month(Calendar.MARCH, 2029);
        // For March 2029, income is 2500 and expenses are 15.40 + 20.60 = 36, so the total is
        // 2464. All three dates fall in March 2029, so April 2030 shows zeros.
        assertArrayEquals(new double[] {2500, 36, 2464}, MoneyGoHost.totals(), 0);
        MoneyGoHost.month(Calendar.APRIL, 2030);
        assertArrayEquals(new double[] {0, 0, 0}, MoneyGoHost.totals(), 0);
    }

    @Test
    public void aFileThatCantBeReadOrParsedKeepsAllDataAndSaysSo() throws Exception {
        final MoneyGo m = MoneyGoHost.midlet();
        int tipos = m.BD.RSTipoMovimento.getNumRecords();
        int movimentos = m.BD.RSMovimento.getNumRecords();

        // "ten" stands where the order number is expected, so parsing fails after a valid first
        // line. The counts checked at the end show that not even Salary was kept.
        escolhe(m, "bad.txt", "T;Salary;1;10\nT;Market;0;ten\n");
        MoneyGoHost.press(m.frArquivo, "cmImportar");
        MoneyGoHost.await(() -> MoneyGoHost.alert() != null);
        assertEquals("Error importing file", MoneyGoHost.alert());

        // The error alert replaced the file screen, so the test shows that screen again and waits
        // before typing the next name.
        Display.getDisplay(m).setCurrent(m.frArquivo);
        MoneyGoHost.screen();
        // No such file exists on the card, so this time the read itself fails.
        m.frArquivo.tbArquivo.setString("file:///e:/missing.txt");
        MoneyGoHost.press(m.frArquivo, "cmImportar");
        MoneyGoHost.await(() -> MoneyGoHost.alert() != null);
        assertEquals("Error importing file", MoneyGoHost.alert());

        assertEquals(tipos, m.BD.RSTipoMovimento.getNumRecords());
        assertEquals(movimentos, m.BD.RSMovimento.getNumRecords());
    }
}
