/*
 * Stand-in for MicroEmulator 2.0.4's org.microemu.device.impl.ui.CommandManager,
 * which puts a screen's commands on the soft keys and the rest in its Menu. Its
 * Select, clicked on the AWT thread, shows the screen below again before it reads
 * the choice; that screen's showNotify rebuilds the menu, so at times the first
 * entry (on the main screen, Exit) ran instead. Ours takes the choice first,
 * then shows that screen and runs the command on MicroEmulator's event thread, as
 * MIDP runs a MIDlet's callbacks one after another: the command runs before the
 * screen's showNotify gives the focus anew (on the statement, to TOTAL), and any
 * screen that it shows comes after. Own code, with only the members that
 * MicroEmulator calls. It takes the emulator's place because the build's classes
 * come before its jar on the class path.
 */
package org.microemu.device.impl.ui;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.ui.CommandUI;

public class CommandManager implements CommandListener {

    public static final Command CMD_MENU = new Command("Menu", Command.EXIT, 0);

    private static final Command BACK = new Command("Back", Command.BACK, 0);

    private static final Command SELECT = new Command("Select", Command.OK, 0);

    private static final CommandManager instance = new CommandManager();

    private List menu;

    /** The commands in the menu, in the order of its entries. */
    private Vector menuCommands = new Vector();

    /** The screen that the menu was opened on. */
    private Displayable below;

    public static CommandManager getInstance() {
        return instance;
    }

    /** Menu pressed: shows the menu over the current screen. */
    public void commandAction(Command command) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        below = display.getCurrent();
        display.setCurrent(getMenu());
    }

    /** Back or Select on the menu: the choice is read before the screen below is shown again. */
    public void commandAction(Command command, Displayable displayable) {
        final Command chosen = command == SELECT || command == List.SELECT_COMMAND
                ? (Command) menuCommands.elementAt(menu.getSelectedIndex()) : null;
        final DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.getDisplay().callSerially(new Runnable() {
            public void run() {
                display.setCurrent(below);
                if (chosen != null) {
                    display.commandAction(chosen, below);
                }
            }
        });
    }

    /** Gives the soft keys the shown screen's commands, sorted by priority, and the menu those left over. */
    public void updateCommands(Vector commands) {
        Vector buttons = new Vector();
        Vector softButtons = DeviceFactory.getDevice().getSoftButtons();
        for (int i = 0; i < softButtons.size(); i++) {
            SoftButton button = (SoftButton) softButtons.elementAt(i);
            if (button.getType() == SoftButton.TYPE_COMMAND) {
                button.setCommand(null);
                buttons.addElement(button);
            }
        }
        if (commands == null) {
            return;
        }
        Vector left = new Vector();
        for (int i = 0; i < commands.size(); i++) {
            left.addElement(((CommandUI) commands.elementAt(i)).getCommand());
        }
        boolean needsMenu = left.size() > buttons.size();
        if (needsMenu) {
            left.insertElementAt(CMD_MENU, 0);
        }
        place(buttons, left, true);
        place(buttons, left, false);
        if (needsMenu) {
            getMenu().deleteAll();
            for (int i = 0; i < left.size(); i++) {
                menu.append(((Command) left.elementAt(i)).getLabel(), null);
            }
            menuCommands = left;
        }
    }

    /** Puts the commands, in order, on the free buttons, only on those that prefer their type when preferred is true. */
    private void place(Vector buttons, Vector commands, boolean preferred) {
        for (int i = 0; i < commands.size(); i++) {
            Command command = (Command) commands.elementAt(i);
            for (int j = 0; j < buttons.size(); j++) {
                SoftButton button = (SoftButton) buttons.elementAt(j);
                if (button.getCommand() == null && (!preferred || button.preferredCommandType(command))) {
                    button.setCommand(command);
                    commands.removeElementAt(i--);
                    break;
                }
            }
        }
    }

    private List getMenu() {
        if (menu == null) {
            menu = new List("Menu", List.IMPLICIT);
            menu.addCommand(BACK);
            menu.addCommand(SELECT);
            menu.setCommandListener(this);
        }
        return menu;
    }
}
