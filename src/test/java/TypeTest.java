/*
 * Drives the action type screens from the Income line. It inserts a type, refuses a duplicate name
 * and an empty order, edits a type into an expense type, and deletes it. Results are read from
 * alerts and list items. Bonus with order 5 is listed before Wage, so types are placed by their
 * order value.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class TypeTest {

    @Test
    public void typesAreInsertedEditedAndDeleted() throws Exception {
        MoneyGo m = MoneyGoHost.midlet();
        MoneyGoHost.focus(1);
        MoneyGoHost.press(m.frPrincipal, "cmInsereMovimento");

        MoneyGoHost.press(m.frTipos, "cmIncluir");
        MoneyGoHost.type(m.frEditaTipo, "tbNome", "Bonus");
        MoneyGoHost.type(m.frEditaTipo, "tbOrdem", "5");
        MoneyGoHost.press(m.frEditaTipo, "cmInserir");
        assertEquals(Arrays.asList("Bonus", "Wage"), MoneyGoHost.items(m.frTipos));

        MoneyGoHost.press(m.frTipos, "cmIncluir");
        MoneyGoHost.type(m.frEditaTipo, "tbNome", "Wage");
        MoneyGoHost.press(m.frEditaTipo, "cmInserir");
        assertEquals("Action type already exists", MoneyGoHost.alert());
        MoneyGoHost.type(m.frEditaTipo, "tbNome", "Tips");
        // The empty order is refused even though Tips is a new name.
        MoneyGoHost.type(m.frEditaTipo, "tbOrdem", "");
        MoneyGoHost.press(m.frEditaTipo, "cmInserir");
        assertEquals("Enter fields", MoneyGoHost.alert());

        MoneyGoHost.choose(m.frTipos, "Bonus");
        MoneyGoHost.press(m.frTipos, "cmEditar");
        assertEquals("5", m.frEditaTipo.tbOrdem.getString());
        MoneyGoHost.type(m.frEditaTipo, "tbNome", "Prize");
        // Choice index 1 makes the type an expense. After going back, the income list holds only
        // Wage. The renamed Prize then shows last among the expense types, with order 70.
        m.frEditaTipo.cgPositivo.setSelectedIndex(1, true);
        MoneyGoHost.type(m.frEditaTipo, "tbOrdem", "70");
        MoneyGoHost.press(m.frEditaTipo, "cmSalvar");
        assertEquals("Action type changes successfully saved", MoneyGoHost.alert());
        MoneyGoHost.press(m.frEditaTipo, "cmVoltar");
        assertEquals(Arrays.asList("Wage"), MoneyGoHost.items(m.frTipos));

        m.frTipos.AtualizaLista(false);
        assertEquals(Arrays.asList("Food", "Rent", "Car", "Fun", "Bills", "Shopping", "Prize"), MoneyGoHost.items(m.frTipos));
        MoneyGoHost.choose(m.frTipos, "Prize");
        // The chosen Prize is deleted, and the expense list returns to the six defaults.
        MoneyGoHost.press(m.frTipos, "cmExcluir");
        assertEquals("Action type successfully deleted", MoneyGoHost.alert());
        assertEquals(Arrays.asList("Food", "Rent", "Car", "Fun", "Bills", "Shopping"), MoneyGoHost.items(m.frTipos));
    }
}
