/*
 * Records movements through the same screens a user goes through. It checks the stored count and
 * the main screen's totals, then tries values the movement form must refuse.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Date;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class MovementTest {

    @Test
    public void recordedMovementsAddToTheirSideToTheCent() throws Exception {
        MoneyGo m = MoneyGoHost.midlet();
        int antes = m.BD.RSMovimento.getNumRecords();

        MoneyGoHost.record(1, "Wage", "Type another detail", "1500.50", new Date());
        MoneyGoHost.record(2, "Food", "Lunch", "12.25", new Date());

        assertEquals(antes + 2, m.BD.RSMovimento.getNumRecords());
        // Both records carry today's date, so they land in the month shown since start. 1500.50 −
        // 12.25 = 1488.25, checked with no tolerance.
        assertArrayEquals(new double[] {1500.5, 12.25, 1488.25}, MoneyGoHost.totals(), 0);
    }

    @Test
    public void emptyOrZeroValueIsRefused() throws Exception {
        MoneyGo m = MoneyGoHost.midlet();
        int antes = m.BD.RSMovimento.getNumRecords();
        MoneyGoHost.focus(2);
        MoneyGoHost.press(m.frPrincipal, "cmInsereMovimento");
        MoneyGoHost.select(m.frTipos, "Car");
        MoneyGoHost.select(m.frHistPadrao, "Gas");

        // An empty field, a lone minus sign and zero each get the same alert. That alert replaces
        // the form, so each round first shows the form again and waits for the display.
        for (String valor : new String[] {"", "-", "0"}) {
            Display.getDisplay(m).setCurrent(m.frMovimento);
            MoneyGoHost.screen();
            MoneyGoHost.type(m.frMovimento, "tbValor", valor);
            MoneyGoHost.press(m.frMovimento, "cmInserir");
            assertEquals("Field must be greater than zero", MoneyGoHost.alert());
        }
        assertEquals(antes, m.BD.RSMovimento.getNumRecords());
    }
}
