/*
 * Records three movements around April 2030 and drives that month's statement. It checks the
 * statement's lines, moves a movement out of the month by editing it, and deletes one. Each step
 * is checked against both the statement and the stored monthly statistics. linhas reads each
 * line's Valor string, the total line first. estatistica builds a cEstatistica for a month of 2030
 * from the statistics record store.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class StatementTest {

    private static String[] linhas(frExtrato extrato) {
        String[] valores = new String[extrato.size()];
        for (int i = 0; i < valores.length; i++) {
            valores[i] = ((cItemExtrato) extrato.get(i)).Valor;
        }
        return valores;
    }

    private static cEstatistica estatistica(MoneyGo m, int mes) {
        return new cEstatistica(mes, 2030, m.BD.RSEstatistica);
    }

    @Test
    public void statementListsEditsAndDeletesTheMonthsMovements() throws Exception {
        MoneyGo m = MoneyGoHost.midlet();
        MoneyGoHost.record(2, "Car", "Gas", "40", MoneyGoHost.date(2030, Calendar.APRIL, 1, 0, 0, 30));
        MoneyGoHost.record(1, "Wage", "Type another detail", "100", MoneyGoHost.date(2030, Calendar.APRIL, 15, 9, 0, 0));
        MoneyGoHost.record(1, "Wage", "Type another detail", "3", MoneyGoHost.date(2030, Calendar.MAY, 1, 0, 0, 30));
        MoneyGoHost.month(Calendar.APRIL, 2030);
        MoneyGoHost.press(m.frPrincipal, "cmExtrato");
        MoneyGoHost.press(m.frFiltroExtrato, "cmOK");
        // April's total is 100 − 40 = 60, followed by its two movements. The May movement is left
        // out.
        assertEquals("[60.0, +100.0, -40.0]", Arrays.toString(linhas(m.frExtrato)));

        // The total line has no movement behind it, so deleting from there finds nothing.
        m.frExtrato.iTotal.traverse(Canvas.DOWN, 0, 0, new int[4]);
        MoneyGoHost.press(m.frExtrato, "cmExcluir");
        assertEquals("Action not found", MoneyGoHost.alert());

        ((cItemExtrato) m.frExtrato.get(1)).traverse(Canvas.DOWN, 0, 0, new int[4]);
        // Editing the +100 line opens the movement form filled with its value.
        MoneyGoHost.press(m.frExtrato, "cmAlterar");
        assertEquals("100.0", ((TextField) MoneyGoHost.field(m.frMovimento, "tbValor")).getString());
        MoneyGoHost.type(m.frMovimento, "tbValor", "80");
        ((DateField) MoneyGoHost.field(m.frMovimento, "tbData")).setDate(MoneyGoHost.date(2030, Calendar.MAY, 10, 9, 0, 0));
        MoneyGoHost.press(m.frMovimento, "cmAlterar");
        // Moving the income to May takes 100 off April's income and adds 80 to May's 3, giving 83.
        assertEquals(0, estatistica(m, Calendar.APRIL).Receitas, 0);
        assertEquals(83, estatistica(m, Calendar.MAY).Receitas, 0);
        // Only the expense remains in April, so the total and its line are both −40.
        assertEquals("[-40.0, -40.0]", Arrays.toString(linhas(m.frExtrato)));

        ((cItemExtrato) m.frExtrato.get(1)).traverse(Canvas.DOWN, 0, 0, new int[4]);
        // Deleting the last April movement brings April's expenses to 0 and leaves only a zero
        // total line.
        MoneyGoHost.press(m.frExtrato, "cmExcluir");
        assertEquals("Action successfully deleted", MoneyGoHost.alert());
        assertEquals(0, estatistica(m, Calendar.APRIL).Despesas, 0);
        assertEquals("[0.0]", Arrays.toString(linhas(m.frExtrato)));
    }
}
