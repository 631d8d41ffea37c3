/*
 * Stand-in for the file browser of NetBeans Mobility's component library
 * (org.netbeans.microedition.lcdui.pda.FileBrowser), which no package registry
 * serves. Own code, with only the members that MoneyGo uses: a List that
 * browses the phone's file system through FileConnection (JSR-75).
 */
package org.netbeans.microedition.lcdui.pda;

import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class FileBrowser extends List implements CommandListener {

    public static final Command SELECT_FILE_COMMAND = new Command("Select", Command.OK, 1);

    private static final String UP = "..";

    private CommandListener listener;
    private String folder;
    private String selectedFileURL;

    /** The caller shows the browser on the display. */
    public FileBrowser(Display display) {
        super("", List.IMPLICIT);
        super.setCommandListener(this);
        open("");
    }

    /** The listener gets SELECT_FILE_COMMAND and the commands that are not the browser's own. */
    public void setCommandListener(CommandListener listener) {
        this.listener = listener;
    }

    public String getSelectedFileURL() {
        return selectedFileURL;
    }

    public void commandAction(Command c, Displayable d) {
        if (c != SELECT_COMMAND && c != SELECT_FILE_COMMAND) {
            if (listener != null) listener.commandAction(c, d);
            return;
        }
        int index = getSelectedIndex();
        if (index < 0) return;
        String name = getString(index);
        if (name.equals(UP)) {
            String parent = folder.substring(0, folder.length() - 1);
            open(parent.substring(0, parent.lastIndexOf('/') + 1));
        } else if (name.endsWith("/")) {
            open(folder + name);
        } else {
            selectedFileURL = "file:///" + folder + name;
            if (listener != null) listener.commandAction(SELECT_FILE_COMMAND, this);
        }
    }

    /** Lists a folder, such as "e:/" or "e:/docs/"; "" lists the roots. */
    private void open(String path) {
        deleteAll();
        folder = path;
        try {
            Enumeration names;
            if (path.length() == 0) {
                names = FileSystemRegistry.listRoots();
            } else {
                append(UP, null);
                FileConnection fc = (FileConnection) Connector.open("file:///" + path, Connector.READ);
                names = fc.list();
                fc.close();
            }
            while (names.hasMoreElements()) {
                append((String) names.nextElement(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
