/*
 * Checks the state right after the midlet's first start, which the suite runs first. The main
 * screen is shown, and the default expense and income types are in place. Food and Car have their
 * default details, and the month picker shows today's month with zero totals. AtualizaLista(false)
 * fills the type list with expense types and AtualizaLista(true) with income types.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

public class StartTest {

    @Test
    public void firstRunHasDefaultTypesAndDetailsAndShowsTheCurrentMonth() throws Exception {
        MoneyGo m = MoneyGoHost.midlet();
        assertSame(m.frPrincipal, MoneyGoHost.screen());

        m.frTipos.AtualizaLista(false);
        assertEquals(Arrays.asList("Food", "Rent", "Car", "Fun", "Bills", "Shopping"), MoneyGoHost.items(m.frTipos));
        m.frTipos.AtualizaLista(true);
        assertEquals(Arrays.asList("Wage"), MoneyGoHost.items(m.frTipos));
        m.frHistPadrao.AtualizaLista("Food", false);
        assertEquals(Arrays.asList("Lunch", "Snack", "Type another detail"), MoneyGoHost.items(m.frHistPadrao));
        m.frHistPadrao.AtualizaLista("Car", false);
        assertEquals(Arrays.asList("Gas", "Parking", "Maintenance", "Type another detail"), MoneyGoHost.items(m.frHistPadrao));

        cItemEscolheMes mes = (cItemEscolheMes) m.frPrincipal.get(0);
        Calendar hoje = Calendar.getInstance();
        assertEquals(hoje.get(Calendar.MONTH), mes.Mes);
        assertEquals(hoje.get(Calendar.YEAR), mes.Ano);
        assertArrayEquals(new double[] {0, 0, 0}, MoneyGoHost.totals(), 0);
        // The item after the three total lines is a cSite.
        assertTrue(m.frPrincipal.get(4) instanceof cSite);
    }
}
