/*
 * Drives the detail screens of the shared MoneyGo for the Food type, reached from the Expense
 * line. It adds a detail, refuses a duplicate name, edits a detail through its order field and
 * deletes it. Each outcome is read from the alert or from the list's items. The checked orders
 * show that details are placed by their order value, with "Type another detail" kept last. The
 * midlet is shared across the suite, so Food starts with the defaults that StartTest checks.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class DetailTest {

    @Test
    public void detailsAreIncludedEditedAndDeleted() throws Exception {
        MoneyGo m = MoneyGoHost.midlet();
        MoneyGoHost.focus(2);
        MoneyGoHost.press(m.frPrincipal, "cmInsereMovimento");
        MoneyGoHost.select(m.frTipos, "Food");

        MoneyGoHost.press(m.frHistPadrao, "cmIncluir");
        MoneyGoHost.type(m.frEditaHistPadrao, "tbDescricao", "Dinner");
        // Order 15 puts Dinner between Lunch and Snack in the list checked below.
        MoneyGoHost.type(m.frEditaHistPadrao, "tbOrdem", "15");
        MoneyGoHost.press(m.frEditaHistPadrao, "cmInserir");
        assertEquals(Arrays.asList("Lunch", "Dinner", "Snack", "Type another detail"), MoneyGoHost.items(m.frHistPadrao));

        MoneyGoHost.press(m.frHistPadrao, "cmIncluir");
        MoneyGoHost.type(m.frEditaHistPadrao, "tbDescricao", "Lunch");
        MoneyGoHost.press(m.frEditaHistPadrao, "cmInserir");
        assertEquals("Detail already exists", MoneyGoHost.alert());

        MoneyGoHost.choose(m.frHistPadrao, "Dinner");
        MoneyGoHost.press(m.frHistPadrao, "cmEditar");
        assertEquals("15", m.frEditaHistPadrao.tbOrdem.getString());
        MoneyGoHost.type(m.frEditaHistPadrao, "tbDescricao", "Snack");
        MoneyGoHost.press(m.frEditaHistPadrao, "cmSalvar");
        assertEquals("Detail already exists", MoneyGoHost.alert());
        // The name is still the duplicate Snack, yet the alert is about the fields, so an order of
        // "-" is reported ahead of a duplicate name.
        MoneyGoHost.type(m.frEditaHistPadrao, "tbOrdem", "-");
        MoneyGoHost.press(m.frEditaHistPadrao, "cmSalvar");
        assertEquals("Enter fields", MoneyGoHost.alert());
        MoneyGoHost.type(m.frEditaHistPadrao, "tbDescricao", "Supper");
        MoneyGoHost.type(m.frEditaHistPadrao, "tbOrdem", "30");
        MoneyGoHost.press(m.frEditaHistPadrao, "cmSalvar");
        assertEquals("Detail changes successfully saved", MoneyGoHost.alert());
        // Back on the list, Supper with order 30 now comes after Snack.
        MoneyGoHost.press(m.frEditaHistPadrao, "cmVoltar");
        assertEquals(Arrays.asList("Lunch", "Snack", "Supper", "Type another detail"), MoneyGoHost.items(m.frHistPadrao));

        MoneyGoHost.choose(m.frHistPadrao, "Supper");
        MoneyGoHost.press(m.frHistPadrao, "cmExcluir");
        assertEquals("Detail deleted successfully", MoneyGoHost.alert());
        assertEquals(Arrays.asList("Lunch", "Snack", "Type another detail"), MoneyGoHost.items(m.frHistPadrao));
    }
}
