import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Calendar;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class ImportTest {

    /** A movement line as ImportaArquivo reads it: the sign at column 37, the value and the date after it. */
    private static String movimento(int id, String tipo, String detalhe, String sinal, String valor, int dia) {
        String linha = "M;" + id + ";" + tipo + ";" + detalhe + ";2029;";
        while (linha.length() < 37) {
            linha += " ";
        }
        return linha + sinal + valor + String.format("%016d", MoneyGoHost.date(2029, Calendar.MARCH, dia, 12, 0, 0).getTime()) + "\n";
    }

    @Test
    public void importReplacesTypesDetailsAndMovements() throws Exception {
        final MoneyGo m = MoneyGoHost.midlet();
        FileWriter arquivo = new FileWriter(new File(MoneyGoHost.CARD, "import.txt"));
        arquivo.write("T;Salary;1;10\nT;Market;0;20\nT;Home;0;10\nH;Market;Fruit;10\nH;Market;Bread;5\n"
                + movimento(7, "Salary", "March", "1", "002500.00", 5) + movimento(8, "Market", "Fruit", "0", "000015.40", 6));
        arquivo.close();

        MoneyGoHost.press(m.frPrincipal, "cmImporta");
        List browser = (List) MoneyGoHost.screen();
        MoneyGoHost.select(browser, "e:/");
        MoneyGoHost.select(browser, "import.txt");
        assertSame(m.frArquivo, MoneyGoHost.screen());
        assertEquals("file:///e:/import.txt", m.frArquivo.tbArquivo.getString());

        MoneyGoHost.press(m.frArquivo, "cmImportar");
        MoneyGoHost.await(() -> MoneyGoHost.screen() == m.frPrincipal);

        m.frTipos.AtualizaLista(true);
        assertEquals(Arrays.asList("Salary"), MoneyGoHost.items(m.frTipos));
        m.frTipos.AtualizaLista(false);
        assertEquals(Arrays.asList("Home", "Market"), MoneyGoHost.items(m.frTipos));
        m.frHistPadrao.AtualizaLista("Market", false);
        assertEquals(Arrays.asList("Bread", "Fruit", "Type another detail"), MoneyGoHost.items(m.frHistPadrao));
        m.frHistPadrao.AtualizaLista("Food", false);
        assertEquals(Arrays.asList("Type another detail"), MoneyGoHost.items(m.frHistPadrao));
        assertEquals(2, m.BD.RSMovimento.getNumRecords());
        MoneyGoHost.month(Calendar.MARCH, 2029);
        assertArrayEquals(new double[] {2500, 15.4, 2484.6}, MoneyGoHost.totals(), 0);
        MoneyGoHost.month(Calendar.APRIL, 2030);
        assertArrayEquals(new double[] {0, 0, 0}, MoneyGoHost.totals(), 0);
    }
}
