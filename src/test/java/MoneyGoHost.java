import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the real MoneyGo once per run in MicroEmulator's headless mode, behind its demo screen, and acts as its user. */
public class MoneyGoHost {

    /** The emulator's memory card, the root e: of its file system. */
    public static final File CARD = new File(System.getProperty("user.home"), ".microemulator/filesystem/e:");

    /**
     * One MIDlet serves the whole JVM, so tests share data and depend on the suite's order.
     */
    private static MoneyGo midlet;

    public static synchronized MoneyGo midlet() throws Exception {
        if (midlet == null) {
            // The folder is created before the emulator starts, so that e: exists.
            CARD.mkdirs();
            // Keeping the record stores in memory makes each run a first run. The system class
            // loader is needed for the cast to the test's own MoneyGo class below.
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                    "--impl", "org.microemu.cldc.file.FileSystem", "MoneyGo"});
            midlet = (MoneyGo) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    /** The screen on the display once the events already queued have run. */
    public static Displayable screen() throws Exception {
        // callSerially runs after the events already queued, so the latch opening means those
        // events have run.
        final CountDownLatch shown = new CountDownLatch(1);
        Display.getDisplay(midlet()).callSerially(new Runnable() {
            public void run() {
                shown.countDown();
            }
        });
        // After five seconds the display is read anyway, and the timeout is not reported.
        shown.await(5, TimeUnit.SECONDS);
        return Display.getDisplay(midlet).getCurrent();
    }

    public static String alert() throws Exception {
        Displayable d = screen();
        // Null when the screen is not an Alert.
        return d instanceof Alert ? ((Alert) d).getString() : null;
    }

    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared by the exact class, not inherited ones;
        // setAccessible opens private ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    public static void type(Object form, String textField, String text) throws Exception {
        ((TextField) field(form, textField)).setString(text);
    }

    /** Presses the screen's own command, as the user's soft key does, and lets the display follow. */
    public static void press(Displayable screen, String command) throws Exception {
        ((CommandListener) screen).commandAction((Command) field(screen, command), screen);
        // The command runs on the calling thread; screen() then lets any display change it queued
        // take effect.
        screen();
    }

    /** Moves the selection to the item, as the user's arrow keys do. */
    public static void choose(List list, String item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(item)) {
                list.setSelectedIndex(i, true);
                return;
            }
        }
        // Fails with the list's entries, so a missing item is easy to see.
        Assert.fail(item + " is not in " + items(list));
    }

    /** Chooses the item and presses the select key. */
    public static void select(List list, String item) throws Exception {
        choose(list, item);
        ((CommandListener) list).commandAction(List.SELECT_COMMAND, list);
        screen();
    }

    public static java.util.List<String> items(List list) {
        java.util.List<String> items = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            items.add(list.getString(i));
        }
        return items;
    }

    /** Puts the focus on the main screen's Income (1) or Expense (2) line. */
    public static void focus(int line) throws Exception {
        // Form item 0 is the month chooser, 1 to 3 are Income, Expense and Total, and 4 is cSite.
        // traverse with DOWN gives the item focus; the int array is the visible-rectangle argument
        // of CustomItem.traverse.
        MoneyGo m = midlet();
        ((cItemPrincipal) m.frPrincipal.get(line)).traverse(Canvas.DOWN, 0, 0, new int[4]);
    }

    /** Records a movement as the user does: main screen line, Insert, type, detail, value, date, Insert. */
    public static void record(int line, String tipo, String detalhe, String valor, Date data) throws Exception {
        MoneyGo m = midlet();
        focus(line);
        press(m.frPrincipal, "cmInsereMovimento");
        select(m.frTipos, tipo);
        select(m.frHistPadrao, detalhe);
        type(m.frMovimento, "tbValor", valor);
        ((DateField) field(m.frMovimento, "tbData")).setDate(data);
        press(m.frMovimento, "cmInserir");
    }

    /** Shows the month on the main screen. */
    public static void month(int mes, int ano) throws Exception {
        MoneyGo m = midlet();
        m.frPrincipal.Mes = mes;
        m.frPrincipal.Ano = ano;
        // Atualiza is called so the totals read afterwards reflect the new month.
        m.frPrincipal.Atualiza();
    }

    /** The main screen's Income, Expense and Total. */
    public static double[] totals() throws Exception {
        MoneyGo m = midlet();
        return new double[] {((cItemPrincipal) m.frPrincipal.get(1)).Valor,
                ((cItemPrincipal) m.frPrincipal.get(2)).Valor, ((cItemPrincipal) m.frPrincipal.get(3)).Valor};
    }

    public static Date date(int ano, int mes, int dia, int hora, int minuto, int segundo) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds too, so equal arguments give equal dates. The time is
        // local, and mes counts from 0.
        c.clear();
        c.set(ano, mes, dia, hora, minuto, segundo);
        return c.getTime();
    }

    /** Waits, ten seconds at most, for work that a screen left running in its own thread. */
    public static void await(Callable<Boolean> done) throws Exception {
        // Gives up silently after 100 tries of 100 ms; the caller's assertions then report the
        // failure.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(100);
        }
    }
}
