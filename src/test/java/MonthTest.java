/*
 * Checks that the main screen's month picker steps across a year boundary, forward with # and back
 * with *. It also checks that the totals follow the shown month: a 7.35 expense dated January 2032
 * counts in January and not in December 2031.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MonthTest {

    @Test
    public void poundAndStarKeysCrossTheYearsEnd() throws Exception {
        MoneyGo m = MoneyGoHost.midlet();
        MoneyGoHost.record(2, "Fun", "Beer", "7.35", MoneyGoHost.date(2032, Calendar.JANUARY, 2, 20, 0, 0));
        MoneyGoHost.month(Calendar.DECEMBER, 2031);
        cItemEscolheMes mes = (cItemEscolheMes) m.frPrincipal.get(0);

        mes.keyPressed(Canvas.KEY_POUND);
        assertEquals(Calendar.JANUARY, mes.Mes);
        assertEquals(2032, mes.Ano);
        assertArrayEquals(new double[] {0, 7.35, -7.35}, MoneyGoHost.totals(), 0);

        mes.keyPressed(Canvas.KEY_STAR);
        assertEquals(Calendar.DECEMBER, mes.Mes);
        assertEquals(2031, mes.Ano);
        assertArrayEquals(new double[] {0, 0, 0}, MoneyGoHost.totals(), 0);
    }
}
