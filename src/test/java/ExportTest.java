/*
 * Records one expense and exports every movement to a file on the emulator's memory card, then
 * reads that file back. The export runs on its own thread, so the test waits for the progress
 * gauge to fall to zero. Only then does it expect one line per stored movement.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class ExportTest {

    @Test
    public void exportWritesOneLinePerMovementToTheFileField() throws Exception {
        final MoneyGo m = MoneyGoHost.midlet();
        MoneyGoHost.record(2, "Car", "Parking", "9.5", MoneyGoHost.date(2033, Calendar.FEBRUARY, 3, 4, 5, 6));
        MoneyGoHost.press(m.frPrincipal, "cmExporta");
        assertEquals("file:///e:/GOMoney.txt", m.frArquivo.tbArquivo.getString());
        m.frArquivo.tbArquivo.setString("file:///e:/export.txt");

        MoneyGoHost.press(m.frArquivo, "cmExportar");
        MoneyGoHost.await(() -> m.frArquivo.ggBarra.getValue() == 0);

        List<String> linhas = Files.readAllLines(new File(MoneyGoHost.CARD, "export.txt").toPath());
        assertEquals(m.BD.RSMovimento.getNumRecords(), linhas.size());
        // Each line is type;detail;date;value. The date is unpadded, with months counted from 1
        // (February is 2). The expense is written negative with a comma decimal.
        assertTrue(linhas.toString(), linhas.contains("Car;Parking;2033-2-3 4:5:6;-9,5"));
    }
}
